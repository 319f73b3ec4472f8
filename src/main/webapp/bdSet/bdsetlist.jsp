<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>装置分类</title>
<script type="text/javascript">
function openWin(url) { window.open(url, 'bdSetwin', 'width=500,height=350'); }
function dele(id) { if (confirm('确定删除吗？')) window.open('/bdSet.do?method=dele&id=' + id, 'del', 'width=300,height=150'); }
</script>
</head>
<body>
<html:errors/>
<form action="/bdSet.do" method="post">
公司 <input type="text" name="corpid" value="<bean:write name="corpid"/>"/>
<input type="submit" value="查询"/>
<input type="button" value="增加" onclick="openWin('/bdSet.do?method=add&corpid=<bean:write name="corpid"/>')"/>
</form>
<table border="1" cellpadding="3">
<tr><th>编码</th><th>名称</th><th>级别</th><th>末级</th><th>封存</th><th>操作</th></tr>
<logic:iterate id="row" name="setList">
<tr>
<td><bean:write name="row" property="pksettype"/></td>
<td><bean:write name="row" property="settypename"/></td>
<td><bean:write name="row" property="setlevel"/></td>
<td><bean:write name="row" property="setend"/></td>
<td><bean:write name="row" property="fc"/></td>
<td><a href="javascript:openWin('/bdSet.do?method=edit&id=<bean:write name="row" property="settypeid"/>&corpid=<bean:write name="corpid"/>')">修改</a>
<a href="javascript:dele('<bean:write name="row" property="settypeid"/>')">删除</a></td>
</tr>
</logic:iterate>
</table>
</body>
</html>
