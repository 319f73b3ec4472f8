<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%!
  // one row of a table: a label and the request attributes named by keys
  String row(javax.servlet.http.HttpServletRequest request, String label, String[] keys) {
    StringBuffer s = new StringBuffer("<tr><td>" + label + "</td>");
    for (int i = 0; i < keys.length; i++) {
      s.append("<td>").append(request.getAttribute(keys[i])).append("</td>");
    }
    return s.append("</tr>").toString();
  }
%>
<html><head><title>综合统计</title></head><body>
<h3>综合统计（<bean:write name="nyear"/>年<bean:write name="nmonth"/>月）</h3>
<h4>设备台帐</h4>
<table border="1" cellpadding="3">
<tr><th></th><th>台数</th><th>原值（元）</th></tr>
<%= row(request, "共有设备", new String[] { "tz_ts_count", "tz_yz_count" }) %>
<%= row(request, "在用设备", new String[] { "tz_ts_zy", "tz_yz_zy" }) %>
<%= row(request, "停用设备", new String[] { "tz_ts_ty", "tz_yz_ty" }) %>
<%= row(request, "封存设备", new String[] { "tz_ts_fc", "tz_yz_fc" }) %>
<%= row(request, "闲置设备", new String[] { "tz_ts_xz", "tz_yz_xz" }) %>
</table>
<h4>设备变动</h4>
<table border="1" cellpadding="3">
<tr><th></th><th>月合计</th><th>年累计</th></tr>
<%= row(request, "移动", new String[] { "change_yd_m", "change_yd_y" }) %>
<%= row(request, "调拨", new String[] { "change_db_m", "change_db_y" }) %>
<%= row(request, "封存", new String[] { "change_fc_m", "change_fc_y" }) %>
<%= row(request, "启封", new String[] { "change_qf_m", "change_qf_y" }) %>
<%= row(request, "停用", new String[] { "change_ty_m", "change_ty_y" }) %>
<%= row(request, "停用后启用", new String[] { "change_tyqy_m", "change_tyqy_y" }) %>
<%= row(request, "闲置", new String[] { "change_xz_m", "change_xz_y" }) %>
<%= row(request, "闲置后启用", new String[] { "change_xzqy_m", "change_xzqy_y" }) %>
<%= row(request, "报废", new String[] { "change_bf_m", "change_bf_y" }) %>
</table>
<h4>故障记录</h4>
<table border="1" cellpadding="3">
<tr><th>未处理</th><th>月合计</th><th>年累计</th></tr>
<tr><td><bean:write name="gzjl_wcl"/></td><td><bean:write name="gzjl_m"/></td><td><bean:write name="gzjl_y"/></td></tr>
</table>
<h4>设备维护保养</h4>
<table border="1" cellpadding="3">
<tr><th></th><th>逾期未处理</th><th>本月待处理</th><th>月合计</th><th>年累计</th></tr>
<%= row(request, "精度检验", new String[] { "jyrs_wcl", "jyrs_dcl", "jyrs_m", "jyrs_y" }) %>
<%= row(request, "完好检查", new String[] { "whrs_wcl", "whrs_dcl", "whrs_m", "whrs_y" }) %>
<%= row(request, "状态监测", new String[] { "jcrs_wcl", "jcrs_dcl", "jcrs_m", "jcrs_y" }) %>
<%= row(request, "润滑管理", new String[] { "rhrs_wcl", "rhrs_dcl", "rhrs_m", "rhrs_y" }) %>
<%= row(request, "设备维修", new String[] { "wxrs_wcl", "wxrs_dcl", "wxrs_m", "wxrs_y" }) %>
</table>
<h4>库存提醒</h4>
<table border="1" cellpadding="3">
<tr><th>低于单位备件定额</th><th>低于车间备件定额</th><th>低于设备标配数量</th></tr>
<tr><td><bean:write name="bjyj_dw"/></td><td><bean:write name="bjyj_cj"/></td><td><bean:write name="bjyj_sb"/></td></tr>
</table>
</body></html>
