<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>设备备件分析</title></head>
<body>
<table border="1" cellpadding="3">
  <tr><th>设备编号</th><th>设备名称</th><th>规格型号</th><th>备件编码</th><th>备件名称</th><th>规格</th><th>计量单位</th><th>标准备件数</th><th>库存</th></tr>
  <logic:present name="cjfxList">
  <logic:iterate id="r" name="cjfxList">
  <tr>
    <td><bean:write name="r" property="tzcode"/></td>
    <td><bean:write name="r" property="tzname"/></td>
    <td><bean:write name="r" property="tzggxh"/></td>
    <td><bean:write name="r" property="bjcode"/></td>
    <td><bean:write name="r" property="bjname"/></td>
    <td><bean:write name="r" property="bjgg"/></td>
    <td><bean:write name="r" property="bjjldw"/></td>
    <td><bean:write name="r" property="qcsl"/></td>
    <td><bean:write name="r" property="jcsl"/></td>
  </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
