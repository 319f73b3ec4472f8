<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>单位储备计划</title>
<script type="text/javascript">
function dele(id) { if (confirm('确定删除吗？')) window.open('/bjPlandw.do?method=dele&id=' + id, 'del', 'width=300,height=150'); }
</script>
</head>
<body>
<table border="1" cellpadding="3">
  <tr><th>编码</th><th>名称</th><th>规格</th><th>型号</th><th>计量单位</th><th>储备上限</th><th>储备下限</th><th>上限金额</th><th>下限金额</th><th>操作</th></tr>
  <logic:iterate id="p" name="plandwList">
  <tr>
    <td><bean:write name="p" property="bjdoc.bjcode"/></td>
    <td><bean:write name="p" property="bjdoc.bjname"/></td>
    <td><bean:write name="p" property="bjdoc.bjgg" ignore="true"/></td>
    <td><bean:write name="p" property="bjdoc.bjxh" ignore="true"/></td>
    <td><bean:write name="p" property="bjdoc.bjjldw" ignore="true"/></td>
    <td><bean:write name="p" property="maxsl"/></td>
    <td><bean:write name="p" property="minsl"/></td>
    <td><bean:write name="p" property="maxje"/></td>
    <td><bean:write name="p" property="minje"/></td>
    <td>
      <a href="javascript:void(window.open('/bjPlandw.do?method=edit&id=<bean:write name="p" property="bjplandwid"/>', 'plan', 'width=600,height=480'))">修改</a>
      <a href="javascript:dele(<bean:write name="p" property="bjplandwid"/>)">删除</a>
    </td>
  </tr>
  </logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
