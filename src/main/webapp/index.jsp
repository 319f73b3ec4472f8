<%@ page contentType="text/html;charset=GBK" %>
<%
  if (session.getAttribute("userid") == null) {
    response.sendRedirect("/login.jsp");
    return;
  }
%>
<html>
<head><title>设备管理系统</title></head>
<body>
<p>当前用户：<%= session.getAttribute("username") %>　<a href="/login.jsp">重新登录</a></p>
<table border="1" cellpadding="4">
<tr><th>基础档案</th><td>
  <a href="/bdAbc.do">ABC分类</a> <a href="/bdDevicetype.do">设备分类</a> <a href="/bdDjfl.do">动静分类</a>
  <a href="/bdFiletype.do">文档分类</a> <a href="/bdGztype.do">故障类型</a> <a href="/bdGzyytype.do">故障原因类型</a>
  <a href="/bdJytype.do">检验类型</a> <a href="/bdSet.do">装置分类</a> <a href="/bdSghgtype.do">事故后果类型</a>
  <a href="/bdSgtype.do">事故类型</a> <a href="/bdSgyytype.do">事故原因分类</a> <a href="/bdShcdtype.do">损坏程度分类</a>
  <a href="/bdTzlx.do">投资类型</a> <a href="/bdTzsbType.do">特种设备类型</a> <a href="/bdXjtype.do">巡检分类</a>
  <a href="/bdZcfl.do">资产分类</a> <a href="/bdZn.do">设备职能分类</a>
</td></tr>
<tr><th>备品备件</th><td>
  <a href="/bjClass.do">存货分类</a> <a href="/bjDoc.do">备件档案</a> <a href="/bjPlancj.do">车间储备计划</a>
  <a href="/bjPlandw.do">单位储备计划</a> <a href="/bjcrkH.do">出入库单</a> <a href="/bjMxz.do">备件明细账</a>
  <a href="/sbBjmx.do">设备备件</a>
</td></tr>
<tr><th>设备台帐</th><td>
  <a href="/sbSbtz.do">设备台帐</a> <a href="/sbFzsbtz.do">附属设备</a> <a href="/sbBgnote.do">变更记录</a>
  <a href="/sbSbtzError.do">台帐错误检查</a> <a href="/sbSupplier.do">供应商</a>
  <a href="/sbGzjl.do">故障记录</a> <a href="/sbMoveH.do">设备调动</a>
</td></tr>
<tr><th>标准与记录</th><td>
  <a href="/sbJcdbH.do">检测标准</a> <a href="/sbJcrsH.do">检测记录</a>
  <a href="/sbJydbH.do">检验标准</a> <a href="/sbJyrsH.do">检验记录</a>
  <a href="/sbRhdbH.do">润滑标准</a> <a href="/sbRhrsH.do">润滑记录</a>
  <a href="/sbWhdbH.do">维护标准</a> <a href="/sbWhrsH.do">维护记录</a>
  <a href="/sbWxdbH.do">维修标准</a> <a href="/sbWxjhH.do">维修计划</a> <a href="/sbWxrsH.do">维修记录</a>
</td></tr>
<tr><th>投资管理</th><td>
  <a href="/sbTzjhH.do">投资计划</a> <a href="/sbTzjhZx.do">计划执行</a> <a href="/sbTzxmH.do">投资项目</a>
  <a href="/sbTzxmCyqk.do">参与情况</a> <a href="/sbTzxmJdgl.do">项目进度</a> <a href="/sbTzxmSgdw.do">施工单位</a>
</td></tr>
<tr><th>统计</th><td><a href="/zhtj.do">综合统计</a></td></tr>
</table>
</body>
</html>
