<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.SbGzjl,com.velrorix.util.dataConvert" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%!
  String p(javax.servlet.http.HttpServletRequest r, String n, String d) { String v = r.getParameter(n); return v == null ? d : v.replace("\"", "&quot;"); }
  String s(Object o) { return o == null ? "" : o.toString(); }
%>
<html><head><title>故障记录</title>
<script src="/js/xmltable.js"></script>
<script>
function pop(url, name, w, h) { window.open(url, name, 'width=' + w + ',height=' + h + ',scrollbars=yes,resizable=yes'); }
function dele(id) { if (confirm('确定删除该故障记录吗?')) pop('/sbGzjl.do?method=dele&gzjlid=' + id, 'del', 300, 150); }
function audit(m, id) { pop('/sbGzjl.do?method=' + m + '&gzjlid=' + id, 'audit', 300, 150); }
function showXml() { showXmlTable('/sbGzjl.do?method=gettzxml&' + location.search.substring(1), 'xml'); }
</script></head>
<body>
<html:errors/>
<form action="/sbGzjl.do" method="post">
<input type="hidden" name="method" value="list">
<input type="hidden" name="corpid" value="<%= p(request, "corpid", "") %>">
<input type="hidden" name="deptid" value="<%= p(request, "deptid", "") %>">
设备编码/名称 <input name="tzcode" value="<%= p(request, "tzcode", "") %>" size="10">
故障单号 <input name="gzjlnum" value="<%= p(request, "gzjlnum", "") %>" size="10">
状态 <select name="flag"><option value="0">全部</option>
<option value="1" <%= "1".equals(request.getParameter("flag")) ? "selected" : "" %>>未排除</option>
<option value="9" <%= "9".equals(request.getParameter("flag")) ? "selected" : "" %>>已排除</option></select>
年月(如202401,0为全部) <input name="seletime" value="<%= p(request, "seletime", "0") %>" size="8">
<input type="submit" value="查询">
</form>
<p><input type="button" value="增加" onclick="pop('/sbGzjl.do?method=add', 'gzjladd', 700, 500)">
<input type="button" value="XML" onclick="showXml()"></p>
<table border="1" cellpadding="3">
<tr><th>故障单号</th><th>设备编码</th><th>设备名称</th><th>使用部门</th><th>发生日期</th><th>故障类型</th><th>故障部位</th><th>排除日期</th><th>状态</th><th>操作</th></tr>
<%
  List list = (List) request.getAttribute("djHList");
  for (Iterator it = list.iterator(); it.hasNext();) {
    SbGzjl g = (SbGzjl) it.next();
    String id = g.getGzjlid().trim();
%>
<tr><td><%= s(g.getGzjlnum()) %></td><td><%= s(g.getSbsbtz().getTzcode()) %></td><td><%= s(g.getSbsbtz().getTzname()) %></td>
<td><%= g.getSbsbtz().getBdDept() == null ? "" : g.getSbsbtz().getBdDept().getDeName() %></td>
<td><%= dataConvert.getParaValueDTOS(g.getGzjlfsrq()) %></td><td><%= g.getBdgztype().getGztypename() %></td>
<td><%= s(g.getGzjlgzbw()) %></td><td><%= dataConvert.getParaValueDTOS(g.getGzjlpcrq()) %></td>
<td><%= Integer.valueOf(9).equals(g.getFlag()) ? "已排除" : "未排除" %></td>
<td><a href="javascript:pop('/sbGzjl.do?method=seedj&gzjlid=<%= id %>', 'gzjlsee', 700, 500)">查看</a>
<a href="javascript:pop('/sbGzjl.do?method=edit&gzjlid=<%= id %>', 'gzjledit', 700, 500)">修改</a>
<a href="javascript:pop('/sbGzjl.do?method=gzcl&gzjlid=<%= id %>', 'gzjledit', 700, 500)">故障处理</a>
<a href="javascript:dele('<%= id %>')">删除</a>
<a href="javascript:audit('audit', '<%= id %>')">审核</a>
<a href="javascript:audit('unaudit', '<%= id %>')">弃审</a>
<a href="/sbGzjl.do?method=sbgzjldetail&sbtzid=<%= g.getSbsbtz().getSbtzid() %>">设备故障记录</a></td></tr>
<% } %>
</table>
<%@ include file="/common/pager.jsp" %>
<div id="xml"></div>
</body></html>
