<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>备件所属设备</title></head>
<body>
<p>备件：<logic:present name="bjdocbean"><bean:write name="bjdocbean" property="bjcode"/> <bean:write name="bjdocbean" property="bjname"/> <bean:write name="bjdocbean" property="bjgg" ignore="true"/></logic:present></p>
<table border="1" cellpadding="3">
  <tr><th>设备编号</th><th>设备名称</th><th>规格型号</th><th>标准备件数</th><th></th></tr>
  <logic:iterate id="m" name="sbtzList">
  <tr>
    <td><bean:write name="m" property="sbsbtz.tzcode" ignore="true"/></td>
    <td><bean:write name="m" property="sbsbtz.tzname" ignore="true"/></td>
    <td><bean:write name="m" property="sbsbtz.tzggxh" ignore="true"/></td>
    <td><bean:write name="m" property="bzbjs" ignore="true"/></td>
    <td><a href="/sbBjmx.do?method=sbbjmx&sbtzid=<bean:write name="m" property="sbsbtz.sbtzid"/>">设备备件</a></td>
  </tr>
  </logic:iterate>
</table>
</body>
</html>
