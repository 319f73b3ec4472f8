<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资计划公司内汇总</title></head><body>
<h3>投资计划公司内汇总</h3>
<form action="/sbTzjhH.do" method="get">
<input type="hidden" name="method" value="zhtjcorp">
年月(如200801，0为全部) <input type="text" name="seletime" value="<bean:write name="seletime"/>" size="6">
标志 <input type="text" name="flag" value="<bean:write name="flag"/>" size="2">
<input type="submit" value="查询">
</form>
<table border="1" cellpadding="3">
<tr><th>编码</th><th>公司</th><th>合计</th></tr>
<logic:iterate id="t" name="tjList" type="com.velrorix.sbgl.entity.TempTjhz">
<tr><td><bean:write name="t" property="code"/></td>
<td><a href="/sbTzjhH.do?method=zhtjdept&corpid=<%= t.getCorpid() %>&seletime=<bean:write name="seletime"/>&flag=<bean:write name="flag"/>"><bean:write name="t" property="name"/></a></td>
<td><bean:write name="t" property="monthhj"/></td></tr>
</logic:iterate>
</table>
</body></html>
