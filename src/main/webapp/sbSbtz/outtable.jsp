<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>统计报表</title>
<script src="/js/report.js"></script>
</head>
<body>
<%= request.getAttribute("outHtml") %>
</body>
</html>
