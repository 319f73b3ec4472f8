<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<html><head><title>修改维修记录</title></head><body>
<h3>修改维修记录</h3>
<%@ include file="/sbWxrsH/head.jspf" %>
</body></html>
