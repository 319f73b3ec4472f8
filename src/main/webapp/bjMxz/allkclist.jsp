<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>备件库存</title></head>
<body>
<logic:present name="bjdocbean">
<p><bean:write name="bjdocbean" property="bjcode"/> <bean:write name="bjdocbean" property="bjname"/> <bean:write name="bjdocbean" property="bjgg" ignore="true"/> <bean:write name="bjdocbean" property="bjjldw" ignore="true"/></p>
</logic:present>
<table border="1" cellpadding="3">
  <tr><th>单位</th><th>部门</th><th>库存</th></tr>
  <logic:present name="allkcList">
  <logic:iterate id="k" name="allkcList">
  <tr>
    <td><bean:write name="k" property="bjcode"/></td>
    <td><bean:write name="k" property="bjname"/></td>
    <td><bean:write name="k" property="jcsl"/></td>
  </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
