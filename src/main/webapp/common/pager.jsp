<%@ page import="com.velrorix.util.PageObject" %><%
  // Page links for a list: reads the request's pageObject and repeats the request's other parameters.
  PageObject pagerPage = (PageObject) request.getAttribute("pageObject");
  if (pagerPage != null) {
    StringBuffer pagerQuery = new StringBuffer();
    for (java.util.Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
      String name = (String) names.nextElement();
      if (name.equals("pageCurrent")) continue;
      String[] values = request.getParameterValues(name);
      for (int i = 0; i < values.length; i++) {
        pagerQuery.append(name).append('=').append(java.net.URLEncoder.encode(values[i], "GBK")).append('&');
      }
    }
    String pagerBase = "?" + pagerQuery + "pageCurrent=";
%>
<p>共<%= pagerPage.getRowCount() %>条 第<%= pagerPage.getPageCurrent() %>/<%= pagerPage.getPageCount() %>页
<% if (pagerPage.getPageCurrent() > 1) { %><a href="<%= pagerBase + (pagerPage.getPageCurrent() - 1) %>">上一页</a><% } %>
<% if (pagerPage.getPageCurrent() < pagerPage.getPageCount()) { %><a href="<%= pagerBase + (pagerPage.getPageCurrent() + 1) %>">下一页</a><% } %>
</p>
<% } %>
