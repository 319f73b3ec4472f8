<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>待检项目</title>
<script src="/js/xmltable.js"></script>
<script src="/js/gbkurl.js"></script>
<script type="text/javascript">
function params() { return gbkQuery(document.forms[0], ['method']); }
</script>
</head>
<body>
<h3>检测标准 待检项目</h3>
<form action="/sbJcdbH.do" method="post" target="djlist">
<input type="hidden" name="method" value="djxmmx">
单位 <select name="corpid"><option value="">全部</option>
<logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate>
</select>
部门 <select name="deptid"><option value="">全部</option>
<logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
</select>
设备编码 <input type="text" name="sbtzcode" size="10"> 设备名称 <input type="text" name="sbtzname" size="10">
月份 <select name="flag"><option value="0">本月</option><option value="1">下月</option><option value="2">两个月后</option><option value="3">三个月后</option></select>
检验方式 <select name="xmjyfs"><option value="0">全部</option><option value="1">自行检验</option><option value="2">委外检验</option></select>
<input type="submit" value="查询">
<input type="button" value="XML" onclick="showXmlTable('/sbJcdbH.do?method=getdjxmmxXML' + params(), 'result')">
</form>
<div id="result"></div>
<iframe name="djlist" src="/sbJcdbH.do?method=djxmmx" width="100%" height="480" frameborder="0"></iframe>
</body>
</html>
