<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.BdTreeList" %>
<html><head><title>故障记录</title>
<script src="/js/report.js"></script></head>
<body>
<h3>故障记录</h3>
<p><a href="/sbGzjl.do?method=query" target="gzjllist">查询</a>
 <a href="/sbGzjl.do?method=tjfx" target="gzjllist">统计分析</a>
 <a href="/sbGzjl.do?method=zhtjcorp" target="gzjllist">单位汇总</a>
 <a href="/sbGzjl.do?method=zhtjdept" target="gzjllist">部门汇总</a></p>
<table width="100%"><tr><td valign="top" width="160">
<a href="/sbGzjl.do?method=list" target="gzjllist">全部</a><br>
<%
  List deptList = (List) request.getAttribute("deptList");
  for (Iterator it = deptList.iterator(); it.hasNext();) {
    BdTreeList node = (BdTreeList) it.next();
%>
<a href="/sbGzjl.do?method=list&deptid=<%= node.getNodeid() %>" target="gzjllist"><%= node.getNodecode() %> <%= node.getNodename() %></a><br>
<% } %>
</td><td valign="top">
<iframe name="gzjllist" src="/sbGzjl.do?method=list" width="100%" height="600" frameborder="0"></iframe>
</td></tr></table>
</body></html>
