<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>润滑部门汇总</title></head>
<body>
<h3>润滑部门汇总</h3>
<form action="/sbRhrsH.do" method="get">
<input type="hidden" name="method" value="zhtjdept">
<input type="hidden" name="corpid" value="<bean:write name="corpid"/>">
单位 <bean:write name="corpname"/>
年月 <input type="text" name="seletime" size="8" value="<bean:write name="seletime"/>"> (yyyymm, 月份00为全年, 0为不限)
汇总项 <select name="returntype">
<option value="DJ" <logic:equal name="returntype" value="DJ">selected</logic:equal>>待润滑</option>
<option value="WJ" <logic:equal name="returntype" value="WJ">selected</logic:equal>>逾期未润滑</option>
<option value="YJ" <logic:equal name="returntype" value="YJ">selected</logic:equal>>已润滑</option>
</select>
<input type="submit" value="汇总">
</form>
<table border="1" cellpadding="3">
<tr><th>编码</th><th>部门</th><th>逾期未润滑设备</th><th>待润滑设备</th><th>已润滑</th><th>合格</th><th>费用</th><th>汇总数</th></tr>
<logic:iterate id="t" name="tjList">
<tr>
<td><bean:write name="t" property="code"/></td>
<td><bean:write name="t" property="name"/></td>
<td><bean:write name="t" property="wjs" format="0"/></td>
<td><bean:write name="t" property="djs" format="0"/></td>
<td><bean:write name="t" property="jys" format="0"/></td>
<td><bean:write name="t" property="jyhgs" format="0"/></td>
<td><bean:write name="t" property="jcfy"/></td>
<td><bean:write name="t" property="monthhj"/></td>
</tr>
</logic:iterate>
</table>
</body>
</html>
