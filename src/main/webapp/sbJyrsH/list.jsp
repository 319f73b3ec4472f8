<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>检验记录</title>
<script type="text/javascript">
function openWin(url, name) { window.open(url, name, 'width=900,height=650,scrollbars=yes,resizable=yes'); }
function opr(method, id, text) {
  if (confirm('确定' + text + '吗?')) window.open('/sbJyrsH.do?method=' + method + '&djhid=' + id, 'opr', 'width=300,height=150');
}
</script>
</head>
<body>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>记录编号</th><th>日期</th><th>设备编码</th><th>设备名称</th><th>部门</th><th>检定单位</th><th>检定人员</th><th>检验费用</th><th>检验结论</th><th>备注</th><th>状态</th><th>操作</th></tr>
<logic:iterate id="h" name="djHList">
<bean:define id="hid" name="h" property="pkJyrsH" type="java.lang.String"/>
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
<td><a href="javascript:openWin('/sbJyrsH.do?method=listb&djhid=<%= hid %>', 'jyrssee')">项目</a>
<a href="javascript:openWin('/sbJyrsH.do?method=jyjldetail&sbtzid=<bean:write name="h" property="sbsbtz.sbtzid"/>', 'jyjldetail')">检验情况</a>
<a href="javascript:openWin('/sbJyrsH.do?method=edit&djhid=<%= hid %>', 'jyrsedit')">修改</a>
<a href="javascript:opr('dele', '<%= hid %>', '删除')">删除</a>
<logic:notEqual name="h" property="flag" value="9"><a href="javascript:opr('audit', '<%= hid %>', '审核')">审核</a></logic:notEqual>
<logic:equal name="h" property="flag" value="9"><a href="javascript:opr('unaudit', '<%= hid %>', '弃审')">弃审</a></logic:equal></td>
</tr>
</logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
