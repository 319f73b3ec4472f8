<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>车间备件预警</title></head>
<body>
<p>车间备件预警（库存低于下限） <a href="/bjDoc.do">备件档案</a></p>
<table border="1" cellpadding="3">
  <tr><th>部门</th><th>编码</th><th>名称</th><th>规格</th><th>计量单位</th><th>上限</th><th>下限</th><th>库存</th></tr>
  <logic:iterate id="r" name="fxList">
  <tr>
    <td><bean:write name="r" property="coname"/></td>
    <td><bean:write name="r" property="bjcode"/></td>
    <td><bean:write name="r" property="bjname"/></td>
    <td><bean:write name="r" property="bjgg"/></td>
    <td><bean:write name="r" property="bjjldw"/></td>
    <td><bean:write name="r" property="rksl"/></td>
    <td><bean:write name="r" property="cksl"/></td>
    <td><bean:write name="r" property="jcsl"/></td>
  </tr>
  </logic:iterate>
</table>
</body>
</html>
