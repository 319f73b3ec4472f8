<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>附属设备 - 修改</title></head>
<body>
<h3>附属设备 - 修改</h3>
<form method="post" action="/sbFzsbtz.do">
<input type="hidden" name="method" value="editsave">
<input type="hidden" name="fzsbtzid" value="<%= request.getAttribute("fzsbtzid") %>">
<%@ include file="fields.jspf" %>
<p><input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()"></p>
</form>
</body>
</html>
