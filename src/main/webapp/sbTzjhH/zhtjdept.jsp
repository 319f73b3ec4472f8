<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资计划部门内汇总</title></head><body>
<h3><bean:write name="corpname"/> 部门内汇总</h3>
<form action="/sbTzjhH.do" method="get">
<input type="hidden" name="method" value="zhtjdept"><input type="hidden" name="corpid" value="<bean:write name="corpid"/>">
年月(如200801，0为全部) <input type="text" name="seletime" value="<bean:write name="seletime"/>" size="6">
标志 <input type="text" name="flag" value="<bean:write name="flag"/>" size="2">
<input type="submit" value="查询">
</form>
<table border="1" cellpadding="3">
<tr><th>部门</th><th>合计</th></tr>
<logic:iterate id="t" name="tjList">
<tr><td><bean:write name="t" property="name"/></td><td><bean:write name="t" property="monthhj"/></td></tr>
</logic:iterate>
</table>
</body></html>
