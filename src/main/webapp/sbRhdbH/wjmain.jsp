<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>逾期未润滑明细</title>
<script src="/js/xmltable.js"></script>
<script type="text/javascript">
function show() {
  var q = location.search == '' ? '?method=wjmain' : location.search;
  document.getElementById('lst').src = '/sbRhdbH.do' + q.replace('method=wjmain', 'method=wjxmmx');
  showXmlTable('/sbRhdbH.do' + q.replace('method=wjmain', 'method=getwjxmmxXML'), 'result');
}
</script>
</head>
<body onload="show()">
<h3>逾期未润滑明细</h3>
<form action="/sbRhdbH.do" method="get">
<input type="hidden" name="method" value="wjmain">
单位 <select name="corpid"><option value="">全部</option>
<logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate>
</select>
部门 <select name="deptid"><option value="">全部</option>
<logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
</select>
设备编码 <input type="text" name="sbtzcode" size="10">
设备名称 <input type="text" name="sbtzname" size="10">
加油方式 <select name="xmjyfs"><option value="0">全部</option><option value="1">加油</option><option value="2">换油</option></select>
<input type="submit" value="查询">
</form>
<iframe id="lst" name="lst" width="100%" height="300" frameborder="0"></iframe>
<p>XML:</p>
<div id="result"></div>
</body>
</html>
