<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% Object sbtzid = request.getAttribute("sbtzid"); %>
<html>
<head><title>设备备件</title>
<script type="text/javascript">
function pop(url) { window.open(url, 'sbbjmx', 'width=600,height=480'); }
function dele(id) { if (confirm('确定删除吗？')) window.open('/sbBjmx.do?method=dele&sbbjmxid=' + id, 'del', 'width=300,height=150'); }
</script>
</head>
<body>
<form action="/sbBjmx.do" method="get">
  <input type="hidden" name="method" value="sbbjmx">
  设备ID <input type="text" name="sbtzid" value="<%= sbtzid %>"> <input type="submit" value="查询">
</form>
<p>设备：<bean:write name="sbtzbean" property="tzcode" ignore="true"/> <bean:write name="sbtzbean" property="tzname" ignore="true"/> <bean:write name="sbtzbean" property="tzggxh" ignore="true"/>
 <input type="button" value="增加备件" onclick="pop('/sbBjmx.do?method=add&sbtzid=<%= sbtzid %>')"></p>
<table border="1" cellpadding="3">
  <tr><th>备件编码</th><th>名称</th><th>规格</th><th>型号</th><th>计量单位</th><th>标准备件数</th><th>操作</th></tr>
  <logic:iterate id="m" name="bjdocList">
  <tr>
    <td><bean:write name="m" property="bjdoc.bjcode"/></td>
    <td><bean:write name="m" property="bjdoc.bjname"/></td>
    <td><bean:write name="m" property="bjdoc.bjgg" ignore="true"/></td>
    <td><bean:write name="m" property="bjdoc.bjxh" ignore="true"/></td>
    <td><bean:write name="m" property="bjdoc.bjjldw" ignore="true"/></td>
    <td><bean:write name="m" property="bzbjs" ignore="true"/></td>
    <td>
      <a href="javascript:pop('/sbBjmx.do?method=edit&sbbjmxid=<bean:write name="m" property="sbbjmxid"/>')">修改</a>
      <a href="javascript:dele(<bean:write name="m" property="sbbjmxid"/>)">删除</a>
      <a href="/sbBjmx.do?method=bjsbmx&bjdocid=<bean:write name="m" property="bjdoc.bjdocid"/>">用此备件的设备</a>
    </td>
  </tr>
  </logic:iterate>
</table>
</body>
</html>
