<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>存货分类树</title></head>
<body>
<p><a href="/bjClass.do">存货分类</a></p>
<logic:iterate id="n" name="treeList" type="com.velrorix.base.pub.entity.BdTreeList">
<% for (int i = 1; i < n.getNodelevel().intValue(); i++) { %>　　<% } %><a href="javascript:void(window.open('/bjClass.do?method=edit&id=<%= n.getNodeid() %>', 'bjclass', 'width=500,height=320'))"><bean:write name="n" property="nodecode"/> <bean:write name="n" property="nodename"/></a><br>
</logic:iterate>
</body>
</html>
