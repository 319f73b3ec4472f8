<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="lx.jspf" %>
<% String title = "设备调动查询", target = "list", xml = null; int[] types = {0, 1, 3, 4, 5, 6, 7, 8, 9}; %>
<%@ include file="cx.jspf" %>
