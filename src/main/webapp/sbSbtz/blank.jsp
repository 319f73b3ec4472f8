<%@ page contentType="text/html;charset=GBK" %>
<html><body><p>记录不存在。</p><input type="button" value="关闭" onclick="window.close()"></body></html>
