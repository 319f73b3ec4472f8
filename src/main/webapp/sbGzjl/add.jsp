<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html><head><title>增加故障记录</title>
<script src="/js/gbkurl.js"></script>
<script>
function readTz() {
  var f = document.forms[0];
  var x = new XMLHttpRequest();
  x.open('GET', '/sbSbtz.do?method=gettzbycode&tzcode=' + gbkEncode(f.tzcode.value), false);
  x.send(null);
  var doc = x.responseXML || new DOMParser().parseFromString(x.responseText, 'text/xml');
  var c = doc.getElementsByTagName('cell');
  if (c.length == 0) { alert('未找到该设备'); return; }
  f.sbtzid.value = c[0].getAttribute('sbtzid');
  f.tzname.value = c[0].getAttribute('tzname');
}
</script></head>
<body>
<h3>增加故障记录</h3>
<html:errors/>
<html:form action="/sbGzjl" method="post">
<input type="hidden" name="method" value="save">
<table border="1" cellpadding="3">
<tr><td>设备编码</td><td><html:text property="tzcode"/> <input type="button" value="读取" onclick="readTz()">
 <input type="button" value="选择设备" onclick="window.open('/sbSbtz.do?method=seltz_main', 'seltz', 'width=800,height=600,scrollbars=yes')"></td></tr>
<tr><td>设备ID</td><td><html:text property="sbtzid"/> 设备名称 <html:text property="tzname" readonly="true"/></td></tr>
<tr><td>故障单号</td><td><html:text property="gzjlnum"/></td></tr>
<tr><td>发生日期</td><td><html:text property="gzjlfsrq"/> (yyyy-MM-dd)</td></tr>
<tr><td>故障部位</td><td><html:text property="gzjlgzbw"/></td></tr>
<tr><td>故障类型</td><td><html:select property="gztypeid"><html:optionsCollection name="gztypeList" value="gztypeid" label="gztypename"/></html:select></td></tr>
<tr><td>故障原因</td><td><html:select property="gzyytypeid"><html:optionsCollection name="gzyytypeList" value="gzyytypeid" label="gzyytypename"/></html:select></td></tr>
<tr><td>损坏程度</td><td><html:select property="shcdtypeid"><html:optionsCollection name="shcdtypeList" value="shcdtypeid" label="shcdtypename"/></html:select></td></tr>
<tr><td>事故后果</td><td><html:select property="sghgtypeid"><html:optionsCollection name="sghgtypeList" value="sghgtypeid" label="sghgtypename"/></html:select></td></tr>
<tr><td>故障现象</td><td><html:textarea property="gzjljg" cols="50" rows="3"/></td></tr>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
