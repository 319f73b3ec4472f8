<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>设备职能分类</title>
<script type="text/javascript">
function openWin(url) { window.open(url, 'bdZnwin', 'width=500,height=350'); }
function dele(id) { if (confirm('确定删除吗？')) window.open('/bdZn.do?method=dele&id=' + id, 'del', 'width=300,height=150'); }
</script>
</head>
<body>
<html:errors/>
<form action="/bdZn.do" method="post">
<select name="key">
<option value="zncode">编码</option>
<option value="znname" <%= "znname".equals(request.getAttribute("key")) ? "selected" : "" %>>名称</option>
</select>
<input type="text" name="keyword" value="<bean:write name="keyword" ignore="true"/>"/>
<input type="submit" value="查询"/>
<input type="button" value="增加" onclick="openWin('/bdZn.do?method=add')"/>
</form>
<table border="1" cellpadding="3">
<tr><th>编码</th><th>名称</th><th>级别</th><th>末级</th><th>封存</th><th>操作</th></tr>
<logic:iterate id="row" name="znList">
<tr>
<td><bean:write name="row" property="zncode"/></td>
<td><bean:write name="row" property="znname"/></td>
<td><bean:write name="row" property="znlevel"/></td>
<td><bean:write name="row" property="znend"/></td>
<td><bean:write name="row" property="fc"/></td>
<td><a href="javascript:openWin('/bdZn.do?method=add&parentCode=<bean:write name="row" property="zncode"/>')">增加下级</a>
<a href="javascript:openWin('/bdZn.do?method=edit&id=<bean:write name="row" property="znid"/>')">修改</a>
<a href="javascript:dele('<bean:write name="row" property="znid"/>')">删除</a></td>
</tr>
</logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
