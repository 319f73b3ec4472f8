<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.BdTreeList" %>
<html>
<head><title>错误统计汇总</title></head>
<body>
<p><a href="/sbSbtzError.do">台帐错误检查</a> | 错误统计汇总</p>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>错误</th><th>设备台数</th></tr>
<%
  // nodeid holds the error id and nodelevel the count
  List list = (List) request.getAttribute("errorHzList");
  for (int r = 0; list != null && r < list.size(); r++) {
    BdTreeList e = (BdTreeList) list.get(r);
%>
<tr><td><a href="/sbSbtzError.do?method=errorlist&errorid=<%= e.getNodeid() %>"><%= e.getNodename() %></a></td><td><%= e.getNodelevel() %></td></tr>
<% } %>
</table>
</body>
</html>
