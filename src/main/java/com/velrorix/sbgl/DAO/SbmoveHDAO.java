/*
 * Reports on equipment move documents, joining sb_sbmove_h headers to sb_sbmove_b lines and
 * sb_sbtz records through SQL text run by the inherited JDBC template. The summary and detail
 * methods limit rows to the departments that BdUserManager's lists allow. They split strtime into
 * a year and an optional month filter, then render either an XML Workbook of cell elements or an
 * HTML grid table. getTjmxResult stores deptid in the ndeptid field and resets the nTabrow counter
 * before handing each result list to getRowCell, so row numbers run on across its three queries.
 * getTjhzDept and getTjhzCorp return TempTjhz beans holding month and year line counts instead of
 * markup. getSearchRightSQL builds a where fragment over aliases a and b that fits the count query
 * in getChangeSbsl.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.entity.SbSbmoveH;
import com.velrorix.sbgl.entity.TempTjhz;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;
import com.velrorix.util.doubleFunc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.apache.struts.util.ResponseUtils;

/**
 * Extends BaseHibernateDAO for its primary-key and property lookups and its JDBC template; the two
 * instance fields carry state from the public report methods into getRowCell, so it lives as long
 * as the DAO instance.
 */
public class SbmoveHDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(SbmoveHDAO.class);

	/**
	 * Holds the department id from the latest getTjhzResult, getSearchRightSQL or getTjmxResult
	 * call; getRowCell reads it to choose the label for type 1 rows.
	 */
	private String ndeptid = "";
	/**
	 * Running row number used by getRowCell for HTML row ids and the sequence cell; getTjmxResult
	 * sets it to 0 before its first getRowCell call so later lists continue the numbering.
	 */
	private int nTabrow = 0;

	/**
	 * Loads one header by primary key through the inherited findByPrimaryKey.
	 */
	public SbSbmoveH findById(Integer id) {
		log.debug("getting Sbsbtz instance with id: " + id);
		return (SbSbmoveH) this.findByPrimaryKey(SbSbmoveH.class, id);
	}

	public static final String MHNUM = "mhnum";

	/**
	 * Matches headers whose mhnum property equals code, through the inherited findByProperty and
	 * the MHNUM constant.
	 */
	public List findByCode(Object code) {
		return findByProperty(SbSbmoveH.class, MHNUM, code);
	}

	/*
	 * 统计交易汇总信息
	 */
	public String getTjhzResult(String corpid, String deptid, String strtime,
			Integer shflag, BdUser userbean, String sOutType) {
		// Builds the summary grid in three passes. The first groups lines by type for the
		// departments that held the equipment; the second, only for a single department, adds the
		// type 1 lines moved into it; the third adds type 2 lines whose new department is in
		// scope. Each grouped row becomes one cell or table row, so recordrows counts grouped
		// rows, not documents.
		String ncorpid = corpid;
		this.ndeptid = deptid;

		// 单据列表（本单位操作权限内的单据或下属单位单据）

		String sqldept = "";

		// The manager is fetched by bean name from SpringHelper on every call.
		BdUserManager userMga = (BdUserManager) SpringHelper
				.getBean("bdUserManager");

		// corpid must not be null. An empty string widens scope to every department of the corps
		// in getOprCorpListToTxt's text, wrapped as a subquery; a given corpid puts
		// getOprDeptListToTxt's text for that corp straight into the IN list.
		if (corpid.equals("")) {
			sqldept = " select deptid from bd_dept where corpid in ("
					+ userMga.getOprCorpListToTxt(userbean,
							Short.valueOf((short) 80), "1") + ")";
		} else {

			sqldept = userMga.getOprDeptListToTxt(userbean, corpid,
					(short) 80, "1");
		}

		// 变动单使用部门
		String sql_b = "1=1";
		// An explicit deptid replaces the scope list; escapeSql doubles its quotes before it is
		// placed inside the quoted literal.
		if (deptid == null || deptid.equals(""))
			sql_b = " b.mholddeptid in (" + sqldept + ")";
		else
			sql_b = " b.mholddeptid='" + escapeSql(deptid) + "'";

		// 变动单单据类型
		String sql_a = "1=1";
		// 审批标志
		if (shflag != null) {
			// A shflag of null or 0 leaves the approval condition out, so every approval state is
			// counted.
			if (shflag.intValue() != 0) {
				sql_a = " a.mhshflag=" + shflag;
			}
		}

		if (ncorpid != null) {
			ncorpid.equals("");
		}

		// 年月
		if (strtime != null) {
			// strtime is "0" for no date filter, otherwise four year digits followed by a month
			// part; for example a trailing "07" is parsed to 7 and adds month(a.mhdate)=7, while a
			// month part of "00" keeps the whole year.
			if (!strtime.equals("0")) {
				String syear = strtime.trim().substring(0, 4);
				String smonth = strtime.trim().substring(4,
						strtime.trim().length());
				// Wrapping the earlier condition in parentheses keeps the and-chain valid whatever
				// sql_a held before.
				sql_a = "(" + sql_a + ") and year(a.mhdate)="
						+ Integer.parseInt(syear);
				if (!smonth.equals("00"))
					sql_a = "(" + sql_a + ") and  month(a.mhdate)="
							+ Integer.parseInt(smonth);
			}
		}

		// The inner select turns missing money values into 0 with coalesce so the outer sums stay
		// numeric; count(*) counts joined line rows for each mhdjlx.
		String sql_1 = "select v.mhdjlx,count(*) as ncount, sum(v.mhljzj) as mhljzj,sum(v.tzyz) as tzyz,sum(v.mhjz) as mhjz from ( select a.mhdjlx,a.mhdate,b.mholddeptid,coalesce(b.mhljzj,0) as mhljzj,coalesce(b.mhjz,0) as mhjz,coalesce(c.tzyz,0) as tzyz "
				+ " from sb_sbmove_h a "
				+ " left outer join sb_sbmove_b  b on a.mhid=b.mhid "
				+ " left outer join sb_sbtz c on b.sbtzid=c.sbtzid "
				+ " where "
				+ sql_a
				+ " and "
				+ sql_b
				+ ") v "
				+ " group by v.mhdjlx order by v.mhdjlx ";

		// queryForList gives one Map per grouped row, keyed by the aliases in the select.
		List list = this.getJdbcTemplate().queryForList(sql_1);
		// 记录总条数
		Integer nrows = 0;
		if (list != null)
			nrows = list.size();

		// 输出可编辑XML数据
		StringBuffer outxml = new StringBuffer("");
		// sOutType must not be null; "XML" selects the cell format and any other value the HTML
		// table with its six header columns.
		if (sOutType.equals("XML"))
			outxml.append("<Workbook><Table>");
		else {
			// 0 序号
			// 1 变动类型
			// 2 设备数量
			// 3 原值
			// 4 累计折旧
			// 5 净值
			outxml.append("<table border='1' width='" + 790
					+ "' bordercolorlight='#999999'"
					+ " bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
			outxml.append("<tr height=25 class='td_pub'>");
			outxml
					.append("<td width='40' align='center'>序号</td>"
            + "<td width='150' align='center'>变动类型</td>"
            + "<td width='150' align='center'>变动设备数量</td>"
            + "<td width='150' align='center'>原值</td>"
            + "<td width='150' align='center'>累计折旧</td>"
            + "<td width='150' align='center'>净值</td>" +
							"</tr>");

		}

		// Counter for HTML row ids and sequence numbers; only the HTML branches advance it, so in
		// XML mode it stays 0.
		int nRow = 0;

		// Each grouped row carries mhdjlx, ncount, tzyz, mhljzj and mhjz as aliased in sql_1.
		if (list != null && list.size() > 0) {

			int hcurritem = 0;
			for (; hcurritem < list.size(); hcurritem++) {
				Map fltjbean = (Map) list.get(hcurritem);
				Integer ndjlx = 0;
				String strname = "";
				// 单据类型(a001)
				// 1.移动卡片
				// 2.调出
				// 3.封存
				// 4.启封
				// 5.停用
				// 6.启用
				// 7.闲置
				// 8.闲置启用
				// 9.报废
				ndjlx = (Integer) fltjbean.get("mhdjlx");
				// Switching on the unboxed Integer throws NullPointerException when mhdjlx is
				// null, and a type outside 1 to 9 leaves strname empty. Type 1 is labelled "移出"
				// when a department is chosen because the lines moved into it appear as a separate
				// "移入" row.
				switch (ndjlx) {
				case 1:
					// 部门级处理
					if (deptid == null || deptid.equals(""))
						strname = "移动";
					else
						strname = "移出";
					break;
				case 2:
					strname = "调出";
					break;
				case 3:
					strname = "封存";
					break;
				case 4:
					strname = "启封";
					break;
				case 5:
					strname = "停用";
					break;
				case 6:
					strname = "停用启用";
					break;
				case 7:
					strname = "闲置";
					break;
				case 8:
					strname = "闲置启用";
					break;
				case 9:
					strname = "报废";
					break;
				}
				String cellstr = "";
				// XML attributes take the raw trimmed strings from the query, with no money
				// formatting.
				if (sOutType.equals("XML")) {
					cellstr = "<cell mhdjlx='" + strname + "'";
					// 统计数量
					cellstr += " ncount='"
							+ fltjbean.get("ncount").toString().trim() + "'";
					cellstr += " tzyz='"
							+ fltjbean.get("tzyz").toString().trim() + "'";
					cellstr += " mhljzj='"
							+ fltjbean.get("mhljzj").toString().trim() + "'";
					cellstr += " mhjz='"
							+ fltjbean.get("mhjz").toString().trim() + "'";
					cellstr += "></cell>";
					outxml.append(cellstr);
				} else {
					// The onclick hands the row index to a page-side selection handler; the hidden
					// keyID input is always emitted empty.
					outxml.append("<tr height=30 id='" + nRow + "'");
					outxml.append(" onclick='trselObj.f_click_tr(this.id,\""
							+ nRow + "\",this,\"#FFFFFF\");'");
					outxml.append(">");

					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>");
					outxml.append(nRow + 1);
					outxml.append("</td>");

					outxml.append("<td align='left'>" + strname + "</td>");
					outxml.append("<td align='center'>"
							+ fltjbean.get("ncount").toString().trim()
							+ "</td>");
					// HTML money cells convert the text with doubleFunc.sToDouble and format it
					// with moneyToStr2.
					outxml.append("<td align='right'>"
							+ doubleFunc.moneyToStr2(doubleFunc
									.sToDouble(fltjbean.get("tzyz").toString()
											.trim())) + "</td>");
					outxml.append("<td align='right'>"
							+ doubleFunc.moneyToStr2(doubleFunc
									.sToDouble(fltjbean.get("mhljzj")
											.toString().trim())) + "</td>");
					outxml.append("<td align='right'>"
							+ doubleFunc.moneyToStr2(doubleFunc
									.sToDouble(fltjbean.get("mhjz").toString()
											.trim())) + "</td>");
					outxml.append("</tr>");

					nRow = nRow + 1;
				}

			}
		}

		// 部门级统计迁入的数量
		if (deptid != null && !deptid.equals("")) {
			// 变动单使用部门
			sql_b = " b.mhnewdeptid='" + escapeSql(deptid) + "'";
			// Reuses sql_a from the first pass so the approval and date filters match, but keeps
			// only type 1 lines whose new department is deptid; these render under the fixed "移入"
			// label.
			sql_1 = "select v.mhdjlx,count(*) as ncount, sum(v.mhljzj) as mhljzj,sum(v.tzyz) as tzyz,sum(v.mhjz) as mhjz from ( select a.mhdjlx,a.mhdate,b.mholddeptid,coalesce(b.mhljzj,0) as mhljzj,coalesce(b.mhjz,0) as mhjz,coalesce(c.tzyz,0) as tzyz "
					+ " from sb_sbmove_h a "
					+ " left outer join sb_sbmove_b  b on a.mhid=b.mhid "
					+ " left outer join sb_sbtz c on b.sbtzid=c.sbtzid "
					+ " where a.mhdjlx=1 and "
					+ sql_a
					+ " and "
					+ sql_b
					+ ") v "
					+ " group by v.mhdjlx ";

			List list_yr = this.getJdbcTemplate().queryForList(sql_1);

			// 记录数记录
			if (list_yr != null)
				nrows = nrows + list_yr.size();

			// nrows has already been increased by these grouped rows before rendering.
			if (list_yr != null && list_yr.size() > 0) {
				int hcurritem = 0;
				for (; hcurritem < list_yr.size(); hcurritem++) {
					Map fltjbean = (Map) list_yr.get(hcurritem);

					if (sOutType.equals("XML")) {
						String cellstr = "";
						cellstr = "<cell mhdjlx='移入'";
						// 统计数量
						cellstr += " ncount='"
								+ fltjbean.get("ncount").toString().trim()
								+ "'";
						cellstr += " tzyz='"
								+ fltjbean.get("tzyz").toString().trim() + "'";
						cellstr += " mhljzj='"
								+ fltjbean.get("mhljzj").toString().trim()
								+ "'";
						cellstr += " mhjz='"
								+ fltjbean.get("mhjz").toString().trim() + "'";
						cellstr += "></cell>";
						outxml.append(cellstr);
					} else {
						outxml.append("<tr height=30 id='" + nRow + "'");
						outxml
								.append(" onclick='trselObj.f_click_tr(this.id,\""
										+ nRow + "\",this,\"#FFFFFF\");'");
						outxml.append(">");

						outxml.append("<td align='center'>");
						outxml
								.append("<input type='hidden' value='' name='keyID'>");
						outxml.append(nRow + 1);
						outxml.append("</td>");

						outxml.append("<td align='left'>移入</td>");
						outxml.append("<td align='center'>"
								+ fltjbean.get("ncount").toString().trim()
								+ "</td>");
						outxml.append("<td align='right'>"
								+ doubleFunc.moneyToStr2(doubleFunc
										.sToDouble(fltjbean.get("tzyz")
												.toString().trim()))
								+ "</td>");
						outxml.append("<td align='right'>"
								+ doubleFunc.moneyToStr2(doubleFunc
										.sToDouble(fltjbean.get("mhljzj")
												.toString().trim()))
								+ "</td>");
						outxml.append("<td align='right'>"
								+ doubleFunc.moneyToStr2(doubleFunc
										.sToDouble(fltjbean.get("mhjz")
												.toString().trim()))
								+ "</td>");
						outxml.append("</tr>");

						nRow = nRow + 1;
					}

				}
			}
		}

		// 调入显示
		// 迁入部门为空则为公司级统计
		if (deptid != null && !deptid.equals(""))
			// 变动单调入部门
			sql_b = " b.mhnewdeptid='" + escapeSql(deptid) + "'";
		else
			sql_b = " b.mhnewdeptid in (" + sqldept + ")";
		// 变动单单据类型
		sql_a = "1=1";
		// 确认标志
		if (shflag != null) {
			// The transfer-in pass rebuilds sql_a from scratch and tests mhqrflag rather than
			// mhshflag, so none of the first pass's conditions carry over.
			if (shflag.intValue() != 0) {
				sql_a = " a.mhqrflag=" + shflag;
			}
		}

		// A non-empty corpid limits transfer-in to documents whose new corp is corpid.
		if (ncorpid != null) {
			// 调入单位
			if (!ncorpid.equals(""))
				sql_a = sql_a + " and a.mhnewcorpid='" + escapeSql(ncorpid) + "'";
		}

		// 年月
		if (strtime != null) {
			if (!strtime.equals("0")) {
				String syear = strtime.trim().substring(0, 4);
				String smonth = strtime.trim().substring(4,
						strtime.trim().length());
				sql_a = "(" + sql_a + ") and year(a.mhdate)="
						+ Integer.parseInt(syear);
				if (!smonth.equals("00"))
					sql_a = "(" + sql_a + ") and  month(a.mhdate)="
							+ Integer.parseInt(smonth);
			}
		}

		// Type 2 lines found here render under the "调入" label; with no deptid the new department
		// must fall in the same scope list the first pass used.
		sql_1 = "select v.mhdjlx,count(*) as ncount, sum(v.mhljzj) as mhljzj,sum(v.tzyz) as tzyz,sum(v.mhjz) as mhjz from ( select a.mhdjlx,a.mhdate,b.mholddeptid,coalesce(b.mhljzj,0) as mhljzj,coalesce(b.mhjz,0) as mhjz,coalesce(c.tzyz,0) as tzyz "
				+ " from sb_sbmove_h a "
				+ " left outer join sb_sbmove_b  b on a.mhid=b.mhid "
				+ " left outer join sb_sbtz c on b.sbtzid=c.sbtzid "
				+ " where a.mhdjlx=2 and "
				+ sql_a
				+ " and "
				+ sql_b
				+ ") v "
				+ " group by v.mhdjlx ";

		List list_dr = this.getJdbcTemplate().queryForList(sql_1);
		// 记录数记录
		if (list_dr != null)
			nrows = nrows + list_dr.size();
		// 调入记录

		if (list_dr != null && list_dr.size() > 0) {
			int hcurritem = 0;
			for (; hcurritem < list_dr.size(); hcurritem++) {
				Map fltjbean = (Map) list_dr.get(hcurritem);

				// Same cell layout as the first pass, with the type label fixed.
				if (sOutType.equals("XML")) {
					String cellstr = "";
					cellstr = "<cell mhdjlx='调入'";
					// 统计数量
					cellstr += " ncount='"
							+ fltjbean.get("ncount").toString().trim() + "'";
					cellstr += " tzyz='"
							+ fltjbean.get("tzyz").toString().trim() + "'";
					cellstr += " mhljzj='"
							+ fltjbean.get("mhljzj").toString().trim() + "'";
					cellstr += " mhjz='"
							+ fltjbean.get("mhjz").toString().trim() + "'";
					cellstr += "></cell>";
					outxml.append(cellstr);
				} else {
					outxml.append("<tr height=30 id='" + nRow + "'");
					outxml.append(" onclick='trselObj.f_click_tr(this.id,\""
							+ nRow + "\",this,\"#FFFFFF\");'");
					outxml.append(">");

					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>");
					outxml.append(nRow + 1);
					outxml.append("</td>");

					outxml.append("<td align='left'>调入</td>");
					outxml.append("<td align='center'>"
							+ fltjbean.get("ncount").toString().trim()
							+ "</td>");
					outxml.append("<td align='right'>"
							+ doubleFunc.moneyToStr2(doubleFunc
									.sToDouble(fltjbean.get("tzyz").toString()
											.trim())) + "</td>");
					outxml.append("<td align='right'>"
							+ doubleFunc.moneyToStr2(doubleFunc
									.sToDouble(fltjbean.get("mhljzj")
											.toString().trim())) + "</td>");
					outxml.append("<td align='right'>"
							+ doubleFunc.moneyToStr2(doubleFunc
									.sToDouble(fltjbean.get("mhjz").toString()
											.trim())) + "</td>");
					outxml.append("</tr>");

					nRow = nRow + 1;
				}
			}
		}

		// 结束行
		if (sOutType.equals("XML"))
			outxml.append("</Table><recordrows>" + nrows + "</recordrows></Workbook>");
		else
			outxml.append("</table>");

		// Returns the markup with the Workbook or table closed; with no rows it still contains the
		// opening tags, the header row in HTML, and recordrows 0 in XML.
		return outxml.toString();
	}

	/*
	 * 部门级统计交易汇总信息
	 */
	public List getTjhzDept(String corpid, String strtime, Integer djlx,
			BdUser userbean) {

		// Counts sb_sbmove_b lines for each operable department of corpid. strtime here must hold
		// four year digits plus a numeric month part, since no "0" or "00" case is handled, and a
		// string shorter than four characters makes substring throw.
		String sqldept = "0";

		BdUserManager userMga = (BdUserManager) SpringHelper
				.getBean("bdUserManager");
		sqldept = userMga.getOprDeptListToTxt(userbean, corpid,
				(short) 80, "1");

		// 变动单单据类型
		String sql_a = "1=1";

		// djlx must not be null; 0 means every type, any other value adds an exact type match.
		if (!djlx.equals(0))
			sql_a = sql_a + " and a.mhdjlx=" + djlx.toString();

		// For example, a trailing "03" becomes month 3 in the month query, while the year query
		// ignores the month.
		String syear = strtime.trim().substring(0, 4);
		String smonth = strtime.trim().substring(4, strtime.trim().length());

		// 当月汇总
		String sql_m = " select  b.mholddeptid,count(b.mbid) as monthhj,0 as yearhj "
				+ " from sb_sbmove_b  b "
				+ " ,sb_sbmove_h a where a.mhid=b.mhid  and "
				+ sql_a
				+ " and year(a.mhdate)="
				+ Integer.parseInt(syear)
				+ " and month(a.mhdate)="
				+ Integer.parseInt(smonth)
				+ " and b.mholddeptid in ("
				+ sqldept
				+ ")"
				+ " group by b.mholddeptid ";

		// 年度汇总
		String sql_y = " select b.mholddeptid,0 as monthhj ,count(b.mbid) as yearhj "
				+ " from sb_sbmove_b b "
				+ " ,sb_sbmove_h a where a.mhid=b.mhid  and "
				+ sql_a
				+ " and year(a.mhdate)="
				+ Integer.parseInt(syear)
				+ "  and b.mholddeptid in ("
				+ sqldept + ")" + "" + " group by b.mholddeptid ";

		// SQL查询语句
		String sql = "select z.de_code as decode,z.dispname1,w.mholddeptid,w.monthhj,w.yearhj from (select v.mholddeptid,sum(monthhj) as monthhj,sum(yearhj) as yearhj from ((" +

		sql_m + ") union" + " all (" + sql_y + ")) v " +

		" group by v.mholddeptid) w " +

		" left outer join bd_dept z on w.mholddeptid=z.deptid " +

		" order by z.de_code";

		// The month query sets yearhj to 0 and the year query sets monthhj to 0, so summing both
		// per mholddeptid after the union all merges them; a department with 2 lines this month
		// and 5 this year gives rows (2,0) and (0,5), summed to monthhj 2 and yearhj 5. The left
		// join to bd_dept supplies de_code for ordering and dispname1 for the name.
		List nRs = this.getJdbcTemplate().queryForList(sql);

		List<TempTjhz> tjList = new ArrayList<TempTjhz>();
		// No rows yield an empty list rather than null.
		if (nRs == null || nRs.size() <= 0)
			return tjList;

		// Each bean gets corpid from the argument, not from the row.
		for (Iterator it = nRs.iterator(); it.hasNext();) {
			Map fltjbean = (Map) it.next();
			TempTjhz tjbean = new TempTjhz();
			tjbean.setCorpid(corpid);
			tjbean.setDeptid(fltjbean.get("mholddeptid").toString());
			// dispname1 comes from a left join, so a department id absent from bd_dept leaves it
			// null and toString throws.
			tjbean.setName(fltjbean.get("dispname1").toString().trim());
			// Null counts leave the bean's own default values in place.
			if (fltjbean.get("monthhj") != null)
				tjbean
						.setMonthhj(Integer.parseInt(fltjbean.get("monthhj")
								.toString()));
			if (fltjbean.get("yearhj") != null)
				tjbean.setYearhj(Integer.parseInt(fltjbean.get("yearhj")
						.toString()));

			tjList.add(tjbean);
		}

		return tjList;
	}

	/*
	 * 公司级统计交易汇总信息
	 */
	public List getTjhzCorp(String strtime, Integer djlx, BdUser userbean) {

		// Runs the same month and year counting as getTjhzDept over every department of the corps
		// the user can operate, then rolls the counts up by corp.
		String sqldept = "'@@@@@@'";

		BdUserManager userMga = (BdUserManager) SpringHelper
				.getBean("bdUserManager");

		sqldept = " select deptid from bd_dept where corpid in ("
				+ userMga.getOprCorpListToTxt(userbean, Short.valueOf((short) 80),
						"1") + ")";

		// 变动单单据类型
		String sql_a = "1=1";

		if (!djlx.equals(0))
			sql_a = sql_a + " and a.mhdjlx=" + djlx.toString();

		String syear = strtime.trim().substring(0, 4);
		String smonth = strtime.trim().substring(4, strtime.trim().length());

		// 当月汇总
		String sql_m = " select  b.mholddeptid,count(b.mbid) as monthhj,0 as yearhj "
				+ " from sb_sbmove_b  b "
				+ " ,sb_sbmove_h a where a.mhid=b.mhid  and "
				+ sql_a
				+ " and year(a.mhdate)="
				+ Integer.parseInt(syear)
				+ " and month(a.mhdate)="
				+ Integer.parseInt(smonth)
				+ " and b.mholddeptid in ("
				+ sqldept
				+ ")"
				+ " group by b.mholddeptid ";

		// 年度汇总
		String sql_y = " select b.mholddeptid,0 as monthhj ,count(b.mbid) as yearhj "
				+ " from sb_sbmove_b b "
				+ " ,sb_sbmove_h a where a.mhid=b.mhid  and "
				+ sql_a
				+ " and year(a.mhdate)="
				+ Integer.parseInt(syear)
				+ "  and b.mholddeptid in ("
				+ sqldept + ")" + "" + " group by b.mholddeptid ";

		// SQL查询语句
		String sql = "select z.corpid,w.mholddeptid as deptid,w.mholddeptid,w.monthhj,w.yearhj from (select v.mholddeptid,sum(monthhj) as monthhj,sum(yearhj) as yearhj from ((" +

		sql_m + ") union" + " all (" + sql_y + ")) v " +

		" group by v.mholddeptid) w " +

		" left outer join bd_dept z on w.mholddeptid=z.deptid ";

		// 公司汇总
		sql = " select u.corpid,sum(u.monthhj) as monthhj,sum(u.yearhj) as yearhj "
				+ " from ("
				+ sql
				+ ") u group by u.corpid ";

		// Department counts are joined to bd_dept for corpid, summed per corpid, then joined to
		// bd_corp for code and name; deptid is set to the corpid, so both bean fields hold the
		// corp id.
		sql = " select x.corpid,x.corpid as deptid,x.co_code as decode,x.co_name as dispname1, y.monthhj , y.yearhj "
				+ "  from  ("
				+ sql
				+ ") y "
				+ " left outer join  bd_corp x on x.corpid=y.corpid "
				+ " order by x.co_code";

		List nRs = this.getJdbcTemplate().queryForList(sql);

		List<TempTjhz> tjList = new ArrayList<TempTjhz>();
		if (nRs == null || nRs.size() <= 0)
			return tjList;

		for (Iterator it = nRs.iterator(); it.hasNext();) {
			Map fltjbean = (Map) it.next();
			TempTjhz tjbean = new TempTjhz();
			// A department absent from bd_dept groups under a null corpid, and toString on it
			// throws.
			tjbean.setCorpid(fltjbean.get("corpid").toString());
			tjbean.setDeptid(fltjbean.get("deptid").toString());
			tjbean.setName(fltjbean.get("dispname1").toString().trim());
			if (fltjbean.get("monthhj") != null)
				tjbean
						.setMonthhj(Integer.parseInt(fltjbean.get("monthhj")
								.toString()));
			if (fltjbean.get("yearhj") != null)
				tjbean.setYearhj(Integer.parseInt(fltjbean.get("yearhj")
						.toString()));

			tjList.add(tjbean);
		}

		return tjList;
	}

	/*
	 * 获取当前模块查询过滤条件
	 */
	public String getSearchRightSQL(String corpid, String deptid,
			BdUser userbean) {
		// Returns a where fragment over aliases a and b, meant as getChangeSbsl's rightSQL, and
		// also sets ndeptid.
		String ncorpid = corpid;
		this.ndeptid = deptid;

		String sqldept;

		// getDCRightSQL's condition is placed in a subquery over bd_dept aliased f, the same alias
		// passed as its third argument.
		BdUserManager userMga = (BdUserManager) SpringHelper
				.getBean("bdUserManager");

		// 获取个人授权部门sql
		sqldept = userMga.getDCRightSQL(userbean, "S", "f", (short) 80);

		// 变动单使用部门
		String sql_b = "1=1";
		String sql_a = "1=1";

		// 所属单位
		if (ncorpid != null)
			if (!ncorpid.equals(""))
				sql_a = sql_a + " and a.mholdcorpid='" + escapeSql(ncorpid) + "'";

		// 变动单使用部门
		if (deptid == null || deptid.equals(""))
			sql_b = " b.mholddeptid in (select deptid from bd_dept f where "
					+ sqldept + ")";
		else
			sql_b = " b.mholddeptid='" + escapeSql(deptid) + "'";

		// For example, corpid "C1" with an empty deptid gives "1=1 and a.mholdcorpid='C1' and
		// b.mholddeptid in (select deptid from bd_dept f where ...)".
		String sql = sql_a + " and " + sql_b;

		return sql;
	}

	/*
	 * 获取设备变动数量
	 */
	public int getChangeSbsl(String strtime, Integer mhdjlx, String rightSQL) {

		// 变动单单据类型
		String sql_a = "1=1";

		// mhdjlx must not be null; 0 counts every type.
		if (!mhdjlx.equals(0))
			sql_a = sql_a + " and a.mhdjlx=" + mhdjlx.toString();

		String sql_date = "1=1";
		// 年月
		if (strtime != null) {
			// Uses the same strtime rule as getTjhzResult: "0" skips the date filter and a month
			// part of "00" keeps the whole year.
			if (!strtime.equals("0")) {
				String syear = strtime.trim().substring(0, 4);
				String smonth = strtime.trim().substring(4,
						strtime.trim().length());
				sql_date = " year(a.mhdate)=" + Integer.parseInt(syear);
				if (!smonth.equals("00"))
					sql_date = "(" + sql_date + ") and  month(a.mhdate)="
							+ Integer.parseInt(smonth);
			}
		}

		// 变动总数
		String sql_1 = " select  count(b.mbid) as ncount "
				+ " from sb_sbmove_b  b "
				+ " left outer join sb_sbmove_h a on a.mhid=b.mhid "

				+ " where " + sql_a + " and " + sql_date + " and " + rightSQL;

		Session session = this.getHibernateTemplate().getSessionFactory()
				.openSession();
		// rightSQL is appended verbatim after the type and date conditions, so it must be a
		// complete condition over aliases a and b, like the text getSearchRightSQL returns.
		List nRs = this.getJdbcTemplate().queryForList(sql_1);

		int Count2 = 0;
		// The count query returns a single row; a missing or null ncount leaves the result 0.
		if (nRs != null && nRs.size() > 0) {
			Map fltjbean = (Map) nRs.get(0);
			if (fltjbean.get("ncount") != null)
				Count2 = Integer.parseInt(fltjbean.get("ncount").toString());
		}

		session.close();

		return Count2;
	}

	/*
	 * 获取统计明细交易
	 */
	public String getTjmxResult(String corpid, String deptid, String strtime,
			Integer shflag, Integer mhdjlx, BdUser userbean, String sOutType) {
		// Lists individual lines in up to three passes: lines held by the scoped departments;
		// then, for one department, the type 1 lines moved into it; then the type 2 lines
		// transferred into corpid. getRowCell renders each pass, and recordrows counts line rows.
		String ncorpid = corpid;
		this.ndeptid = deptid;

		BdUserManager userMga = (BdUserManager) SpringHelper
				.getBean("bdUserManager");

		// 单据列表（本单位操作权限内的单据或下属单位单据）

		String sqldept = "";
		if (corpid.equals("")) {
			sqldept = "select deptid from bd_dept where corpid in ("
					+ userMga.getOprCorpListToTxt(userbean,
							Short.valueOf((short) 80), "1") + ")";
		} else {
			sqldept = userMga.getOprDeptListToTxt(userbean, corpid,
					(short) 80, "1");
		}

		// 变动单使用部门
		String sql_b = "1=1";
		if (deptid == null || deptid.equals(""))
			sql_b = " b.mholddeptid in (" + sqldept + ")";
		else
			sql_b = " b.mholddeptid='" + escapeSql(deptid) + "'";

		// 变动单单据类型
		String sql_a = "1=1";

		// 审批标志
		if (shflag != null) {
			if (shflag.intValue() != 0) {
				sql_a = " a.mhshflag=" + shflag;
			}
		}

		// 所属单位
		if (ncorpid != null) {
			// The holding-corp filter applies only when mhdjlx is 2 or 22; mhdjlx must not be null
			// because equals is called on it.
			if (!ncorpid.equals("") && (mhdjlx.equals(2) || mhdjlx.equals(22)))
				sql_a = sql_a + " and a.mholdcorpid='" + escapeSql(ncorpid) + "'";
		}

		// 0 lists every type; any other value adds an exact match on the stored type.
		if (!mhdjlx.equals(0))
			sql_a = sql_a + " and a.mhdjlx=" + mhdjlx.toString();

		// The date condition is kept apart from sql_a so the later passes can reuse it after sql_a
		// is rebuilt.
		String sql_date = "1=1";
		// 年月
		if (strtime != null) {
			if (!strtime.equals("0")) {
				String syear = strtime.trim().substring(0, 4);
				String smonth = strtime.trim().substring(4,
						strtime.trim().length());
				sql_date = " year(a.mhdate)=" + Integer.parseInt(syear);
				if (!smonth.equals("00"))
					sql_date = "(" + sql_date + ") and  month(a.mhdate)="
							+ Integer.parseInt(smonth);
			}
		}

		// 明细查询
		String sql_1 = " select  a.mhnum,a.mhdjlx,a.mhdate,a.mholdcorpid,a.mholdcorpname,a.mhnewcorpid,a.mhnewcorpname, "
				+ "b.mholddeptid,b.mholddeptname,b.mhnewdeptid,b.mhnewdeptname,b.mholdazdd,b.mhnewazdd, "
				+ "b.mhbz,coalesce(b.mhljzj,0) as mhljzj,coalesce(b.mhjz,0) as mhjz, "
				+ "coalesce(c.tzyz,0) as tzyz,c.tzcode,c.tzname,c.tzggxh,c.tznc "
				+ " from sb_sbmove_b  b "
				+ " left outer join sb_sbmove_h a on a.mhid=b.mhid "
				+ " left outer join sb_sbtz c on b.sbtzid=c.sbtzid "
				+ " where "
				+ sql_a
				+ " and "
				+ sql_b
				+ " and "
				+ sql_date
				+ " order by a.mhdjlx,a.mhdate ";

		// Ordering by type and then date groups the output rows by type.
		List list_all = this.getJdbcTemplate().queryForList(sql_1);

		// 输出可编辑XML数据
		StringBuffer outxml = new StringBuffer("");
		if (sOutType.equals("XML"))
			outxml.append("<Workbook><Table>");
		else {
			outxml.append("<table border='1' width='" + 1800
					+ "' bordercolorlight='#999999'"
					+ " bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
			outxml.append("<tr height=25 class='td_pub'>");
			outxml
					.append("<td width='40' align='center'>序号</td>"
            + "<td width='80' align='center'>变动类型</td>"
            + "<td width='80' align='center'>日期</td>"
            + "<td width='80' align='center'>单据号</td>"
            + "<td width='80' align='center'>设备编号</td>"
            + "<td width='80' align='center'>资产编号</td>"
            + "<td width='140' align='center'>设备名称</td>"
            + "<td width='140' align='center'>规格型号</td>"
            + "<td width='80' align='center'>原值</td>"
            + "<td width='70' align='center'>累计折旧</td>"
            + "<td width='70' align='center'>净值</td>"
            + "<td width='120' align='center'>原使用部门</td>"
            + "<td width='120' align='center'>原安装地点</td>"
            + "<td width='120' align='center'>变动后使用部门</td>"
            + "<td width='120' align='center'>变动后安装地点</td>"
            + "<td width='90' align='center'>调出单位</td>"
            + "<td width='90' align='center'>调入单位</td>"
            + "<td width='120' align='center'>备注</td>" +
							"</tr>");

		}

		// Reset here so numbering starts at 1 and continues through the later getRowCell calls.
		nTabrow = 0;
		outxml.append(this.getRowCell(list_all, sOutType));

		// 记录总条数
		Integer nrows = 0;
		if (list_all != null)
			nrows = list_all.size();

		// 部门级增加移入数据
		if (deptid != null && !deptid.equals("")) {
			// Moved-in lines are added only for a specific department, and only when all types or
			// type 1 is requested.
			if (mhdjlx.equals(0) || mhdjlx.equals(1)) {

				if (deptid != null && !deptid.equals(""))
					// 变动单移入部门
					sql_b = " b.mhnewdeptid='" + escapeSql(deptid) + "'";
				else
					sql_b = " b.mhnewdeptid in (" + sqldept + ")";

				// Rebuilt without the corp filter or the requested type, keeping the approval flag
				// and then pinning the type to 1.
				sql_a = "1=1";
				// 审批标志
				if (shflag != null) {
					if (shflag.intValue() != 0) {
						sql_a = " a.mhshflag=" + shflag;
					}
				}

				sql_a = sql_a + " and a.mhdjlx=1";
				// Selecting 11 as mhdjlx makes getRowCell label these rows "移入" instead of using
				// the type 1 label.
				String sql_yr = " select a.mhnum,11 as mhdjlx,a.mhdate,a.mholdcorpid,a.mholdcorpname,a.mhnewcorpid,a.mhnewcorpname, "
						+ "b.mholddeptid,b.mholddeptname,b.mhnewdeptid,b.mhnewdeptname,b.mholdazdd,b.mhnewazdd, "
						+ "b.mhbz,coalesce(b.mhljzj,0) as mhljzj,coalesce(b.mhjz,0) as mhjz, "
						+ "coalesce(c.tzyz,0) as tzyz,c.tzcode,c.tzname,c.tzggxh,c.tznc "
						+ " from sb_sbmove_b  b "
						+ " left outer join sb_sbmove_h a on a.mhid=b.mhid "
						+ " left outer join sb_sbtz c on b.sbtzid=c.sbtzid "
						+ " where "
						+ sql_a
						+ " and "
						+ sql_b
						+ " and "
						+ sql_date + " order by a.mhdjlx,a.mhdate ";

				List list_dr = this.getJdbcTemplate().queryForList(sql_yr);

				// 记录数记录
				if (list_dr != null)
					nrows = nrows + list_dr.size();

				outxml.append(this.getRowCell(list_dr, sOutType));
			}
		}

		// 调出单调入单位=当前单位时统计调入单据
		if (mhdjlx.equals(0) || mhdjlx.equals(22)) {

			// Transfer-in lines are added when all types or type 22 is requested; with no deptid
			// the department condition stays 1=1, so only the confirm flag, the new corp and the
			// date narrow the rows.
			sql_b = "1=1";
			if (deptid != null)
				if (!deptid.equals(""))
					// 变动单调入部门
					sql_b = " b.mhnewdeptid='" + escapeSql(deptid) + "'";

			sql_a = "1=1";
			// 确认标志
			if (shflag != null) {
				if (shflag.intValue() != 0) {
					sql_a = " a.mhqrflag=" + shflag;
				}
			}

			// 迁入单位
			if (ncorpid != null)
				if (!ncorpid.equals(""))
					sql_a = sql_a + " and a.mhnewcorpid='" + escapeSql(ncorpid) + "'";

			// Stored type 2 documents are read here and relabelled 22 in the select, so getRowCell
			// shows them as "调入" with their corp columns.
			sql_a = sql_a + " and a.mhdjlx=2";
			String sql_yr = " select a.mhnum,22 as mhdjlx,a.mhdate,a.mholdcorpid,a.mholdcorpname,a.mhnewcorpid,a.mhnewcorpname, "
					+ "b.mholddeptid,b.mholddeptname,b.mhnewdeptid,b.mhnewdeptname,b.mholdazdd,b.mhnewazdd, "
					+ "b.mhbz,coalesce(b.mhljzj,0) as mhljzj,coalesce(b.mhjz,0) as mhjz, "
					+ "coalesce(c.tzyz,0) as tzyz,c.tzcode,c.tzname,c.tzggxh,c.tznc "
					+ " from sb_sbmove_b  b "
					+ " left outer join sb_sbmove_h a on a.mhid=b.mhid "
					+ " left outer join sb_sbtz c on b.sbtzid=c.sbtzid "
					+ " where "
					+ sql_a
					+ " and "
					+ sql_b
					+ " and "
					+ sql_date
					+ " order by a.mhdjlx,a.mhdate ";

			List list_yr = this.getJdbcTemplate().queryForList(sql_yr);

			// 记录数记录
			if (list_yr != null)
				nrows = nrows + list_yr.size();

			outxml.append(this.getRowCell(list_yr, sOutType));
		}

		// 结束行
		if (sOutType.equals("XML"))
			outxml.append("</Table>" + "<recordrows>" + nrows + "</recordrows>"
					+ "</Workbook>");
		else
			outxml.append("</table>");

		return outxml.toString();
	}

	// 获取数据行
	private String getRowCell(List list, String sOutType) {
		// Renders each Map both as an XML cell and as an HTML row, then keeps only the one
		// sOutType asks for; nTabrow advances once per row in either mode.
		StringBuffer sOutxml = new StringBuffer("");

		if (list != null && list.size() > 0) {
			int hcurritem = 0;
			for (; hcurritem < list.size(); hcurritem++) {
				Map fltjbean = (Map) list.get(hcurritem);
				Integer ndjlx = 0;
				String strname = "";
				// A null type makes the following switch throw, and an unknown type leaves strname
				// empty.
				ndjlx = (Integer) fltjbean.get("mhdjlx");

				StringBuffer cellstr = new StringBuffer("");
				StringBuffer cellHtml = new StringBuffer("");

				// 第一单元格（序号）
				cellHtml.append("<tr height=30 id='" + nTabrow + "'");
				cellHtml.append(" onclick='trselObj.f_click_tr(this.id,\""
						+ nTabrow + "\",this,\"#FFFFFF\");'");
				cellHtml.append(">");

				cellHtml.append("<td align='center'>");
				cellHtml.append("<input type='hidden' value='' name='keyID'>");
				cellHtml.append(nTabrow + 1);
				cellHtml.append("</td>");

				nTabrow = nTabrow + 1;

				// 单据类型(a001)
				// 1.移动卡片
				// 2.调出
				// 3.封存
				// 4.启封
				// 5.停用
				// 6.启用
				// 7.闲置
				// 8.闲置启用
				// 9.报废
				// 11 移入（根据移动单生成）
				// 22 调入（根据调出单生成）

				switch (ndjlx) {
				// Type 1 depends on ndeptid, so the calling method must set it first: "移出" when a
				// department was chosen, "移动" otherwise.
				case 1:

					if (ndeptid == null || ndeptid.equals(""))
						// 没有部门关系
						strname = "移动";
					else
						// 部门转移
						strname = "移出";

					break;
				case 2:
					strname = "调出";
					break;
				case 3:
					strname = "封存";
					break;
				case 4:
					strname = "启封";
					break;
				case 5:
					strname = "停用";
					break;
				case 6:
					strname = "停用启用";
					break;
				case 7:
					strname = "闲置";
					break;
				case 8:
					strname = "闲置启用";
					break;
				case 9:
					strname = "报废";
					break;
				case 11:
					strname = "移入";
					break;
				case 22:
					strname = "调入";
					break;
				default:
					break;
				}
				cellstr.append("<cell mhdjlx='" + strname + "'");
				cellHtml.append("<td>" + strname + "</td>");

				// 日期
				cellstr.append(" mhdate='"
						+ ((fltjbean.get("mhdate") == null) ? "&nbsp;"
								: (fltjbean.get("mhdate").toString()).trim())
						+ "'");
				// The HTML date passes through dataConvert.getParaValueDate and then
				// getParaValueDTOS; the XML attribute keeps the raw string and becomes "&nbsp;"
				// when the date is null.
				cellHtml
						.append("<td>"
								+ (fltjbean.get("mhdate") == null ? "&nbsp;"
										: (dataConvert
												.getParaValueDTOS(dataConvert
														.getParaValueDate(fltjbean
																.get("mhdate")
																.toString()
																.trim())))) + "</td>");

				{
					// 单据号
					cellstr.append(" mhnum='");
					// Text fields go through ResponseUtils.filter, which replaces characters such
					// as <, >, & and quotes with entity references before they enter attributes or
					// cells; a null gives an empty attribute and a "&nbsp;" cell.
					if (fltjbean.get("mhnum") != null)
						cellstr.append(ResponseUtils.filter(fltjbean.get("mhnum").toString().trim()));
					cellstr.append("'");

					cellHtml
							.append("<td>"
									+ (fltjbean.get("mhnum") == null ? "&nbsp;"
											: ResponseUtils.filter(fltjbean.get("mhnum").toString()
													.trim())) + "</td>");

					// 设备编号
					cellstr.append("  tzcode='");
					if (fltjbean.get("tzcode") != null)
						cellstr
								.append(ResponseUtils.filter(fltjbean.get("tzcode").toString().trim()));
					cellstr.append("'");
					cellHtml
							.append("<td>"
									+ (fltjbean.get("tzcode") == null ? "&nbsp;"
											: ResponseUtils.filter(fltjbean.get("tzcode").toString()
													.trim())) + "</td>");

					// 资产编号
					cellstr.append("  tznc='");
					if (fltjbean.get("tznc") != null)
						cellstr.append(ResponseUtils.filter(fltjbean.get("tznc").toString().trim()));
					cellstr.append("'");
					cellHtml
							.append("<td>"
									+ (fltjbean.get("tznc") == null ? "&nbsp;"
											: ResponseUtils.filter(fltjbean.get("tznc").toString()
													.trim())) + "</td>");

					// 设备名称
					cellstr.append("  tzname='");
					if (fltjbean.get("tzname") != null)
						cellstr
								.append(ResponseUtils.filter(fltjbean.get("tzname").toString().trim()));
					cellstr.append("'");
					cellHtml
							.append("<td>"
									+ (fltjbean.get("tzname") == null ? "&nbsp;"
											: ResponseUtils.filter(fltjbean.get("tzname").toString()
													.trim())) + "</td>");

					// 规格型号
					cellstr.append("  tzggxh='");
					if (fltjbean.get("tzggxh") != null)
						cellstr
								.append(ResponseUtils.filter(fltjbean.get("tzggxh").toString().trim()));
					cellstr.append("'");
					cellHtml
							.append("<td>"
									+ (fltjbean.get("tzggxh") == null ? "&nbsp;"
											: ResponseUtils.filter(fltjbean.get("tzggxh").toString()
													.trim())) + "</td>");

					// 原值
					cellstr.append("  tzyz='");
					// Money fields are not filtered: XML gets the raw text and HTML the doubleFunc
					// formatting.
					if (fltjbean.get("tzyz") != null)
						cellstr.append(fltjbean.get("tzyz").toString().trim());
					cellstr.append("'");
					cellHtml
							.append("<td align='right'>"
									+ (fltjbean.get("tzyz") == null ? "&nbsp;"
											: (doubleFunc
													.moneyToStr2(doubleFunc
															.sToDouble(fltjbean
																	.get("tzyz")
																	.toString()
																	.trim()))))
									+ "</td>");

					// 累计折旧
					cellstr.append("  mhljzj='");
					if (fltjbean.get("mhljzj") != null)
						cellstr
								.append(fltjbean.get("mhljzj").toString().trim());
					cellstr.append("'");
					cellHtml
							.append("<td align='right'>"
									+ (fltjbean.get("mhljzj") == null ? "&nbsp;"
											: (doubleFunc.moneyToStr2(doubleFunc
													.sToDouble(fltjbean.get(
															"mhljzj").toString()
															.trim())))) + "</td>");

					// 净值
					cellstr.append("  mhjz='");
					if (fltjbean.get("mhjz") != null)
						cellstr.append(fltjbean.get("mhjz").toString().trim());
					cellstr.append("'");
					cellHtml
							.append("<td align='right'>"
									+ (fltjbean.get("mhjz") == null ? "&nbsp;"
											: (doubleFunc.moneyToStr2(doubleFunc
													.sToDouble(fltjbean.get(
															"mhjz").toString()
															.trim())))) + "</td>");

					// 原使用部门
					cellstr.append("  mholddeptname='");
					if (fltjbean.get("mholddeptname") != null)
						cellstr.append(ResponseUtils.filter(fltjbean.get("mholddeptname").toString()
								.trim()));
					cellstr.append("'");
					cellHtml
							.append("<td>"
									+ (fltjbean.get("mholddeptname") == null ? "&nbsp;"
											: ResponseUtils.filter(fltjbean.get("mholddeptname")
													.toString().trim())) + "</td>");

					// 原安装地点
					cellstr.append("  mholdazdd='");
					if (fltjbean.get("mholdazdd") != null)
						cellstr.append(ResponseUtils.filter(fltjbean.get("mholdazdd").toString()
								.trim()));
					cellstr.append("'");
					cellHtml
							.append("<td>"
									+ (fltjbean.get("mholdazdd") == null ? "&nbsp;"
											: ResponseUtils.filter(fltjbean.get("mholdazdd")
													.toString().trim())) + "</td>");

					// 变动后使用部门
					cellstr.append("  mhnewdeptname='");
					if (fltjbean.get("mhnewdeptname") != null)
						cellstr.append(ResponseUtils.filter(fltjbean.get("mhnewdeptname").toString()
								.trim()));
					cellstr.append("'");
					cellHtml
							.append("<td>"
									+ (fltjbean.get("mhnewdeptname") == null ? "&nbsp;"
											: ResponseUtils.filter(fltjbean.get("mhnewdeptname")
													.toString().trim())) + "</td>");

					// 变动后安装地点
					cellstr.append("  mhnewazdd='");
					if (fltjbean.get("mhnewazdd") != null)
						cellstr.append(ResponseUtils.filter(fltjbean.get("mhnewazdd").toString()
								.trim()));
					cellstr.append("'");
					cellHtml
							.append("<td>"
									+ (fltjbean.get("mhnewazdd") == null ? "&nbsp;"
											: ResponseUtils.filter(fltjbean.get("mhnewazdd")
													.toString().trim())) + "</td>");

					// Corp names are filled only for types 2 and 22; other rows get empty
					// attributes and "&nbsp;" cells, so every HTML row keeps the same eighteen
					// columns as the header.
					if (ndjlx.equals(2) || ndjlx.equals(22)) {
						// 调出单位
						cellstr.append("  mholdcorpname='");
						if (fltjbean.get("mholdcorpname") != null)
							cellstr.append(ResponseUtils.filter(fltjbean.get("mholdcorpname")
									.toString().trim()));
						cellstr.append("'");
						cellHtml
								.append("<td>"
										+ (fltjbean.get("mholdcorpname") == null ? "&nbsp;"
												: ResponseUtils.filter(fltjbean.get("mholdcorpname")
														.toString().trim()))
										+ "</td>");

						// 调入单位
						cellstr.append("  mhnewcorpname='");
						if (fltjbean.get("mhnewcorpname") != null)
							cellstr.append(ResponseUtils.filter(fltjbean.get("mhnewcorpname")
									.toString().trim()));
						cellstr.append("'");
						cellHtml
								.append("<td>"
										+ (fltjbean.get("mhnewcorpname") == null ? "&nbsp;"
												: ResponseUtils.filter(fltjbean.get("mhnewcorpname")
														.toString().trim()))
										+ "</td>");
					} else {
						// 调出单位
						cellstr.append("  mholdcorpname='");
						cellstr.append("'");
						cellHtml.append("<td>" + "&nbsp;" + "</td>");

						// 调入单位
						cellstr.append("  mhnewcorpname='");
						cellstr.append("'");
						cellHtml.append("<td>" + "&nbsp;" + "</td>");
					}

					// 备注
					cellstr.append("  mhbz='");
					if (fltjbean.get("mhbz") != null)
						cellstr.append(ResponseUtils.filter(fltjbean.get("mhbz").toString().trim()));
					cellstr.append("'");
					cellstr.append("></cell>");
					cellHtml
							.append("<td>"
									+ (fltjbean.get("mhbz") == null ? "&nbsp;"
											: ResponseUtils.filter(fltjbean.get("mhbz").toString()
													.trim())) + "</td>");

				}
				// 行尾
				cellHtml.append("</tr>");

				// sOutType must not be null; any value other than "XML" appends the HTML row.
				if (sOutType.equals("XML"))
					sOutxml.append(cellstr);
				else
					sOutxml.append(cellHtml);

			}
		}

		return sOutxml.toString();
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so the value can sit inside a quoted SQL literal: "a'b"
		// becomes "a''b", and null stays null.
		return value == null ? null : value.replace("'", "''");
	}

}
