<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="/sbWxdbH/fn.jspf" %>
<%@ page import="com.velrorix.sbgl.struts.form.SbWxrsHForm,com.velrorix.sbgl.entity.SbWxdbB" %>
<% SbWxrsHForm f = (SbWxrsHForm) request.getAttribute("sbWxrsHForm");
   boolean edit = "edit".equals(request.getAttribute("from")); %>
<html><head><title>维修项目</title>
<script type="text/javascript">
// Fills the item's fields from the chosen repair-standard item (sbWxdbH getdbxmxml).
function pick(pk) {
  if (pk == '') return;
  var xhr = new XMLHttpRequest();
  xhr.open('GET', '/sbWxdbH.do?method=getdbxmxml&pkWxdbB=' + pk, false);
  xhr.send(null);
  var cell = new DOMParser().parseFromString(xhr.responseText, 'text/xml').getElementsByTagName('cell')[0];
  if (!cell) return;
  var f = document.forms[0];
  var names = ['xmname', 'xmdw', 'xmvalue', 'xmwc', 'xmjyff', 'xmjyfs', 'xmbz'];
  for (var i = 0; i < names.length; i++) f.elements[names[i]].value = cell.getAttribute(names[i]);
}
</script></head><body>
<form action="/sbWxrsH.do" method="post">
<input type="hidden" name="method" value="<%= edit ? "saveeditb" : "saveb" %>">
<input type="hidden" name="rowid" value="<%= h(f.getRowid()) %>">
<input type="hidden" name="pkWxrsB" value="<%= h(f.getPkWxrsB()) %>">
<table border="1" cellpadding="3" cellspacing="0">
<tr><td>维修标准项目</td><td><select name="pkWxdbB" onchange="pick(this.value)"><option value="">(无)</option>
<% List items = (List) request.getAttribute("dbxmList");
   if (items != null) for (Iterator it = items.iterator(); it.hasNext();) { SbWxdbB b = (SbWxdbB) it.next(); %>
<option value="<%= h(b.getPkWxdbB()) %>"<%= b.getPkWxdbB().equals(f.getPkWxdbB()) ? " selected" : "" %>><%= h(b.getXmname()) %></option><% } %>
</select></td></tr>
<tr><td>项目名称</td><td><input type="text" name="xmname" value="<%= h(f.getXmname()) %>"></td></tr>
<tr><td>单位</td><td><input type="text" name="xmdw" value="<%= h(f.getXmdw()) %>"></td></tr>
<tr><td>标准值</td><td><input type="text" name="xmvalue" value="<%= f.getXmvalue() %>"></td></tr>
<tr><td>误差</td><td><input type="text" name="xmwc" value="<%= f.getXmwc() %>"></td></tr>
<tr><td>测量值</td><td><input type="text" name="xmclvalue" value="<%= f.getXmclvalue() %>"></td></tr>
<tr><td>检验方法</td><td><input type="text" name="xmjyff" value="<%= h(f.getXmjyff()) %>"></td></tr>
<tr><td>维修方式</td><td><select name="xmjyfs"><%= jyfsOptions(f.getXmjyfs()) %></select></td></tr>
<tr><td>备注</td><td><input type="text" name="xmbz" size="40" value="<%= h(f.getXmbz()) %>"></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</form>
</body></html>
