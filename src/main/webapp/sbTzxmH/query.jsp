<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资项目查询</title>
<script src="/js/xmltable.js"></script>
<script type="text/javascript">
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
<h3>投资项目查询</h3>
<form>
公司 <select name="corpid"><option value="">全部</option><logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate></select>
部门 <select name="deptid"><option value="">全部</option><logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate></select>
开始建设年度 <input type="text" name="nyear" size="4">
竣工 <select name="xmjgbz"><option value="0">全部</option><option value="1">未竣工</option><option value="9">已竣工</option></select>
<input type="button" value="查询" onclick="showXmlTable('/sbTzxmH.do?method=gettzxml' + fields(this.form), 'xml')">
</form>
<div id="xml"></div>
</body></html>
