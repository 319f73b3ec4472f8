<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资项目</title></head><body>
<html:errors/>
<html:form action="/sbTzxmH" method="post">
<logic:equal name="from" value="edit"><input type="hidden" name="method" value="editsave"><html:hidden property="tzxmhid"/></logic:equal>
<logic:notEqual name="from" value="edit"><input type="hidden" name="method" value="save"></logic:notEqual>
<table border="1" cellpadding="3">
<tr><th>部门</th><td><html:select property="deptid"><html:options collection="deptList" property="nodeid" labelProperty="nodename"/></html:select></td></tr>
<tr><th>项目编码</th><td><html:text property="xmCode"/></td></tr>
<tr><th>项目名称</th><td><html:text property="xmName" size="40"/></td></tr>
<tr><th>建设单位</th><td><html:text property="xmJsdw" size="40"/></td></tr>
<tr><th>建设地点</th><td><html:text property="xmJsdd" size="40"/></td></tr>
<tr><th>负责人</th><td><html:text property="xmZzr"/></td></tr>
<tr><th>批复文号</th><td><html:text property="xmNxwh"/></td></tr>
<tr><th>批复时间(yyyy-MM-dd)</th><td><html:text property="xmNxsj"/></td></tr>
<tr><th>设计单位</th><td><html:text property="xmSjdw" size="40"/></td></tr>
<tr><th>总投资</th><td><html:text property="xmZtz"/></td></tr>
<tr><th>环保投资</th><td><html:text property="xmHbtz"/></td></tr>
<tr><th>安全投资</th><td><html:text property="xmAqtz"/></td></tr>
<tr><th>职业健康投资</th><td><html:text property="xmZyjktz"/></td></tr>
<tr><th>建设周期</th><td><html:text property="xmJszq"/></td></tr>
<tr><th>开始建设时间(yyyy-MM-dd)</th><td><html:text property="xmKsjssj"/></td></tr>
<tr><th>预计投产时间(yyyy-MM-dd)</th><td><html:text property="xmYjtcsj"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
