<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ page import="com.velrorix.sbgl.entity.Sbsbtz,com.velrorix.sbgl.struts.form.SbSbtzForm" %>
<%
  // A new item; after a refused save the values typed in come back from the form.
  SbSbtzForm f = (SbSbtzForm) request.getAttribute("sbSbtzForm");
  Sbsbtz b = new Sbsbtz();
  Object selDept = null, selSet = null, selZt = null, selDevice = null, selZcfl = null, selDjfl = null, selZn = null,
      selAbc = null, selTzsb = null, selStruc = null;
  if (f != null) {
    try { org.apache.commons.beanutils.PropertyUtils.copyProperties(b, f); } catch (Exception e) { throw new ServletException(e); }
    selDept = f.getDeptid(); selSet = f.getSettypeid(); selZt = f.getZttypeid(); selDevice = f.getDevicetypeid();
    selZcfl = f.getZcflid(); selDjfl = f.getDjflid(); selZn = f.getZnid(); selAbc = f.getAbcid();
    selTzsb = f.getTzsbtypeid(); selStruc = f.getStructypeid();
  }
  boolean ro = false;
%>
<html>
<head><title>设备台帐 - 新增</title></head>
<body>
<h3>设备台帐 - 新增</h3>
<html:errors/>
<form method="post" action="/sbSbtz.do">
<input type="hidden" name="method" value="save">
<%@ include file="sbtzform.jspf" %>
<p>日期格式：yyyy-MM-dd　<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()"></p>
</form>
</body>
</html>
