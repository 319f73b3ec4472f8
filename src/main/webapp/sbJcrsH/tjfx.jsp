<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>检测统计分析</title>
<script src="/js/xmltable.js"></script>
<script src="/js/report.js"></script>
<script src="/js/gbkurl.js"></script>
<script type="text/javascript">
function params() { return gbkQuery(document.forms[0], ['method']); }
</script>
</head>
<body>
<h3>检测统计分析</h3>
<form action="/sbJcrsH.do" method="post" target="outtable">
<input type="hidden" name="method" value="tjfxhtml">
单位 <select name="corpid"><option value="">全部</option>
<logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate>
</select>
部门 <select name="deptid"><option value="">全部</option>
<logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
</select>
统计方式 <select name="tjfxflag"><option value="1">按单位</option><option value="2">按部门</option></select>
年月 <input type="text" name="seletime" size="6" title="yyyyMM，月份为00时统计全年，空为全部">
<input type="submit" value="统计">
<input type="button" value="XML" onclick="showXmlTable('/sbJcrsH.do?method=tjfxxml' + params(), 'result')">
</form>
<div id="result"></div>
<iframe name="outtable" width="100%" height="420" frameborder="0"></iframe>
</body>
</html>
