<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>存货分类</title>
<script type="text/javascript">
function pop(url) { window.open(url, 'bjclass', 'width=500,height=320'); }
function dele(id) { if (confirm('确定删除吗？')) window.open('/bjClass.do?method=dele&id=' + id, 'del', 'width=300,height=150'); }
</script>
</head>
<body>
<form action="/bjClass.do" method="get">
  <input type="hidden" name="method" value="list">
  <select name="key">
    <option value="classcode">编码</option>
    <option value="classname" <%= "classname".equals(request.getAttribute("key")) ? "selected" : "" %>>名称</option>
  </select>
  <input type="text" name="keyword" value="<bean:write name="keyword" ignore="true"/>">
  <input type="submit" value="查询">
  <input type="button" value="新增" onclick="pop('/bjClass.do?method=add')">
  <a href="/bjClass.do?method=bjclasstree">分类树</a>
</form>
<table border="1" cellpadding="3">
  <tr><th>编码</th><th>名称</th><th>级次</th><th>末级</th><th>封存</th><th>操作</th></tr>
  <logic:iterate id="c" name="classList">
  <tr>
    <td><bean:write name="c" property="classcode"/></td>
    <td><bean:write name="c" property="classname"/></td>
    <td><bean:write name="c" property="classlevel"/></td>
    <td><logic:equal name="c" property="classend" value="1">是</logic:equal></td>
    <td><logic:equal name="c" property="fc" value="1">封存</logic:equal></td>
    <td>
      <a href="javascript:pop('/bjClass.do?method=add&parentCode=<bean:write name="c" property="classcode"/>')">增加下级</a>
      <a href="javascript:pop('/bjClass.do?method=edit&id=<bean:write name="c" property="bjclassid"/>')">修改</a>
      <a href="javascript:dele(<bean:write name="c" property="bjclassid"/>)">删除</a>
    </td>
  </tr>
  </logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
