<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<html><head><title>新增维修标准</title></head><body>
<h3>新增维修标准</h3>
<%@ include file="/sbWxdbH/head.jspf" %>
</body></html>
