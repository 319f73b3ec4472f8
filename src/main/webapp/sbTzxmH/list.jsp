<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>投资项目</title>
<script type="text/javascript">
function op(url, text) { if (confirm(text)) window.open(url, 'tzxmop', 'width=300,height=150'); }
</script></head><body>
<table border="1" cellpadding="3">
<tr><th>项目编码</th><th>项目名称</th><th>公司</th><th>部门</th><th>建设单位</th><th>建设地点</th><th>负责人</th><th>总投资</th>
<th>开始建设时间</th><th>预计投产时间</th><th>竣工</th><th>竣工验收时间</th><th></th></tr>
<logic:iterate id="h" name="djHList" type="com.velrorix.sbgl.entity.SbTzxmH">
<% String id = h.getTzxmhid(); %>
<tr><td><bean:write name="h" property="xmCode"/></td><td><bean:write name="h" property="xmName"/></td>
<td><bean:write name="h" property="bdDept.bdCorp.coName"/></td><td><bean:write name="h" property="bdDept.deName"/></td>
<td><bean:write name="h" property="xmJsdw"/></td><td><bean:write name="h" property="xmJsdd"/></td><td><bean:write name="h" property="xmZzr"/></td>
<td><bean:write name="h" property="xmZtz"/></td><td><bean:write name="h" property="xmKsjssj" format="yyyy-MM-dd"/></td>
<td><bean:write name="h" property="xmYjtcsj" format="yyyy-MM-dd"/></td>
<td><logic:equal name="h" property="xmJgbz" value="9">已竣工</logic:equal><logic:notEqual name="h" property="xmJgbz" value="9">未竣工</logic:notEqual></td>
<td><bean:write name="h" property="xmJgyssj" format="yyyy-MM-dd"/></td>
<td><a href="javascript:window.open('/sbTzxmH.do?method=edit&tzxmhid=<%= id %>', 'tzxmedit', 'width=700,height=500');void(0)">修改</a>
<a href="javascript:op('/sbTzxmH.do?method=dele&tzxmhid=<%= id %>', '删除?')">删除</a>
<a target="bot" href="/sbTzxmH.do?method=tzqklist&tzxmhid=<%= id %>">投资情况</a>
<a target="bot" href="/sbTzxmH.do?method=fjlist&tzxmhid=<%= id %>">附件</a>
<a target="bot" href="/sbTzxmCyqk.do?method=list&tzxmhid=<%= id %>">参与情况</a>
<a target="bot" href="/sbTzxmJdgl.do?method=list&tzxmhid=<%= id %>">项目进度</a>
<a target="bot" href="/sbTzxmSgdw.do?method=list&tzxmhid=<%= id %>">施工单位</a></td></tr>
</logic:iterate>
</table>
<%@ include file="/common/pager.jsp" %>
</body></html>
