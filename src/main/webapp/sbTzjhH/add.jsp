<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资计划 新增</title></head><body>
<html:errors/>
<html:form action="/sbTzjhH" method="post">
<input type="hidden" name="method" value="save">
<table border="1" cellpadding="3">
<tr><th>部门</th><td><html:select property="deptid"><html:options collection="deptList" property="nodeid" labelProperty="nodename"/></html:select></td></tr>
<tr><th>年度</th><td><html:text property="nyear" size="4"/></td></tr>
<tr><th>投资类型</th><td><html:select property="tzlxid"><html:options collection="tzlxList" property="tzlxid" labelProperty="tzlxName"/></html:select></td></tr>
<tr><th>项目名称</th><td><html:text property="xmName" size="40"/></td></tr>
<tr><th>投资预算</th><td><html:text property="xmTzys"/></td></tr>
<tr><th>备注</th><td><html:textarea property="xmBz" cols="40" rows="3"/></td></tr>
<tr><th>投资项目ID</th><td><html:text property="tzxmid"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
