<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="lx.jspf" %>
<% String title = "设备变动汇总表", target = "tjb_hzbhtml", xml = "tjb_hzbxml"; int[] types = {0}; %>
<%@ include file="cx.jspf" %>
