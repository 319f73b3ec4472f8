<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% boolean isEdit = "edit".equals(request.getAttribute("from")); %>
<html>
<head><title>检验项目</title>
<script type="text/javascript">
// fills the item's standard values from the standard line chosen
function selectItem(pk) {
  var f = document.forms[0];
  if (pk == '') return;
  var x = new XMLHttpRequest();
  x.open('GET', '/sbJydbH.do?method=getdbxmxml&pkJydbB=' + encodeURIComponent(pk), false);
  x.send(null);
  var c = x.responseXML.getElementsByTagName('cell')[0];
  var names = ['xmname', 'xmdw', 'xmvalue', 'xmwc', 'xmjyff', 'xmjyfs'];
  for (var i = 0; i < names.length; i++) f.elements[names[i]].value = c.getAttribute(names[i]);
}
function check() {
  var f = document.forms[0];
  if (f.pkJydbB.value == '') { alert('请选择检验项目!'); return false; }
  return true;
}
</script>
</head>
<body>
<h3>检验项目<%= isEdit ? "修改" : "增加" %></h3>
<html:form action="/sbJyrsH" method="post" onsubmit="return check()">
<input type="hidden" name="method" value="<%= isEdit ? "saveeditb" : "saveb" %>">
<html:hidden property="rowid"/>
<html:hidden property="pkJyrsB"/>
<table border="1" cellpadding="3" cellspacing="0">
<tr><td>检验项目</td><td colspan="3"><html:select property="pkJydbB" onchange="selectItem(this.value)"><html:option value="">请选择</html:option>
  <logic:present name="dbxmList"><html:options collection="dbxmList" property="pkJydbB" labelProperty="xmname"/></logic:present></html:select></td></tr>
<tr><td>项目名称</td><td><html:text property="xmname" readonly="true"/></td><td>单位</td><td><html:text property="xmdw" readonly="true"/></td></tr>
<tr><td>标准值</td><td><html:text property="xmvalue" readonly="true"/></td><td>误差要求</td><td><html:text property="xmwc" readonly="true"/></td></tr>
<tr><td>检验方式</td><td><html:select property="xmjyfs"><html:option value="1">自行检验</html:option><html:option value="2">委外检验</html:option></html:select></td>
  <td>检验方法</td><td><html:text property="xmjyff" readonly="true"/></td></tr>
<tr><td>测量值</td><td><html:text property="xmclvalue"/></td><td>备注</td><td><html:text property="xmbz"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body>
</html>
