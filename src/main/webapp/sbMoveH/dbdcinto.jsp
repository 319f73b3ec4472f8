<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.BdTreeList" %>
<html><head><title>设备调出</title></head>
<body>
<h3>设备调出</h3>
<p><a href="/sbMoveH.do?method=maininto">设备调动</a> <a href="/sbMoveH.do?method=dbdccx&djlx=2" target="dclist">查询</a></p>
<table width="100%"><tr><td valign="top" width="160">
<a href="/sbMoveH.do?method=dbdclist&djlx=2" target="dclist">全部</a><br>
<% for (Iterator it = ((List) request.getAttribute("deptList")).iterator(); it.hasNext();) { BdTreeList d = (BdTreeList) it.next(); %>
<a href="/sbMoveH.do?method=dbdclist&djlx=2&deptid=<%= d.getNodeid() %>" target="dclist"><%= d.getNodecode() %> <%= d.getNodename() %></a><br>
<% } %>
</td><td valign="top">
<iframe name="dclist" src="/sbMoveH.do?method=dbdclist&djlx=2" width="100%" height="600" frameborder="0"></iframe>
</td></tr></table>
</body></html>
