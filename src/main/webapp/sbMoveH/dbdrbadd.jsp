<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.BdTreeList" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html><head><title>确认使用部门</title>
<script>function setDeptName(sel) { sel.form.mhnewdeptname.value = sel.options[sel.selectedIndex].text; }</script></head>
<body onload="setDeptName(document.forms[0].mhnewdeptid)">
<h3>确认使用部门</h3>
<html:form action="/sbMoveH" method="post">
<input type="hidden" name="method" value="saveeditmoveb">
<input type="hidden" name="djlx" value="22">
<html:hidden property="oldtzcode"/><html:hidden property="tzcode"/><html:hidden property="sbtzid"/><html:hidden property="tzname"/>
<html:hidden property="tzggxh"/><html:hidden property="tzyz"/><html:hidden property="mhljzj"/><html:hidden property="mhjz"/>
<html:hidden property="mholddeptid"/><html:hidden property="mholddeptname"/><html:hidden property="mholdazdd"/><html:hidden property="mholdzttypeid"/>
<table border="1" cellpadding="3">
<tr><td>设备编码</td><td><bean:write name="sbMoveHForm" property="tzcode"/></td><td>设备名称</td><td><bean:write name="sbMoveHForm" property="tzname"/></td></tr>
<tr><td>规格型号</td><td><bean:write name="sbMoveHForm" property="tzggxh" ignore="true"/></td><td>原值</td><td><bean:write name="sbMoveHForm" property="tzyz"/></td></tr>
<tr><td>原使用部门</td><td><bean:write name="sbMoveHForm" property="mholddeptname" ignore="true"/></td><td>原安装地点</td><td><bean:write name="sbMoveHForm" property="mholdazdd" ignore="true"/></td></tr>
<tr><td>使用部门</td><td><html:select property="mhnewdeptid" onchange="setDeptName(this)">
<% for (Iterator it = ((List) request.getAttribute("deptList")).iterator(); it.hasNext();) { BdTreeList d = (BdTreeList) it.next(); %>
<html:option value="<%= d.getNodeid().toString() %>"><%= d.getNodename() %></html:option><% } %>
</html:select><html:hidden property="mhnewdeptname"/></td>
<td>安装地点</td><td><html:text property="mhnewazdd"/></td></tr>
<tr><td>备注</td><td colspan="3"><html:text property="mhbz" size="50"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
