<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<html><head><title>维修计划统计分析</title><script src="/js/xmltable.js"></script><script src="/js/report.js"></script></head><body>
<h3>维修计划统计分析</h3>
<form action="/sbWxjhH.do" method="post" target="table">
<input type="hidden" name="method" value="tjfxhtml">
<% pageContext.setAttribute("corpDeptOnly", "1"); %><%@ include file="/sbWxdbH/filter.jspf" %><br>
年月 <input type="text" name="seletime" size="6" value="<%= p(request, "seletime") %>" title="yyyymm, yyyy00 为全年">
统计 <select name="tjfxflag"><option value="1">公司</option><option value="2"<%= sel(request, "tjfxflag", "2") %>>部门</option><option value="4"<%= sel(request, "tjfxflag", "4") %>>材料</option></select>
<input type="submit" value="查询" onclick="this.form.elements['method'].value='tjfxhtml';this.form.target='table'">
<input type="submit" name="show" value="XML" onclick="this.form.elements['method'].value='tjfx';this.form.target='_self'">
<a href="/sbWxjhH.do?method=into">返回</a>
</form>
<div id="xml"></div>
<% if (request.getParameter("show") != null) { %>
<script type="text/javascript">showXmlTable('/sbWxjhH.do?<%= params(request, "tjfxxml") %>', 'xml');</script>
<% } %>
<iframe name="table" width="100%" height="450" frameborder="0"></iframe>
</body></html>
