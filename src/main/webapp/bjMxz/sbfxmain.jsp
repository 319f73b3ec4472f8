<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>设备备件分析</title></head>
<body>
<p><a href="/bjMxz.do?method=intomxz">明细账</a> <a href="/bjMxz.do?method=intozz">总账</a> <a href="/bjMxz.do?method=intodwfx">单位分析</a> <a href="/bjMxz.do?method=intocjfx">车间分析</a> <a href="/bjMxz.do?method=intosbfx">设备分析</a></p>
<form action="/bjMxz.do" method="get" target="fx">
  <input type="hidden" name="method" value="getsbfx">
  部门 <select name="deptid">
    <logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate>
  </select>
  <input type="submit" value="查询">
</form>
<iframe name="fx" width="100%" height="420" frameborder="0"></iframe>
</body>
</html>
