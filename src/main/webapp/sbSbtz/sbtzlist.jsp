<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.Sbsbtz,com.velrorix.util.dataConvert" %>
<%! String h(Object o) { return o == null ? "" : org.apache.struts.util.ResponseUtils.filter(o.toString().trim()); } %>
<%
  String from = h(request.getAttribute("from"));
  String fltype = h(request.getAttribute("fltype"));
  String[] ids = {"corpid", "deptid", "settypeid", "devicetypeid", "zcflid", "djflid", "abcid", "znid", "tzsbtypeid"};
%>
<html>
<head><title>设备台帐</title>
<script src="/js/gbkurl.js"></script>
<script src="/js/xmltable.js"></script>
<script>
function pop(url, name) { window.open(url, name, 'width=800,height=640,scrollbars=yes,resizable=yes'); }
function del(id) { if (confirm('确定删除吗？')) window.open('/sbSbtz.do?method=dele&id=' + id, 'del', 'width=300,height=150'); }
function audit(id) { if (confirm('确定审核吗？')) window.open('/sbSbtz.do?method=auditing&id=' + id, 'audit', 'width=300,height=150'); }
</script>
</head>
<body>
<% if (!"cardbjgl".equals(from) && !"card".equals(from)) { %>
<p>
<a href="/sbSbtz.do">设备台帐</a> |
<a href="/sbSbtz.do?from=sbtzcard_input">台帐录入</a> |
<a href="/sbSbtz.do?from=sbtzcard_sh">台帐审核</a> |
<a href="javascript:pop('/sbSbtz.do?method=add','sbtzadd')">新增</a> |
<a href="/sbSbtz.do?method=search">查询</a> |
<a href="/sbSbtz.do?method=dispfltz">分类台帐</a> |
<a href="/sbSbtz.do?method=tjbb">统计报表</a> |
<a href="/sbSbtz.do?method=cardmain">设备卡片</a> |
<a href="/sbSbtz.do?method=cardquery">卡片查询</a> |
<a href="/sbSbtz.do?method=cardbjgl">备件卡片</a>
</p>
<% } %>
<html:errors/>
<% if (!"search".equals(from)) { %>
<form method="get" action="/sbSbtz.do">
<input type="hidden" name="method" value="list">
<input type="hidden" name="from" value="<%= from %>">
<% for (int i = 0; i < ids.length; i++) { %><input type="hidden" name="<%= ids[i] %>" value="<%= h(request.getAttribute(ids[i])) %>"><% } %>
状态 <select name="fltype">
<% String[][] zt = {{"0", "全部"}, {"1", "在用"}, {"2", "停用"}, {"3", "封存"}, {"8", "闲置"}, {"4", "报废"}};
   for (int i = 0; i < zt.length; i++) { %><option value="<%= zt[i][0] %>" <%= zt[i][0].equals(fltype) ? "selected" : "" %>><%= zt[i][1] %></option><% } %>
</select>
排序 <select name="ordercol">
<% String[] cols = {"编码", "名称", "规格型号", "部门", "安装地点", "原值", "购置日期", "制造厂家", "出厂编号", "出厂日期", "状态", "资产卡号"};
   for (int i = 0; i < cols.length; i++) { %><option value="<%= i %>" <%= String.valueOf(i).equals(h(request.getAttribute("ordercol"))) ? "selected" : "" %>><%= cols[i] %></option><% } %>
</select>
<input type="submit" value="查询">
<input type="button" value="XML" onclick="showXmlTable('/sbSbtz.do?method=getxml&fltype=<%= fltype %><% for (int i = 0; i < ids.length; i++) { %>&<%= ids[i] %>=<%= h(request.getAttribute(ids[i])) %><% } %>', 'xml')">
</form>
<% } %>
<form onsubmit="showXmlTable('/sbSbtz.do?method=gettzbycode&tzcode=' + gbkEncode(this.tzcode.value), 'xml'); return false;">
按编码取设备 <input type="text" name="tzcode" size="12"> <input type="submit" value="XML">
</form>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>编码</th><th>名称</th><th>规格型号</th><th>资产卡号</th><th>使用部门</th><th>安装地点</th><th>原值</th><th>购置日期</th><th>状态</th><th>操作</th></tr>
<%
  List list = (List) request.getAttribute("sbtzList");
  for (int r = 0; list != null && r < list.size(); r++) {
    Sbsbtz b = (Sbsbtz) list.get(r);
    Integer id = b.getSbtzid();
    boolean audited = b.getTzshr() != null && b.getTzshr().trim().length() > 0;
%>
<tr>
<td><%= h(b.getTzcode()) %></td><td><%= h(b.getTzname()) %></td><td><%= h(b.getTzggxh()) %></td><td><%= h(b.getTznc()) %></td>
<td><%= b.getBdDept() == null ? "" : h(b.getBdDept().getDeName()) %></td><td><%= h(b.getTzazdd()) %></td>
<td><%= h(b.getTzyz()) %></td><td><%= dataConvert.getParaValueDTOS(b.getTzgzrq()) %></td>
<td><%= b.getBdzttype() == null ? "" : h(b.getBdzttype().getZttypename()) %></td>
<td>
<a href="javascript:pop('/sbSbtz.do?method=edit&operate=see&id=<%= id %>','sbtzsee')">查看</a>
<% if ("cardbjgl".equals(from)) { %>
<a target="bjmx" href="/sbBjmx.do?method=sbbjmx&sbtzid=<%= id %>">备件</a>
<% } else if (!audited) { %>
<a href="javascript:pop('/sbSbtz.do?method=edit&operate=edit&id=<%= id %>','sbtzedit')">修改</a>
<a href="javascript:audit(<%= id %>)">审核</a>
<a href="javascript:del(<%= id %>)">删除</a>
<% } else { %>
<a href="javascript:pop('/sbSbtz.do?method=edittz&operate=edittz&id=<%= id %>','sbtzedit')">修改</a>
<a href="javascript:pop('/sbSbtz.do?method=edit&operate=editmc&id=<%= id %>','sbtzedit')">名称变更</a>
<a href="javascript:pop('/sbSbtz.do?method=edit&operate=editbm&id=<%= id %>','sbtzedit')">部门变更</a>
<a href="javascript:pop('/sbSbtz.do?method=edit&operate=edityz&id=<%= id %>','sbtzedit')">原值变更</a>
<a href="javascript:pop('/sbSbtz.do?method=edit&operate=editzn&id=<%= id %>','sbtzedit')">分类变更</a>
<a href="javascript:del(<%= id %>)">删除</a>
<a href="/sbFzsbtz.do?sbtzid=<%= id %>">附属设备</a>
<a href="/sbBgnote.do?sbtzid=<%= id %>">变更记录</a>
<% } %>
</td>
</tr>
<% } %>
</table>
<%@ include file="/common/pager.jsp" %>
<div id="xml"></div>
</body>
</html>
