<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="com.velrorix.util.dataConvert,com.velrorix.sbgl.struts.form.BjcrkHForm" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%
  String djlx = String.valueOf(request.getAttribute("djlx"));
  String title = "1".equals(djlx) ? "期初单" : "2".equals(djlx) ? "入库单" : "出库单";
  BjcrkHForm crkForm = (BjcrkHForm) request.getAttribute("bjcrkHForm");
%>
<html>
<head><title><%= title %></title>
<script type="text/javascript">
function pop(url) { window.open(url, 'crkb', 'width=600,height=480'); }
// the line chosen in the list below (main_r_bot)
function chosen() {
  var r = main_r_bot.document.getElementsByName('sel');
  for (var i = 0; i < r.length; i++) if (r[i].checked) return r[i].value;
  alert('请先选择备件');
  return null;
}
function editLine() { var id = chosen(); if (id) pop('/bjcrkH.do?method=editb&djlx=<%= djlx %>&bjdocid=' + id); }
function deleLine() { var id = chosen(); if (id && confirm('确定删除吗？')) pop('/bjcrkH.do?method=deleb&djlx=<%= djlx %>&bjdocid=' + id); }
</script>
</head>
<body>
<p><%= title %></p>
<html:form action="/bjcrkH" method="post">
  <input type="hidden" name="method" value="editsave">
  <html:hidden property="bjcrkhid"/>
  <input type="hidden" name="djlx" value="<%= djlx %>">
  <table border="1" cellpadding="3">
    <tr><td>单号</td><td><html:text property="crknum"/></td>
        <td>日期</td><td><input type="text" name="crkdate" value="<%= dataConvert.getParaValueDTOS(crkForm.getCrkdate()) %>">(yyyy-MM-dd)</td></tr>
    <tr><td>部门</td><td><html:select property="deptid"><html:optionsCollection name="deptList" value="nodeid" label="nodename"/></html:select></td>
        <td>备注</td><td><html:text property="crknote"/></td></tr>
  </table>
  <input type="button" value="增加备件" onclick="pop('/bjcrkH.do?method=addb&djlx=<%= djlx %>')">
  <input type="button" value="修改备件" onclick="editLine()">
  <input type="button" value="删除备件" onclick="deleLine()">
  <input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
<iframe name="main_r_bot" src="/bjcrkH.do?method=listb&djlx=<%= djlx %>" width="100%" height="300" frameborder="0"></iframe>
</body>
</html>
