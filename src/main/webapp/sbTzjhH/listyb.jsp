<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资项目月报</title></head><body>
<p><%= request.getParameter("nyear") %>年<%= request.getParameter("nmonth") %>月</p>
<table border="1" cellpadding="3">
<tr><th>年度</th><th>公司</th><th>部门</th><th>投资类型</th><th>项目名称</th><th>投资预算</th><th>批准金额</th><th>本月完成</th><th>累计完成</th><th>批准标志</th><th>完工</th><th>备注</th></tr>
<logic:iterate id="h" name="djHList">
<tr><td><bean:write name="h" property="nyear"/></td><td><bean:write name="h" property="bdDept.bdCorp.coName"/></td>
<td><bean:write name="h" property="bdDept.deName"/></td><td><bean:write name="h" property="bdtzlx.tzlxName"/></td>
<td><bean:write name="h" property="xmName"/></td><td><bean:write name="h" property="xmTzys"/></td><td><bean:write name="h" property="xmPzys"/></td>
<td><bean:write name="h" property="tempBywc"/></td><td><bean:write name="h" property="xmLjwc"/></td>
<td><logic:equal name="h" property="xmPzbz" value="1">待批</logic:equal><logic:equal name="h" property="xmPzbz" value="4">未批准</logic:equal><logic:equal name="h" property="xmPzbz" value="9">批准</logic:equal></td>
<td><logic:equal name="h" property="xmEndbz" value="9">已完工</logic:equal><logic:notEqual name="h" property="xmEndbz" value="9">未完工</logic:notEqual></td>
<td><bean:write name="h" property="xmBz"/></td></tr>
</logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body></html>
