<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.entity.SbWxdbB,com.velrorix.sbgl.entity.Sbsbtz" %>
<html><head><title>维修项目查询(下次到期日已过)</title></head><body>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>设备编码</th><th>设备名称</th><th>规格型号</th><th>位号</th><th>部门</th><th>项目名称</th><th>维修方式</th><th>上次日期</th><th>下次日期</th></tr>
<% List rows = (List) request.getAttribute("wjList");
   if (rows != null) for (Iterator it = rows.iterator(); it.hasNext();) { SbWxdbB b = (SbWxdbB) it.next(); Sbsbtz t = b.getSbWxdbH().getSbsbtz(); %>
<tr><td><%= h(t.getTzcode()) %></td><td><%= h(t.getTzname()) %></td><td><%= h(t.getTzggxh()) %></td><td><%= h(t.getTznc()) %></td><td><%= h(t.getBdDept().getDeName()) %></td>
<td><%= h(b.getXmname()) %></td><td><%= jyfs(b.getXmjyfs()) %></td><td><%= d(b.getXmprvdate()) %></td><td><%= d(b.getXmnextdate()) %></td></tr>
<% } %>
</table>
<%@ include file="/common/pager.jsp" %>
</body></html>
