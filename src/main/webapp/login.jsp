<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>设备管理系统 - 登录</title></head>
<body>
<h2>设备管理系统</h2>
<html:errors/>
<form method="post" action="/login.do">
<table>
  <tr><td>用户名</td><td><input type="text" name="userid"></td></tr>
  <tr><td>密码</td><td><input type="password" name="password"></td></tr>
  <tr><td></td><td><input type="submit" value="登录"></td></tr>
</table>
</form>
</body>
</html>
