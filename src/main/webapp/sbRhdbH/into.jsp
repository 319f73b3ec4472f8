<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>润滑标准</title></head>
<body>
<h3>润滑标准</h3>
<p>
<a href="javascript:void(window.open('/sbRhdbH.do?method=add','rhdbadd','width=900,height=650'))">增加</a>
<a href="/sbRhdbH.do?method=query">查询</a>
<a href="/sbRhdbH.do?method=wjmain">逾期未润滑明细</a>
<a href="/sbRhdbH.do?method=djmain">待润滑明细</a>
</p>
<form action="/sbRhdbH.do?method=list" method="post" target="list">
部门 <select name="deptid"><option value="">全部</option>
<logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
</select>
设备编码/名称 <input type="text" name="tzcode">
状态 <select name="flag"><option value="0">全部</option><option value="1">未审核</option><option value="9">已审核</option></select>
<input type="submit" value="查询">
</form>
<iframe name="list" src="/sbRhdbH.do?method=list" width="100%" height="520" frameborder="0"></iframe>
</body>
</html>
