<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>维护标准查询</title>
<script src="/js/xmltable.js"></script>
</head>
<body onload="showXmlTable('/sbWhdbH.do' + location.search.replace('method=query', 'method=gettzxml'), 'result')">
<h3>维护标准查询</h3>
<form action="/sbWhdbH.do" method="get">
<input type="hidden" name="method" value="query">
单位 <select name="corpid"><option value="">全部</option>
<logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate>
</select>
部门 <select name="deptid"><option value="">全部</option>
<logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
</select>
设备编码 <input type="text" name="sbtzcode" size="10">
设备名称 <input type="text" name="sbtzname" size="10">
状态 <select name="flag"><option value="0">全部</option><option value="1">未审核</option><option value="9">已审核</option></select>
<input type="submit" value="查询">
</form>
<div id="result"></div>
</body>
</html>
