<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.entity.SbWxrsH" %>
<html><head><title>维修记录列表</title>
<script type="text/javascript">
function pop(url, name, w, h) { window.open(url, name, 'width=' + w + ',height=' + h + ',scrollbars=yes,resizable=yes'); }
function ask(text, url) { if (confirm(text)) pop(url, 'wxrsdo', 300, 150); }
</script></head><body>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>记录编号</th><th>设备编码</th><th>设备名称</th><th>部门</th><th>日期</th><th>结束日期</th><th>维修类型</th><th>费用</th><th>单位</th><th>人员</th><th>备注</th><th>状态</th><th>操作</th></tr>
<% List rows = (List) request.getAttribute("djHList");
   if (rows != null) for (Iterator it = rows.iterator(); it.hasNext();) { SbWxrsH r = (SbWxrsH) it.next(); String id = h(r.getPkWxrsH()); %>
<tr><td><%= h(r.getRsnum()) %></td><td><%= h(r.getSbsbtz().getTzcode()) %></td><td><%= h(r.getSbsbtz().getTzname()) %></td><td><%= h(r.getSbsbtz().getBdDept().getDeName()) %></td>
<td><%= d(r.getRsdate()) %></td><td><%= d(r.getRsEnddate()) %></td><td><%= jyfs(r.getRsWxlx()) %></td><td><%= r.getJcfy() %></td><td><%= h(r.getJcdw()) %></td><td><%= h(r.getJcry()) %></td>
<td><%= h(r.getBz()) %></td><td><%= flagText(r.getFlag()) %></td>
<td><a href="javascript:pop('/sbWxrsH.do?method=listb&djhid=<%= id %>','wxrsb',800,400)">明细</a>
 <a href="javascript:pop('/sbWxrsBj.do?method=wxrsbjmx&pkWxrsH=<%= id %>','wxrsbj',800,400)">备件</a>
 <a href="javascript:pop('/sbWxrsCl.do?method=wxrsclmx&pkWxrsH=<%= id %>','wxrscl',800,400)">材料</a>
 <a href="javascript:pop('/sbWxrsH.do?method=wxjldetail&sbtzid=<%= r.getSbsbtz().getSbtzid() %>','wxrsdetail',900,600)">设备维修详细</a>
 <a href="javascript:pop('/sbWxrsH.do?method=edit&djhid=<%= id %>','wxrsedit',900,700)">修改</a>
 <a href="javascript:ask('确定删除?','/sbWxrsH.do?method=dele&djhid=<%= id %>')">删除</a>
 <a href="javascript:ask('确定审核?','/sbWxrsH.do?method=audit&djhid=<%= id %>')">审核</a>
 <a href="javascript:ask('确定弃审?','/sbWxrsH.do?method=unaudit&djhid=<%= id %>')">弃审</a></td></tr>
<% } %>
</table>
<%@ include file="/common/pager.jsp" %>
</body></html>
