<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>Í³¼Æ±í</title><script src="/js/report.js"></script></head>
<body>
<%= request.getAttribute("outHtml") %>
</body>
</html>
