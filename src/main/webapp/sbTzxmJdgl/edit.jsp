<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>项目进度</title></head><body>
<% String tzxmhid = request.getAttribute("tzxmhid") == null ? "" : request.getAttribute("tzxmhid").toString(); %>
<html:errors/>
<html:form action="/sbTzxmJdgl" method="post">
<logic:equal name="from" value="edit"><input type="hidden" name="method" value="editsave"></logic:equal>
<logic:notEqual name="from" value="edit"><input type="hidden" name="method" value="save"></logic:notEqual>
<html:hidden property="jdglid"/><input type="hidden" name="tzxmhid" value="<%= tzxmhid %>">
<table border="1" cellpadding="3">
<tr><th>上级阶段</th><td><select onchange="if (this.value != '') this.form.jdCode.value = this.value"><option value="">(选择)</option>
<logic:iterate id="p" name="parentList" type="com.velrorix.sbgl.entity.SbTzxmJdgl">
<% if (tzxmhid.equals(p.getTzxmhid())) { %><option value="<%= p.getJdCode().trim() %>"><%= p.getJdCode().trim() %> <%= p.getJdName() %></option><% } %>
</logic:iterate></select></td></tr>
<tr><th>阶段编码</th><td><html:text property="jdCode"/>（每级两位，上级编码在前）</td></tr>
<tr><th>阶段名称</th><td><html:text property="jdName" size="40"/></td></tr>
<tr><th>计划开始(yyyy-MM-dd)</th><td><html:text property="jdJhStart"/></td></tr>
<tr><th>计划结束(yyyy-MM-dd)</th><td><html:text property="jdJhEnd"/></td></tr>
<logic:equal name="from" value="edit">
<tr><th>财务关联</th><td><html:select property="fc"><html:option value="0">否</html:option><html:option value="1">是</html:option></html:select></td></tr>
</logic:equal>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
