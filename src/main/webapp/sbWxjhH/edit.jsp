<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<html><head><title>修改维修计划</title></head><body>
<h3>修改维修计划</h3>
<%@ include file="/sbWxjhH/head.jspf" %>
</body></html>
