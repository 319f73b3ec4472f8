// Fetches an XML answer of an action (<Workbook>...<cell a='..' b='..'></cell>...</Workbook>) and shows it in the
// element targetId: each cell a row, each attribute a column; any other element with text (recordrows, ...) a line.
function showXmlTable(url, targetId) {
  var xhr = new XMLHttpRequest();
  xhr.open('GET', url, true);
  xhr.onreadystatechange = function () {
    if (xhr.readyState != 4) return;
    var target = document.getElementById(targetId);
    var doc = xhr.responseXML;
    if (!doc || !doc.documentElement || doc.getElementsByTagName('parsererror').length > 0) {
      doc = new DOMParser().parseFromString(xhr.responseText, 'text/xml');
    }
    var cells = doc.getElementsByTagName('cell');
    var html = '';
    var all = doc.getElementsByTagName('*');
    for (var i = 0; i < all.length; i++) {
      var e = all[i];
      if (e.tagName != 'cell' && e.childNodes.length == 1 && e.firstChild.nodeType == 3) {
        html += '<p>' + e.tagName + ': ' + e.firstChild.nodeValue + '</p>';
      }
    }
    html += '<table border="1" cellpadding="3">';
    for (var r = 0; r < cells.length; r++) {
      var attrs = cells[r].attributes;
      if (r == 0) {
        html += '<tr>';
        for (var a = 0; a < attrs.length; a++) html += '<th>' + attrs[a].name + '</th>';
        html += '</tr>';
      }
      html += '<tr>';
      for (var b = 0; b < attrs.length; b++) html += '<td>' + attrs[b].value + '</td>';
      html += '</tr>';
    }
    target.innerHTML = html + '</table>';
  };
  xhr.send(null);
}
