<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<html><head><title>带检项目查询</title><script src="/js/xmltable.js"></script></head><body>
<h3>带检项目查询</h3>
<form action="/sbWxdbH.do" method="post" target="djlist">
<input type="hidden" name="method" value="djxmmx">
<%@ include file="/sbWxdbH/filter.jspf" %>
到期月份 <select name="flag"><option value="0">本月</option><option value="1"<%= sel(request, "flag", "1") %>>下月</option><option value="2"<%= sel(request, "flag", "2") %>>两个月后</option></select>
维修方式 <select name="xmjyfs"><option value="0">全部</option><%= jyfsOptions(dataConvert.getParaValueInt(request.getParameter("xmjyfs"))) %></select>
<input type="submit" value="查询" onclick="this.form.elements['method'].value='djxmmx';this.form.target='djlist'">
<input type="submit" name="show" value="XML" onclick="this.form.elements['method'].value='djmain';this.form.target='_self'">
<a href="/sbWxdbH.do?method=into">返回</a>
</form>
<div id="xml"></div>
<% if (request.getParameter("show") != null) { %>
<script type="text/javascript">showXmlTable('/sbWxdbH.do?<%= params(request, "getdjxmmxXML") %>', 'xml');</script>
<% } %>
<iframe name="djlist" width="100%" height="500" frameborder="0"></iframe>
</body></html>
