<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>选择投资计划</title>
<script src="/js/xmltable.js"></script>
</head><body>
<% String tzxmhid = request.getParameter("tzxmhid") == null ? "" : request.getParameter("tzxmhid"); %>
<form action="/sbTzjhH.do" method="post">
<input type="hidden" name="method" value="sele"><input type="hidden" name="tzxmhid" value="<%= tzxmhid %>">
年度 <input type="text" name="nyear" size="4">
批准标志 <select name="flag"><option value="9">批准</option><option value="0">全部</option><option value="1">待批</option></select>
项目名称 <input type="text" name="xmname">
<input type="submit" value="查询">
<input type="button" value="计划表" onclick="showXmlTable('/sbTzjhH.do?method=getselexml&flag=' + this.form.flag.value + '&nyear=' + this.form.nyear.value, 'xml')">
</form>
<table border="1" cellpadding="3">
<tr><th>年度</th><th>部门</th><th>项目名称</th><th>批准金额</th><th></th></tr>
<logic:iterate id="h" name="djHList" type="com.velrorix.sbgl.entity.SbTzjhH">
<tr><td><bean:write name="h" property="nyear"/></td><td><bean:write name="h" property="bdDept.deName"/></td>
<td><bean:write name="h" property="xmName"/></td><td><bean:write name="h" property="xmPzys"/></td>
<td><a href="/sbTzxmH.do?method=tzqkadd&tzxmhid=<%= tzxmhid %>&tzjhhid=<%= h.getTzjhhid() %>">选择</a></td></tr>
</logic:iterate>
</table>
<div id="xml"></div>
</body></html>
