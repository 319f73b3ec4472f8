<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>Í³¼Æ±í</title></head>
<body>
<%= request.getAttribute("outHtml") %>
</body>
</html>
