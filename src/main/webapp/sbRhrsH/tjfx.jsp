<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>润滑统计分析</title>
<script src="/js/xmltable.js"></script>
<script src="/js/report.js"></script>
<script type="text/javascript">
function show() {
  var q = location.search == '' ? '?method=tjfx' : location.search;
  document.getElementById('tbl').src = '/sbRhrsH.do' + q.replace('method=tjfx', 'method=tjfxhtml');
  showXmlTable('/sbRhrsH.do' + q.replace('method=tjfx', 'method=tjfxxml'), 'result');
}
</script>
</head>
<body onload="show()">
<h3>润滑统计分析</h3>
<form action="/sbRhrsH.do" method="get">
<input type="hidden" name="method" value="tjfx">
单位 <select name="corpid"><option value="">全部</option>
<logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate>
</select>
部门 <select name="deptid"><option value="">全部</option>
<logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
</select>
年月 <input type="text" name="seletime" size="8"> (yyyymm, 月份00为全年)
统计方式 <select name="tjfxflag"><option value="1">按单位</option><option value="2">按部门</option></select>
<input type="submit" value="统计">
</form>
<iframe id="tbl" name="tbl" width="100%" height="300" frameborder="0"></iframe>
<p>XML:</p>
<div id="result"></div>
</body>
</html>
