<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>修改资产分类</title></head>
<body>
<html:errors/>
<html:form action="/bdZcfl" method="post">
<input type="hidden" name="method" value="editsave"/>
<html:hidden property="zcflid"/>
<table border="1" cellpadding="3">
<tr><td>上级编码</td><td><html:select property="parentCode" onchange="this.form.zcflcode.value = this.value">
<option value=""></option>
<logic:present name="parentList">
<html:options collection="parentList" property="zcflcode" labelProperty="zcflname"/>
</logic:present>
</html:select></td></tr>
<tr><td>编码</td><td><html:text property="zcflcode"/></td></tr>
<tr><td>名称</td><td><html:text property="zcflname"/></td></tr>
<tr><td>末级</td><td><bean:write name="endFlag" ignore="true"/></td></tr>
<tr><td>封存</td><td><html:select property="fc"><html:option value="0">否</html:option><html:option value="1">是</html:option></html:select></td></tr>
</table>
<input type="submit" value="保存"/> <input type="button" value="关闭" onclick="window.close()"/>
</html:form>
</body>
</html>
