<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% boolean see = request.getParameter("djhid") != null; %>
<html>
<head><title>检验项目</title>
<script type="text/javascript">
// the record's equipment item, from the header form of the window holding this frame
function sbtzid() { return top.document.forms[0] ? top.document.forms[0].sbtzid.value : ''; }
function openWin(url, name) { window.open(url + '&sbtzid=' + sbtzid(), name, 'width=700,height=420,scrollbars=yes,resizable=yes'); }
function deleb(rowid) {
  if (confirm('确定删除吗?')) window.open('/sbJyrsH.do?method=deleb&rowid=' + rowid, 'deleb', 'width=300,height=150');
}
</script>
</head>
<body>
<% if (!see) { %><input type="button" value="增加项目" onclick="if (sbtzid() == '') alert('请先选择设备!'); else openWin('/sbJyrsH.do?method=addb', 'jyrsb')"><% } %>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>序号</th><th>项目名称</th><th>单位</th><th>标准值</th><th>误差要求</th>
<th>测量值</th><th>检验方式</th><th>检验方法</th><th>备注</th><% if (!see) { %><th>操作</th><% } %></tr>
<logic:present name="djBlist">
<logic:iterate id="b" name="djBlist" indexId="i">
<tr><td><%= i.intValue() + 1 %></td>
<td><bean:write name="b" property="xmname"/></td>
<td><bean:write name="b" property="xmdw"/></td>
<td><bean:write name="b" property="xmvalue"/></td>
<td><bean:write name="b" property="xmwc"/></td>
<td><bean:write name="b" property="xmclvalue"/></td>
<td><logic:equal name="b" property="xmjyfs" value="1">自行检验</logic:equal><logic:notEqual name="b" property="xmjyfs" value="1">委外检验</logic:notEqual></td>
<td><bean:write name="b" property="xmjyff"/></td>
<td><bean:write name="b" property="xmbz"/></td>
<% if (!see) { %><td><a href="javascript:openWin('/sbJyrsH.do?method=editb&rowid=<%= i.intValue() + 1 %>', 'jyrsb')">修改</a>
<a href="javascript:deleb(<%= i.intValue() + 1 %>)">删除</a></td><% } %>
</tr>
</logic:iterate>
</logic:present>
</table>
</body>
</html>
