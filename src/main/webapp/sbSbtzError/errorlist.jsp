<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.Sbsbtz" %>
<%! String h(Object o) { return o == null ? "" : org.apache.struts.util.ResponseUtils.filter(o.toString().trim()); } %>
<html>
<head><title>台帐错误检查</title></head>
<body>
<p><a href="/sbSbtzError.do?method=errorhz">错误统计汇总</a> |
<a href="/sbSbtzError.do?method=errorlist&errorid=1">设备类型</a>
<a href="/sbSbtzError.do?method=errorlist&errorid=2">资产分类</a>
<a href="/sbSbtzError.do?method=errorlist&errorid=3">使用部门</a>
<a href="/sbSbtzError.do?method=errorlist&errorid=4">ABC分类</a>
<a href="/sbSbtzError.do?method=errorlist&errorid=5">动静分类</a>
<a href="/sbSbtzError.do?method=errorlist&errorid=6">职能分类</a>
<a href="/sbSbtzError.do?method=errorlist">全部</a></p>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>设备编号</th><th>名称</th><th>规格型号</th><th>使用部门</th><th>设备类型</th><th>资产分类</th><th>动静分类</th><th>职能分类</th><th>ABC分类</th><th>操作</th></tr>
<%
  List list = (List) request.getAttribute("sbtzList");
  for (int r = 0; list != null && r < list.size(); r++) {
    Sbsbtz b = (Sbsbtz) list.get(r);
%>
<tr><td><%= h(b.getTzcode()) %></td><td><%= h(b.getTzname()) %></td><td><%= h(b.getTzggxh()) %></td>
<td><%= b.getBdDept() == null ? "" : h(b.getBdDept().getDeName()) %></td>
<td><%= b.getBddevicetype() == null ? "" : h(b.getBddevicetype().getDevicename()) %></td>
<td><%= b.getBdzcfl() == null ? "" : h(b.getBdzcfl().getZcflname()) %></td>
<td><%= b.getBddjfl() == null ? "" : h(b.getBddjfl().getDjflname()) %></td>
<td><%= b.getBdzn() == null ? "" : h(b.getBdzn().getZnname()) %></td>
<td><%= b.getBdabc() == null ? "" : h(b.getBdabc().getAbcname()) %></td>
<td><a href="#" onclick="window.open('/sbSbtz.do?method=edit&operate=editzn&id=<%= b.getSbtzid() %>','sbtzedit','width=800,height=640,scrollbars=yes'); return false;">分类变更</a></td></tr>
<% } %>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
