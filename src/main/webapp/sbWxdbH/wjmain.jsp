<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<html><head><title>维修项目查询(下次到期日已过)</title><script src="/js/xmltable.js"></script></head><body>
<h3>维修项目查询(下次到期日已过)</h3>
<form action="/sbWxdbH.do" method="post" target="wjlist">
<input type="hidden" name="method" value="wjxmmx">
<%@ include file="/sbWxdbH/filter.jspf" %>

维修方式 <select name="xmjyfs"><option value="0">全部</option><%= jyfsOptions(dataConvert.getParaValueInt(request.getParameter("xmjyfs"))) %></select>
<input type="submit" value="查询" onclick="this.form.elements['method'].value='wjxmmx';this.form.target='wjlist'">
<input type="submit" name="show" value="XML" onclick="this.form.elements['method'].value='wjmain';this.form.target='_self'">
<a href="/sbWxdbH.do?method=into">返回</a>
</form>
<div id="xml"></div>
<% if (request.getParameter("show") != null) { %>
<script type="text/javascript">showXmlTable('/sbWxdbH.do?<%= params(request, "getwjxmmxXML") %>', 'xml');</script>
<% } %>
<iframe name="wjlist" width="100%" height="500" frameborder="0"></iframe>
</body></html>
