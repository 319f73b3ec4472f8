<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="com.velrorix.sbgl.entity.SbGzjl,com.velrorix.util.dataConvert" %>
<%! String s(Object o) { return o == null ? "" : o.toString(); } %>
<% SbGzjl g = (SbGzjl) request.getAttribute("dj"); %>
<html><head><title>查看故障记录</title></head>
<body>
<table border="1" cellpadding="3">
<tr><td>故障单号</td><td><%= s(g.getGzjlnum()) %></td><td>状态</td><td><%= Integer.valueOf(9).equals(g.getFlag()) ? "已排除" : "未排除" %></td></tr>
<tr><td>设备编码</td><td><%= s(g.getSbsbtz().getTzcode()) %></td><td>设备名称</td><td><%= s(g.getSbsbtz().getTzname()) %></td></tr>
<tr><td>规格型号</td><td><%= s(g.getSbsbtz().getTzggxh()) %></td><td>使用部门</td><td><%= g.getSbsbtz().getBdDept() == null ? "" : g.getSbsbtz().getBdDept().getDeName() %></td></tr>
<tr><td>发生日期</td><td><%= dataConvert.getParaValueDTOS(g.getGzjlfsrq()) %></td><td>排除日期</td><td><%= dataConvert.getParaValueDTOS(g.getGzjlpcrq()) %></td></tr>
<tr><td>故障部位</td><td><%= s(g.getGzjlgzbw()) %></td><td>故障类型</td><td><%= g.getBdgztype().getGztypename() %></td></tr>
<tr><td>故障原因</td><td><%= g.getBdgzyytype().getGzyytypename() %></td><td>损坏程度</td><td><%= g.getBdshcdtype().getShcdtypename() %></td></tr>
<tr><td>事故后果</td><td><%= g.getBdsghgtype().getSghgtypename() %></td><td>故障责任</td><td><%= s(g.getGzjlgzzr()) %></td></tr>
<tr><td>停机台时</td><td><%= s(g.getGzjltjts()) %></td><td>停机损失</td><td><%= s(g.getGzjltjss()) %></td></tr>
<tr><td>维修工时</td><td><%= s(g.getGzjlwxgs()) %></td><td>维修费用</td><td><%= s(g.getGzjlwxfy()) %></td></tr>
<tr><td>故障损失</td><td><%= s(g.getGzjlgzss()) %></td><td>录入人</td><td><%= g.getBdUser() == null ? "" : g.getBdUser().getUsName() %></td></tr>
<tr><td>故障现象</td><td colspan="3"><%= s(g.getGzjljg()) %></td></tr>
<tr><td>原因分析</td><td colspan="3"><%= s(g.getGzjlyyfx()) %></td></tr>
<tr><td>预防措施</td><td colspan="3"><%= s(g.getGzjlyfcs()) %></td></tr>
</table>
<input type="button" value="关闭" onclick="window.close()">
</body></html>
