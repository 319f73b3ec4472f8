<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>添加存货分类</title></head>
<body>
<html:errors/>
<html:form action="/bjClass" method="post">
  <input type="hidden" name="method" value="save">
  <table border="1" cellpadding="3">
    <tr><td>上级编码</td><td>
      <select name="parentCode" onchange="this.form.classcode.value = this.value">
        <option value=""></option>
        <logic:iterate id="p" name="parentList">
        <option value="<bean:write name="p" property="classcode"/>" <%= ((com.velrorix.sbgl.entity.Bjclass) p).getClasscode().equals(((com.velrorix.sbgl.struts.form.BjClassForm) request.getAttribute("bjClassForm")).getParentCode()) ? "selected" : "" %>><bean:write name="p" property="classcode"/> <bean:write name="p" property="classname"/></option>
        </logic:iterate>
      </select></td></tr>
    <tr><td>编码</td><td><html:text property="classcode"/></td></tr>
    <tr><td>名称</td><td><html:text property="classname"/></td></tr>
  </table>
  <input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body>
</html>
