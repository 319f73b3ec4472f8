<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>单台设备投资计划查询</title></head><body>
<h3>单台设备投资计划查询</h3>
<form action="/sbTzjhH.do" target="list" method="get">
<input type="hidden" name="method" value="sbtzjhHdetail">
设备ID <input type="text" name="sbtzid" size="8">
<input type="submit" value="查询">
</form>
<iframe name="list" width="100%" height="500" frameborder="0"></iframe>
</body></html>
