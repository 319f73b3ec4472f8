<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>维护明细</title></head>
<body>
<table border="1" cellpadding="3">
<tr><th>设备编码</th><th>设备名称</th><th>规格型号</th><th>部门</th><th>项目名称</th><th>上次日期</th><th>下次日期</th><th>检验方式</th></tr>
<logic:iterate id="b" name="wjList">
<tr>
<td><bean:write name="b" property="sbWhdbH.sbsbtz.tzcode"/></td>
<td><bean:write name="b" property="sbWhdbH.sbsbtz.tzname"/></td>
<td><bean:write name="b" property="sbWhdbH.sbsbtz.tzggxh"/></td>
<td><bean:write name="b" property="sbWhdbH.sbsbtz.bdDept.deName"/></td>
<td><bean:write name="b" property="xmname"/></td>
<td><bean:write name="b" property="xmprvdate" format="yyyy-MM-dd"/></td>
<td><bean:write name="b" property="xmnextdate" format="yyyy-MM-dd"/></td>
<td><logic:equal name="b" property="xmjyfs" value="1">是</logic:equal></td>
</tr>
</logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
