<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.*,com.velrorix.util.dataConvert" %>
<%@ include file="lx.jspf" %>
<html><head><title>设备调动记录</title></head>
<body>
<h3>设备调动记录</h3>
<table border="1" cellpadding="3">
<tr><th>单据号</th><th>日期</th><th>类型</th><th>设备编码</th><th>设备名称</th><th>原使用部门</th><th>原安装地点</th><th>变动后使用部门</th><th>变动后安装地点</th><th>审核</th></tr>
<%
  for (Iterator it = ((List) request.getAttribute("bList")).iterator(); it.hasNext();) {
    SbSbmoveB b = (SbSbmoveB) it.next();
    SbSbmoveH h = b.getSbsbmoveh();
%>
<tr><td><%= s(h.getMhnum()) %></td><td><%= dataConvert.getParaValueDTOS(h.getMhdate()) %></td><td><%= lx(h.getMhdjlx()) %></td>
<td><%= s(b.getSbsbtz().getTzcode()) %></td><td><%= s(b.getSbsbtz().getTzname()) %></td>
<td><%= s(b.getMholddeptname()) %></td><td><%= s(b.getMholdazdd()) %></td><td><%= s(b.getMhnewdeptname()) %></td><td><%= s(b.getMhnewazdd()) %></td>
<td><%= h.getMhshflag() == 9 ? "已审核" : "未审核" %></td></tr>
<% } %>
</table>
</body></html>
