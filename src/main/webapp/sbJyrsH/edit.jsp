<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<% boolean isEdit = "edit".equals(request.getAttribute("from")); %>
<html>
<head><title>检验记录<%= isEdit ? "修改" : "增加" %></title>
<script src="/js/gbkurl.js"></script>
<script type="text/javascript">
function fetchXml(url) { var x = new XMLHttpRequest(); x.open('GET', url, false); x.send(null); return x.responseXML; }
// the equipment chosen in the select dialog or found by its code
function setSbtz(sbtzid, tzcode, tzname, tzggxh, tznc, deptname) {
  var f = document.forms[0];
  f.sbtzid.value = sbtzid; f.tzcode.value = tzcode; f.tzname.value = tzname;
  f.tzggxh.value = tzggxh; f.tznc.value = tznc; f.deptname.value = deptname;
}
function findSbtz(sbtzid, tzname) {
  var f = document.forms[0];
  var cells = fetchXml('/sbSbtz.do?method=gettzbycode&tzcode=' + gbkEncode(f.tzcode.value)).getElementsByTagName('cell');
  if (cells.length == 0) { setSbtz(sbtzid || '', f.tzcode.value, tzname || '', '', '', ''); return; }
  var c = cells[0];
  setSbtz(c.getAttribute('sbtzid'), c.getAttribute('tzcode'), c.getAttribute('tzname'), c.getAttribute('tzggxh'),
      c.getAttribute('tznc'), c.getAttribute('deptname'));
}
// called by the select dialog (/sbSbtz.do?method=seltz_main) with the item chosen
function seltzBack(sbtzid, tzcode, tzname) { document.forms[0].tzcode.value = tzcode; findSbtz(sbtzid, tzname); }
function check() {
  var f = document.forms[0];
  if (f.sbtzid.value == '') { alert('请选择设备!'); return false; }
  if (!/^\d{4}-\d{1,2}-\d{1,2}$/.test(f.rsdate.value)) { alert('请按yyyy-MM-dd输入日期!'); return false; }
  var doc = fetchXml('/sbJyrsH.do?method=isused&from=<%= isEdit ? "edit" : "add" %>&sbtzid=' + f.sbtzid.value
      + '&pkJyrsH=' + encodeURIComponent(f.pkJyrsH.value));
  if (doc.getElementsByTagName('flag')[0].firstChild.nodeValue == '1') { return confirm('该设备已有检验记录，确定保存吗?'); }
  return true;
}
</script>
</head>
<body>
<h3>检验记录<%= isEdit ? "修改" : "增加" %></h3>
<html:form action="/sbJyrsH" method="post" onsubmit="return check()">
<input type="hidden" name="method" value="<%= isEdit ? "editsave" : "save" %>">
<html:hidden property="pkJyrsH"/>
<html:hidden property="sbtzid"/>
<table border="1" cellpadding="3" cellspacing="0">
<tr><td>设备编码</td><td><html:text property="tzcode" onchange="findSbtz()"/>
  <input type="button" value="选择设备" onclick="window.open('/sbSbtz.do?method=seltz_main', 'seltz', 'width=800,height=600,scrollbars=yes,resizable=yes')"></td>
  <td>设备名称</td><td><html:text property="tzname" readonly="true"/></td></tr>
<tr><td>规格型号</td><td><html:text property="tzggxh" readonly="true"/></td>
  <td>出厂编号</td><td><html:text property="tznc" readonly="true"/></td></tr>
<tr><td>部门</td><td><html:text property="deptname" readonly="true"/></td>
  <td>记录编号</td><td><html:text property="rsnum"/></td></tr>
<tr><td>日期</td><td><html:text property="rsdate"/> (yyyy-MM-dd)</td>
  <td>检定类别</td><td><html:text property="jddj"/></td></tr>
<tr><td>常温</td><td><html:text property="ctvalue"/></td><td>湿度</td><td><html:text property="tvalue"/></td></tr>
<tr><td>检定单位</td><td><html:text property="jcdw"/></td><td>检定人员</td><td><html:text property="jcry"/></td></tr>
<tr><td>检验费用</td><td><html:text property="jcfy"/></td>
  <td>检验结论</td><td><html:select property="jcjlflag"><html:option value="1">合格</html:option><html:option value="2">不合格</html:option></html:select></td></tr>
<tr><td>结论说明</td><td><html:text property="jcjlnote" size="30"/></td><td>备注</td><td><html:text property="bz" size="30"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
<iframe name="bot" src="/sbJyrsH.do?method=listb" width="100%" height="340" frameborder="0"></iframe>
</body>
</html>
