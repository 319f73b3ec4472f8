<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="lx.jspf" %>
<% String title = "设备变动明细表", target = "tjb_mxbhtml", xml = "tjb_mxbxml"; int[] types = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 22}; %>
<%@ include file="cx.jspf" %>
