<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.Sbsbtz" %>
<%! String h(Object o) { return o == null ? "" : org.apache.struts.util.ResponseUtils.filter(o.toString().trim()); } %>
<html>
<head>
<script>
// Hands the chosen item to the window that opened the dialog (see seltz_main.jsp) and closes the dialog.
function pick(a) {
  var id = a.getAttribute('data-id'), code = a.getAttribute('data-code'), name = a.getAttribute('data-name');
  var w = top.opener;
  if (w && !w.closed) {
    if (typeof w.seltzBack == 'function') {
      w.seltzBack(id, code, name);
    } else {
      var values = {sbtzid: id, tzcode: code, tzname: name};
      for (var field in values) {
        var e = w.document.getElementsByName(field);
        if (e.length > 0) e[0].value = values[field];
      }
    }
  }
  top.close();
}
</script>
</head>
<body>
<table border="1" cellpadding="3" cellspacing="0" width="100%">
<tr><th>选择</th><th>设备编号</th><th>名称</th><th>规格型号</th><th>使用部门</th><th>安装地点</th><th>运行状态</th></tr>
<%
  List list = (List) request.getAttribute("sbtzList");
  for (int r = 0; list != null && r < list.size(); r++) {
    Sbsbtz b = (Sbsbtz) list.get(r);
%>
<tr>
<td><a href="#" onclick="pick(this); return false;" data-id="<%= b.getSbtzid() %>" data-code="<%= h(b.getTzcode()) %>" data-name="<%= h(b.getTzname()) %>">选择</a></td>
<td><%= h(b.getTzcode()) %></td><td><%= h(b.getTzname()) %></td><td><%= h(b.getTzggxh()) %></td>
<td><%= b.getBdDept() == null ? "" : h(b.getBdDept().getDeName()) %></td><td><%= h(b.getTzazdd()) %></td>
<td><%= b.getBdzttype() == null ? "" : h(b.getBdzttype().getZttypename()) %></td>
</tr>
<% } %>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
