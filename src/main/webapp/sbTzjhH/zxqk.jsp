<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资计划执行情况</title></head><body>
<h3>投资计划执行情况</h3>
<form action="/sbTzjhH.do" target="list" method="post">
<input type="hidden" name="method" value="list"><input type="hidden" name="from" value="zxqk"><input type="hidden" name="flag" value="9">
公司 <select name="corpid"><option value="">全部</option><logic:iterate id="c" name="corpList"><option value="<bean:write name="c" property="corpid"/>"><bean:write name="c" property="coName"/></option></logic:iterate></select>
部门 <select name="deptid"><option value="">全部</option><logic:iterate id="d" name="deptList"><option value="<bean:write name="d" property="nodeid"/>"><bean:write name="d" property="nodename"/></option></logic:iterate></select>
投资类型 <select name="tzlxid"><option value="0">全部</option><logic:iterate id="t" name="tzlxList"><option value="<bean:write name="t" property="tzlxid"/>"><bean:write name="t" property="tzlxName"/></option></logic:iterate></select>
年度 <input type="text" name="nyear" size="4">
完工 <select name="xmendbz"><option value="0">全部</option><option value="1">未完工</option><option value="9">已完工</option></select>
项目名称 <input type="text" name="xmname">
<input type="submit" value="查询">
</form>
<iframe name="list" src="/sbTzjhH.do?method=list&from=zxqk&flag=9" width="100%" height="300" frameborder="0"></iframe>
<iframe name="bot" width="100%" height="300" frameborder="0"></iframe>
</body></html>
