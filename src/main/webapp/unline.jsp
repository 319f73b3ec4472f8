<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>未登录</title></head>
<body>
<p>您尚未登录或登录已超时，请<a href="/login.jsp" target="_top">重新登录</a>。</p>
</body>
</html>
