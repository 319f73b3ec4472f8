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
<table width="100%"><tr><td valign="top" width="220">
<table border="1" cellpadding="4">
<tr><th>基础档案</th></tr><tr><td>
  <a target="right" href="/bdAbc.do">ABC分类</a>
  <a target="right" href="/bdDevicetype.do">设备分类</a>
  <a target="right" href="/bdDjfl.do">动静分类</a>
  <a target="right" href="/bdFiletype.do">文档分类</a>
  <a target="right" href="/bdGztype.do">故障类型</a>
  <a target="right" href="/bdGzyytype.do">故障原因类型</a>
  <a target="right" href="/bdJytype.do">检验类型</a>
  <a target="right" href="/bdSet.do?corpid=<%= session.getAttribute("usercorpid") %>">装置分类</a>
  <a target="right" href="/bdSghgtype.do">事故后果类型</a>
  <a target="right" href="/bdSgtype.do">事故类型</a>
  <a target="right" href="/bdSgyytype.do">事故原因分类</a>
  <a target="right" href="/bdShcdtype.do">损坏程度分类</a>
  <a target="right" href="/bdTzlx.do">投资类型</a>
  <a target="right" href="/bdTzsbType.do">特种设备类型</a>
  <a target="right" href="/bdXjtype.do">巡检分类</a>
  <a target="right" href="/bdZcfl.do">资产分类</a>
  <a target="right" href="/bdZn.do">设备职能分类</a>
</td></tr>
<tr><th>备品备件</th></tr><tr><td>
  <a target="right" href="/bjClass.do">存货分类</a>
  <a target="right" href="/bjDoc.do">备件档案</a>
  <a target="right" href="/bjPlancj.do?method=into">车间储备计划</a>
  <a target="right" href="/bjPlandw.do?method=into">单位储备计划</a>
  <a target="right" href="/bjcrkH.do?method=into">出入库单</a>
  <a target="right" href="/bjMxz.do">备件明细账</a>
  <a target="right" href="/sbBjmx.do?method=sbbjmx&sbtzid=0">设备备件</a>
</td></tr>
<tr><th>设备台帐</th></tr><tr><td>
  <a target="right" href="/sbSbtz.do">设备台帐</a>
  <a target="right" href="/sbFzsbtz.do">附属设备</a>
  <a target="right" href="/sbBgnote.do">变更记录</a>
  <a target="right" href="/sbSbtzError.do">台帐错误检查</a>
  <a target="right" href="/sbSupplier.do">供应商</a>
  <a target="right" href="/sbGzjl.do?method=into">故障记录</a>
  <a target="right" href="/sbMoveH.do?method=maininto">设备调动</a>
</td></tr>
<tr><th>标准与记录</th></tr><tr><td>
  <a target="right" href="/sbJcdbH.do?method=into">检测标准</a>
  <a target="right" href="/sbJcrsH.do?method=into">检测记录</a>
  <a target="right" href="/sbJydbH.do?method=into">检验标准</a>
  <a target="right" href="/sbJyrsH.do?method=into">检验记录</a>
  <a target="right" href="/sbRhdbH.do?method=into">润滑标准</a>
  <a target="right" href="/sbRhrsH.do?method=into">润滑记录</a>
  <a target="right" href="/sbWhdbH.do?method=into">维护标准</a>
  <a target="right" href="/sbWhrsH.do?method=into">维护记录</a>
  <a target="right" href="/sbWxdbH.do?method=into">维修标准</a>
  <a target="right" href="/sbWxjhH.do?method=into">维修计划</a>
  <a target="right" href="/sbWxrsH.do?method=into">维修记录</a>
</td></tr>
<tr><th>投资管理</th></tr><tr><td>
  <a target="right" href="/sbTzjhH.do?method=into">投资计划</a>
  <a target="right" href="/sbTzjhH.do?method=zxqk">计划执行</a>
  <a target="right" href="/sbTzxmH.do?method=main">投资项目</a>
  <a target="right" href="/sbTzxmH.do?method=main">参与情况</a>
  <a target="right" href="/sbTzxmH.do?method=main">项目进度</a>
  <a target="right" href="/sbTzxmH.do?method=main">施工单位</a>
</td></tr>
<tr><th>统计</th></tr><tr><td><a target="right" href="/zhtj.do?method=maininto">综合统计</a></td></tr>
</table>
</td><td valign="top">
<!-- The modules open here; their pop-ups reload this frame (window.opener.top.frames['right']). -->
<iframe name="right" src="/zhtj/summary.jsp" width="100%" height="700" frameborder="0"></iframe>
</td></tr></table>
</body>
</html>
