<%@ page contentType="text/html;charset=GBK" %>
<html><head><title>设备调入</title></head>
<body>
<h3>设备调入</h3>
<p><a href="/sbMoveH.do?method=maininto">设备调动</a> <a href="/sbMoveH.do?method=dbdrcx&djlx=22" target="drlist">查询</a></p>
<iframe name="drlist" src="/sbMoveH.do?method=dbdrlist&djlx=22" width="100%" height="600" frameborder="0"></iframe>
</body></html>
