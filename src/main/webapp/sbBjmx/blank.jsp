<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>设备备件</title></head>
<body>
<p>未找到设备，请输入设备ID（可在<a href="/sbSbtz.do?method=seltz_main" target="_blank">选择设备</a>中查找）：</p>
<form action="/sbBjmx.do" method="get">
  <input type="hidden" name="method" value="sbbjmx">
  设备ID <input type="text" name="sbtzid"> <input type="submit" value="查询">
</form>
</body>
</html>
