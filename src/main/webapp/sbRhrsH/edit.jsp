<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<% boolean isEdit = true;
   String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()); %>
<html>
<head><title>润滑记录</title></head>
<body>
<h3>润滑记录<%= isEdit ? "修改" : "增加" %></h3>
<html:form action="/sbRhrsH">
<input type="hidden" name="method" value="<%= isEdit ? "editsave" : "save" %>">
<% if (isEdit) { %><html:hidden property="pkRhrsH"/><% } %>
<table border="1" cellpadding="3">
<tr><td>设备</td><td colspan="3">设备ID <html:text property="sbtzid" size="8"/> 编码 <html:text property="tzcode" size="12" readonly="true"/> 名称 <html:text property="tzname" readonly="true"/>
 <input type="button" value="选择设备" onclick="window.open('/sbSbtz.do?method=seltz_main','seltz','width=800,height=600')">
<% if (isEdit) { %> <html:hidden property="tzggxh" write="true"/> <html:hidden property="deptname" write="true"/><% } %></td></tr>
<tr><td>记录编号</td><td><html:text property="rsnum"/></td>
<td>日期</td><td><% if (isEdit) { %><html:text property="rsdate"/><% } else { %><html:text property="rsdate" value="<%= today %>"/><% } %> (yyyy-MM-dd)</td></tr>
<tr><td>湿度</td><td><html:text property="tvalue"/></td>
<td>常温</td><td><html:text property="ctvalue"/></td></tr>
<tr><td>检定类别</td><td><html:text property="jddj"/></td>
<td>费用</td><td><html:text property="jcfy"/></td></tr>
<tr><td>单位</td><td><html:text property="jcdw"/></td>
<td>人员</td><td><html:text property="jcry"/></td></tr>
<tr><td>结论</td><td><html:select property="jcjlflag"><html:option value="1">合格</html:option><html:option value="0">不合格</html:option></html:select></td>
<td>结论说明</td><td><html:text property="jcjlnote"/></td></tr>
<tr><td>备注</td><td colspan="3"><html:text property="bz" size="60"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
<iframe name="bot" src="/sbRhrsH.do?method=listb&from=<%= isEdit ? "edit" : "add" %>" width="100%" height="350" frameborder="0"></iframe>
</body>
</html>
