<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>未检项目</title>
<script src="/js/xmltable.js"></script>
<script src="/js/gbkurl.js"></script>
<script type="text/javascript">
function params() { return gbkQuery(document.forms[0], ['method']); }
</script>
</head>
<body>
<h3>检验标准 未检项目(下次日期已过)</h3>
<form action="/sbJydbH.do" method="post" target="wjlist">
<input type="hidden" name="method" value="wjxmmx">
单位 <select name="corpid"><option value="">全部</option>
<logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate>
</select>
部门 <select name="deptid"><option value="">全部</option>
<logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
</select>
设备编码 <input type="text" name="sbtzcode" size="10"> 设备名称 <input type="text" name="sbtzname" size="10">
检验方式 <select name="xmjyfs"><option value="0">全部</option><option value="1">自行检验</option><option value="2">委外检验</option></select>
<input type="submit" value="查询">
<input type="button" value="XML" onclick="showXmlTable('/sbJydbH.do?method=getwjxmmxXML' + params(), 'result')">
</form>
<div id="result"></div>
<iframe name="wjlist" src="/sbJydbH.do?method=wjxmmx" width="100%" height="480" frameborder="0"></iframe>
</body>
</html>
