<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.entity.SbWxjhCl" %>
<% String pk = h(request.getAttribute("pkWxjhH")); %>
<html><head><title>维修计划材料</title>
<script type="text/javascript">
function pop(url, name, w, h) { window.open(url, name, 'width=' + w + ',height=' + h + ',scrollbars=yes,resizable=yes'); }
</script></head><body>
<h3>材料</h3>
<input type="button" value="新增" onclick="pop('/sbWxjhCl.do?method=add&pkWxjhH=<%= pk %>','wxjhcladd',700,400)">
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>材料编号</th><th>名称</th><th>规格</th><th>型号</th><th>材质</th><th>单位</th><th>数量</th><th>操作</th></tr>
<% for (Iterator it = ((List) request.getAttribute("bjdocList")).iterator(); it.hasNext();) { SbWxjhCl c = (SbWxjhCl) it.next(); String id = h(c.getPkWxjhCl()); %>
<tr><td><%= h(c.getBjDoc().getBjcode()) %></td><td><%= h(c.getBjDoc().getBjname()) %></td><td><%= h(c.getBjDoc().getBjgg()) %></td><td><%= h(c.getBjDoc().getBjxh()) %></td>
<td><%= h(c.getBjDoc().getBjcz()) %></td><td><%= h(c.getBjDoc().getBjjldw()) %></td><td><%= c.getClSl() %></td>
<td><a href="javascript:pop('/sbWxjhCl.do?method=edit&pkWxjhCl=<%= id %>','wxjhcladd',700,400)">修改</a>
 <a href="javascript:if(confirm('确定删除?'))pop('/sbWxjhCl.do?method=dele&pkWxjhCl=<%= id %>','wxjhcldo',300,150)">删除</a></td></tr>
<% } %>
</table>
</body></html>
