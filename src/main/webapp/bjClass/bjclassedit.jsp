<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>修改存货分类</title></head>
<body>
<html:errors/>
<html:form action="/bjClass" method="post">
  <input type="hidden" name="method" value="editsave">
  <html:hidden property="bjclassid"/>
  <table border="1" cellpadding="3">
    <tr><td>上级编码</td><td><bean:write name="bjClassForm" property="parentCode" ignore="true"/></td></tr>
    <tr><td>编码</td><td><html:text property="classcode"/></td></tr>
    <tr><td>名称</td><td><html:text property="classname"/></td></tr>
    <tr><td>封存</td><td><html:select property="fc"><html:option value="0">否</html:option><html:option value="1">是</html:option></html:select></td></tr>
  </table>
  <input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body>
</html>
