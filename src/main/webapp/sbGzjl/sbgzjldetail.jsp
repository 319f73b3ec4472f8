<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.SbGzjl,com.velrorix.util.dataConvert" %>
<%! String s(Object o) { return o == null ? "" : o.toString(); } %>
<html><head><title>设备故障记录</title></head>
<body>
<h3>设备故障记录</h3>
<table border="1" cellpadding="3">
<tr><th>故障单号</th><th>设备编码</th><th>设备名称</th><th>发生日期</th><th>故障部位</th><th>故障类型</th><th>排除日期</th><th>停机台时</th><th>维修费用</th><th>状态</th></tr>
<%
  for (Iterator it = ((List) request.getAttribute("djHList")).iterator(); it.hasNext();) {
    SbGzjl g = (SbGzjl) it.next();
%>
<tr><td><%= s(g.getGzjlnum()) %></td><td><%= s(g.getSbsbtz().getTzcode()) %></td><td><%= s(g.getSbsbtz().getTzname()) %></td>
<td><%= dataConvert.getParaValueDTOS(g.getGzjlfsrq()) %></td><td><%= s(g.getGzjlgzbw()) %></td><td><%= g.getBdgztype().getGztypename() %></td>
<td><%= dataConvert.getParaValueDTOS(g.getGzjlpcrq()) %></td><td><%= s(g.getGzjltjts()) %></td><td><%= s(g.getGzjlwxfy()) %></td>
<td><%= Integer.valueOf(9).equals(g.getFlag()) ? "已排除" : "未排除" %></td></tr>
<% } %>
</table>
<%@ include file="/common/pager.jsp" %>
</body></html>
