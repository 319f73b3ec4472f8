<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>备件明细账</title>
<script type="text/javascript" src="/js/xmltable.js"></script>
<script type="text/javascript">
// a click on a row of the parts table fills the inputs named like its columns
function takePart(e) {
  var rows = document.getElementById('parts').getElementsByTagName('tr'), tr = e.target.parentNode;
  if (tr.tagName != 'TR' || tr == rows[0]) return;
  for (var i = 0; i < rows[0].cells.length; i++) {
    var f = document.getElementsByName(rows[0].cells[i].textContent);
    if (f.length) f[0].value = tr.cells[i].textContent;
  }
}
</script>
</head>
<body>
<p><a href="/bjMxz.do?method=intomxz">明细账</a> <a href="/bjMxz.do?method=intozz">总账</a> <a href="/bjMxz.do?method=intodwfx">单位分析</a> <a href="/bjMxz.do?method=intocjfx">车间分析</a> <a href="/bjMxz.do?method=intosbfx">设备分析</a></p>
<form action="/bjMxz.do" method="get" target="mx">
  <input type="hidden" name="method" value="getmxz">
  部门 <select name="deptid">
    <logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
  </select>
  分类 <select name="bjclassid"><option value="0">全部</option>
    <logic:iterate id="n" name="treeList"><option value="<bean:write name="n" property="nodeid"/>"><bean:write name="n" property="nodecode"/> <bean:write name="n" property="nodename"/></option></logic:iterate>
  </select>
  备件ID <input type="text" name="bjdocid" size="6">
  起始年月 <input type="text" name="starttime" size="7"> 截止年月 <input type="text" name="endtime" size="7">(yyyymm)
  <input type="submit" value="查询">
</form>
<p>选择备件：<input type="button" value="列出所选分类的备件" onclick="showXmlTable('/bjDoc.do?method=getxmlbyclassid&bjclassid=' + document.forms[0].bjclassid.value, 'parts')">（点击一行带入备件ID）</p>
<div id="parts" onclick="takePart(event)"></div>
<iframe name="mx" width="100%" height="420" frameborder="0"></iframe>
</body>
</html>
