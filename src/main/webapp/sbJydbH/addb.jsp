<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<% boolean isEdit = "edit".equals(request.getAttribute("from")); %>
<html>
<head><title>检验项目</title>
<script type="text/javascript">
function check() {
  var f = document.forms[0], re = /^\d{4}-\d{1,2}-\d{1,2}$/;
  if (f.xmname.value == '') { alert('请输入项目名称!'); return false; }
  if (!re.test(f.xmprvdate.value) || !re.test(f.xmnextdate.value)) { alert('请按yyyy-MM-dd输入上次日期和下次日期!'); return false; }
  return true;
}
</script>
</head>
<body>
<h3>检验项目<%= isEdit ? "修改" : "增加" %></h3>
<html:form action="/sbJydbH" method="post" onsubmit="return check()">
<input type="hidden" name="method" value="<%= isEdit ? "saveeditb" : "saveb" %>">
<html:hidden property="rowid"/>
<html:hidden property="pkJydbB"/>
<table border="1" cellpadding="3" cellspacing="0">
<tr><td>项目名称</td><td><html:text property="xmname"/></td><td>单位</td><td><html:text property="xmdw"/></td></tr>
<tr><td>标准值</td><td><html:text property="xmvalue"/></td><td>误差要求</td><td><html:text property="xmwc"/></td></tr>
<tr><td>周期(天)</td><td><html:text property="xmzq"/></td><td>检验方式</td><td><html:select property="xmjyfs">
  <html:option value="1">自行检验</html:option><html:option value="2">委外检验</html:option></html:select></td></tr>
<tr><td>上次日期</td><td><html:text property="xmprvdate"/> (yyyy-MM-dd)</td><td>下次日期</td><td><html:text property="xmnextdate"/> (yyyy-MM-dd)</td></tr>
<tr><td>检验方法</td><td><html:text property="xmjyff"/></td><td>备注</td><td><html:text property="xmbz"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body>
</html>
