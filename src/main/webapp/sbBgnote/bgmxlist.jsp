<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.SbSbbgnote" %>
<%! String h(Object o) { return o == null ? "" : org.apache.struts.util.ResponseUtils.filter(o.toString().trim()); } %>
<html>
<head><title>╠Д╦ЭцВо╦</title></head>
<body>
<% List list = (List) request.getAttribute("bgnoteList"); %>
<%@ include file="rows.jspf" %>
</body>
</html>
