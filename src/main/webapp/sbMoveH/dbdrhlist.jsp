<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="lx.jspf" %>
<% String listMethod = "dbdrlist"; int kind = 22; %>
<%@ include file="hlist.jspf" %>
