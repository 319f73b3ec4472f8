<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>统计报表</title>
<script>var trselObj = { f_click_tr: function () {} };</script>
</head>
<body>
<%= request.getAttribute("outHtml") %>
</body>
</html>
