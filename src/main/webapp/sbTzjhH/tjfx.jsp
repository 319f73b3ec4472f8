<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资计划统计分析</title>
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
<h3>投资计划统计分析</h3>
<form>
公司 <select name="corpid"><option value="">全部</option><logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate></select>
部门 <select name="deptid"><option value="">全部</option><logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate></select>
投资类型 <select name="tzlxid"><option value="0">全部</option><logic:iterate id="t" name="tzlxList"><option value="<bean:write name="t" property="tzlxid"/>"><bean:write name="t" property="tzlxName"/></option></logic:iterate></select>
年度 <input type="text" name="nyear" size="4">
统计方式 <select name="tjfs"><option value="1">按公司</option><option value="2">按部门</option></select>
<input type="button" value="统计" onclick="showXmlTable('/sbTzjhH.do?method=tjfxxml' + fields(this.form), 'xml')">
</form>
<div id="xml"></div>
</body></html>
