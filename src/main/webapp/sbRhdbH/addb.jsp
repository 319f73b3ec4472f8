<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<% boolean isEdit = "edit".equals(request.getAttribute("from")); %>
<html>
<head><title>润滑项目</title></head>
<body>
<h3>润滑项目<%= isEdit ? "修改" : "增加" %></h3>
<html:form action="/sbRhdbH">
<input type="hidden" name="method" value="<%= isEdit ? "saveeditb" : "saveb" %>">
<html:hidden property="rowid"/><html:hidden property="pkRhdbB"/>
<table border="1" cellpadding="3">
<tr><td>项目名称</td><td><html:text property="xmname"/></td></tr>
<tr><td>单位</td><td><html:text property="xmdw"/></td></tr>
<tr><td>标准值</td><td><html:text property="xmvalue"/></td></tr>
<tr><td>误差要求</td><td><html:text property="xmwc"/></td></tr>
<tr><td>周期(天)</td><td><html:text property="xmzq"/></td></tr>
<tr><td>上次日期</td><td><html:text property="xmprvdate"/> (yyyy-MM-dd)</td></tr>
<tr><td>下次日期</td><td><html:text property="xmnextdate"/> (yyyy-MM-dd)</td></tr>
<tr><td>加油方式</td><td><html:select property="xmjyfs"><html:option value="1">加油</html:option><html:option value="2">换油</html:option></html:select></td></tr>
<tr><td>检验方法</td><td><html:text property="xmjyff"/></td></tr>
<tr><td>备注</td><td><html:text property="xmbz" size="40"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body>
</html>
