<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>资产分类</title>
<script type="text/javascript">
function openWin(url) { window.open(url, 'bdZcflwin', 'width=500,height=350'); }
function dele(id) { if (confirm('确定删除吗？')) window.open('/bdZcfl.do?method=dele&id=' + id, 'del', 'width=300,height=150'); }
</script>
</head>
<body>
<html:errors/>
<form action="/bdZcfl.do" method="post">
<select name="key">
<option value="zcflcode">编码</option>
<option value="zcflname" <%= "zcflname".equals(request.getAttribute("key")) ? "selected" : "" %>>名称</option>
</select>
<input type="text" name="keyword" value="<bean:write name="keyword" ignore="true"/>"/>
<input type="submit" value="查询"/>
<input type="button" value="增加" onclick="openWin('/bdZcfl.do?method=add')"/>
</form>
<table border="1" cellpadding="3">
<tr><th>编码</th><th>名称</th><th>级别</th><th>末级</th><th>封存</th><th>操作</th></tr>
<logic:iterate id="row" name="zcflList">
<tr>
<td><bean:write name="row" property="zcflcode"/></td>
<td><bean:write name="row" property="zcflname"/></td>
<td><bean:write name="row" property="zcfllevel"/></td>
<td><bean:write name="row" property="zcflend"/></td>
<td><bean:write name="row" property="fc"/></td>
<td><a href="javascript:openWin('/bdZcfl.do?method=add&parentCode=<bean:write name="row" property="zcflcode"/>')">增加下级</a>
<a href="javascript:openWin('/bdZcfl.do?method=edit&id=<bean:write name="row" property="zcflid"/>')">修改</a>
<a href="javascript:dele('<bean:write name="row" property="zcflid"/>')">删除</a></td>
</tr>
</logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
