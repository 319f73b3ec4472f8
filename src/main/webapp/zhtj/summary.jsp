<%@ page contentType="text/html;charset=GBK" import="com.velrorix.sbgl.face.sbglManager" %>
<%
  // The home page's first page in the frame right: the summary tables sbglManager writes for the logged-in user.
  if (session.getAttribute("userid") == null) {
    response.sendRedirect("/unline.jsp");
    return;
  }
  java.util.Calendar cal = java.util.Calendar.getInstance();
  int nyear = cal.get(java.util.Calendar.YEAR);
  int nmonth = cal.get(java.util.Calendar.MONTH) + 1;
%>
<html><head><title>统计信息</title>
<script type="text/javascript">
// The lists the summary's links name; the year and month are those the figures count.
function sb_openTz(n) { location.href = '/sbSbtz.do?method=list&fltype=' + n; }
function sb_moveTj(n) { location.href = '/sbMoveH.do?method=zhtjcorp&djlx=' + n; }
function sb_rsTj(db, rs, period, kind) {
  if (kind == 'WJ') location.href = '/' + db + '.do?method=wjmain';
  else if (kind == 'DJ') location.href = '/' + db + '.do?method=djmain';
  else location.href = '/' + rs + '.do?method=zhtjcorp&seletime=' + (period == 'Y' ? '<%= nyear %>00' : '<%= "" + nyear + nmonth %>');
}
function sb_jyrsTj(period, kind) { sb_rsTj('sbJydbH', 'sbJyrsH', period, kind); }
function sb_whrsTj(period, kind) { sb_rsTj('sbWhdbH', 'sbWhrsH', period, kind); }
function sb_jcrsTj(period, kind) { sb_rsTj('sbJcdbH', 'sbJcrsH', period, kind); }
function sb_rhrsTj(period, kind) { sb_rsTj('sbRhdbH', 'sbRhrsH', period, kind); }
function sb_wxrsTj(period, kind) { sb_rsTj('sbWxdbH', 'sbWxrsH', period, kind); }
function sb_bjyjTj(flag) { location.href = '/bjDoc.do?method=yjfx&flag=' + flag; }
</script></head><body>
<h4>设备台帐信息</h4>
<% sbglManager.outTzMary(session, out); %>
<h4>设备变动信息（<%= nyear %>年<%= nmonth %>月）</h4>
<% sbglManager.outMoveMary(session, out); %>
<h4>设备维护保养信息</h4>
<% sbglManager.outWhbyMary(session, out); %>
<h4>库存提醒信息</h4>
<% sbglManager.outBjkcMary(session, out); %>
</body></html>
