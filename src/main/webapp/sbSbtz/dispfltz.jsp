<%@ page contentType="text/html;charset=GBK" %>
<html>
<head><title>分类台帐</title>
<script src="/js/gbkurl.js"></script>
<script src="/js/xmltable.js"></script>
<script>
// The tree of the chosen classification on the left; a node's items (its code and the codes below it) on the right.
var trees = {deptid: 'getcorpdepttree', settypeid: 'getcorpsettree', devicetypeid: 'getcorpsblxtree', zcflid: 'getcorpzcfltree',
    djflid: 'getcorpdjfltree', abcid: 'getcorpabcfltree', znid: 'getcorpznfltree', tzsbtypeid: 'getcorptzsbfltree'};
function showTree() {
  var kind = document.getElementById('kind').value;
  var range = document.getElementById('range').checked ? '1' : '0';
  frames['tree'].location.href = '/sbSbtz.do?method=' + trees[kind] + '&range=' + range + '&from=' + kind;
}
function treeClick(from, nodetype, nodeid, nodecode, nodename, corpid) {
  var url = '/sbSbtz.do?method=searchresult&corpid2=' + gbkEncode(corpid);
  if (from == 'deptid') {
    if (nodetype == '1') url += '&deptid2=' + gbkEncode(nodecode);
  } else {
    url += '&' + from + '2=' + gbkEncode(nodecode);
  }
  frames['list'].location.href = url;
}
</script>
</head>
<body onload="showTree()">
<p><a href="/sbSbtz.do">设备台帐</a> | 分类台帐：
<select id="kind" onchange="showTree()">
<option value="deptid">使用部门</option><option value="settypeid">装置</option><option value="devicetypeid">设备类型</option>
<option value="zcflid">资产分类</option><option value="djflid">动静分类</option><option value="abcid">ABC分类</option>
<option value="znid">职能分类</option><option value="tzsbtypeid">特种设备类别</option>
</select>
<label><input type="checkbox" id="range" onclick="showTree()">所有单位</label>
<input type="button" value="装置XML" onclick="showXmlTable('/sbSbtz.do?method=getxmlcorpset&corpid=<%= session.getAttribute("usercorpid") %>', 'xml')">
</p>
<div id="xml"></div>
<table width="100%"><tr>
<td valign="top" width="260"><iframe name="tree" width="260" height="600" frameborder="1"></iframe></td>
<td valign="top"><iframe name="list" width="100%" height="600" frameborder="1"></iframe></td>
</tr></table>
</body>
</html>
