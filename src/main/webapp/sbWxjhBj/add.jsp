<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.struts.form.SbWxjhBjForm" %>
<% SbWxjhBjForm f = (SbWxjhBjForm) request.getAttribute("sbWxjhBjForm");
   boolean edit = "edit".equals(request.getAttribute("from")); %>
<html><head><title>维修计划备件</title></head><body>
<form action="/sbWxjhBj.do" method="post">
<input type="hidden" name="method" value="<%= edit ? "editsave" : "save" %>">
<input type="hidden" name="pkWxjhBj" value="<%= h(f.getPkWxjhBj()) %>">
<input type="hidden" name="pkWxjhH" value="<%= h(request.getAttribute("pkWxjhH")) %>">
<table border="1" cellpadding="3" cellspacing="0">
<tr><td>旧备件名称</td><td><input type="text" name="bjOldname" value="<%= h(f.getBjOldname()) %>"></td></tr>
<tr><td>型号</td><td><input type="text" name="bjOldxh" value="<%= h(f.getBjOldxh()) %>"></td></tr>
<tr><td>厂家</td><td><input type="text" name="bjOldcj" value="<%= h(f.getBjOldcj()) %>"></td></tr>
<tr><td>新备件名称</td><td><input type="text" name="bjNewname" value="<%= h(f.getBjNewname()) %>"></td></tr>
<tr><td>型号</td><td><input type="text" name="bjNewxh" value="<%= h(f.getBjNewxh()) %>"></td></tr>
<tr><td>厂家</td><td><input type="text" name="bjNewcj" value="<%= h(f.getBjNewcj()) %>"></td></tr>
<tr><td>数量</td><td><input type="text" name="bjSl" value="<%= f.getBjSl() %>"></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</form>
</body></html>
