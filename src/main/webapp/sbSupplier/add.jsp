<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>供应商 - 新增</title></head>
<body>
<h3>供应商 - 新增</h3>
<html:errors/>
<form method="post" action="/sbSupplier.do">
<input type="hidden" name="method" value="save">
<input type="hidden" name="operate" value="<%= request.getAttribute("operate") == null ? "" : org.apache.struts.util.ResponseUtils.filter((String) request.getAttribute("operate")) %>">
<%@ include file="fields.jspf" %>
<p><input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()"></p>
</form>
</body>
</html>
