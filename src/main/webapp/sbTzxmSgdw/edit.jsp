<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>施工单位</title></head><body>
<html:form action="/sbTzxmSgdw" method="post">
<logic:equal name="from" value="edit"><input type="hidden" name="method" value="editsave"></logic:equal>
<logic:notEqual name="from" value="edit"><input type="hidden" name="method" value="save"></logic:notEqual>
<html:hidden property="sgdwid"/><input type="hidden" name="tzxmhid" value="<bean:write name="tzxmhid"/>">
<table border="1" cellpadding="3">
<tr><th>施工单位(供应商ID)</th><td><html:text property="supplierid" size="6"/> <bean:write name="sbTzxmSgdwForm" property="suname" ignore="true"/>
<a href="/sbSupplier.do" target="_blank">供应商</a></td></tr>
<tr><th>项目经理</th><td><html:text property="sgXmjl"/></td></tr>
<tr><th>联系电话</th><td><html:text property="sgLxdh"/></td></tr>
<tr><th>内容</th><td><html:textarea property="sgLr" cols="40" rows="3"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
