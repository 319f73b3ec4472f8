<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<% String show = request.getParameter("show"); %>
<html><head><title>维修记录查询</title><script src="/js/xmltable.js"></script></head><body>
<h3>维修记录查询</h3>
<form action="/sbWxrsH.do" method="post">
<input type="hidden" name="method" value="query"><input type="hidden" name="show" value="gettzxml">
<%@ include file="/sbWxdbH/filter.jspf" %><br>
设备编码或名称 <input type="text" name="tzcode" size="10" value="<%= p(request, "tzcode") %>">
记录编号 <input type="text" name="rsnum" size="10" value="<%= p(request, "rsnum") %>">
维修类型 <select name="rswxlx"><option value="0">全部</option><%= jyfsOptions(dataConvert.getParaValueInt(request.getParameter("rswxlx"))) %></select>
年月 <input type="text" name="seletime" size="6" value="<%= p(request, "seletime") %>" title="yyyymm, yyyy00 为全年">
状态 <select name="flag"><option value="0">全部</option><option value="1"<%= sel(request, "flag", "1") %>>未审核</option><option value="9"<%= sel(request, "flag", "9") %>>已审核</option></select><br>
<input type="submit" value="维修项目" onclick="this.form.show.value='gettzxml'">
<input type="submit" value="材料" onclick="this.form.show.value='getclxml'">
<input type="submit" value="备件" onclick="this.form.show.value='getbjxml'">
<a href="/sbWxrsH.do?method=into">返回</a>
</form>
<div id="result"></div>
<% if ("gettzxml".equals(show) || "getclxml".equals(show) || "getbjxml".equals(show)) { %>
<script type="text/javascript">showXmlTable('/sbWxrsH.do?<%= params(request, show) %>', 'result');</script>
<% } %>
</body></html>
