<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资计划</title></head><body>
<bean:define id="h" name="dj"/>
<table border="1" cellpadding="3">
<tr><th>年度</th><td><bean:write name="h" property="nyear"/></td></tr>
<tr><th>公司</th><td><bean:write name="h" property="bdDept.bdCorp.coName"/></td></tr>
<tr><th>部门</th><td><bean:write name="h" property="bdDept.deName"/></td></tr>
<tr><th>投资类型</th><td><bean:write name="h" property="bdtzlx.tzlxName"/></td></tr>
<tr><th>项目名称</th><td><bean:write name="h" property="xmName"/></td></tr>
<tr><th>投资预算</th><td><bean:write name="h" property="xmTzys"/></td></tr>
<tr><th>批准金额</th><td><bean:write name="h" property="xmPzys"/></td></tr>
<tr><th>累计完成</th><td><bean:write name="h" property="xmLjwc"/></td></tr>
<tr><th>批准标志</th><td><logic:equal name="h" property="xmPzbz" value="1">待批</logic:equal><logic:equal name="h" property="xmPzbz" value="4">未批准</logic:equal><logic:equal name="h" property="xmPzbz" value="9">批准</logic:equal></td>
<td><logic:equal name="h" property="xmEndbz" value="9">已完工</logic:equal><logic:notEqual name="h" property="xmEndbz" value="9">未完工</logic:notEqual></td></tr>
<tr><th>备注</th><td><bean:write name="h" property="xmBz"/></td></tr>
<tr><th>填表人</th><td><bean:write name="h" property="xmTbr"/></td></tr>
<tr><th>填表时间</th><td><bean:write name="h" property="xmTbsj" format="yyyy-MM-dd HH:mm"/></td></tr>
</table>
<input type="button" value="关闭" onclick="window.close()">
</body></html>
