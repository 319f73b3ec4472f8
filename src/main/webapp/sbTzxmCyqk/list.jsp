<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>参与情况</title>
<script type="text/javascript">
function op(url, text) { if (confirm(text)) window.open(url, "op", "width=300,height=150"); }
function edit(url) { window.open(url, "edit", "width=600,height=400"); }
</script>
</head><body>
<bean:define id="tzxmhid" name="tzxmhid" type="java.lang.String"/>
<h4>参与情况</h4>
<table border="1" cellpadding="3">
<tr><th>日期</th><th>类型</th><th>参与人员</th><th>结果</th><th>遗留问题</th><th>内容</th><th></th></tr>
<logic:iterate id="c" name="djHList" type="com.velrorix.sbgl.entity.SbTzxmCyqk">
<tr><td><bean:write name="c" property="cyRs" format="yyyy-MM-dd"/></td>
<td><logic:equal name="c" property="cyLx" value="9">竣工验收</logic:equal><logic:notEqual name="c" property="cyLx" value="9">参与</logic:notEqual></td>
<td><bean:write name="c" property="cyRy"/></td><td><bean:write name="c" property="cyJg"/></td>
<td><bean:write name="c" property="cyYlwt"/></td><td><bean:write name="c" property="cyLr"/></td>
<td><a href="javascript:edit('/sbTzxmCyqk.do?method=edit&cyqkid=<%= c.getCyqkid() %>')">修改</a>
<a href="javascript:op('/sbTzxmCyqk.do?method=dele&cyqkid=<%= c.getCyqkid() %>', '删除?')">删除</a></td></tr>
</logic:iterate>
</table>
<input type="button" value="新增" onclick="edit('/sbTzxmCyqk.do?method=add&tzxmhid=<%= tzxmhid %>')">
</body></html>
