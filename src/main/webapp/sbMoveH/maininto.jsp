<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.BdTreeList" %>
<%@ include file="lx.jspf" %>
<html><head><title>设备调动</title></head>
<body>
<h3>设备调动</h3>
<p>单据类型:
<% for (int t = 0; t < LX.length; t++) { if (t == 2) continue; %>
<a href="/sbMoveH.do?method=list&djlx=<%= t %>" target="movelist"><%= lx(t) %></a>
<% } %>
| <a href="/sbMoveH.do?method=dbdcinto&djlx=2">调出</a> <a href="/sbMoveH.do?method=dbdrinto&djlx=22">调入</a></p>
<p><a href="/sbMoveH.do?method=movecx" target="movelist">查询</a>
 <a href="/sbMoveH.do?method=print_tjb_hzb" target="movelist">变动汇总表</a>
 <a href="/sbMoveH.do?method=print_tjb_mxb" target="movelist">变动明细表</a>
 <a href="/sbMoveH.do?method=zhtjcorp" target="movelist">单位汇总</a>
 <a href="/sbMoveH.do?method=zhtjdept" target="movelist">部门汇总</a></p>
<table width="100%"><tr><td valign="top" width="160">
<% for (Iterator it = ((List) request.getAttribute("deptList")).iterator(); it.hasNext();) { BdTreeList d = (BdTreeList) it.next(); %>
<a href="/sbMoveH.do?method=list&djlx=0&deptid=<%= d.getNodeid() %>" target="movelist"><%= d.getNodecode() %> <%= d.getNodename() %></a><br>
<% } %>
</td><td valign="top">
<iframe name="movelist" src="/sbMoveH.do?method=list&djlx=0" width="100%" height="600" frameborder="0"></iframe>
</td></tr></table>
</body></html>
