<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.base.pub.entity.BdTreeList" %>
<html><head><title>维修标准</title></head><body>
<h3>维修标准</h3>
<form action="/sbWxdbH.do" method="get" target="list">
<input type="hidden" name="method" value="list">
部门 <select name="deptid"><option value="">全部</option>
<% for (Iterator it = ((List) request.getAttribute("deptList")).iterator(); it.hasNext();) { BdTreeList n = (BdTreeList) it.next(); %>
<option value="<%= h(n.getNodeid()) %>"><%= h(n.getNodename()) %></option><% } %>
</select>
设备编码或名称 <input type="text" name="tzcode" size="12">
状态 <select name="flag"><option value="0">全部</option><option value="1">未审核</option><option value="9">已审核</option></select>
<input type="submit" value="查询">
<input type="button" value="新增" onclick="window.open('/sbWxdbH.do?method=add','wxdbadd','width=900,height=650,scrollbars=yes,resizable=yes')">
</form>
<p><a href="/sbWxdbH.do?method=query">维修保养查询</a> | <a href="/sbWxdbH.do?method=wjmain">维修项目查询(下次到期日已过)</a> | <a href="/sbWxdbH.do?method=djmain">带检项目查询</a></p>
<iframe name="list" src="/sbWxdbH.do?method=list" width="100%" height="560" frameborder="0"></iframe>
</body></html>
