<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资情况</title>
<script type="text/javascript">
function op(url, text) { if (confirm(text)) window.open(url, 'tzqkop', 'width=300,height=150'); }
</script></head><body>
<bean:define id="tzxmhid" name="tzxmhid" type="java.lang.String"/>
<h4>投资情况</h4>
<table border="1" cellpadding="3">
<tr><th>年度</th><th>计划项目名称</th><th>批准金额</th><th>累计完成</th><th></th></tr>
<logic:iterate id="q" name="tzqkList" type="com.velrorix.sbgl.entity.SbTzxmTzqk">
<tr><td><bean:write name="q" property="sbTzjhH.nyear"/></td><td><bean:write name="q" property="sbTzjhH.xmName"/></td>
<td><bean:write name="q" property="sbTzjhH.xmPzys"/></td><td><bean:write name="q" property="sbTzjhH.xmLjwc"/></td>
<td><a href="javascript:op('/sbTzxmH.do?method=tzqkdele&tzqkid=<%= q.getTzqkid() %>', '删除?')">删除</a></td></tr>
</logic:iterate>
</table>
<input type="button" value="新增" onclick="window.open('/sbTzjhH.do?method=sele&flag=9&tzxmhid=<%= tzxmhid %>', 'tzjhsele', 'width=700,height=500')">
</body></html>
