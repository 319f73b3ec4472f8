<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.*" %>
<%@ include file="lx.jspf" %>
<%
  int kind = Integer.parseInt(p(request, "djlx", "0").replaceAll("[^0-9]", "0"));
  boolean editing = Integer.valueOf(1).equals(request.getAttribute("oprtype"));
  Set fjset = (Set) request.getAttribute("fjset");
  List lines = (List) request.getAttribute("moveBList");
  if (lines == null) lines = new ArrayList();
%>
<html><head><title>调动明细</title></head>
<body>
<table border="1" cellpadding="3">
<tr><th>设备编码</th><th>设备名称</th><th>规格型号</th><th>原值</th><th>累计折旧</th><th>净值</th><th>原使用部门</th><th>原安装地点</th>
<th>变动后使用部门</th><th>变动后安装地点</th><th>原状态</th><th>备注</th><% if (editing) { %><th>操作</th><% } %></tr>
<%
  for (Iterator it = lines.iterator(); it.hasNext();) {
    TempMoveB b = (TempMoveB) it.next();
    String code = s(b.getTzcode()).trim().replace("\\", "\\\\").replace("'", "\\'");
%>
<tr><td><%= s(b.getTzcode()) %></td><td><%= s(b.getTzname()) %></td><td><%= s(b.getTzggxh()) %></td><td><%= b.getTzyz() %></td>
<td><%= b.getMhljzj() %></td><td><%= b.getMhjz() %></td><td><%= s(b.getMholddeptname()) %></td><td><%= s(b.getMholdazdd()) %></td>
<td><%= s(b.getMhnewdeptname()) %></td><td><%= s(b.getMhnewazdd()) %></td><td><%= s(b.getMholdzttypeid()) %></td><td><%= s(b.getMhbz()) %></td>
<% if (editing) { %><td><a href="javascript:parent.editLine('<%= code %>')"><%= kind == 22 ? "确认使用部门" : "修改" %></a>
<% if (kind != 22) { %><a href="javascript:parent.deleLine('<%= code %>')">删除</a><% } %></td><% } %></tr>
<% } %>
</table>
<% if (fjset != null && !fjset.isEmpty()) { %>
<p>附件:</p><table border="1" cellpadding="3"><tr><th>序号</th><th>名称</th><th>路径</th><th>大小</th></tr>
<% for (Iterator it = fjset.iterator(); it.hasNext();) { SbSbmoveFj f = (SbSbmoveFj) it.next(); %>
<tr><td><%= f.getNrow() %></td><td><%= s(f.getFjname()) %></td><td><%= s(f.getFjpath()) %></td><td><%= s(f.getFjsize()) %></td></tr>
<% } %></table>
<% } %>
</body></html>
