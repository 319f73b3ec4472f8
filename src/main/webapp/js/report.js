// What the statistics HTML of the DAOs calls. trselObj.f_click_tr(id, index, row, colour) marks the clicked row and
// gives the row marked before its own colour back. The heading links call parent.tjt_xm(column), tjt_sbts(),
// tjt_yz() and tjt_fltjt(kind, column) for a chart of that column: the chart renderer is not rebuilt, and these four
// are a plain stand-in for it that draws nothing.
var trselObj = {
  row: null,
  colour: '',
  f_click_tr: function (id, index, row, colour) {
    if (this.row) this.row.style.backgroundColor = this.colour;
    this.row = row;
    this.colour = colour;
    row.style.backgroundColor = '#C0D8F0';
  }
};
function tjt_xm(column) {}
function tjt_sbts() {}
function tjt_yz() {}
function tjt_fltjt(kind, column) {}
