<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资计划</title>
<script type="text/javascript">
function op(url, text) { if (text == null || confirm(text)) window.open(url, 'tzjhop', 'width=300,height=150'); }
function edit(url) { window.open(url, 'tzjhedit', 'width=600,height=400'); }
</script></head><body>
<bean:define id="from" name="from" type="java.lang.String"/>
<table border="1" cellpadding="3">
<tr><th>年度</th><th>公司</th><th>部门</th><th>投资类型</th><th>项目名称</th><th>投资预算</th><th>批准金额</th><th>累计完成</th><th>批准标志</th><th>完工</th><th>备注</th><th>填表人</th><th></th></tr>
<logic:iterate id="h" name="djHList" type="com.velrorix.sbgl.entity.SbTzjhH">
<% String id = h.getTzjhhid(); %>
<tr><td><bean:write name="h" property="nyear"/></td><td><bean:write name="h" property="bdDept.bdCorp.coName"/></td>
<td><bean:write name="h" property="bdDept.deName"/></td><td><bean:write name="h" property="bdtzlx.tzlxName"/></td>
<td><bean:write name="h" property="xmName"/></td><td><bean:write name="h" property="xmTzys"/></td><td><bean:write name="h" property="xmPzys"/></td>
<td><bean:write name="h" property="xmLjwc"/></td>
<td><logic:equal name="h" property="xmPzbz" value="1">待批</logic:equal><logic:equal name="h" property="xmPzbz" value="4">未批准</logic:equal><logic:equal name="h" property="xmPzbz" value="9">批准</logic:equal></td>
<td><logic:equal name="h" property="xmEndbz" value="9">已完工</logic:equal><logic:notEqual name="h" property="xmEndbz" value="9">未完工</logic:notEqual></td>
<td><bean:write name="h" property="xmBz"/></td><td><bean:write name="h" property="xmTbr"/></td>
<td>
<% if (from.equals("jhsp")) { %>
<a href="javascript:edit('/sbTzjhH.do?method=jhsptb&tzjhhid=<%= id %>')">审批</a>
<a href="javascript:op('/sbTzjhH.do?method=unaudit&tzjhhid=<%= id %>', '弃审?')">弃审</a>
<% } else if (from.equals("zxqk")) { %>
<a target="bot" href="/sbTzjhZx.do?method=list&tzjhhid=<%= id %>">执行明细</a>
<a href="javascript:op('/sbTzjhH.do?method=zxwb&endbz=9&tzjhhid=<%= id %>', '完工?')">完工</a>
<a href="javascript:op('/sbTzjhH.do?method=zxwb&endbz=1&tzjhhid=<%= id %>', '取消完工?')">取消完工</a>
<% } else { %>
<a href="javascript:edit('/sbTzjhH.do?method=seedj&tzjhhid=<%= id %>')">查看</a>
<a href="javascript:edit('/sbTzjhH.do?method=edit&tzjhhid=<%= id %>')">修改</a>
<a href="javascript:op('/sbTzjhH.do?method=dele&tzjhhid=<%= id %>', '删除?')">删除</a>
<% } %>
</td></tr>
</logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body></html>
