<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>施工单位</title>
<script type="text/javascript">
function op(url, text) { if (confirm(text)) window.open(url, "op", "width=300,height=150"); }
function edit(url) { window.open(url, "edit", "width=600,height=400"); }
</script>
</head><body>
<bean:define id="tzxmhid" name="tzxmhid" type="java.lang.String"/>
<h4>施工单位</h4>
<table border="1" cellpadding="3">
<tr><th>施工单位</th><th>项目经理</th><th>联系电话</th><th>内容</th><th></th></tr>
<logic:iterate id="s" name="djHList" type="com.velrorix.sbgl.entity.SbTzxmSgdw">
<tr><td><bean:write name="s" property="sbsupplier.suname"/></td><td><bean:write name="s" property="sgXmjl"/></td>
<td><bean:write name="s" property="sgLxdh"/></td><td><bean:write name="s" property="sgLr"/></td>
<td><a href="javascript:edit('/sbTzxmSgdw.do?method=edit&sgdwid=<%= s.getSgdwid() %>')">修改</a>
<a href="javascript:op('/sbTzxmSgdw.do?method=dele&sgdwid=<%= s.getSgdwid() %>', '删除?')">删除</a></td></tr>
</logic:iterate>
</table>
<input type="button" value="新增" onclick="edit('/sbTzxmSgdw.do?method=add&tzxmhid=<%= tzxmhid %>')">
</body></html>
