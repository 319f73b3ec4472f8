<%@ page contentType="text/html;charset=GBK" %>
<% java.util.List nodes = (java.util.List) request.getAttribute("corpdeptList"); %>
<html>
<head><title>单位部门</title></head>
<body>
<%@ include file="treenodes.jspf" %>
</body>
</html>
