<%@ page contentType="text/html;charset=GBK" %>
<html><head><script>location.href = '/sbSupplier.do';</script></head>
<body><a href="/sbSupplier.do">π©”¶…Ã</a></body></html>
