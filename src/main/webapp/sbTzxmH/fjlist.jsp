<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>附件</title>
<script type="text/javascript">
function op(url, text) { if (confirm(text)) window.open(url, 'fjop', 'width=300,height=150'); }
function add(f) {
  f.fjfile.value = f.fjname.value + "|" + f.fjpath.value + "|" + f.fjpath.value + "|" + f.fjsize.value;
  window.open('', 'fjop', 'width=300,height=150');
  return true;
}
</script></head><body>
<bean:define id="mainid" name="mainid" type="java.lang.String"/>
<h4>附件</h4>
<table border="1" cellpadding="3">
<tr><th>名称</th><th>路径</th><th>大小</th><th></th></tr>
<logic:iterate id="f" name="fjList" type="com.velrorix.sbgl.entity.SbTzxmFj">
<tr><td><bean:write name="f" property="fjname"/></td><td><bean:write name="f" property="fjpath"/></td><td><bean:write name="f" property="fjsize"/></td>
<td><a href="javascript:op('/sbTzxmH.do?method=fjdele&fjid=<%= f.getFjid() %>', '删除?')">删除</a></td></tr>
</logic:iterate>
</table>
<form action="/sbTzxmH.do" method="post" target="fjop" onsubmit="return add(this)">
<input type="hidden" name="method" value="fjadd"><input type="hidden" name="tzxmhid" value="<%= mainid %>"><input type="hidden" name="fjfile">
名称 <input type="text" name="fjname"> 路径 <input type="text" name="fjpath"> 大小 <input type="text" name="fjsize" size="8">
<input type="submit" value="新增">
</form>
</body></html>
