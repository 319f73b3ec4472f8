<%@ page contentType="text/html;charset=GBK" %>
<% java.util.List nodes = (java.util.List) request.getAttribute("treeList"); %>
<html>
<head><title>分类</title></head>
<body>
单位 <select id="corp"><option value="">全部</option>
<% java.util.List corps = (java.util.List) request.getAttribute("corpList");
   for (int i = 0; corps != null && i < corps.size(); i++) {
     com.velrorix.base.pub.entity.BdCorp c = (com.velrorix.base.pub.entity.BdCorp) corps.get(i); %>
<option value="<%= c.getCorpid() %>"><%= org.apache.struts.util.ResponseUtils.filter(c.getCoName()) %></option>
<% } %>
</select>
<%@ include file="treenodes.jspf" %>
</body>
</html>
