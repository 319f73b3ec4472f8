<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.BdTreeList" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ include file="lx.jspf" %>
<%
  int kind = Integer.parseInt(p(request, "djlx", "0").replaceAll("[^0-9]", "0"));
  boolean adding = "add".equals(request.getAttribute("from"));
%>
<html><head><title>调动设备</title>
<script src="/js/gbkurl.js"></script>
<script>
function readTz() {
  var f = document.forms[0];
  var x = new XMLHttpRequest();
  x.open('GET', '/sbSbtz.do?method=gettzbycode&djlx=<%= kind %>&tzcode=' + gbkEncode(f.tzcode.value), false);
  x.send(null);
  var doc = x.responseXML || new DOMParser().parseFromString(x.responseText, 'text/xml');
  var c = doc.getElementsByTagName('cell');
  if (c.length == 0) { alert('未找到该设备'); return; }
  var names = ['sbtzid', 'tzname', 'tzggxh', 'tzyz'];
  for (var i = 0; i < names.length; i++) f[names[i]].value = c[0].getAttribute(names[i]);
  f.mholddeptid.value = c[0].getAttribute('deptid');
  f.mholddeptname.value = c[0].getAttribute('deptname');
  f.mholdazdd.value = c[0].getAttribute('tzazdd');
  f.mholdzttypeid.value = c[0].getAttribute('zttypeid');
}
function setDeptName(sel) { sel.form.mhnewdeptname.value = sel.options[sel.selectedIndex].text; }
</script></head>
<body onload="var d = document.forms[0].mhnewdeptid; if (d) setDeptName(d)">
<h3><%= lx(kind) %>设备</h3>
<html:form action="/sbMoveH" method="post">
<input type="hidden" name="method" value="<%= adding ? "savemoveb" : "saveeditmoveb" %>">
<input type="hidden" name="djlx" value="<%= kind %>">
<html:hidden property="oldtzcode"/>
<table border="1" cellpadding="3">
<tr><td>设备编码</td><td><html:text property="tzcode"/> <input type="button" value="读取" onclick="readTz()">
 <input type="button" value="选择设备" onclick="window.open('/sbSbtz.do?method=seltz_main&djlx=<%= kind %>', 'seltz', 'width=800,height=600,scrollbars=yes')"></td></tr>
<tr><td>设备ID</td><td><html:text property="sbtzid"/></td></tr>
<tr><td>设备名称</td><td><html:text property="tzname"/></td></tr>
<tr><td>规格型号</td><td><html:text property="tzggxh"/></td></tr>
<tr><td>原值</td><td><html:text property="tzyz"/></td></tr>
<tr><td>累计折旧</td><td><html:text property="mhljzj"/></td></tr>
<tr><td>净值</td><td><html:text property="mhjz"/></td></tr>
<tr><td>原使用部门</td><td><html:text property="mholddeptid" size="10"/> <html:text property="mholddeptname"/></td></tr>
<tr><td>原安装地点</td><td><html:text property="mholdazdd"/></td></tr>
<tr><td>原状态</td><td><html:select property="mholdzttypeid"><html:option value="1">在用</html:option><html:option value="2">停用</html:option>
<html:option value="3">封存</html:option><html:option value="8">闲置</html:option></html:select></td></tr>
<% if (kind == 1) { %>
<tr><td>变动后使用部门</td><td><html:select property="mhnewdeptid" onchange="setDeptName(this)">
<% for (Iterator it = ((List) request.getAttribute("deptList")).iterator(); it.hasNext();) { BdTreeList d = (BdTreeList) it.next(); %>
<html:option value="<%= d.getNodeid().toString() %>"><%= d.getNodename() %></html:option><% } %>
</html:select><html:hidden property="mhnewdeptname"/></td></tr>
<tr><td>变动后安装地点</td><td><html:text property="mhnewazdd"/></td></tr>
<% } %>
<tr><td>备注</td><td><html:text property="mhbz" size="50"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
