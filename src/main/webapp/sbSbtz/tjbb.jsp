<%@ page contentType="text/html;charset=GBK" %>
<%@ page import="java.util.*,com.velrorix.base.pub.entity.BdCorp" %>
<html>
<head><title>统计报表</title>
<script src="/js/gbkurl.js"></script>
<script src="/js/xmltable.js"></script>
<script src="/js/report.js"></script>
<script>
function q() {
  return 'tjhzfs=' + document.getElementById('tjhzfs').value + '&corpid2=' + document.getElementById('corpid2').value;
}
function run() { frames['out'].location.href = '/sbSbtz.do?method=gettjhzhtml&' + q(); }
function xml() { showXmlTable('/sbSbtz.do?method=getxmltjhz&' + q(), 'xml'); }
function cond() { frames['out'].location.href = '/sbSbtz.do?method=search&tjbz=1&' + q(); }
// The report's links: the items behind a figure ("field$value", ";" between two).
function doTracertList(s) {
  var parts = s.split(';'), first = parts[0].split('$'), corp = document.getElementById('corpid2').value, url;
  if (parts.length == 1 && first[0] != 'deptid' && first[0] != 'corpid') {
    url = '/sbSbtz.do?method=list&corpid=' + corp + '&' + first[0] + '=' + first[1];
  } else {
    url = '/sbSbtz.do?method=searchresult';
    if (first[0] != 'corpid') url += '&corpid2=' + corp;
    for (var i = 0; i < parts.length; i++) {
      var p = parts[i].split('$');
      url += '&' + p[0] + '2=' + gbkEncode(p[1]);
    }
  }
  window.open(url, 'tracert', 'width=900,height=600,scrollbars=yes,resizable=yes');
}
</script>
</head>
<body>
<p><a href="/sbSbtz.do">设备台帐</a> | 统计报表</p>
统计方式 <select id="tjhzfs">
<% String[][] fs = {{"fltj_dept", "按部门"}, {"fltj_set", "按装置"}, {"fltj_sblx", "按设备类型"}, {"fltj_zcfl", "按资产类别"},
     {"fltj_djfl", "按动静类型"}, {"fltj_abc", "按ABC分类"}, {"fltj_zn", "按职能分类"}, {"fltj_tzsb", "按特种设备类别"},
     {"fbmfltj_sblx", "分部门按设备类型"}, {"fbmfltj_set", "分部门按装置"}, {"fbmfltj_zcfl", "分部门按资产分类"},
     {"fbmfltj_djfl", "分部门按动静分类"}, {"fbmfltj_abc", "分部门按ABC分类"}, {"fbmfltj_zn", "分部门按职能分类"},
     {"fbmfltj_tzsb", "分部门按特种设备类别"}, {"fdwfltj_sblx", "分单位按设备类型"}, {"fdwfltj_zcfl", "分单位按资产分类"},
     {"fdwfltj_djfl", "分单位按动静分类"}, {"fdwfltj_abc", "分单位按ABC分类"}, {"fdwfltj_zn", "分单位按职能分类"},
     {"fdwfltj_tzsb", "分单位按特种设备类别"}};
   for (int i = 0; i < fs.length; i++) { %><option value="<%= fs[i][0] %>"><%= fs[i][1] %></option><% } %>
</select>
单位 <select id="corpid2"><option value="">全部</option>
<% List corps = (List) request.getAttribute("corpList");
   for (int i = 0; corps != null && i < corps.size(); i++) { BdCorp c = (BdCorp) corps.get(i); %>
<option value="<%= c.getCorpid() %>"><%= org.apache.struts.util.ResponseUtils.filter(c.getCoName()) %></option>
<% } %>
</select>
<input type="button" value="统计" onclick="run()"> <input type="button" value="条件统计" onclick="cond()"> <input type="button" value="XML" onclick="xml()">
<div id="xml"></div>
<iframe name="out" width="100%" height="600" frameborder="0"></iframe>
</body>
</html>
