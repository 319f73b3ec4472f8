<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<% boolean isEdit = true; %>
<html>
<head><title>润滑标准</title>
<script type="text/javascript">
// The equipment chosen in the select dialog (or its id typed in) must not have a standard yet.
function checkSave(f) {
  if (f.sbtzid.value == '' || f.sbtzid.value == '0') { alert('请选择设备!'); return false; }
  var xhr = new XMLHttpRequest();
  xhr.open('GET', '/sbRhdbH.do?method=isused&from=<%= isEdit ? "edit" : "add" %>&sbtzid=' + encodeURIComponent(f.sbtzid.value)
      + '&pkRhdbH=' + encodeURIComponent(f.pkRhdbH ? f.pkRhdbH.value : ''), false);
  xhr.send(null);
  if (xhr.responseText.indexOf('<flag>1</flag>') >= 0) { alert('该设备已存在记录!'); return false; }
  return true;
}
</script>
</head>
<body>
<h3>润滑标准<%= isEdit ? "修改" : "增加" %></h3>
<html:form action="/sbRhdbH" onsubmit="return checkSave(this)">
<input type="hidden" name="method" value="<%= isEdit ? "editsave" : "save" %>">
<% if (isEdit) { %><html:hidden property="pkRhdbH"/><% } %>
<table border="1" cellpadding="3">
<tr><td>设备</td><td>设备ID <html:text property="sbtzid" size="8"/> 编码 <html:text property="tzcode" size="12" readonly="true"/> 名称 <html:text property="tzname" readonly="true"/>
 <input type="button" value="选择设备" onclick="window.open('/sbSbtz.do?method=seltz_main','seltz','width=800,height=600')">
<% if (isEdit) { %> <html:hidden property="tzggxh" write="true"/> <html:hidden property="deptname" write="true"/><% } %></td></tr>
<tr><td>备注</td><td><html:text property="bz" size="60"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
<iframe name="bot" src="/sbRhdbH.do?method=listb&from=<%= isEdit ? "edit" : "add" %>" width="100%" height="380" frameborder="0"></iframe>
</body>
</html>
