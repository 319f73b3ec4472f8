<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资项目</title>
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
<h3>投资项目</h3>
<form action="/sbTzxmH.do" target="list" method="post">
<input type="hidden" name="method" value="list">
公司 <select name="corpid"><option value="">全部</option><logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate></select>
部门 <select name="deptid"><option value="">全部</option><logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate></select>
开始建设年度 <input type="text" name="nyear" size="4">
竣工 <select name="xmjgbz"><option value="0">全部</option><option value="1">未竣工</option><option value="9">已竣工</option></select>
项目名称 <input type="text" name="xmname">
<input type="submit" value="查询">
<input type="button" value="新增" onclick="window.open('/sbTzxmH.do?method=add', 'tzxmedit', 'width=700,height=500')">
<input type="button" value="项目表" onclick="showXmlTable('/sbTzxmH.do?method=gettzxml' + fields(this.form), 'xml')">
<a href="/sbTzxmH.do?method=query">项目查询</a>
</form>
<iframe name="list" src="/sbTzxmH.do?method=list" width="100%" height="300" frameborder="0"></iframe>
<iframe name="bot" width="100%" height="300" frameborder="0"></iframe>
<div id="xml"></div>
</body></html>
