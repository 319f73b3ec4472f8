<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>设备卡片</title></head>
<body>
<p><a href="/sbSbtz.do">设备台帐</a> | 设备卡片</p>
<form method="get" action="/sbSbtz.do" target="list">
<input type="hidden" name="method" value="list"><input type="hidden" name="from" value="card">
<%@ include file="cardfilter.jspf" %>
<input type="submit" value="查询">
</form>
<iframe name="list" src="/sbSbtz.do?method=list&from=card" width="100%" height="600" frameborder="0"></iframe>
</body>
</html>
