<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<html><head><title>维修计划</title></head><body>
<h3>维修计划</h3>
<form action="/sbWxjhH.do" method="post" target="list">
<input type="hidden" name="method" value="list">
<%@ include file="/sbWxdbH/filter.jspf" %><br>
设备编码或名称 <input type="text" name="tzcode" size="10">
计划编号 <input type="text" name="rsnum" size="10">
维修类型 <select name="rswxlx"><option value="0">全部</option><%= jyfsOptions(null) %></select>
年月 <input type="text" name="seletime" size="6" title="yyyymm, yyyy00 为全年">
状态 <select name="flag"><option value="0">全部</option><option value="1">未审核</option><option value="9">已审核</option></select>
<input type="submit" value="查询">
<input type="button" value="新增" onclick="window.open('/sbWxjhH.do?method=add','wxjhadd','width=900,height=700,scrollbars=yes,resizable=yes')">
</form>
<p><a href="/sbWxjhH.do?method=query">维修计划查询</a> | <a href="/sbWxjhH.do?method=tjfx">统计分析</a> | <a href="/sbWxjhH.do?method=zhtjcorp">综合统计</a></p>
<iframe name="list" src="/sbWxjhH.do?method=list" width="100%" height="560" frameborder="0"></iframe>
</body></html>
