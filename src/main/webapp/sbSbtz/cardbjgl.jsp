<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>备件卡片</title></head>
<body>
<p><a href="/sbSbtz.do">设备台帐</a> | 备件卡片：选一台设备的“备件”查看其备件</p>
<form method="get" action="/sbSbtz.do" target="list">
<input type="hidden" name="method" value="list"><input type="hidden" name="from" value="cardbjgl">
<%@ include file="cardfilter.jspf" %>
<input type="submit" value="查询">
</form>
<iframe name="list" src="/sbSbtz.do?method=list&from=cardbjgl" width="100%" height="360" frameborder="0"></iframe>
<iframe name="bjmx" width="100%" height="300" frameborder="0"></iframe>
</body>
</html>
