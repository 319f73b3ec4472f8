<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<% Object bjclassid = request.getAttribute("bjclassid"); %>
<html>
<head><title>备件档案</title>
<script type="text/javascript" src="/js/xmltable.js"></script>
<script type="text/javascript">
function pop(url) { window.open(url, 'bjdoc', 'width=600,height=520'); }
function dele(id) { if (confirm('确定删除吗？')) window.open('/bjDoc.do?method=dele&id=' + id, 'del', 'width=300,height=150'); }
</script>
</head>
<body>
<table width="100%"><tr><td valign="top" width="200">
<a href="/bjDoc.do?method=list&bjclassid=0">全部分类</a><br>
<logic:iterate id="n" name="treeList" type="com.velrorix.base.pub.entity.BdTreeList">
<% for (int i = 1; i < n.getNodelevel().intValue(); i++) { %>　<% } %><a href="/bjDoc.do?method=list&bjclassid=<%= n.getNodeid() %>"><bean:write name="n" property="nodecode"/> <bean:write name="n" property="nodename"/></a><br>
</logic:iterate>
</td><td valign="top">
<form action="/bjDoc.do" method="get">
  <input type="hidden" name="method" value="list">
  <input type="hidden" name="hz" value="1">
  <input type="hidden" name="bjclassid" value="<%= bjclassid %>">
  <select name="key">
    <option value="bjcode">编码</option>
    <option value="bjname" <%= "bjname".equals(request.getAttribute("key")) ? "selected" : "" %>>名称</option>
    <option value="bjgg" <%= "bjgg".equals(request.getAttribute("key")) ? "selected" : "" %>>规格</option>
  </select>
  <input type="text" name="keyword" value="<bean:write name="keyword" ignore="true"/>">
  <input type="submit" value="查询">
  <input type="button" value="新增" onclick="pop('/bjDoc.do?method=add&operate=&bjclassid=<%= bjclassid %>')">
  <input type="button" value="本类XML" onclick="showXmlTable('/bjDoc.do?method=getxmlbyclassid&bjclassid=<%= bjclassid %>', 'xml')">
</form>
<p>预警分析：<a href="/bjDoc.do?method=yjfx&flag=DW">单位</a> <a href="/bjDoc.do?method=yjfx&flag=CJ">车间</a> <a href="/bjDoc.do?method=yjfx&flag=SB">设备</a></p>
<table border="1" cellpadding="3">
  <tr><th>ID</th><th>编码</th><th>名称</th><th>规格</th><th>型号</th><th>材质</th><th>图号</th><th>计量单位</th><th>单价</th><th>周期</th><th>分类</th><th>归属单位</th><th>操作</th></tr>
  <logic:iterate id="d" name="bjdocList">
  <tr>
    <td><bean:write name="d" property="bjdocid"/></td>
    <td><bean:write name="d" property="bjcode"/></td>
    <td><bean:write name="d" property="bjname"/></td>
    <td><bean:write name="d" property="bjgg" ignore="true"/></td>
    <td><bean:write name="d" property="bjxh" ignore="true"/></td>
    <td><bean:write name="d" property="bjcz" ignore="true"/></td>
    <td><bean:write name="d" property="bjth" ignore="true"/></td>
    <td><bean:write name="d" property="bjjldw" ignore="true"/></td>
    <td><bean:write name="d" property="bjdj" ignore="true"/></td>
    <td><bean:write name="d" property="bjzq" ignore="true"/></td>
    <td><logic:present name="d" property="bjclass"><bean:write name="d" property="bjclass.classname"/></logic:present></td>
    <td><bean:write name="d" property="corpid" ignore="true"/></td>
    <td>
      <a href="javascript:pop('/bjDoc.do?method=edit&id=<bean:write name="d" property="bjdocid"/>')">修改</a>
      <a href="javascript:dele(<bean:write name="d" property="bjdocid"/>)">删除</a>
      <logic:notEqual name="d" property="corpid" value=""><a href="/bjDoc.do?method=cvpub&id=<bean:write name="d" property="bjdocid"/>&bjclassid=<%= bjclassid %>">设为公用</a></logic:notEqual>
      <a href="javascript:void(showXmlTable('/bjDoc.do?method=getxmlbyid&bjdocid=<bean:write name="d" property="bjdocid"/>', 'xml'))">XML</a>
      <a href="/bjMxz.do?method=getbjkcmx&bjdocid=<bean:write name="d" property="bjdocid"/>">库存</a>
      <a href="/sbBjmx.do?method=bjsbmx&bjdocid=<bean:write name="d" property="bjdocid"/>">设备</a>
    </td>
  </tr>
  </logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
<div id="xml"></div>
</td></tr></table>
</body>
</html>
