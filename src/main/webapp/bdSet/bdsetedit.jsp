<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>修改装置分类</title></head>
<body>
<html:errors/>
<html:form action="/bdSet" method="post">
<input type="hidden" name="method" value="editsave"/>
<input type="hidden" name="corpid" value="<bean:write name="corpid"/>"/>
<input type="hidden" name="settypeid" value="<bean:write name="bdsettype" property="settypeid" ignore="true"/>"/>
<table border="1" cellpadding="3">
<tr><td>编码</td><td><input type="text" name="pksettype" value="<bean:write name="bdsettype" property="pksettype" ignore="true"/>"/></td></tr>
<tr><td>名称</td><td><input type="text" name="settypename" value="<bean:write name="bdsettype" property="settypename" ignore="true"/>"/></td></tr>
<tr><td>封存</td><td><html:select property="fc"><html:option value="0">否</html:option><html:option value="1">是</html:option></html:select></td></tr>
</table>
<input type="submit" value="保存"/> <input type="button" value="关闭" onclick="window.close()"/>
</html:form>
</body>
</html>
