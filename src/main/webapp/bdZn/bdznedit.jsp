<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>修改设备职能分类</title></head>
<body>
<html:errors/>
<html:form action="/bdZn" method="post">
<input type="hidden" name="method" value="editsave"/>
<html:hidden property="znid"/>
<table border="1" cellpadding="3">
<tr><td>上级编码</td><td><html:select property="parentCode" onchange="this.form.zncode.value = this.value">
<option value=""></option>
<logic:present name="parentList">
<html:options collection="parentList" property="zncode" labelProperty="znname"/>
</logic:present>
</html:select></td></tr>
<tr><td>编码</td><td><html:text property="zncode"/></td></tr>
<tr><td>名称</td><td><html:text property="znname"/></td></tr>
<tr><td>末级</td><td><bean:write name="endFlag" ignore="true"/></td></tr>
<tr><td>封存</td><td><html:select property="fc"><html:option value="0">否</html:option><html:option value="1">是</html:option></html:select></td></tr>
</table>
<input type="submit" value="保存"/> <input type="button" value="关闭" onclick="window.close()"/>
</html:form>
</body>
</html>
