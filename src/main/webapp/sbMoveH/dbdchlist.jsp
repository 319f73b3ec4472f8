<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="lx.jspf" %>
<% String listMethod = "dbdclist"; int kind = 2; %>
<%@ include file="hlist.jspf" %>
