<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>车间储备计划</title>
<script type="text/javascript">
// The add pop-up answers by reloading a frame named bot at the top of the window; inside the home page there is
// none, so the list below is reloaded here once the pop-up has closed.
function add() {
  var w = window.open('/bjPlancj.do?method=add&deptid=' + document.forms[0].deptid.value, 'plan', 'width=600,height=480');
  var t = setInterval(function () { if (w.closed) { clearInterval(t); document.forms[0].submit(); } }, 500);
}
</script>
</head>
<body>
<form action="/bjPlancj.do" method="get" target="bot">
  <input type="hidden" name="method" value="list">
  <input type="hidden" name="hz" value="1">
  部门 <select name="deptid">
    <logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
  </select>
  分类 <select name="bjclassid"><option value="0">全部</option>
    <logic:iterate id="n" name="treeList"><option value="<bean:write name="n" property="nodeid"/>"><bean:write name="n" property="nodecode"/> <bean:write name="n" property="nodename"/></option></logic:iterate>
  </select>
  备件编码或名称 <input type="text" name="bjcode">
  <input type="submit" value="查询"> <input type="button" value="新增" onclick="add()">
</form>
<iframe name="bot" width="100%" height="560" frameborder="0"></iframe>
<script type="text/javascript">document.forms[0].submit();</script>
</body>
</html>
