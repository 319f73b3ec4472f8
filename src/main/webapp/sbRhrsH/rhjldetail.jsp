<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>设备润滑情况</title></head>
<body>
<h3>润滑标准项目</h3>
<table border="1" cellpadding="3">
<tr><th>项目名称</th><th>单位</th><th>标准值</th><th>误差要求</th><th>周期(天)</th><th>上次日期</th><th>下次日期</th><th>加油方式</th><th>检验方法</th><th>备注</th><th>提示</th></tr>
<logic:iterate id="b" name="dbList">
<tr>
<td><bean:write name="b" property="xmname"/></td>
<td><bean:write name="b" property="xmdw"/></td>
<td><bean:write name="b" property="xmvalue"/></td>
<td><bean:write name="b" property="xmwc"/></td>
<td><bean:write name="b" property="xmzq"/></td>
<td><bean:write name="b" property="xmprvdate" format="yyyy-MM-dd"/></td>
<td><bean:write name="b" property="xmnextdate" format="yyyy-MM-dd"/></td>
<td><logic:equal name="b" property="xmjyfs" value="1">加油</logic:equal><logic:notEqual name="b" property="xmjyfs" value="1">换油</logic:notEqual></td>
<td><bean:write name="b" property="xmjyff"/></td>
<td><bean:write name="b" property="xmbz"/></td>
<td><logic:equal name="b" property="alertflag" value="1">逾期</logic:equal><logic:equal name="b" property="alertflag" value="2">本月到期</logic:equal></td>
</tr>
</logic:iterate>
</table>
<h3>润滑记录</h3>
<table border="1" cellpadding="3">
<tr><th>日期</th><th>记录编号</th><th>项目名称</th><th>单位</th><th>标准值</th><th>测量值</th><th>加油方式</th><th>检验方法</th><th>备注</th></tr>
<logic:iterate id="r" name="rsList">
<tr>
<td><bean:write name="r" property="sbRhrsH.rsdate" format="yyyy-MM-dd"/></td>
<td><bean:write name="r" property="sbRhrsH.rsnum"/></td>
<td><bean:write name="r" property="xmname"/></td>
<td><bean:write name="r" property="xmdw"/></td>
<td><bean:write name="r" property="xmvalue"/></td>
<td><bean:write name="r" property="xmclvalue"/></td>
<td><logic:equal name="r" property="xmjyfs" value="1">加油</logic:equal><logic:notEqual name="r" property="xmjyfs" value="1">换油</logic:notEqual></td>
<td><bean:write name="r" property="xmjyff"/></td>
<td><bean:write name="r" property="xmbz"/></td>
</tr>
</logic:iterate>
</table>
</body>
</html>
