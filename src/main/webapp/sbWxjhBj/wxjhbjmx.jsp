<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.entity.SbWxjhBj" %>
<% String pk = h(request.getAttribute("pkWxjhH")); %>
<html><head><title>维修计划备件</title>
<script type="text/javascript">
function pop(url, name, w, h) { window.open(url, name, 'width=' + w + ',height=' + h + ',scrollbars=yes,resizable=yes'); }
</script></head><body>
<h3>备件</h3>
<input type="button" value="新增" onclick="pop('/sbWxjhBj.do?method=add&pkWxjhH=<%= pk %>','wxjhbjadd',600,380)">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>旧备件名称</th><th>型号</th><th>厂家</th><th>新备件名称</th><th>型号</th><th>厂家</th><th>数量</th><th>操作</th></tr>
<% for (Iterator it = ((List) request.getAttribute("bjdocList")).iterator(); it.hasNext();) { SbWxjhBj b = (SbWxjhBj) it.next(); String id = h(b.getPkWxjhBj()); %>
<tr><td><%= h(b.getBjOldname()) %></td><td><%= h(b.getBjOldxh()) %></td><td><%= h(b.getBjOldcj()) %></td><td><%= h(b.getBjNewname()) %></td><td><%= h(b.getBjNewxh()) %></td><td><%= h(b.getBjNewcj()) %></td><td><%= b.getBjSl() %></td>
<td><a href="javascript:pop('/sbWxjhBj.do?method=edit&pkWxjhBj=<%= id %>','wxjhbjadd',600,380)">修改</a>
 <a href="javascript:if(confirm('确定删除?'))pop('/sbWxjhBj.do?method=dele&pkWxjhBj=<%= id %>','wxjhbjdo',300,150)">删除</a></td></tr>
<% } %>
</table>
</body></html>
