<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>计划执行</title>
<script type="text/javascript">
function op(url, text) { if (confirm(text)) window.open(url, "op", "width=300,height=150"); }
function edit(url) { window.open(url, "edit", "width=600,height=400"); }
</script>
</head><body>
<% String tzjhhid = request.getAttribute("tzjhhid") == null ? "" : request.getAttribute("tzjhhid").toString(); %>
<h4>计划执行</h4>
<table border="1" cellpadding="3">
<tr><th>日期</th><th>执行内容</th><th>投入金额</th><th>备注</th><th></th></tr>
<logic:iterate id="z" name="djHList" type="com.velrorix.sbgl.entity.SbTzjhZx">
<tr><td><bean:write name="z" property="zxDate" format="yyyy-MM-dd"/></td><td><bean:write name="z" property="zxName"/></td>
<td><bean:write name="z" property="zxRsje"/></td><td><bean:write name="z" property="zxBz"/></td>
<td><a href="javascript:edit('/sbTzjhZx.do?method=edit&tzjhzxid=<%= z.getTzjhzxid() %>')">修改</a>
<a href="javascript:op('/sbTzjhZx.do?method=dele&tzjhzxid=<%= z.getTzjhzxid() %>', '删除?')">删除</a></td></tr>
</logic:iterate>
</table>
<input type="button" value="新增" onclick="edit('/sbTzjhZx.do?method=add&tzjhhid=<%= tzjhhid %>')">
</body></html>
