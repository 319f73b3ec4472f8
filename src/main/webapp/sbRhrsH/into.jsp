<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>润滑记录</title></head>
<body>
<h3>润滑记录</h3>
<p>
<a href="javascript:void(window.open('/sbRhrsH.do?method=add','rhrsadd','width=900,height=700'))">增加</a>
<a href="/sbRhrsH.do?method=query">查询</a>
<a href="/sbRhrsH.do?method=tjfx">统计分析</a>
<a href="/sbRhrsH.do?method=zhtjcorp">单位汇总</a>
<a href="/sbRhrsH.do?method=zhtjdept">部门汇总</a>
</p>
<form action="/sbRhrsH.do?method=list" method="post" target="list">
单位 <select name="corpid"><option value="">全部</option>
<logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate>
</select>
部门 <select name="deptid"><option value="">全部</option>
<logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
</select>
设备编码/名称 <input type="text" name="tzcode" size="10">
记录编号 <input type="text" name="rsnum" size="10">
年月 <input type="text" name="seletime" size="8"> (yyyymm, 月份00为全年)
状态 <select name="flag"><option value="0">全部</option><option value="1">未审核</option><option value="9">已审核</option></select>
<input type="submit" value="查询">
</form>
<iframe name="list" src="/sbRhrsH.do?method=list" width="100%" height="520" frameborder="0"></iframe>
</body>
</html>
