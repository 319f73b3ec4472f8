<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<html>
<head><title>修改备件</title></head>
<body>
<html:errors/>
<html:form action="/bjDoc" method="post">
  <input type="hidden" name="method" value="editsave">
  <html:hidden property="bjdocid"/>
  <table border="1" cellpadding="3">
    <tr><td>分类</td><td><html:select property="bjclassid"><html:optionsCollection name="bjclassList" value="nodeid" label="nodename"/></html:select></td></tr>
    <tr><td>编码</td><td><html:text property="bjcode"/></td><td>名称</td><td><html:text property="bjname"/></td></tr>
    <tr><td>规格</td><td><html:text property="bjgg"/></td><td>型号</td><td><html:text property="bjxh"/></td></tr>
    <tr><td>材质</td><td><html:text property="bjcz"/></td><td>图号</td><td><html:text property="bjth"/></td></tr>
    <tr><td>计量单位</td><td><html:text property="bjjldw"/></td><td>单价</td><td><html:text property="bjdj"/></td></tr>
    <tr><td>周期(天)</td><td><html:text property="bjzq"/></td><td>供应商ID</td><td><html:text property="supplierid"/> <bean:write name="bjDocForm" property="suname" ignore="true"/></td></tr>
    <tr><td>NC ID</td><td><html:text property="ncid"/></td><td>NC编码</td><td><html:text property="nccode"/></td></tr>
    <tr><td>NC名称</td><td><html:text property="ncname"/></td><td>NC规格型号</td><td><html:text property="ncggxh"/></td></tr>
  </table>
  <input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body>
</html>
