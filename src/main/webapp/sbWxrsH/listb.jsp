<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.entity.TempJyrsB" %>
<% String from = (String) request.getAttribute("from");
   boolean editing = "add".equals(from) || "edit".equals(from); %>
<html><head><title>维修项目</title>
<script type="text/javascript">
function pop(url, name, w, h) { window.open(url, name, 'width=' + w + ',height=' + h + ',scrollbars=yes,resizable=yes'); }
function sbtzid() { return parent.document.forms[0].sbtzid.value; }
</script></head><body>
<% if (editing) { %><input type="button" value="新增项目" onclick="pop('/sbWxrsH.do?method=addb&sbtzid=' + sbtzid(),'wxrsaddb',600,420)"><% } %>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>行</th><th>项目名称</th><th>单位</th><th>标准值</th><th>误差</th><th>测量值</th><th>检验方法</th><th>维修方式</th><th>上次日期</th><th>备注</th><% if (editing) { %><th>操作</th><% } %></tr>
<% List rows = (List) request.getAttribute("djBlist"); int row = 0;
   if (rows != null) for (Iterator it = rows.iterator(); it.hasNext();) { TempJyrsB b = (TempJyrsB) it.next(); row++; %>
<tr><td><%= row %></td><td><%= h(b.getXmname()) %></td><td><%= h(b.getXmdw()) %></td><td><%= b.getXmvalue() %></td><td><%= b.getXmwc() %></td><td><%= b.getXmclvalue() %></td>
<td><%= h(b.getXmjyff()) %></td><td><%= jyfs(b.getXmjyfs()) %></td><td><%= d(b.getXmprvdate()) %></td><td><%= h(b.getXmbz()) %></td>
<% if (editing) { %><td><a href="javascript:pop('/sbWxrsH.do?method=editb&rowid=<%= row %>&sbtzid=' + sbtzid(),'wxrsaddb',600,420)">修改</a>
 <a href="javascript:if(confirm('确定删除?'))pop('/sbWxrsH.do?method=deleb&rowid=<%= row %>','wxrsdo',300,150)">删除</a></td><% } %></tr>
<% } %>
</table>
</body></html>
