<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.entity.TempJydbB" %>
<% String from = (String) request.getAttribute("from");
   boolean editing = "add".equals(from) || "edit".equals(from); %>
<html><head><title>维修项目</title>
<script type="text/javascript">
function pop(url, name, w, h) { window.open(url, name, 'width=' + w + ',height=' + h + ',scrollbars=yes,resizable=yes'); }
</script></head><body>
<% if (editing) { %><input type="button" value="新增项目" onclick="pop('/sbWxdbH.do?method=addb','wxdbaddb',600,420)"><% } %>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>行</th><th>项目名称</th><th>单位</th><th>标准值</th><th>误差</th><th>周期</th><th>检验方法</th><th>维修方式</th><th>上次日期</th><th>下次日期</th><th>到期</th><th>备注</th><% if (editing) { %><th>操作</th><% } %></tr>
<% List rows = (List) request.getAttribute("djBlist"); int row = 0;
   if (rows != null) for (Iterator it = rows.iterator(); it.hasNext();) { TempJydbB b = (TempJydbB) it.next(); row++; %>
<tr><td><%= row %></td><td><%= h(b.getXmname()) %></td><td><%= h(b.getXmdw()) %></td><td><%= b.getXmvalue() %></td><td><%= b.getXmwc() %></td>
<td><%= h(b.getXmzq()) %></td><td><%= h(b.getXmjyff()) %></td><td><%= jyfs(b.getXmjyfs()) %></td><td><%= d(b.getXmprvdate()) %></td><td><%= d(b.getXmnextdate()) %></td>
<td><%= b.getAlertflag() == null ? "" : b.getAlertflag().intValue() == 1 ? "已过期" : b.getAlertflag().intValue() == 2 ? "本月到期" : "" %></td><td><%= h(b.getXmbz()) %></td>
<% if (editing) { %><td><a href="javascript:pop('/sbWxdbH.do?method=editb&rowid=<%= row %>','wxdbaddb',600,420)">修改</a>
 <a href="javascript:if(confirm('确定删除?'))pop('/sbWxdbH.do?method=deleb&rowid=<%= row %>','wxdbdo',300,150)">删除</a></td><% } %></tr>
<% } %>
</table>
</body></html>
