/*
 * Builds the HTML summary panels of an equipment statistics page and writes them straight to a JSP
 * output stream. Each of the four public methods reads the user id from the session and asks a
 * lazily obtained Spring bean for a list of named statistic values for that user. It then prints a
 * fixed table in which every number is looked up by its data name through getItemValue_Double and
 * turned into text with doubleFunc.dToString. The printed links call page-side JavaScript
 * functions with a fixed code per row, so those codes must match what the page's scripts expect.
 * The manager bean is held in one static field shared by all calls.
 */
package com.velrorix.sbgl.face;

import com.velrorix.sbgl.business.SbsbtzManager;
import com.velrorix.sbgl.entity.TempTjdata;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.doubleFunc;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

/**
 * All members are static and the only state is the cached manager, so callers use the class
 * without creating an instance.
 */
public class sbglManager {
	/**
	 * Cached business manager; stays null until the first output method runs, then every later
	 * call reuses the same bean.
	 */
	private static  SbsbtzManager sbtzMga=null;
	
	/**
	 * Fetches the bean registered as "sbSbtzManager" from the Spring context; each output method
	 * calls this only when the cached field is still null.
	 */
	private static void setSbtzMga(){
		sbtzMga=(SbsbtzManager)(SpringHelper.getBean("sbSbtzManager"));
	}
	/**
	 * 传来HttpSession，输出到界面JspWriter
	 * 输出统计信息表格：
	 * 		1、设备台帐信息
	 * 
	 */
	public static void outTzMary(HttpSession oSession,JspWriter out){
		// The session must not be null, since getAttribute is called on it outside the try block.
		// A missing "userid" attribute yields an empty string, which is passed on to the query
		// unchanged.
		String userid="";
		if(oSession.getAttribute("userid")!=null)
			userid=oSession.getAttribute("userid").toString().trim();
		else
			userid="";
		
		// The lazy lookup means the Spring context is first touched when a panel is rendered, not
		// when the class loads.
		if(sbtzMga==null)
			setSbtzMga();
		
		// Both the bean lookup and this query run outside the try block, so their exceptions reach
		// the caller instead of being caught and logged below.
		List dataList=sbtzMga.getTjhzData_Tz(userid);
		
		// Any exception while printing, including one raised by the lookup helper or the
		// formatting call, is caught and only its message is written to standard output. Rows
		// already printed stay in the response.
		try {
			// Five rows: the total device count and original value, then four breakdowns. The left
			// cell holds an icon only in the first row.
			out.print("<TABLE BORDER=0 cellspacing=0 cellpadding=0 width='100%'>");
			out.print("<tr height='25' class=td_blank>");
			out.print("<td  width='10%' valign='center' align='center'>");
			out.print("<img src='/images/wgt_9.gif'/></td>");
			out.print("<td   width='90%' valign='center' align='left'>");
			// Counts are formatted with 0 as the second argument and original values with 2.
			// Unlike the movement and maintenance panels, these numbers are always printed, so a
			// missing key shows the formatted 0 rather than an empty cell. Code 0 passed to
			// sb_openTz goes with the overall total.
			out.print("共有设备：<a href='javascript:sb_openTz(0);'><font color='#0000f0'>"+doubleFunc.dToString(getItemValue_Double(dataList,"tz_ts_count"),0)+"</font>台，原值<font color='#0000f0'>"+doubleFunc.dToString(getItemValue_Double(dataList,"tz_yz_count"),2)+"</font>元</a>");
			out.print("</td></tr>");
			
			out.print("<tr height='25' class=td_blank>");
			out.print("<td  width='10%' valign='center' align='center'>");			
			out.print("&nbsp;</td>");
			out.print("<td   width='90%' valign='center' align='left'>");
			// Each sub-row pairs a tz_ts_ count key with the tz_yz_ value key of the same suffix;
			// here the suffix is "zy" with code 1.
			out.print("其中：在用设备<a href='javascript:sb_openTz(1);'><font color='#0000f0'>"+doubleFunc.dToString(getItemValue_Double(dataList,"tz_ts_zy"),0)+"</font>台，原值<font color='#0000f0'>"+doubleFunc.dToString(getItemValue_Double(dataList,"tz_yz_zy"),2)+"</font>元</a>");
			out.print("</td></tr>");			
			
			out.print("<tr height='25' class=td_blank>");
			out.print("<td  width='10%' valign='center' align='center'>");			
			out.print("&nbsp;</td>");
			out.print("<td   width='90%' valign='center' align='left'>");
			// Same layout as the previous row, with suffix "ty" and code 2. The run of
			// non-breaking spaces indents the label under the "其中" line.
			out.print("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;停用设备<a href='javascript:sb_openTz(2);'><font color='#0000f0'>"+doubleFunc.dToString(getItemValue_Double(dataList,"tz_ts_ty"),0)+"</font>台，原值<font color='#0000f0'>"+doubleFunc.dToString(getItemValue_Double(dataList,"tz_yz_ty"),2)+"</font>元</a>");
			out.print("</td></tr>");			
			
			out.print("<tr height='25' class=td_blank>");
			out.print("<td  width='10%' valign='center' align='center'>");			
			out.print("&nbsp;</td>");
			out.print("<td   width='90%' valign='center' align='left'>");
			// Suffix "fc" with code 3.
			out.print("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;封存设备<a href='javascript:sb_openTz(3);'><font color='#0000f0'>"+doubleFunc.dToString(getItemValue_Double(dataList,"tz_ts_fc"),0)+"</font>台，原值<font color='#0000f0'>"+doubleFunc.dToString(getItemValue_Double(dataList,"tz_yz_fc"),2)+"</font>元</a>");
			out.print("</td></tr>");			
			
			out.print("<tr height='25' class=td_blank>");
			out.print("<td  width='10%' valign='center' align='center'>");			
			out.print("&nbsp;</td>");
			out.print("<td   width='90%' valign='center' align='left'>");
			// Suffix "xz" uses code 8, not 4, so the codes passed to sb_openTz are 0, 1, 2, 3 and
			// 8. A new row must pick a code the page script understands.
			out.print("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;闲置设备<a href='javascript:sb_openTz(8);'><font color='#0000f0'>"+doubleFunc.dToString(getItemValue_Double(dataList,"tz_ts_xz"),0)+"</font>台，原值<font color='#0000f0'>"+doubleFunc.dToString(getItemValue_Double(dataList,"tz_yz_xz"),2)+"</font>元</a>");
			out.print("</td></tr>");			
			out.print("</TABLE>");
		} catch (Exception e) {
			System.out.print("统计信息台帐信息时异常："+e.getMessage());
		}
	
	}
	/**
	 * 传来HttpSession，输出到界面JspWriter
	 * 输出统计信息表格：
	 * 		1、设备变动信息
	 * 
	 */
	public static void outMoveMary(HttpSession oSession,JspWriter out){
		String userid="";
		if(oSession.getAttribute("userid")!=null)
			userid=oSession.getAttribute("userid").toString().trim();
		else
			userid="";
		
		if(sbtzMga==null)
			setSbtzMga();
		// Movement statistics; each movement kind has a month key ending in "_m" and a year key
		// ending in "_y".
		List dataList=sbtzMga.getTjhzData_Move(userid);
		
		try {
			// Six columns form two side-by-side groups of label, month total and year total. The
			// header row repeats the two column titles for each group.
			out.print("<TABLE BORDER=0 cellspacing=0 cellpadding=0 width='98%'>");
			out.print("<tr height=30>");
			out.print("<td width='20%' style='border-bottom: 1px solid'>&nbsp;</td>");
			out.print("<td width='15%' style='border-bottom: 1px solid' align=center>月合计 </td>");
			out.print("<td width='15%' style='border-bottom: 1px solid;' align=center>年累计</td>");
			
			out.print("<td width='20%' style='border-bottom: 1px solid'>&nbsp;</td>");
			out.print("<td width='15%' style='border-bottom: 1px solid' align=center>月合计 </td>");
			out.print("<td width='15%' style='border-bottom: 1px solid;' align=center>年累计</td>");
			out.print("</tr>");
			
			// Each data row holds two movement kinds. The left kind's year cell carries a right
			// border that separates the groups.
			out.print("<tr  height=25 >");
			out.print("<td align=right>移动</td>");
			out.print("<td align=center>");
			// One reused variable carries each looked-up value. The lookup never returns null, so
			// the equals test below cannot throw.
			Double nValue=getItemValue_Double(dataList,"change_yd_m");
			// A zero value leaves the month cell empty and prints no link. Double.equals compares
			// exact values, so only 0.0 is hidden and any other value prints a link. Example:
			// change_yd_m = 3.0 prints a link to sb_moveTj(1) whose text is dToString(3.0,0). If
			// change_yd_m is absent, the lookup gives 0.0 and the cell stays empty.
			if(!nValue.equals(new Double(0)))
				out.print("<a style='color:#00f;' href='javascript:sb_moveTj(1);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			// Year cells begin with a non-breaking space, so they are never empty even when the
			// value is hidden.
			out.print("<td style='border-right: 1px solid'  align=center>&nbsp;");
			// Month and year links pass the same code to sb_moveTj. The function receives no
			// period argument, so it cannot tell which column was clicked.
			nValue=getItemValue_Double(dataList,"change_yd_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(1);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			
			// Right-hand group: 调拨 uses code 2. Across the table the codes are 1 移动, 2 调拨, 3 封存, 4
			// 启封, 7 闲置, 8 闲置后启用, 5 停用, 6 停用后启用 and 9 报废, so they do not follow row order.
			out.print("<td align=right>调拨</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"change_db_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(2);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"change_db_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(2);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("</tr>");
			
			out.print("<tr  height=25 >");
			out.print("<td align=right>封存</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"change_fc_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(3);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td style='border-right: 1px solid'  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"change_fc_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(3);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			
			out.print("<td align=right>启封</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"change_qf_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(4);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"change_qf_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(4);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("</tr>");
			
			out.print("<tr  height=25 >");
			out.print("<td align=right>闲置</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"change_xz_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(7);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td style='border-right: 1px solid'  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"change_xz_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(7);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			
			out.print("<td align=right>闲置后启用</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"change_xzqy_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(8);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td   align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"change_xzqy_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(8);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("</tr>");
			
			out.print("<tr  height=25 >");
			out.print("<td align=right>停用</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"change_ty_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(5);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td style='border-right: 1px solid'  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"change_ty_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(5);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			
			out.print("<td align=right>停用后启用</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"change_tyqy_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(6);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td   align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"change_tyqy_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(6);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("</tr>");
				
			out.print("<tr  height=25 >");
			out.print("<td style='border-bottom: 0px solid;' align=right>报废</td>");
			out.print("<td style='border-bottom: 0px solid;' align=center>");
			nValue=getItemValue_Double(dataList,"change_bf_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(9);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td style='border-bottom: 0px solid;' style='border-right: 1px solid'  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"change_bf_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_moveTj(9);'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
				
			// The last row has only one movement kind, so the right group is filled with blank
			// cells to keep six columns.
			out.print("<td style='border-bottom: 0px solid;' align=right>&nbsp;</td>");
			out.print("<td style='border-bottom: 0px solid;' align=center>&nbsp;</td>");
			out.print("<td style='border-bottom: 0px solid;' align=center>&nbsp;</td>");
			out.print("</tr>");
			out.print("</TABLE>");
		} catch (Exception e) {
			System.out.print("统计信息变动信息时异常："+e.getMessage());
		}
	
	}
	/**
	 * 传来HttpSession，输出到界面JspWriter
	 * 输出统计信息表格：
	 * 		1、设备维护保养信息
	 */
	public static void outWhbyMary(HttpSession oSession,JspWriter out){
		String userid="";
		if(oSession.getAttribute("userid")!=null)
			userid=oSession.getAttribute("userid").toString().trim();
		else
			userid="";
		
		if(sbtzMga==null)
			setSbtzMga();
		// Maintenance statistics; each category contributes four keys with the suffixes "_wcl",
		// "_dcl", "_m" and "_y".
		List dataList=sbtzMga.getTjhzData_Whby(userid);
		
		try {
			out.print("<TABLE BORDER=0 cellspacing=0 cellpadding=0 width='98%'>");
			// Two header rows. The first three headings span both rows, while 已执行 spans two
			// columns that the second row splits into month total and year total, giving five
			// columns in all.
			out.print("<tr height=20>");
			out.print("<td style='border-bottom: 1px solid' rowspan=2 >&nbsp;  </td>");
			out.print("<td  style='border-bottom: 1px solid'  rowspan=2 align=center >逾期未处理</td>");
			out.print(" <td  style='border-bottom: 1px solid' rowspan=2 align=center >本月待处理 </td>");
			out.print("<td  style='border-bottom: 1px solid' align=center colspan=2>已执行</td>");
			out.print("</tr>");
			out.print("<tr height=20><td  style='border-bottom: 1px solid' align=center>月合计 </td>");
			out.print("<td  style='border-bottom: 1px solid' align=center>年累计</td>");
			out.print("</tr>");
			
			out.print("<tr  height=25 >");
			out.print("<td align=right>精度检验</td>");
			out.print("<td align=center>");
			// Overdue counts are shown in red and the other three cells in blue.
			Double nValue=getItemValue_Double(dataList,"jyrs_wcl");
			// Links pass two arguments: a period, "M" or "Y", and a kind: "WJ" for overdue, "DJ"
			// for pending this month and "YJ" for executed. Only the executed year cell uses "Y".
			if(!nValue.equals(new Double(0)))
				out.print("<a style='color:#f00;' href='javascript:sb_jyrsTj(\"M\",\"WJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td   align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"jyrs_dcl");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_jyrsTj(\"M\",\"DJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			
			out.print("<td align=center>");
			// Example: jyrs_m = 4.0 prints a link calling sb_jyrsTj("M","YJ"). If jyrs_y = 0.0,
			// its cell holds only the non-breaking space.
			nValue=getItemValue_Double(dataList,"jyrs_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;'  href='javascript:sb_jyrsTj(\"M\",\"YJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"jyrs_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_jyrsTj(\"Y\",\"YJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("</tr>");
			
			out.print("<tr  height=25 >");
			// Each following row repeats this pattern with its own key prefix and script function:
			// whrs with sb_whrsTj, jcrs with sb_jcrsTj, rhrs with sb_rhrsTj and wxrs with
			// sb_wxrsTj. Zero values are hidden the same way as in the movement panel.
			out.print("<td align=right>完好检查</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"whrs_wcl");
			if(!nValue.equals(new Double(0)))
				out.print("<a style='color:#f00;' href='javascript:sb_whrsTj(\"M\",\"WJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td   align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"whrs_dcl");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_whrsTj(\"M\",\"DJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"whrs_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;'  href='javascript:sb_whrsTj(\"M\",\"YJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"whrs_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_whrsTj(\"Y\",\"YJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("</tr>");
			
			out.print("<tr  height=25 >");
			out.print("<td align=right>状态监测</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"jcrs_wcl");
			if(!nValue.equals(new Double(0)))
				out.print("<a style='color:#f00;' href='javascript:sb_jcrsTj(\"M\",\"WJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td   align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"jcrs_dcl");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_jcrsTj(\"M\",\"DJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"jcrs_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;'  href='javascript:sb_jcrsTj(\"M\",\"YJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"jcrs_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_jcrsTj(\"Y\",\"YJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("</tr>");
			
			out.print("<tr  height=25 >");
			out.print("<td align=right>润滑管理</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"rhrs_wcl");
			if(!nValue.equals(new Double(0)))
				out.print("<a style='color:#f00;' href='javascript:sb_rhrsTj(\"M\",\"WJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td   align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"rhrs_dcl");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_rhrsTj(\"M\",\"DJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"rhrs_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;'  href='javascript:sb_rhrsTj(\"M\",\"YJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"rhrs_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_rhrsTj(\"Y\",\"YJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("</tr>");
			
			out.print("<tr  height=25 >");
			out.print("<td align=right>设备维修</td>");
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"wxrs_wcl");
			if(!nValue.equals(new Double(0)))
				out.print("<a style='color:#f00;' href='javascript:sb_wxrsTj(\"M\",\"WJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td   align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"wxrs_dcl");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_wxrsTj(\"M\",\"DJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			
			out.print("<td align=center>");
			nValue=getItemValue_Double(dataList,"wxrs_m");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;'  href='javascript:sb_wxrsTj(\"M\",\"YJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("<td  align=center>&nbsp;");
			nValue=getItemValue_Double(dataList,"wxrs_y");
			if(!nValue.equals(new Double(0)))
				out.print("<a  style='color:#00f;' href='javascript:sb_wxrsTj(\"Y\",\"YJ\");'>"+doubleFunc.dToString(nValue,0)+"</a>");
			out.print("</td>");
			out.print("</tr>");
			out.print("</TABLE>");
		} catch (Exception e) {
			System.out.print("统计信息变动信息时异常："+e.getMessage());
		}
	
	}
	/**
	 * 传来HttpSession，输出到界面JspWriter
	 * 输出统计信息表格：
	 * 		1、库存提醒信息
	 */
	public static void outBjkcMary(HttpSession oSession,JspWriter out){
		String userid="";
		if(oSession.getAttribute("userid")!=null)
			userid=oSession.getAttribute("userid").toString().trim();
		else
			userid="";
		
		if(sbtzMga==null)
			setSbtzMga();
		// Stock warning counts; three keys prefixed "bjyj_".
		List dataList=sbtzMga.getTjhzData_Kcyj(userid);
		
		try {
			// Three rows of identical layout, each with a warning icon and one count that is
			// printed even when it is zero.
			out.print("<TABLE BORDER=0 cellspacing=0 cellpadding=0 width='100%'>");
			out.print("<tr height='25' class=td_blank>");
			out.print("<td  width='15%'   align='center'>");
			out.print("<img src='/images/bj_red.gif'/></td>");
			out.print("<td   width='85%'  align='left'>");
			// Suffix "dw" goes with the script argument "DW". The next rows pair "cj" with "CJ"
			// and "sb" with "SB".
			out.print("库存低于＂单位备件定额＂下限的备件，共：<a href='javascript:sb_bjyjTj(\"DW\");'><font color='#f00000'>"+doubleFunc.dToString(getItemValue_Double(dataList,"bjyj_dw"),0)+"</font>件</a>");
			out.print("</td></tr>");
			
			out.print("<tr height='25' class=td_blank>");
			out.print("<td  width='15%'   align='center'>");
			out.print("<img src='/images/bj_red.gif'/></td>");
			out.print("<td   width='85%'  align='left'>");
			out.print("库存低于＂车间备件定额＂下限的备件，共：<a href='javascript:sb_bjyjTj(\"CJ\");'><font color='#f00000'>"+doubleFunc.dToString(getItemValue_Double(dataList,"bjyj_cj"),0)+"</font>件</a>");
			out.print("</td></tr>");
			
			out.print("<tr height='25' class=td_blank>");
			out.print("<td  width='15%'   align='center'>");
			out.print("<img src='/images/bj_red.gif'/></td>");
			out.print("<td   width='85%'  align='left'>");
			out.print("库存低于＂设备标配数量＂下限的备件，共：<a href='javascript:sb_bjyjTj(\"SB\");'><font color='#f00000'>"+doubleFunc.dToString(getItemValue_Double(dataList,"bjyj_sb"),0)+"</font>件</a>");
			out.print("</td></tr>");
			out.print("</TABLE>");
		} catch (Exception e) {
			System.out.print("统计信息台帐信息时异常："+e.getMessage());
		}
	
	}
	// 按数据名取统计值，未找到或为空时返回0
	private static Double getItemValue_Double (List vlist, String fieldid){
		Double nreturn=0.0D;
		// A null or empty list means no statistics were returned, so every cell of the calling
		// panel reads 0.
		if(vlist==null || (vlist!=null && vlist.size()<1))
			return nreturn;
		// A null or empty name cannot match any entry, so 0.0 is returned without scanning.
		if(fieldid==null || fieldid.equals(""))
			return nreturn;
		String sid="";
		TempTjdata vbean=null;
		Iterator it=vlist.iterator();
		// The loop does not stop at the first match: each matching entry overwrites the result, so
		// with duplicates the last one in list order wins. Example: entries ("tz_ts_count", 12.0)
		// then (" tz_ts_count ", 15.0) return 15.0, because both names are trimmed before
		// comparing.
		while(it.hasNext()){
			// Each element must be a TempTjdata with a non-null data name. Otherwise the cast or
			// the trim throws, and the calling panel's catch block handles it.
			vbean=(TempTjdata) it.next();
			sid=vbean.getDataName().trim();
			if(sid.equals(fieldid.trim())){
				// A matching entry whose value is null counts as 0.0.
				nreturn=(vbean.getDoubleValue()==null?0.00D:vbean.getDoubleValue().doubleValue());
			}
		}
		// Callers scan the whole list once per cell: 10 times for the ledger panel, 18 for
		// movements, 20 for maintenance and 3 for stock warnings.
		return nreturn;
	}
}
