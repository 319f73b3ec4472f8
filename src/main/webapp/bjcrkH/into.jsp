<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>出入库单</title></head>
<body>
<form action="/bjcrkH.do" method="get" target="list">
  <input type="hidden" name="method" value="list">
  部门 <select name="deptid"><option value="">全部</option>
    <logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
  </select>
  类型 <select name="djlx"><option value="0">全部</option><option value="1">期初</option><option value="2">入库</option><option value="3">出库</option></select>
  审核 <select name="shflag"><option value="0">全部</option><option value="1">未审核</option><option value="9">已审核</option></select>
  年月(yyyymm，全年yyyy00) <input type="text" name="seletime" value="0" size="8">
  <input type="submit" value="查询">
</form>
<iframe name="list" src="/bjcrkH.do?method=list" width="100%" height="340" frameborder="0"></iframe>
<iframe name="lines" width="100%" height="240" frameborder="0"></iframe>
</body>
</html>
