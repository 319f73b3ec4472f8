<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.SbSupplier" %>
<%! String h(Object o) { return o == null ? "" : org.apache.struts.util.ResponseUtils.filter(o.toString().trim()); } %>
<%
  // With operate set the list is the select-supplier dialog: choosing a row calls the opener's selsupplierBack(supplierid,
  // sucode, suname) when it defines one, otherwise fills its fields named supplierid, sucode and suname; then it closes.
  String operate = h(request.getAttribute("operate"));
  String key = h(request.getAttribute("key"));
%>
<html>
<head><title>供应商</title>
<script src="/js/xmltable.js"></script>
<script>
function pop(url, name) { window.open(url, name, 'width=600,height=450,scrollbars=yes,resizable=yes'); }
function del(id) { if (confirm('确定删除吗？')) window.open('/sbSupplier.do?method=dele&id=' + id, 'del', 'width=300,height=150'); }
function pub(id) { if (confirm('设为各单位共用吗？')) location.href = '/sbSupplier.do?method=cvpub&id=' + id; }
function pick(a) {
  var v = {supplierid: a.getAttribute('data-id'), sucode: a.getAttribute('data-code'), suname: a.getAttribute('data-name')};
  var w = window.opener;
  if (w && !w.closed) {
    if (typeof w.selsupplierBack == 'function') w.selsupplierBack(v.supplierid, v.sucode, v.suname);
    else for (var f in v) { var e = w.document.getElementsByName(f); if (e.length > 0) e[0].value = v[f]; }
  }
  window.close();
}
</script>
</head>
<body>
<html:errors/>
<form method="get" action="/sbSupplier.do">
<input type="hidden" name="method" value="list"><input type="hidden" name="hz" value="1">
<input type="hidden" name="operate" value="<%= operate %>">
<select name="key">
<% String[][] keys = {{"sucode", "编码"}, {"suname", "名称"}, {"sulxr", "联系人"}, {"suaddr", "地址"}, {"sujyfw", "经营范围"}};
   for (int i = 0; i < keys.length; i++) { %><option value="<%= keys[i][0] %>" <%= keys[i][0].equals(key) ? "selected" : "" %>><%= keys[i][1] %></option><% } %>
</select>
<input type="text" name="keyword" value="<%= h(request.getAttribute("keyword")) %>"> <input type="submit" value="查询">
<a href="javascript:pop('/sbSupplier.do?method=add&operate=<%= operate %>','supadd')">新增</a>
</form>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>编码</th><th>名称</th><th>法人</th><th>联系人</th><th>电话</th><th>手机</th><th>邮编</th><th>地址</th><th>经营范围</th><th>共用</th><th>操作</th></tr>
<%
  List list = (List) request.getAttribute("supplierList");
  for (int r = 0; list != null && r < list.size(); r++) {
    SbSupplier s = (SbSupplier) list.get(r);
    Integer id = s.getSupplierid();
    boolean pub = s.getCorpid() == null || s.getCorpid().trim().length() == 0;
%>
<tr><td><%= h(s.getSucode()) %></td><td><%= h(s.getSuname()) %></td><td><%= h(s.getSufr()) %></td><td><%= h(s.getSulxr()) %></td>
<td><%= h(s.getSuphone()) %></td><td><%= h(s.getSusms()) %></td><td><%= h(s.getSupost()) %></td><td><%= h(s.getSuaddr()) %></td>
<td><%= h(s.getSujyfw()) %></td><td><%= pub ? "是" : "" %></td>
<td>
<% if (operate.length() > 0) { %><a href="#" onclick="pick(this); return false;" data-id="<%= id %>" data-code="<%= h(s.getSucode()) %>" data-name="<%= h(s.getSuname()) %>">选择</a><% } %>
<a href="javascript:pop('/sbSupplier.do?method=edit&id=<%= id %>','supedit')">修改</a>
<a href="javascript:del(<%= id %>)">删除</a>
<% if (!pub) { %><a href="javascript:pub(<%= id %>)">设为共用</a><% } %>
<a href="javascript:showXmlTable('/sbSupplier.do?method=getxmlbyid&supplierid=<%= id %>','xml')">XML</a>
</td></tr>
<% } %>
</table>
<%@ include file="/common/pager.jsp" %>
<div id="xml"></div>
</body>
</html>
