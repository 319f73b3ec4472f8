<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>供应商 - 修改</title></head>
<body>
<h3>供应商 - 修改</h3>
<html:errors/>
<form method="post" action="/sbSupplier.do">
<input type="hidden" name="method" value="editsave">
<%@ include file="fields.jspf" %>
<input type="hidden" name="supplierid" value="<%= f == null || f.getSupplierid() == null ? "" : f.getSupplierid().toString() %>">
<p><input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()"></p>
</form>
</body>
</html>
