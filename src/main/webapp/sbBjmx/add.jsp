<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>设备备件</title>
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
<html:form action="/sbBjmx" method="post">
  <input type="hidden" name="method" value="save">
  <input type="hidden" name="sbtzid" value="<%= request.getAttribute("sbtzid") %>">
  <table border="1" cellpadding="3">
    <tr><td>备件ID</td><td><html:text property="bjdocid"/></td><td>编码</td><td><html:text property="bjcode" readonly="true"/></td></tr>
    <tr><td>名称</td><td><html:text property="bjname" readonly="true"/></td><td>规格</td><td><html:text property="bjgg" readonly="true"/></td></tr>
    <tr><td>标准备件数</td><td colspan="3"><html:text property="bzbjs"/></td></tr>
  </table>
  <input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
<p>选择备件：分类ID <input type="text" id="clsid" size="5"> <input type="button" value="列出" onclick="showXmlTable('/bjDoc.do?method=getxmlbyclassid&bjclassid=' + document.getElementById('clsid').value, 'parts')">
 备件ID <input type="text" id="docid" size="5"> <input type="button" value="读取" onclick="showXmlTable('/bjDoc.do?method=getxmlbyid&bjdocid=' + document.getElementById('docid').value, 'parts')">（点击一行带入）</p>
<div id="parts" onclick="takePart(event)"></div>
</body>
</html>
