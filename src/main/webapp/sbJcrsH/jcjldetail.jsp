<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>单台设备检测情况</title></head>
<body>
<h3>检测标准项目</h3>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>项目名称</th><th>单位</th><th>标准值</th><th>最小值</th><th>最大值</th><th>误差要求</th><th>周期(天)</th><th>上次日期</th><th>下次日期</th><th>检验方式</th><th>到期</th></tr>
<logic:iterate id="b" name="dbList">
<tr><td><bean:write name="b" property="xmname"/></td>
<td><bean:write name="b" property="xmdw"/></td>
<td><bean:write name="b" property="xmvalue"/></td>
<td><bean:write name="b" property="xmvalmin"/></td>
<td><bean:write name="b" property="xmvalmax"/></td>
<td><bean:write name="b" property="xmwc"/></td>
<td><bean:write name="b" property="xmzq"/></td>
<td><bean:write name="b" property="xmprvdate" format="yyyy-MM-dd"/></td>
<td><bean:write name="b" property="xmnextdate" format="yyyy-MM-dd"/></td>
<td><logic:equal name="b" property="xmjyfs" value="1">自行监测</logic:equal><logic:notEqual name="b" property="xmjyfs" value="1">委外监测</logic:notEqual></td>
<td><logic:equal name="b" property="alertflag" value="1">超期</logic:equal><logic:equal name="b" property="alertflag" value="2">本月到期</logic:equal></td>
</tr>
</logic:iterate>
</table>
<h3>检测记录</h3>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>日期</th><th>记录编号</th><th>项目名称</th><th>单位</th><th>标准值</th><th>测量值</th><th>测量最小值</th><th>测量最大值</th><th>检测结论</th><th>备注</th></tr>
<logic:iterate id="r" name="rsList">
<tr><td><bean:write name="r" property="sbJcrsH.rsdate" format="yyyy-MM-dd"/></td>
<td><bean:write name="r" property="sbJcrsH.rsnum"/></td>
<td><bean:write name="r" property="xmname"/></td>
<td><bean:write name="r" property="xmdw"/></td>
<td><bean:write name="r" property="xmvalue"/></td>
<td><bean:write name="r" property="xmclvalue"/></td>
<td><bean:write name="r" property="xmclvalmin"/></td>
<td><bean:write name="r" property="xmclvalmax"/></td>
<td><logic:equal name="r" property="sbJcrsH.jcjlflag" value="1">合格</logic:equal><logic:notEqual name="r" property="sbJcrsH.jcjlflag" value="1">不合格</logic:notEqual></td>
<td><bean:write name="r" property="xmbz"/></td>
</tr>
</logic:iterate>
</table>
</body>
</html>
