<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.TempTjhz" %>
<%@ include file="lx.jspf" %>
<html><head><title>设备调动单位汇总</title></head>
<body>
<h3>设备调动单位汇总 <%= request.getAttribute("nyear") %>年<%= request.getAttribute("nmonth") %>月 <%= lx(Integer.parseInt(p(request, "djlx", "0").replaceAll("[^0-9]", "0"))) %></h3>
<table border="1" cellpadding="3">
<tr><th>单位</th><th>本月</th><th>本年</th></tr>
<%
  for (Iterator it = ((List) request.getAttribute("tjList")).iterator(); it.hasNext();) {
    TempTjhz t = (TempTjhz) it.next();
%>
<tr><td><a href="/sbMoveH.do?method=zhtjdept&corpid=<%= t.getCorpid() %>&djlx=<%= p(request, "djlx", "0") %>"><%= t.getName() %></a></td>
<td><%= t.getMonthhj() %></td><td><%= t.getYearhj() %></td></tr>
<% } %>
</table>
</body></html>
