<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>备件总账</title></head>
<body>
<p><bean:write name="starttime" ignore="true"/> - <bean:write name="endtime" ignore="true"/></p>
<table border="1" cellpadding="3">
  <tr><th>编码</th><th>名称</th><th>规格</th><th>计量单位</th><th>期初</th><th>入库</th><th>出库</th><th>结存</th><th></th></tr>
  <logic:present name="zzList">
  <logic:iterate id="z" name="zzList">
  <tr>
    <td><bean:write name="z" property="bjcode"/></td>
    <td><bean:write name="z" property="bjname"/></td>
    <td><bean:write name="z" property="bjgg"/></td>
    <td><bean:write name="z" property="bjjldw"/></td>
    <td><bean:write name="z" property="qcsl"/></td>
    <td><bean:write name="z" property="rksl"/></td>
    <td><bean:write name="z" property="cksl"/></td>
    <td><bean:write name="z" property="jcsl"/></td>
    <td><a href="/bjMxz.do?method=getbjkcmx&bjdocid=<bean:write name="z" property="bjdocid"/>">各部门库存</a></td>
  </tr>
  </logic:iterate>
  </logic:present>
</table>
</body>
</html>
