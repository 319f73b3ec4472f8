<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% boolean editable = "add".equals(request.getAttribute("from")) || "edit".equals(request.getAttribute("from")); %>
<html>
<head><title>维护项目</title>
<script type="text/javascript">
// The line pop-up offers the standard items of the equipment chosen in the header above.
function pop(url, name, w, h) {
  window.open(url + '&sbtzid=' + encodeURIComponent(parent.document.forms[0].sbtzid.value), name, 'width=' + w + ',height=' + h);
}
</script>
</head>
<body>
<% if (editable) { %><p><a href="javascript:pop('/sbWhrsH.do?method=addb','whrsaddb',600,500)">增加项目</a></p><% } %>
<table border="1" cellpadding="3">
<tr><th>序号</th><th>项目名称</th><th>单位</th><th>标准值</th><th>误差要求</th><th>测量值</th><th>检验方式</th><th>检验方法</th><th>备注</th><% if (editable) { %><th>操作</th><% } %></tr>
<logic:iterate id="b" name="djBlist" indexId="i">
<tr>
<td><%= i.intValue() + 1 %></td>
<td><bean:write name="b" property="xmname"/></td>
<td><bean:write name="b" property="xmdw"/></td>
<td><bean:write name="b" property="xmvalue"/></td>
<td><bean:write name="b" property="xmwc"/></td>
<td><bean:write name="b" property="xmclvalue"/></td>
<td><logic:equal name="b" property="xmjyfs" value="1">是</logic:equal></td>
<td><bean:write name="b" property="xmjyff"/></td>
<td><bean:write name="b" property="xmbz"/></td>
<% if (editable) { %><td>
<a href="javascript:pop('/sbWhrsH.do?method=editb&rowid=<%= i.intValue() + 1 %>','whrsaddb',600,500)">修改</a>
<a href="javascript:if (confirm('确定删除吗?')) window.open('/sbWhrsH.do?method=deleb&rowid=<%= i.intValue() + 1 %>','del','width=300,height=150')">删除</a>
</td><% } %>
</tr>
</logic:iterate>
</table>
</body>
</html>
