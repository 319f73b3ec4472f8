<%@ page contentType="text/html;charset=GBK" %>
<%-- The search of the ledger: the classifications by code (the code and all codes below it); the search reads the
     status as fltype. With tjbz=1 the same conditions go to the statistics report of the way tjhzfs names. --%>
<%@ include file="opts.jspf" %>
<%
  boolean tj = "1".equals(request.getAttribute("tzbz"));
%>
<html>
<head><title>设备台帐 - 查询</title></head>
<body>
<p><a href="/sbSbtz.do">设备台帐</a> | <%= tj ? "统计条件" : "查询" %></p>
<form method="get" action="/sbSbtz.do">
<input type="hidden" name="method" value="<%= tj ? "gettjhzhtml" : "searchresult" %>">
<input type="hidden" name="tjhzfs" value="<%= request.getAttribute("tjhzfs") %>">
<table border="1" cellpadding="3" cellspacing="0">
<tr><td>设备编号</td><td><input type="text" name="tzcode"></td><td>名称</td><td><input type="text" name="tzname"></td></tr>
<tr><td>规格型号</td><td><input type="text" name="tzggxh"></td><td>设备位号</td><td><input type="text" name="tzsbwh"></td></tr>
<tr><td>单位</td><td><select name="corpid2"><%= opts((java.util.List) request.getAttribute("corpList"), "corpid", "coName") %></select></td>
    <td>使用部门</td><td><select name="deptid2"><%= opts((java.util.List) request.getAttribute("deptList"), "nodecode", "nodename") %></select></td></tr>
<tr><td>装置</td><td><select name="settypeid2"><%= opts((java.util.List) request.getAttribute("setList"), "pksettype", "settypename") %></select></td>
    <td>设备类型</td><td><select name="devicetypeid2"><%= opts((java.util.List) request.getAttribute("devicetypeList"), "devicecode", "devicename") %></select></td></tr>
<tr><td>资产分类</td><td><select name="zcflid2"><%= opts((java.util.List) request.getAttribute("zcflList"), "zcflcode", "zcflname") %></select></td>
    <td>动静分类</td><td><select name="djflid2"><%= opts((java.util.List) request.getAttribute("djflList"), "djflcode", "djflname") %></select></td></tr>
<tr><td>职能分类</td><td><select name="znid2"><%= opts((java.util.List) request.getAttribute("znList"), "zncode", "znname") %></select></td>
    <td>ABC分类</td><td><select name="abcid2"><%= opts((java.util.List) request.getAttribute("abcList"), "abccode", "abcname") %></select></td></tr>
<tr><td>特种设备类别</td><td><select name="tzsbtypeid2"><%= opts((java.util.List) request.getAttribute("tzsbList"), "tzsbtypecode", "tzsbtypename") %></select></td>
    <td>运行状态</td><td><select name="<%= tj ? "zttypeid" : "fltype" %>"><%= opts((java.util.List) request.getAttribute("ztList"), "zttypeid", "zttypename", "0") %></select></td></tr>
<tr><td>构造类型</td><td><select name="structypeid"><%= opts((java.util.List) request.getAttribute("strucList"), "structypeid", "structypename", "0") %></select></td>
    <td>原值</td><td><input type="text" name="tzyz" size="8"> 至 <input type="text" name="tzyz2" size="8"></td></tr>
<tr><td>购置日期</td><td><input type="text" name="tzgzrq" size="10"> 至 <input type="text" name="tzgzrq2" size="10"></td>
    <td>制造厂家</td><td><input type="text" name="tzzccj"></td></tr>
<tr><td>出厂编号</td><td><input type="text" name="tzccbh"></td><td>安装地点</td><td><input type="text" name="tzazdd"></td></tr>
<tr><td>资产卡号</td><td><input type="text" name="tznc"></td><td></td><td></td></tr>
<% String[][] flags = {{"tzzsbbz", "重点设备"}, {"tzgjsbbz", "关键设备"}, {"tzscsbbz", "锁定设备"}, {"tzwhsbbz", "污染设备"}};
   for (int i = 0; i < flags.length; i++) { %>
<%= i % 2 == 0 ? "<tr>" : "" %><td><%= flags[i][1] %></td><td><select name="<%= flags[i][0] %>"><option value="">全部</option><option value="Y">是</option><option value="N">否</option></select></td><%= i % 2 == 1 ? "</tr>" : "" %>
<% } %>
</table>
<% if (!tj) { %>排序 <select name="ordercol"><option value="0">编码</option><option value="1">名称</option><option value="2">规格型号</option>
<option value="3">部门</option><option value="5">原值</option><option value="6">购置日期</option></select><% } %>
<p>日期格式：yyyy-MM-dd　<input type="submit" value="<%= tj ? "统计" : "查询" %>"></p>
</form>
</body>
</html>
