<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="com.velrorix.sbgl.entity.Sbsbtz" %>
<%
  Sbsbtz b = (Sbsbtz) request.getAttribute("sbtz");
  Object selDept = b.getBdDept() == null ? null : b.getBdDept().getDeptid();
  Object selSet = b.getBdsettype() == null ? null : b.getBdsettype().getSettypeid();
  Object selZt = b.getBdzttype() == null ? null : b.getBdzttype().getZttypeid();
  Object selDevice = b.getBddevicetype() == null ? null : b.getBddevicetype().getDevicetypeid();
  Object selZcfl = b.getBdzcfl() == null ? null : b.getBdzcfl().getZcflid();
  Object selDjfl = b.getBddjfl() == null ? null : b.getBddjfl().getDjflid();
  Object selZn = b.getBdzn() == null ? null : b.getBdzn().getZnid();
  Object selAbc = b.getBdabc() == null ? null : b.getBdabc().getAbcid();
  Object selTzsb = b.getBdtzsbtype() == null ? null : b.getBdtzsbtype().getTzsbtypeid();
  Object selStruc = b.getBdstructype() == null ? null : b.getBdstructype().getStructypeid();
  boolean ro = true;
%>
<html>
<head><title>设备台帐 - 查看</title></head>
<body>
<h3>设备台帐 - 查看</h3>
<%@ include file="sbtzform.jspf" %>
<p>审核人：<%= request.getAttribute("oper_shr") %>　<a href="/sbMoveH.do?method=sbmovedetail&sbtzid=<%= b.getSbtzid() %>">设备调动记录</a>
<input type="button" value="关闭" onclick="window.close()"></p>
</body>
</html>
