<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>附属设备 - 新增</title></head>
<body>
<h3>附属设备 - 新增</h3>
<form method="post" action="/sbFzsbtz.do">
<input type="hidden" name="method" value="save">
<input type="hidden" name="sbtzid" value="<%= request.getAttribute("sbtzid") %>">
<%@ include file="fields.jspf" %>
<p><input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()"></p>
</form>
</body>
</html>
