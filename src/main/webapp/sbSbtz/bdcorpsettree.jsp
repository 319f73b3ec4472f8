<%@ page contentType="text/html;charset=GBK" %>
<% java.util.List nodes = (java.util.List) request.getAttribute("corpsetList"); %>
<html>
<head><title>×°ÖÃ</title></head>
<body>
<%@ include file="treenodes.jspf" %>
</body>
</html>
