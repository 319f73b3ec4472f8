<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>添加装置分类</title></head>
<body>
<html:errors/>
<html:form action="/bdSet" method="post">
<input type="hidden" name="method" value="save"/>
<input type="hidden" name="corpid" value="<bean:write name="corpid"/>"/>
<table border="1" cellpadding="3">
<tr><td>编码</td><td><html:text property="pksettype"/></td></tr>
<tr><td>名称</td><td><html:text property="settypename"/></td></tr>
</table>
<input type="submit" value="保存"/> <input type="button" value="关闭" onclick="window.close()"/>
</html:form>
</body>
</html>
