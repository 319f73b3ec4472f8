<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="com.velrorix.util.dataConvert" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>备件明细账</title></head>
<body>
<table border="1" cellpadding="3">
  <tr><th>日期</th><th>单号</th><th>摘要</th><th>入库</th><th>出库</th><th>结存</th></tr>
  <logic:present name="mxzList">
  <logic:iterate id="m" name="mxzList" type="com.velrorix.sbgl.entity.TempBjmxz">
  <tr>
    <td><%= dataConvert.getParaValueDTOS(m.getCrkdate()) %></td>
    <td><bean:write name="m" property="crknum" ignore="true"/></td>
    <td><bean:write name="m" property="crknote" ignore="true"/></td>
    <td><bean:write name="m" property="rksl"/></td>
    <td><bean:write name="m" property="cksl"/></td>
    <td><bean:write name="m" property="jcsl"/></td>
  </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
