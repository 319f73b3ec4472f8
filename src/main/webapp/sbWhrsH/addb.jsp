<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<% boolean isEdit = "edit".equals(request.getAttribute("from")); %>
<html>
<head><title>维护项目</title>
<script src="/js/xmltable.js"></script>
<script type="text/javascript">
// Choosing a standard item of the equipment copies its values (the standard's item XML) into the line.
function pickItem(sel) {
  if (sel.value == '') return;
  var url = '/sbWhdbH.do?method=getdbxmxml&pkWhdbB=' + encodeURIComponent(sel.value);
  showXmlTable(url, 'dbxm');
  var xhr = new XMLHttpRequest();
  xhr.open('GET', url, false);
  xhr.send(null);
  var cell = new DOMParser().parseFromString(xhr.responseText, 'text/xml').getElementsByTagName('cell')[0];
  if (!cell) return;
  var f = sel.form, names = ['xmname', 'xmdw', 'xmvalue', 'xmwc', 'xmjyff', 'xmjyfs', 'xmbz'];
  for (var i = 0; i < names.length; i++) f[names[i]].value = cell.getAttribute(names[i]);
}
</script>
</head>
<body>
<h3>维护项目<%= isEdit ? "修改" : "增加" %></h3>
<html:form action="/sbWhrsH">
<input type="hidden" name="method" value="<%= isEdit ? "saveeditb" : "saveb" %>">
<html:hidden property="rowid"/><html:hidden property="pkWhrsB"/>
<table border="1" cellpadding="3">
<tr><td>维护标准项目</td><td><html:select property="pkWhdbB" onchange="pickItem(this)"><html:option value="">无</html:option>
<html:optionsCollection name="dbxmList" value="pkWhdbB" label="xmname"/></html:select></td></tr>
<tr><td>项目名称</td><td><html:text property="xmname"/></td></tr>
<tr><td>单位</td><td><html:text property="xmdw"/></td></tr>
<tr><td>标准值</td><td><html:text property="xmvalue"/></td></tr>
<tr><td>误差要求</td><td><html:text property="xmwc"/></td></tr>
<tr><td>测量值</td><td><html:text property="xmclvalue"/></td></tr>
<tr><td>检验方式</td><td><html:select property="xmjyfs"><html:option value="1">是</html:option><html:option value="0">否</html:option></html:select></td></tr>
<tr><td>检验方法</td><td><html:text property="xmjyff"/></td></tr>
<tr><td>备注</td><td><html:text property="xmbz" size="40"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
<div id="dbxm"></div>
</body>
</html>
