<%@ page contentType="text/html;charset=GBK" %>
<% java.util.List nodes = (java.util.List) request.getAttribute("treeList"); %>
<html>
<head><title>·ÖÀà</title></head>
<body>
<%@ include file="treenodes.jspf" %>
</body>
</html>
