<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.SbFzsbtz,com.velrorix.util.dataConvert" %>
<%! String h(Object o) { return o == null ? "" : org.apache.struts.util.ResponseUtils.filter(o.toString().trim()); } %>
<% Object sbtzid = request.getAttribute("sbtzid"); %>
<html>
<head><title>附属设备</title>
<script>
function pop(url, name) { window.open(url, name, 'width=700,height=560,scrollbars=yes,resizable=yes'); }
function del(id) { if (confirm('确定删除吗？')) window.open('/sbFzsbtz.do?method=dele&id=' + id, 'del', 'width=300,height=150'); }
function seltzBack(id, code, name) { location.href = '/sbFzsbtz.do?sbtzid=' + id; }
</script>
</head>
<body>
<p>附属设备　<a href="#" onclick="window.open('/sbSbtz.do?method=seltz_main','seltz','width=800,height=600,scrollbars=yes'); return false;">选择设备</a>
<% if (!"0".equals(String.valueOf(sbtzid))) { %>
| <a href="javascript:pop('/sbFzsbtz.do?method=add&sbtzid=<%= sbtzid %>','fzadd')">新增</a>
<% } %></p>
<% List list = (List) request.getAttribute("sbfzsbtzList");
   if (list != null && list.size() > 0) { Object t = ((SbFzsbtz) list.get(0)).getSbsbtz(); %>
<p>设备：<%= h(((com.velrorix.sbgl.entity.Sbsbtz) t).getTzcode()) %> <%= h(((com.velrorix.sbgl.entity.Sbsbtz) t).getTzname()) %></p>
<% } %>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>编码</th><th>名称</th><th>规格型号</th><th>数量</th><th>原值</th><th>制造厂家</th><th>出厂编号</th><th>购置日期</th><th>安装地点</th><th>操作</th></tr>
<%
  for (int r = 0; list != null && r < list.size(); r++) {
    SbFzsbtz b = (SbFzsbtz) list.get(r);
%>
<tr><td><%= h(b.getTzcode()) %></td><td><%= h(b.getTzname()) %></td><td><%= h(b.getTzggxh()) %></td><td><%= h(b.getTzsl()) %></td>
<td><%= b.getTzyz() %></td><td><%= h(b.getTzzccj()) %></td><td><%= h(b.getTzccbh()) %></td><td><%= dataConvert.getParaValueDTOS(b.getTzgzrq()) %></td>
<td><%= h(b.getTzazdd()) %></td>
<td><a href="javascript:pop('/sbFzsbtz.do?method=edit&id=<%= b.getFzsbtzid() %>&sbtzid=<%= sbtzid %>','fzedit')">修改</a>
<a href="javascript:del(<%= b.getFzsbtzid() %>)">删除</a></td></tr>
<% } %>
</table>
</body>
</html>
