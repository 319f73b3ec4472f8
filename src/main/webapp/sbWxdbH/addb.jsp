<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.struts.form.SbWxdbHForm" %>
<% SbWxdbHForm f = (SbWxdbHForm) request.getAttribute("sbWxdbHForm");
   boolean edit = "edit".equals(request.getAttribute("from")); %>
<html><head><title>维修项目</title></head><body>
<form action="/sbWxdbH.do" method="post">
<input type="hidden" name="method" value="<%= edit ? "saveeditb" : "saveb" %>">
<input type="hidden" name="rowid" value="<%= h(f.getRowid()) %>">
<input type="hidden" name="pkWxdbB" value="<%= h(f.getPkWxdbB()) %>">
<table border="1" cellpadding="3" cellspacing="0">
<tr><td>项目名称</td><td><input type="text" name="xmname" value="<%= h(f.getXmname()) %>"></td></tr>
<tr><td>单位</td><td><input type="text" name="xmdw" value="<%= h(f.getXmdw()) %>"></td></tr>
<tr><td>标准值</td><td><input type="text" name="xmvalue" value="<%= f.getXmvalue() %>"></td></tr>
<tr><td>误差</td><td><input type="text" name="xmwc" value="<%= f.getXmwc() %>"></td></tr>
<tr><td>周期</td><td><input type="text" name="xmzq" value="<%= h(f.getXmzq()) %>"></td></tr>
<tr><td>检验方法</td><td><input type="text" name="xmjyff" value="<%= h(f.getXmjyff()) %>"></td></tr>
<tr><td>维修方式</td><td><select name="xmjyfs"><%= jyfsOptions(f.getXmjyfs()) %></select></td></tr>
<tr><td>上次日期</td><td><input type="text" name="xmprvdate" value="<%= h(f.getXmprvdate()) %>"> (yyyy-mm-dd)</td></tr>
<tr><td>下次日期</td><td><input type="text" name="xmnextdate" value="<%= h(f.getXmnextdate()) %>"> (yyyy-mm-dd)</td></tr>
<tr><td>备注</td><td><input type="text" name="xmbz" size="40" value="<%= h(f.getXmbz()) %>"></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</form>
</body></html>
