<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.entity.TempTjhz" %>
<html><head><title>维修记录综合统计</title></head><body>
<h3>维修记录综合统计: <%= h(request.getAttribute("corpname")) %></h3>
<form action="/sbWxrsH.do" method="post"><input type="hidden" name="method" value="zhtjdept">
<input type="hidden" name="corpid" value="<%= h(request.getAttribute("corpid")) %>">
<%@ include file="/sbWxrsH/zhtj.jspf" %> <a href="/sbWxrsH.do?method=into">返回</a>
</form>
<table border="1" cellpadding="3" cellspacing="0">
<tr><th>编码</th><th>部门</th><th>未检</th><th>待计</th><th>已检</th><th>合格</th><th>费用</th><th>数量</th></tr>
<% for (Iterator it = ((List) request.getAttribute("tjList")).iterator(); it.hasNext();) { TempTjhz t = (TempTjhz) it.next(); %>
<tr><td><%= h(t.getCode()) %></td><td><%= h(t.getName()) %></td><td><%= t.getWjs() %></td><td><%= t.getDjs() %></td><td><%= t.getJys() %></td><td><%= t.getJyhgs() %></td><td><%= t.getJcfy() %></td><td><%= t.getMonthhj() %></td></tr>
<% } %>
</table>
</body></html>
