<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>备件明细</title></head>
<body>
<table border="1" cellpadding="3">
  <tr><th></th><th>编码</th><th>名称</th><th>规格</th><th>型号</th><th>计量单位</th><th>数量</th><th>备注</th></tr>
  <logic:present name="crkBList">
  <logic:iterate id="b" name="crkBList">
  <tr>
    <td><input type="radio" name="sel" value="<bean:write name="b" property="bjdocid"/>"></td>
    <td><bean:write name="b" property="bjcode" ignore="true"/></td>
    <td><bean:write name="b" property="bjname" ignore="true"/></td>
    <td><bean:write name="b" property="bjgg" ignore="true"/></td>
    <td><bean:write name="b" property="bjxh" ignore="true"/></td>
    <td><bean:write name="b" property="bjjldw" ignore="true"/></td>
    <td><bean:write name="b" property="bjsl" ignore="true"/></td>
    <td><bean:write name="b" property="bjnote" ignore="true"/></td>
  </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
