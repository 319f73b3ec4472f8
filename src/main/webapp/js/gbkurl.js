// Query strings are read in GBK (the pages are GBK): gbkEncode percent-encodes a text in GBK for a URL built by a
// script, and gbkQuery(form) writes a form's named fields as '&name=value...' (fields named in skip left out).
var gbkTable = null;
function gbkEncode(text) {
  if (gbkTable == null) {
    gbkTable = {};
    var decoder = new TextDecoder('gbk');
    for (var a = 0x81; a <= 0xFE; a++) {
      for (var b = 0x40; b <= 0xFE; b++) {
        var c = decoder.decode(new Uint8Array([a, b]));
        if (c.length == 1 && c != '\uFFFD' && !gbkTable[c]) gbkTable[c] = '%' + a.toString(16).toUpperCase() + '%' + b.toString(16).toUpperCase();
      }
    }
  }
  var out = '';
  for (var i = 0; i < text.length; i++) {
    var ch = text.charAt(i);
    out += ch.charCodeAt(0) < 128 ? encodeURIComponent(ch) : (gbkTable[ch] || '');
  }
  return out;
}
function gbkQuery(form, skip) {
  var q = '';
  for (var i = 0; i < form.elements.length; i++) {
    var e = form.elements[i];
    if (e.name && (!skip || skip.indexOf(e.name) < 0)) q += '&' + e.name + '=' + gbkEncode(e.value);
  }
  return q;
}
