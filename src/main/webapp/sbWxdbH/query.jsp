<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<html><head><title>维修保养查询</title><script src="/js/xmltable.js"></script></head><body>
<h3>维修保养查询</h3>
<form action="/sbWxdbH.do" method="post">
<input type="hidden" name="method" value="query"><input type="hidden" name="show" value="1">
<%@ include file="/sbWxdbH/filter.jspf" %>
状态 <select name="flag"><option value="0">全部</option><option value="1"<%= sel(request, "flag", "1") %>>未审核</option><option value="9"<%= sel(request, "flag", "9") %>>已审核</option></select>
<input type="submit" value="查询"> <a href="/sbWxdbH.do?method=into">返回</a>
</form>
<div id="result"></div>
<% if (request.getParameter("show") != null) { %>
<script type="text/javascript">showXmlTable('/sbWxdbH.do?<%= params(request, "gettzxml") %>', 'result');</script>
<% } %>
</body></html>
