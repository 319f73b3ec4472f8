<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="lx.jspf" %>
<% String listMethod = "list"; int kind = Integer.parseInt(p(request, "djlx", "0").replaceAll("[^0-9]", "0")); %>
<%@ include file="hlist.jspf" %>
