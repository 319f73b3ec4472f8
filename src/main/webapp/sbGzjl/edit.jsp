<%@ page contentType="text/html;charset=GBK" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html><head><title>故障记录</title></head>
<body>
<html:errors/>
<html:form action="/sbGzjl" method="post">
<html:hidden property="gzjlid"/>
<table border="1" cellpadding="3">
<tr><td>设备编码</td><td><bean:write name="sbGzjlForm" property="tzcode" ignore="true"/></td>
<td>设备名称</td><td><bean:write name="sbGzjlForm" property="tzname" ignore="true"/></td></tr>
<tr><td>规格型号</td><td><bean:write name="sbGzjlForm" property="tzggxh" ignore="true"/></td>
<td>资产编号</td><td><bean:write name="sbGzjlForm" property="tznc" ignore="true"/></td></tr>
<tr><td>使用部门</td><td><bean:write name="sbGzjlForm" property="deptname" ignore="true"/></td>
<td>安装地点</td><td><bean:write name="sbGzjlForm" property="tzazdd" ignore="true"/></td></tr>
<logic:equal name="from" value="edit">
<tr><td colspan="4"><b>修改故障记录</b><input type="hidden" name="method" value="editsave"></td></tr>
<tr><td>设备ID</td><td colspan="3"><html:text property="sbtzid"/></td></tr>
<tr><td>故障单号</td><td><html:text property="gzjlnum"/></td><td>发生日期</td><td><html:text property="gzjlfsrq"/></td></tr>
<tr><td>故障部位</td><td colspan="3"><html:text property="gzjlgzbw"/></td></tr>
<tr><td>故障类型</td><td><html:select property="gztypeid"><html:optionsCollection name="gztypeList" value="gztypeid" label="gztypename"/></html:select></td>
<td>故障原因</td><td><html:select property="gzyytypeid"><html:optionsCollection name="gzyytypeList" value="gzyytypeid" label="gzyytypename"/></html:select></td></tr>
<tr><td>损坏程度</td><td><html:select property="shcdtypeid"><html:optionsCollection name="shcdtypeList" value="shcdtypeid" label="shcdtypename"/></html:select></td>
<td>事故后果</td><td><html:select property="sghgtypeid"><html:optionsCollection name="sghgtypeList" value="sghgtypeid" label="sghgtypename"/></html:select></td></tr>
<tr><td>故障现象</td><td colspan="3"><html:textarea property="gzjljg" cols="50" rows="3"/></td></tr>
</logic:equal>
<logic:equal name="from" value="gzcl">
<tr><td colspan="4"><b>故障处理</b><input type="hidden" name="method" value="gzclsave"></td></tr>
<tr><td>故障单号</td><td><bean:write name="sbGzjlForm" property="gzjlnum" ignore="true"/></td>
<td>发生日期</td><td><bean:write name="sbGzjlForm" property="gzjlfsrq" ignore="true"/></td></tr>
<tr><td>故障部位</td><td colspan="3"><bean:write name="sbGzjlForm" property="gzjlgzbw" ignore="true"/></td></tr>
<tr><td>排除日期</td><td><html:text property="gzjlpcrq"/></td><td>故障责任</td><td><html:text property="gzjlgzzr"/></td></tr>
<tr><td>停机台时</td><td><html:text property="gzjltjts"/></td><td>停机损失</td><td><html:text property="gzjltjss"/></td></tr>
<tr><td>维修工时</td><td><html:text property="gzjlwxgs"/></td><td>维修费用</td><td><html:text property="gzjlwxfy"/></td></tr>
<tr><td>故障损失</td><td colspan="3"><html:text property="gzjlgzss"/></td></tr>
<tr><td>故障现象</td><td colspan="3"><html:textarea property="gzjljg" cols="50" rows="2"/></td></tr>
<tr><td>原因分析</td><td colspan="3"><html:textarea property="gzjlyyfx" cols="50" rows="2"/></td></tr>
<tr><td>预防措施</td><td colspan="3"><html:textarea property="gzjlyfcs" cols="50" rows="2"/></td></tr>
</logic:equal>
</table>
<input type="submit" value="保存"> <input type="button" value="关闭" onclick="window.close()">
</html:form>
</body></html>
