<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>润滑记录</title>
<script type="text/javascript">
function pop(url, name, w, h) { window.open(url, name, 'width=' + w + ',height=' + h); }
function ask(text, url) { if (confirm(text)) pop(url, 'del', 300, 150); }
</script>
</head>
<body>
<table border="1" cellpadding="3">
<tr><th>记录编号</th><th>日期</th><th>设备编码</th><th>设备名称</th><th>部门</th><th>单位</th><th>人员</th><th>费用</th><th>结论</th><th>备注</th><th>状态</th><th>操作</th></tr>
<logic:iterate id="h" name="djHList">
<bean:define id="hid" name="h" property="pkRhrsH" type="java.lang.String"/>
<bean:define id="tzid" name="h" property="sbsbtz.sbtzid" type="java.lang.Integer"/>
<tr>
<td><bean:write name="h" property="rsnum"/></td>
<td><bean:write name="h" property="rsdate" format="yyyy-MM-dd"/></td>
<td><bean:write name="h" property="sbsbtz.tzcode"/></td>
<td><bean:write name="h" property="sbsbtz.tzname"/></td>
<td><bean:write name="h" property="sbsbtz.bdDept.deName"/></td>
<td><bean:write name="h" property="jcdw"/></td>
<td><bean:write name="h" property="jcry"/></td>
<td><bean:write name="h" property="jcfy"/></td>
<td><logic:equal name="h" property="jcjlflag" value="1">合格</logic:equal><logic:notEqual name="h" property="jcjlflag" value="1">不合格</logic:notEqual></td>
<td><bean:write name="h" property="bz"/></td>
<td><logic:equal name="h" property="flag" value="9">已审核</logic:equal><logic:notEqual name="h" property="flag" value="9">未审核</logic:notEqual></td>
<td>
<a href="/sbRhrsH.do?method=listb&djhid=<%= hid %>" target="_blank">明细</a>
<a href="/sbRhrsH.do?method=rhjldetail&sbtzid=<%= tzid %>" target="_blank">设备润滑情况</a>
<logic:notEqual name="h" property="flag" value="9">
<a href="javascript:pop('/sbRhrsH.do?method=edit&djhid=<%= hid %>','rhrsedit',900,700)">修改</a>
<a href="javascript:ask('确定删除吗?','/sbRhrsH.do?method=dele&djhid=<%= hid %>')">删除</a>
<a href="javascript:ask('确定审核吗?','/sbRhrsH.do?method=audit&djhid=<%= hid %>')">审核</a>
</logic:notEqual>
<logic:equal name="h" property="flag" value="9">
<a href="javascript:ask('确定弃审吗?','/sbRhrsH.do?method=unaudit&djhid=<%= hid %>')">弃审</a>
</logic:equal>
</td>
</tr>
</logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
