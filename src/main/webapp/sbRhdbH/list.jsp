<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>润滑标准</title>
<script type="text/javascript">
function pop(url, name, w, h) { window.open(url, name, 'width=' + w + ',height=' + h); }
function ask(text, url) { if (confirm(text)) pop(url, 'del', 300, 150); }
</script>
</head>
<body>
<table border="1" cellpadding="3">
<tr><th>设备编码</th><th>设备名称</th><th>规格型号</th><th>部门</th><th>日期</th><th>备注</th><th>状态</th><th>操作</th></tr>
<logic:iterate id="h" name="djHList">
<bean:define id="hid" name="h" property="pkRhdbH" type="java.lang.String"/>
<tr>
<td><bean:write name="h" property="sbsbtz.tzcode"/></td>
<td><bean:write name="h" property="sbsbtz.tzname"/></td>
<td><bean:write name="h" property="sbsbtz.tzggxh"/></td>
<td><bean:write name="h" property="sbsbtz.bdDept.deName"/></td>
<td><bean:write name="h" property="dbdate" format="yyyy-MM-dd"/></td>
<td><bean:write name="h" property="bz"/></td>
<td><logic:equal name="h" property="flag" value="9">已审核</logic:equal><logic:notEqual name="h" property="flag" value="9">未审核</logic:notEqual></td>
<td>
<a href="/sbRhdbH.do?method=listb&djhid=<%= hid %>" target="_blank">明细</a>
<logic:notEqual name="h" property="flag" value="9">
<a href="javascript:pop('/sbRhdbH.do?method=edit&djhid=<%= hid %>','rhdbedit',900,650)">修改</a>
<a href="javascript:ask('确定删除吗?','/sbRhdbH.do?method=dele&djhid=<%= hid %>')">删除</a>
<a href="javascript:ask('确定审核吗?','/sbRhdbH.do?method=audit&djhid=<%= hid %>')">审核</a>
</logic:notEqual>
<logic:equal name="h" property="flag" value="9">
<a href="javascript:ask('确定弃审吗?','/sbRhdbH.do?method=unaudit&djhid=<%= hid %>')">弃审</a>
</logic:equal>
</td>
</tr>
</logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
