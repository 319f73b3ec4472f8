<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title><%= "add".equals(request.getAttribute("from")) ? "添加" : "修改" %>投资类型</title></head>
<body>
<html:errors/>
<html:form action="/bdTzlx" method="post">
<input type="hidden" name="method" value="<%= "add".equals(request.getAttribute("from")) ? "save" : "editsave" %>"/>
<html:hidden property="tzlxid"/>
<table border="1" cellpadding="3">
<tr><td>编码</td><td><html:text property="tzlxCode"/></td></tr>
<tr><td>名称</td><td><html:text property="tzlxName"/></td></tr>
<tr><td>封存</td><td><html:select property="fc"><html:option value="0">否</html:option><html:option value="1">是</html:option></html:select></td></tr>
</table>
<input type="submit" value="保存"/> <input type="button" value="关闭" onclick="window.close()"/>
</html:form>
</body>
</html>
