<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.*" %>
<html><head><title>故障统计分析</title>
<script src="/js/xmltable.js"></script>
<script>
function params() {
  var f = document.forms[0];
  return 'corpid=' + f.corpid.value + '&deptid=' + f.deptid.value + '&tjfxflag=' + f.tjfxflag.value + '&seletime=' + f.seletime.value;
}
</script></head>
<body>
<h3>故障统计分析</h3>
<form action="/sbGzjl.do" method="post">
<input type="hidden" name="method" value="tjfxhtml">
单位 <select name="corpid"><option value="">全部</option>
<% for (Iterator it = ((List) request.getAttribute("corpList")).iterator(); it.hasNext();) { BdCorp c = (BdCorp) it.next(); %>
<option value="<%= c.getCorpid() %>"><%= c.getCoName() %></option><% } %></select>
部门 <select name="deptid"><option value="">全部</option>
<% for (Iterator it = ((List) request.getAttribute("deptList")).iterator(); it.hasNext();) { BdTreeList d = (BdTreeList) it.next(); %>
<option value="<%= d.getNodeid() %>"><%= d.getNodename() %></option><% } %></select>
分类 <select name="tjfxflag"><option value="1">按单位</option><option value="2">按部门</option><option value="3">按故障类型</option>
<option value="4">按故障原因</option><option value="5">按损坏程度</option><option value="6">按事故后果</option></select>
年月(如202401,0为全部) <input name="seletime" value="0" size="8">
<input type="submit" value="统计"> <input type="button" value="XML" onclick="showXmlTable('/sbGzjl.do?method=tjfxxml&' + params(), 'xml')">
</form>
<div id="xml"></div>
</body></html>
