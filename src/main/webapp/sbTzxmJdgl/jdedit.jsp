<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>项目进度完成情况</title></head><body>
<html:errors/>
<html:form action="/sbTzxmJdgl" method="post">
<input type="hidden" name="method" value="jdeditsave">
<html:hidden property="jdglid"/><input type="hidden" name="tzxmhid" value="<bean:write name="tzxmhid" ignore="true"/>">
<table border="1" cellpadding="3">
<tr><th>阶段编码</th><td><bean:write name="sbTzxmJdglForm" property="jdCode"/></td></tr>
<tr><th>阶段名称</th><td><bean:write name="sbTzxmJdglForm" property="jdName"/></td></tr>
<tr><th>计划</th><td><bean:write name="sbTzxmJdglForm" property="jdJhStart"/> - <bean:write name="sbTzxmJdglForm" property="jdJhEnd"/></td></tr>
<tr><th>实际开始(yyyy-MM-dd)</th><td><html:text property="jdSjStart"/></td></tr>
<tr><th>实际结束(yyyy-MM-dd)</th><td><html:text property="jdSjEnd"/></td></tr>
<tr><th>完成标志</th><td><html:select property="jdWcbz"><html:option value="0">未完成</html:option><html:option value="1">进行中</html:option><html:option value="2">已完成</html:option></html:select></td></tr>
<tr><th>完成情况</th><td><html:textarea property="jdWcqk" cols="40" rows="3"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
