<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.entity.TempJydbB,com.velrorix.sbgl.entity.SbWxrsB" %>
<html><head><title>设备维修详细</title></head><body>
<h3>维修标准项目</h3>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>项目名称</th><th>单位</th><th>标准值</th><th>误差</th><th>周期</th><th>检验方法</th><th>维修方式</th><th>上次日期</th><th>下次日期</th><th>到期</th><th>备注</th></tr>
<% for (Iterator it = ((List) request.getAttribute("dbList")).iterator(); it.hasNext();) { TempJydbB b = (TempJydbB) it.next(); %>
<tr><td><%= h(b.getXmname()) %></td><td><%= h(b.getXmdw()) %></td><td><%= b.getXmvalue() %></td><td><%= b.getXmwc() %></td><td><%= h(b.getXmzq()) %></td>
<td><%= h(b.getXmjyff()) %></td><td><%= jyfs(b.getXmjyfs()) %></td><td><%= d(b.getXmprvdate()) %></td><td><%= d(b.getXmnextdate()) %></td>
<td><%= b.getAlertflag().intValue() == 1 ? "已过期" : b.getAlertflag().intValue() == 2 ? "本月到期" : "" %></td><td><%= h(b.getXmbz()) %></td></tr>
<% } %>
</table>
<h3>维修记录项目</h3>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>记录编号</th><th>日期</th><th>项目名称</th><th>单位</th><th>标准值</th><th>测量值</th><th>维修方式</th><th>备注</th></tr>
<% for (Iterator it = ((List) request.getAttribute("rsList")).iterator(); it.hasNext();) { SbWxrsB b = (SbWxrsB) it.next(); %>
<tr><td><%= h(b.getSbWxrsH().getRsnum()) %></td><td><%= d(b.getSbWxrsH().getRsdate()) %></td><td><%= h(b.getXmname()) %></td><td><%= h(b.getXmdw()) %></td>
<td><%= b.getXmvalue() %></td><td><%= b.getXmclvalue() %></td><td><%= jyfs(b.getXmjyfs()) %></td><td><%= h(b.getXmbz()) %></td></tr>
<% } %>
</table>
</body></html>
