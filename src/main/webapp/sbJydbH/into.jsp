<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>检验标准</title>
<script type="text/javascript">
function openWin(url, name) { window.open(url, name, 'width=900,height=650,scrollbars=yes,resizable=yes'); }
</script>
</head>
<body>
<h3>检验标准</h3>
<form action="/sbJydbH.do" method="post" target="list">
<input type="hidden" name="method" value="list">
部门 <select name="deptid"><option value="">全部</option>
<logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
</select>
设备编码或名称 <input type="text" name="tzcode" size="12">
状态 <select name="flag"><option value="0">全部</option><option value="1">未审核</option><option value="9">已审核</option></select>
<input type="submit" value="查询">
<input type="button" value="增加" onclick="openWin('/sbJydbH.do?method=add', 'jydbadd')">
</form>
<p><a href="/sbJydbH.do?method=query">查询</a> | <a href="/sbJydbH.do?method=wjmain">未检项目</a> | <a href="/sbJydbH.do?method=djmain">待检项目</a></p>
<iframe name="list" src="/sbJydbH.do?method=list" width="100%" height="520" frameborder="0"></iframe>
</body>
</html>
