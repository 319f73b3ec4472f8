<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>添加设备分类</title></head>
<body>
<html:errors/>
<html:form action="/bdDevicetype" method="post">
<input type="hidden" name="method" value="save"/>
<table border="1" cellpadding="3">
<tr><td>上级编码</td><td><html:select property="parentCode" onchange="this.form.devicecode.value = this.value">
<option value=""></option>
<logic:present name="parentList">
<html:options collection="parentList" property="devicecode" labelProperty="devicename"/>
</logic:present>
</html:select></td></tr>
<tr><td>编码</td><td><html:text property="devicecode"/></td></tr>
<tr><td>名称</td><td><html:text property="devicename"/></td></tr>
<tr><td>末级</td><td><bean:write name="endFlag" ignore="true"/></td></tr>
</table>
<input type="submit" value="保存"/> <input type="button" value="关闭" onclick="window.close()"/>
</html:form>
</body>
</html>
