<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="com.velrorix.util.dataConvert" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>出入库单</title>
<script type="text/javascript">
function pop(url) { window.open(url, 'crk', 'width=760,height=560'); }
function ask(text, url) { if (confirm(text)) window.open(url, 'del', 'width=300,height=150'); }
</script>
</head>
<body>
<input type="button" value="新增期初" onclick="pop('/bjcrkH.do?method=add&djlx=1')">
<input type="button" value="新增入库" onclick="pop('/bjcrkH.do?method=add&djlx=2')">
<input type="button" value="新增出库" onclick="pop('/bjcrkH.do?method=add&djlx=3')">
<table border="1" cellpadding="3">
  <tr><th>单号</th><th>日期</th><th>类型</th><th>部门</th><th>备注</th><th>登记人</th><th>审核</th><th>审核人</th><th>审核日期</th><th>操作</th></tr>
  <logic:iterate id="h" name="bjcrkHList" type="com.velrorix.sbgl.entity.SbBjcrkH">
  <% String q = "bjcrkhid=" + h.getBjcrkhid() + "&djlx=" + h.getCrktype(); %>
  <tr>
    <td><bean:write name="h" property="crknum" ignore="true"/></td>
    <td><%= dataConvert.getParaValueDTOS(h.getCrkdate()) %></td>
    <td><%= h.getCrktype().intValue() == 1 ? "期初" : h.getCrktype().intValue() == 2 ? "入库" : "出库" %></td>
    <td><bean:write name="h" property="bdDept.deName" ignore="true"/></td>
    <td><bean:write name="h" property="crknote" ignore="true"/></td>
    <td><bean:write name="h" property="bdUser.usName" ignore="true"/></td>
    <td><%= h.getCrkshflag() != null && h.getCrkshflag().intValue() == 9 ? "已审核" : "未审核" %></td>
    <td><bean:write name="h" property="crkshr" ignore="true"/></td>
    <td><%= dataConvert.getParaValueDTOS(h.getCrkshdate()) %></td>
    <td>
      <a href="/bjcrkH.do?method=listb&<%= q %>" target="lines">明细</a>
      <a href="javascript:pop('/bjcrkH.do?method=edit&<%= q %>')">修改</a>
      <a href="javascript:ask('确定删除吗？', '/bjcrkH.do?method=dele&<%= q %>')">删除</a>
      <a href="javascript:ask('确定审核吗？', '/bjcrkH.do?method=audit&<%= q %>')">审核</a>
      <a href="javascript:ask('确定弃审吗？', '/bjcrkH.do?method=unaudit&<%= q %>')">弃审</a>
    </td>
  </tr>
  </logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body>
</html>
