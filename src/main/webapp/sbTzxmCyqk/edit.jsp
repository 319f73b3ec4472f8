<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>参与情况</title></head><body>
<html:form action="/sbTzxmCyqk" method="post">
<logic:equal name="from" value="edit"><input type="hidden" name="method" value="editsave"></logic:equal>
<logic:notEqual name="from" value="edit"><input type="hidden" name="method" value="save"></logic:notEqual>
<html:hidden property="cyqkid"/><input type="hidden" name="tzxmhid" value="<bean:write name="tzxmhid"/>">
<table border="1" cellpadding="3">
<tr><th>日期(yyyy-MM-dd)</th><td><html:text property="cyRs"/></td></tr>
<tr><th>类型</th><td><html:select property="cyLx"><html:option value="1">参与</html:option><html:option value="9">竣工验收</html:option></html:select></td></tr>
<tr><th>参与人员</th><td><html:text property="cyRy" size="40"/></td></tr>
<tr><th>结果</th><td><html:text property="cyJg" size="40"/></td></tr>
<tr><th>遗留问题</th><td><html:text property="cyYlwt" size="40"/></td></tr>
<tr><th>内容</th><td><html:textarea property="cyLr" cols="40" rows="3"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
