<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.*,com.velrorix.sbgl.entity.Bdgztype" %>
<html><head><title>故障记录查询</title>
<script src="/js/xmltable.js"></script>
<script src="/js/gbkurl.js"></script>
<script>
function params() {
  var f = document.forms[0], q = [];
  for (var i = 0; i < f.elements.length; i++) {
    var e = f.elements[i];
    if (e.name && e.name != 'method') q.push(e.name + '=' + gbkEncode(e.value));
  }
  return q.join('&');
}
</script></head>
<body>
<h3>故障记录查询</h3>
<form action="/sbGzjl.do" method="post">
<input type="hidden" name="method" value="list">
<table border="1" cellpadding="3">
<tr><td>单位</td><td><select name="corpid"><option value="">全部</option>
<% for (Iterator it = ((List) request.getAttribute("corpList")).iterator(); it.hasNext();) { BdCorp c = (BdCorp) it.next(); %>
<option value="<%= c.getCorpid() %>"><%= c.getCoName() %></option><% } %></select></td></tr>
<tr><td>部门</td><td><select name="deptid"><option value="">全部</option>
<% for (Iterator it = ((List) request.getAttribute("deptList")).iterator(); it.hasNext();) { BdTreeList d = (BdTreeList) it.next(); %>
<option value="<%= d.getNodeid() %>"><%= d.getNodename() %></option><% } %></select></td></tr>
<tr><td>设备编码(开头)</td><td><input name="sbtzcode"></td></tr>
<tr><td>设备名称</td><td><input name="sbtzname"></td></tr>
<tr><td>设备编码/名称</td><td><input name="tzcode"></td></tr>
<tr><td>故障单号</td><td><input name="gzjlnum"></td></tr>
<tr><td>故障类型</td><td><select name="gztypeid"><option value="0">全部</option>
<% for (Iterator it = ((List) request.getAttribute("gztypeList")).iterator(); it.hasNext();) { Bdgztype t = (Bdgztype) it.next(); %>
<option value="<%= t.getGztypeid() %>"><%= t.getGztypename() %></option><% } %></select></td></tr>
<tr><td>状态</td><td><select name="flag"><option value="0">全部</option><option value="1">未排除</option><option value="9">已排除</option></select></td></tr>
<tr><td>年月(如202401,0为全部)</td><td><input name="seletime" value="0"></td></tr>
</table>
<input type="submit" value="查询"> <input type="button" value="XML" onclick="showXmlTable('/sbGzjl.do?method=gettzxml&' + params(), 'xml')">
</form>
<div id="xml"></div>
</body></html>
