<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="lx.jspf" %>
<% String title = "µ÷³ö²éÑ¯", target = "dbdclist", xml = null; int[] types = {2}; %>
<%@ include file="cx.jspf" %>
