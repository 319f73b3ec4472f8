<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ page import="com.velrorix.sbgl.entity.Sbsbtz" %>
<%
  // One form for every kind of edit: operate (edit, edittz, editmc, editbm, edityz, editzn) tells the save which
  // fields it takes over and whether it writes a change note.
  Sbsbtz b = (Sbsbtz) request.getAttribute("sbtz");
  String operate = (String) request.getAttribute("operate");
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
  boolean ro = false;
  String title = "修改";
  if ("editmc".equals(operate)) title = "名称变更（设备编号、名称、型号、资产卡号）";
  if ("editbm".equals(operate)) title = "部门变更（部门、安装地点、装置）";
  if ("edityz".equals(operate)) title = "原值变更";
  if ("editzn".equals(operate)) title = "分类变更（类型、资产类别、动静分类、职能分类、ABC分类、特种设备类别）";
%>
<html>
<head><title>设备台帐 - <%= title %></title></head>
<body>
<h3>设备台帐 - <%= title %></h3>
<html:errors/>
<form method="post" action="/sbSbtz.do">
<input type="hidden" name="method" value="editsave">
<input type="hidden" name="operate" value="<%= operate == null ? "edit" : operate %>">
<input type="hidden" name="sbtzid" value="<%= b.getSbtzid() %>">
<input type="hidden" name="tzlrsj" value="<%= b.getTzlrsj() == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(b.getTzlrsj()) %>">
<%@ include file="sbtzform.jspf" %>
<p>审核人：<%= request.getAttribute("oper_shr") %>　日期格式：yyyy-MM-dd　<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()"></p>
</form>
</body>
</html>
