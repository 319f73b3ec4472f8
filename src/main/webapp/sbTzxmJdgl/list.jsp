<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>项目进度</title>
<script type="text/javascript">
function op(url, text) { if (confirm(text)) window.open(url, "op", "width=300,height=150"); }
function edit(url) { window.open(url, "edit", "width=600,height=400"); }
</script></head><body>
<% String tzxmhid = request.getAttribute("tzxmhid") == null ? "" : request.getAttribute("tzxmhid").toString(); %>
<h4>项目进度</h4>
<table border="1" cellpadding="3">
<tr><th>阶段编码</th><th>阶段名称</th><th>计划开始</th><th>计划结束</th><th>实际开始</th><th>实际结束</th><th>完成标志</th><th>完成情况</th><th></th></tr>
<logic:iterate id="j" name="jdglList" type="com.velrorix.sbgl.entity.SbTzxmJdgl">
<% String q = "&tzxmhid=" + tzxmhid + "&jdglid=" + j.getJdglid(); %>
<tr><td><bean:write name="j" property="jdCode"/></td><td><bean:write name="j" property="jdName"/></td>
<td><bean:write name="j" property="jdJhStart" format="yyyy-MM-dd"/></td><td><bean:write name="j" property="jdJhEnd" format="yyyy-MM-dd"/></td>
<td><bean:write name="j" property="jdSjStart" format="yyyy-MM-dd"/></td><td><bean:write name="j" property="jdSjEnd" format="yyyy-MM-dd"/></td>
<td><logic:equal name="j" property="jdWcbz" value="0">未完成</logic:equal><logic:equal name="j" property="jdWcbz" value="1">进行中</logic:equal><logic:equal name="j" property="jdWcbz" value="2">已完成</logic:equal></td>
<td><bean:write name="j" property="jdWcqk"/></td>
<td><a href="javascript:edit('/sbTzxmJdgl.do?method=add&tzxmhid=<%= tzxmhid %>&parentCode=<%= j.getJdCode().trim() %>')">新增下级</a>
<a href="javascript:edit('/sbTzxmJdgl.do?method=edit<%= q %>')">修改</a>
<a href="javascript:edit('/sbTzxmJdgl.do?method=jdedit<%= q %>')">完成情况</a>
<a href="javascript:op('/sbTzxmJdgl.do?method=dele<%= q %>', '删除?')">删除</a></td></tr>
</logic:iterate>
</table>
<input type="button" value="新增" onclick="edit('/sbTzxmJdgl.do?method=add&tzxmhid=<%= tzxmhid %>')">
</body></html>
