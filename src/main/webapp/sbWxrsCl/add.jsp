<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.struts.form.SbWxrsClForm" %>
<% SbWxrsClForm f = (SbWxrsClForm) request.getAttribute("sbWxrsClForm");
   boolean edit = "edit".equals(request.getAttribute("from")); %>
<html><head><title>维修记录材料</title><script src="/js/xmltable.js"></script></head><body>
<form action="/sbWxrsCl.do" method="post">
<input type="hidden" name="method" value="<%= edit ? "editsave" : "save" %>">
<input type="hidden" name="pkWxrsCl" value="<%= h(f.getPkWxrsCl()) %>">
<input type="hidden" name="pkWxrsH" value="<%= h(request.getAttribute("pkWxrsH")) %>">
<table border="1" cellpadding="3" cellspacing="0">
<tr><td>备件ID</td><td><input type="text" name="bjdocid" size="8" value="<%= f.getBjdocid() == null ? "" : f.getBjdocid().toString() %>"
 onchange="showXmlTable('/bjDoc.do?method=getxmlbyid&bjdocid=' + this.value, 'bj')">
 <a href="/bjDoc.do" target="_blank">备件档案</a></td></tr>
<tr><td>数量</td><td><input type="text" name="clSl" value="<%= f.getClSl() %>"></td></tr>
</table>
<div id="bj"><%= h(f.getBjcode()) %> <%= h(f.getBjname()) %> <%= h(f.getBjgg()) %> <%= h(f.getBjxh()) %> <%= h(f.getBjcz()) %> <%= h(f.getBjjldw()) %></div>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</form>
</body></html>
