<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.net.URLEncoder" %>
<%
  String key = (String) request.getAttribute("key");
  String keyword = (String) request.getAttribute("keyword");
  String url = "/bjDoc.do?method=list&hz=1&bjclassid=" + request.getAttribute("bjclassid")
      + "&key=" + (key == null ? "" : URLEncoder.encode(key, "GBK"))
      + "&keyword=" + (keyword == null ? "" : URLEncoder.encode(keyword, "GBK"));
%>
<html>
<head><title>备件档案</title></head>
<body>
<script type="text/javascript">location.href = '<%= url %>';</script>
<a href="<%= url %>">备件档案</a>
</body>
</html>
