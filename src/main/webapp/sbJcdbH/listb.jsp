<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% boolean see = request.getParameter("djhid") != null; %>
<html>
<head><title>检测项目</title>
<script type="text/javascript">
function openWin(url, name) { window.open(url, name, 'width=700,height=420,scrollbars=yes,resizable=yes'); }
function deleb(rowid) {
  if (confirm('确定删除吗?')) window.open('/sbJcdbH.do?method=deleb&rowid=' + rowid, 'deleb', 'width=300,height=150');
}
</script>
</head>
<body>
<% if (!see) { %><input type="button" value="增加项目" onclick="openWin('/sbJcdbH.do?method=addb', 'jcdbb')"><% } %>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>序号</th><th>项目名称</th><th>单位</th><th>标准值</th><th>最小值</th><th>最大值</th><th>误差要求</th><th>周期(天)</th>
<th>上次日期</th><th>下次日期</th><th>检验方式</th><th>检验方法</th><th>备注</th><th>到期</th><% if (!see) { %><th>操作</th><% } %></tr>
<logic:present name="djBlist">
<logic:iterate id="b" name="djBlist" indexId="i">
<tr><td><%= i.intValue() + 1 %></td>
<td><bean:write name="b" property="xmname"/></td>
<td><bean:write name="b" property="xmdw"/></td>
<td><bean:write name="b" property="xmvalue"/></td>
<td><bean:write name="b" property="xmvalmin"/></td>
<td><bean:write name="b" property="xmvalmax"/></td>
<td><bean:write name="b" property="xmwc"/></td>
<td><bean:write name="b" property="xmzq"/></td>
<td><bean:write name="b" property="xmprvdate" format="yyyy-MM-dd"/></td>
<td><bean:write name="b" property="xmnextdate" format="yyyy-MM-dd"/></td>
<td><logic:equal name="b" property="xmjyfs" value="1">自行监测</logic:equal><logic:notEqual name="b" property="xmjyfs" value="1">委外监测</logic:notEqual></td>
<td><bean:write name="b" property="xmjyff"/></td>
<td><bean:write name="b" property="xmbz"/></td>
<td><logic:equal name="b" property="alertflag" value="1">超期</logic:equal><logic:equal name="b" property="alertflag" value="2">本月到期</logic:equal></td>
<% if (!see) { %><td><a href="javascript:openWin('/sbJcdbH.do?method=editb&rowid=<%= i.intValue() + 1 %>', 'jcdbb')">修改</a>
<a href="javascript:deleb(<%= i.intValue() + 1 %>)">删除</a></td><% } %>
</tr>
</logic:iterate>
</logic:present>
</table>
</body>
</html>
