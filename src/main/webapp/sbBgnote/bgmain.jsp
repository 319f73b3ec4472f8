<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.BdTreeList" %>
<html>
<head><title>变更汇总</title>
<script src="/js/xmltable.js"></script>
<script>
function q() {
  var f = document.forms[0];
  return 'deptid=' + f.deptid.value + '&bgtype=' + f.bgtype.value + '&seletime=' + (f.seletime.value == '' ? '0' : f.seletime.value);
}
</script>
</head>
<body>
<p><a href="/sbBgnote.do">变更记录</a> | 变更汇总</p>
<form onsubmit="frames['mx'].location.href = '/sbBgnote.do?method=bgmxlist&' + q(); return false;">
部门 <select name="deptid"><option value="">全部</option>
<% List depts = (List) request.getAttribute("deptList");
   for (int i = 0; depts != null && i < depts.size(); i++) { BdTreeList d = (BdTreeList) depts.get(i); %>
<option value="<%= d.getNodeid() %>"><%= org.apache.struts.util.ResponseUtils.filter(d.getNodename()) %></option>
<% } %>
</select>
变更类型 <select name="bgtype"><option value="0">全部</option><option value="1">名称变更</option><option value="2">部门变更</option>
<option value="3">原值变更</option><option value="4">分类变更</option></select>
年月 <input type="text" name="seletime" size="8"> (如 202401；202400 为全年；空为全部)
<input type="submit" value="查询"> <input type="button" value="XML" onclick="showXmlTable('/sbBgnote.do?method=bgmxxml&' + q(), 'xml')">
</form>
<div id="xml"></div>
<iframe name="mx" width="100%" height="500" frameborder="0"></iframe>
</body>
</html>
