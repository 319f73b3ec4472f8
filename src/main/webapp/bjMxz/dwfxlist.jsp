<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>备件分析</title></head>
<body>
<table border="1" cellpadding="3">
  <tr><th>编码</th><th>名称</th><th>规格</th><th>计量单位</th><th>储备上限</th><th>储备下限</th><th>库存</th></tr>
  <logic:present name="cjfxList">
  <logic:iterate id="r" name="cjfxList">
  <tr>
    <td><bean:write name="r" property="bjcode"/></td>
    <td><bean:write name="r" property="bjname"/></td>
    <td><bean:write name="r" property="bjgg"/></td>
    <td><bean:write name="r" property="bjjldw"/></td>
    <td><bean:write name="r" property="rksl"/></td>
    <td><bean:write name="r" property="cksl"/></td>
    <td><bean:write name="r" property="jcsl"/></td>
  </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
