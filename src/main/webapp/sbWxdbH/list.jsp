<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.entity.SbWxdbH" %>
<html><head><title>维修标准列表</title>
<script type="text/javascript">
function pop(url, name, w, h) { window.open(url, name, 'width=' + w + ',height=' + h + ',scrollbars=yes,resizable=yes'); }
function ask(text, url) { if (confirm(text)) pop(url, 'wxdbdo', 300, 150); }
</script></head><body>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>设备编码</th><th>设备名称</th><th>规格型号</th><th>位号</th><th>部门</th><th>日期</th><th>备注</th><th>状态</th><th>操作</th></tr>
<% List rows = (List) request.getAttribute("djHList");
   if (rows != null) for (Iterator it = rows.iterator(); it.hasNext();) { SbWxdbH r = (SbWxdbH) it.next(); String id = h(r.getPkWxdbH()); %>
<tr><td><%= h(r.getSbsbtz().getTzcode()) %></td><td><%= h(r.getSbsbtz().getTzname()) %></td><td><%= h(r.getSbsbtz().getTzggxh()) %></td>
<td><%= h(r.getSbsbtz().getTznc()) %></td><td><%= h(r.getSbsbtz().getBdDept().getDeName()) %></td><td><%= d(r.getDbdate()) %></td>
<td><%= h(r.getBz()) %></td><td><%= flagText(r.getFlag()) %></td>
<td><a href="javascript:pop('/sbWxdbH.do?method=listb&djhid=<%= id %>','wxdbb',800,400)">明细</a>
 <a href="javascript:pop('/sbWxdbH.do?method=edit&djhid=<%= id %>','wxdbedit',900,650)">修改</a>
 <a href="javascript:ask('确定删除?','/sbWxdbH.do?method=dele&djhid=<%= id %>')">删除</a>
 <a href="javascript:ask('确定审核?','/sbWxdbH.do?method=audit&djhid=<%= id %>')">审核</a>
 <a href="javascript:ask('确定弃审?','/sbWxdbH.do?method=unaudit&djhid=<%= id %>')">弃审</a></td></tr>
<% } %>
</table>
<%@ include file="/common/pager.jsp" %>
</body></html>
