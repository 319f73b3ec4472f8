<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.BdCorp,com.velrorix.base.pub.entity.BdTreeList" %>
<%--
  Select-equipment dialog, for every module that picks an equipment item. Open it as a pop-up:
    window.open('/sbSbtz.do?method=seltz_main&djlx=N', 'seltz', 'width=800,height=600,scrollbars=yes')
  (djlx: the kind of document, 0 or empty for any; 4 and 6, 8 keep only items of one status). Choosing a row
  calls the opener's seltzBack(sbtzid, tzcode, tzname) when it defines one; otherwise it fills the opener's
  fields named sbtzid, tzcode and tzname that exist. Then the dialog closes.
--%>
<%! String h(Object o) { return o == null ? "" : org.apache.struts.util.ResponseUtils.filter(o.toString().trim()); } %>
<%
  String query = "djlx=" + h(request.getAttribute("djlx")) + "&fltype=" + h(request.getAttribute("fltype"));
%>
<html>
<head><title>选择设备</title></head>
<body>
<form method="get" action="/sbSbtz.do" target="seltzlist">
<input type="hidden" name="method" value="seltz_list">
<input type="hidden" name="djlx" value="<%= h(request.getAttribute("djlx")) %>">
<input type="hidden" name="fltype" value="<%= h(request.getAttribute("fltype")) %>">
单位 <select name="corpid">
<% List corps = (List) request.getAttribute("corpList");
   for (int i = 0; corps != null && i < corps.size(); i++) { BdCorp c = (BdCorp) corps.get(i); %>
<option value="<%= h(c.getCorpid()) %>" <%= c.getCorpid().equals(session.getAttribute("usercorpid")) ? "selected" : "" %>><%= h(c.getCoName()) %></option>
<% } %>
</select>
部门 <select name="deptid"><option value="">全部</option>
<% List depts = (List) request.getAttribute("deptList");
   for (int i = 0; depts != null && i < depts.size(); i++) { BdTreeList d = (BdTreeList) depts.get(i); %>
<option value="<%= h(d.getNodeid()) %>"><%= h(d.getNodename()) %></option>
<% } %>
</select>
<input type="submit" value="查询"> <input type="button" value="关闭" onclick="window.close()">
</form>
<iframe name="seltzlist" src="/sbSbtz.do?method=seltz_list&<%= query %>" width="100%" height="480" frameborder="0"></iframe>
</body>
</html>
