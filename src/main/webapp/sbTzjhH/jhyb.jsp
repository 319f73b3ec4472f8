<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资项目月报</title>
<script src="/js/xmltable.js"></script>
<script type="text/javascript">
// the query fields as URL parameters (the project name is left out: it would need GBK encoding)
function fields(f) {
  var s = "";
  for (var i = 0; i < f.elements.length; i++) {
    var e = f.elements[i];
    if (e.name && e.name != "method" && e.name != "xmname" && e.type != "button" && e.type != "submit") s += "&" + e.name + "=" + e.value;
  }
  return s;
}
</script>
</head><body>
<h3>投资项目月报</h3>
<form action="/sbTzjhH.do" target="list" method="get">
<input type="hidden" name="method" value="listyb"><input type="hidden" name="flag" value="9">
公司 <select name="corpid"><option value="">全部</option><logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate></select>
部门 <select name="deptid"><option value="">全部</option><logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate></select>
投资类型 <select name="tzlxid"><option value="0">全部</option><logic:iterate id="t" name="tzlxList"><option value="<bean:write name="t" property="tzlxid"/>"><bean:write name="t" property="tzlxName"/></option></logic:iterate></select>
年度 <input type="text" name="nyear" size="4">
月份 <input type="text" name="nmonth" size="2">
完工 <select name="xmendbz"><option value="0">全部</option><option value="1">未完工</option><option value="9">已完工</option></select>
<input type="submit" value="查询">
<input type="button" value="月报表" onclick="showXmlTable('/sbTzjhH.do?method=gettzxmlyb' + fields(this.form), 'xml')">
</form>
<iframe name="list" width="100%" height="400" frameborder="0"></iframe>
<div id="xml"></div>
</body></html>
