<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>卡片查询</title></head>
<body>
<p><a href="/sbSbtz.do">设备台帐</a> | 卡片查询</p>
<form method="get" action="/sbSbtz.do">
<input type="hidden" name="method" value="list">
<%@ include file="cardfilter.jspf" %>
<br>排序 <select name="ordercol"><option value="0">编码</option><option value="1">名称</option><option value="2">规格型号</option>
<option value="3">部门</option><option value="5">原值</option><option value="6">购置日期</option></select>
<input type="submit" value="查询">
</form>
</body>
</html>
