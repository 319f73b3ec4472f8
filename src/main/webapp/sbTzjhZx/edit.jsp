<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>计划执行</title></head><body>
<html:form action="/sbTzjhZx" method="post">
<logic:equal name="from" value="edit"><input type="hidden" name="method" value="editsave"></logic:equal>
<logic:notEqual name="from" value="edit"><input type="hidden" name="method" value="save"></logic:notEqual>
<html:hidden property="tzjhhid"/><html:hidden property="tzjhzxid"/>
<table border="1" cellpadding="3">
<tr><th>日期(yyyy-MM-dd)</th><td><html:text property="zxDate"/></td></tr>
<tr><th>执行内容</th><td><html:text property="zxName" size="40"/></td></tr>
<tr><th>投入金额</th><td><html:text property="zxRsje"/></td></tr>
<tr><th>备注</th><td><html:textarea property="zxBz" cols="40" rows="3"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
