<%@ page contentType="text/html;charset=GBK" %>
<html><head><title>统计结果</title><script src="/js/report.js"></script></head>
<body>
<%= request.getAttribute("outHtml") %>
</body></html>
