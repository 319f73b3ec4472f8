<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="lx.jspf" %>
<% String title = "µ÷Èë²éÑ¯", target = "dbdrlist", xml = null; int[] types = {22}; %>
<%@ include file="cx.jspf" %>
