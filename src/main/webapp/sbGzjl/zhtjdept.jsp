<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.TempTjhz" %>
<html><head><title>故障记录部门汇总</title></head>
<body>
<h3><%= request.getAttribute("corpname") %> 故障记录部门汇总 <%= request.getAttribute("nyear") %>年<%= request.getAttribute("nmonth") %>月</h3>
<form action="/sbGzjl.do" method="post">
<input type="hidden" name="method" value="zhtjdept">
<input type="hidden" name="corpid" value="<%= request.getAttribute("corpid") %>">
年月(如202401,0为全部) <input name="seletime" value="<%= request.getAttribute("seletime") %>" size="8">
状态 <select name="flag"><option value="0">全部</option><option value="1">未排除</option><option value="9">已排除</option></select>
<input type="submit" value="统计">
</form>
<table border="1" cellpadding="3">
<tr><th>部门</th><th>故障记录数</th></tr>
<%
  for (Iterator it = ((List) request.getAttribute("tjList")).iterator(); it.hasNext();) {
    TempTjhz t = (TempTjhz) it.next();
%>
<tr><td><a href="/sbGzjl.do?method=list&deptid=<%= t.getDeptid() %>&seletime=<%= request.getAttribute("seletime") %>&flag=<%= request.getAttribute("flag") %>"><%= t.getName() %></a></td>
<td><%= t.getMonthhj() %></td></tr>
<% } %>
</table>
</body></html>
