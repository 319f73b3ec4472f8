<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% String rt = (String) request.getAttribute("returntype"); String st = (String) request.getAttribute("seletime"); %>
<html>
<head><title>检验综合统计</title></head>
<body>
<h3>检验综合统计(单位)</h3>
<form action="/sbJyrsH.do" method="post">
<input type="hidden" name="method" value="zhtjcorp">
年月 <input type="text" name="seletime" size="6" value="<%= "0".equals(st) ? "" : st %>" title="yyyyMM，月份为00时统计全年，空为全部">
合计项 <select name="returntype">
<option value="DJ"<%= "DJ".equals(rt) ? " selected" : "" %>>待检</option>
<option value="WJ"<%= "WJ".equals(rt) ? " selected" : "" %>>逾期未检</option>
<option value="YJ"<%= "YJ".equals(rt) ? " selected" : "" %>>已检</option></select>
<input type="submit" value="统计">
</form>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>编码</th><th>单位</th><th>逾期未检设备</th><th>待检设备</th><th>已检设备</th><th>合格</th><th>检验费用</th><th>合计</th></tr>
<logic:iterate id="t" name="tjList">
<tr><td><bean:write name="t" property="code"/></td>
<td><a href="/sbJyrsH.do?method=zhtjdept&corpid=<bean:write name="t" property="corpid"/>&seletime=<%= st %>&returntype=<%= rt %>"><bean:write name="t" property="name"/></a></td>
<td><bean:write name="t" property="wjs" format="#0"/></td>
<td><bean:write name="t" property="djs" format="#0"/></td>
<td><bean:write name="t" property="jys" format="#0"/></td>
<td><bean:write name="t" property="jyhgs" format="#0"/></td>
<td><bean:write name="t" property="jcfy" format="#0.00"/></td>
<td><bean:write name="t" property="monthhj"/></td></tr>
</logic:iterate>
</table>
</body>
</html>
