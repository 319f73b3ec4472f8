<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.sbgl.entity.SbSbbgnote" %>
<%! String h(Object o) { return o == null ? "" : org.apache.struts.util.ResponseUtils.filter(o.toString().trim()); } %>
<html>
<head><title>变更记录</title>
<script>function seltzBack(id, code, name) { location.href = '/sbBgnote.do?sbtzid=' + id; }</script>
</head>
<body>
<p>变更记录　<a href="#" onclick="window.open('/sbSbtz.do?method=seltz_main','seltz','width=800,height=600,scrollbars=yes'); return false;">选择设备</a>
| <a href="/sbBgnote.do?method=bgmain">变更汇总</a></p>
<% List list = (List) request.getAttribute("bgnoteList");
   if (list != null && list.size() > 0) { SbSbbgnote first = (SbSbbgnote) list.get(0); %>
<p>设备：<%= h(first.getSbsbtz().getTzcode()) %> <%= h(first.getSbsbtz().getTzname()) %></p>
<% } %>
<%@ include file="rows.jspf" %>
</body>
</html>
