<%@ page contentType="text/html;charset=GBK" %>
<html><head><title>Í³¼Æ·ÖÎö</title><script src="/js/report.js"></script></head><body>
<%= request.getAttribute("outHtml") %>
</body></html>
