<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% boolean editable = "add".equals(request.getAttribute("from")) || "edit".equals(request.getAttribute("from")); %>
<html>
<head><title>润滑项目</title>
<script type="text/javascript">
function pop(url, name, w, h) { window.open(url, name, 'width=' + w + ',height=' + h); }
</script>
</head>
<body>
<% if (editable) { %><p><a href="javascript:pop('/sbRhdbH.do?method=addb','rhdbaddb',600,450)">增加项目</a></p><% } %>
<table border="1" cellpadding="3">
<tr><th>序号</th><th>项目名称</th><th>单位</th><th>标准值</th><th>误差要求</th><th>周期(天)</th><th>上次日期</th><th>下次日期</th><th>加油方式</th><th>检验方法</th><th>备注</th><th>提示</th><% if (editable) { %><th>操作</th><% } %></tr>
<logic:iterate id="b" name="djBlist" indexId="i">
<tr>
<td><%= i.intValue() + 1 %></td>
<td><bean:write name="b" property="xmname"/></td>
<td><bean:write name="b" property="xmdw"/></td>
<td><bean:write name="b" property="xmvalue"/></td>
<td><bean:write name="b" property="xmwc"/></td>
<td><bean:write name="b" property="xmzq"/></td>
<td><bean:write name="b" property="xmprvdate" format="yyyy-MM-dd"/></td>
<td><bean:write name="b" property="xmnextdate" format="yyyy-MM-dd"/></td>
<td><logic:equal name="b" property="xmjyfs" value="1">加油</logic:equal><logic:notEqual name="b" property="xmjyfs" value="1">换油</logic:notEqual></td>
<td><bean:write name="b" property="xmjyff"/></td>
<td><bean:write name="b" property="xmbz"/></td>
<td><logic:equal name="b" property="alertflag" value="1">逾期</logic:equal><logic:equal name="b" property="alertflag" value="2">本月到期</logic:equal></td>
<% if (editable) { %><td>
<a href="javascript:pop('/sbRhdbH.do?method=editb&rowid=<%= i.intValue() + 1 %>','rhdbaddb',600,450)">修改</a>
<a href="javascript:if (confirm('确定删除吗?')) pop('/sbRhdbH.do?method=deleb&rowid=<%= i.intValue() + 1 %>','del',300,150)">删除</a>
</td><% } %>
</tr>
</logic:iterate>
</table>
</body>
</html>
