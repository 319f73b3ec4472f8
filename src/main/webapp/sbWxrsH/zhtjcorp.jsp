<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.entity.TempTjhz" %>
<html><head><title>维修记录综合统计</title></head><body>
<h3>维修记录综合统计</h3>
<form action="/sbWxrsH.do" method="post"><input type="hidden" name="method" value="zhtjcorp">
<%@ include file="/sbWxrsH/zhtj.jspf" %> <a href="/sbWxrsH.do?method=into">返回</a>
</form>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>编码</th><th>公司</th><th>数量</th></tr>
<% for (Iterator it = ((List) request.getAttribute("tjList")).iterator(); it.hasNext();) { TempTjhz t = (TempTjhz) it.next(); %>
<tr><td><%= h(t.getCode()) %></td><td><a href="/sbWxrsH.do?method=zhtjdept&corpid=<%= h(t.getCorpid()) %>&seletime=<%= h(request.getAttribute("seletime")) %>&returntype=<%= h(request.getAttribute("returntype")) %>"><%= h(t.getName()) %></a></td><td><%= t.getMonthhj() %></td></tr>
<% } %>
</table>
</body></html>
