/*
 * Data access for inspection records in sb_jyrs_h. It checks whether a device already has such
 * records, and it builds statistics reports. For each unit it counts overdue and due devices from
 * the plan tables sb_jydb_h/sb_jydb_b, counts inspected and passed records, and sums fees from
 * sb_jyrs_h, always limited by the user's rights SQL fragment obtained through BdUserManager.
 * getTjfxResult picks a per-corp or per-department report. The corp path runs getWjs, getDjs,
 * getJys (twice) and getJyfy for every corp row. The department path uses the single union query
 * in getTjhzDept. Both render the figures as an XML workbook or an HTML table with a totals row.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.entity.SbJyrsH;
import com.velrorix.sbgl.entity.TempTjhz;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.doubleFunc;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.struts.util.ResponseUtils;

/**
 * Inherits findByPrimaryKey and getJdbcTemplate from BaseHibernateDAO; every query below goes
 * through that JDBC template.
 */
public class SbJyrsHDAO extends BaseHibernateDAO {
	/**
	 * Loads one SbJyrsH entity by its string primary key through the inherited Hibernate helper.
	 */
	public SbJyrsH findById(String id) {
		return (SbJyrsH) findByPrimaryKey(SbJyrsH.class, id);
	}
	/**
	 * 
	 * 判断当前设备是否已有检验记录
	 * @param sbtzid
	 * @return
	 */
	public Integer sbtzidExist(String sbtzid) {
		// An empty id is replaced by "0" so Long.parseLong does not fail on ""; a null argument
		// throws NullPointerException at equals.
		if (sbtzid.equals("")) {
			sbtzid = "0";
		}
		String sql_2 = "select count(*) as ncount from sb_jyrs_h where sbtzid=?";
		// The trim happens after the empty check, so an id of only spaces trims to "" and
		// parseLong throws NumberFormatException.
		int Count = countJyrs(sql_2, Long.parseLong(sbtzid.trim()));
		// Returns a 1/0 flag rather than the count itself: 3 matching records still give 1.
		if (Count >= 1)
			return 1;
		else
			return 0;
	}
	/**
	 * 
	* 目的:判断当前设备是否已有检验记录(不含指定记录)
	* @param sbtzid
	* @param pkJyrsH
	* @return
	 */
	public Integer sbtzidExistByPK(String sbtzid,String pkJyrsH) {
		if (sbtzid.equals("")) {
			sbtzid = "0";
		}
		// Same check as sbtzidExist, except that the record whose pk_jyrs_h equals pkJyrsH is left
		// out, so that record does not count against itself; pkJyrsH is bound as a string
		// parameter.
		String sql_2 = "select count(*) as ncount from sb_jyrs_h where sbtzid=? and pk_jyrs_h<>?";
		int Count = countJyrs(sql_2, Long.parseLong(sbtzid.trim()), pkJyrsH);
		if (Count > 0)
			return 1;
		else
			return 0;
	}

	/**
	 * Shared by both existence checks: it runs the count query and reads the "ncount" alias from
	 * the first row, so each caller's SQL must alias count(*) as ncount. No rows or a null value
	 * gives 0.
	 */
	private int countJyrs(String sql, Object... params) {
		List list = this.getJdbcTemplate().queryForList(sql, params);
		if (list != null && list.size() > 0) {
			Map row = (Map) list.get(0);
			if (row.get("ncount") != null) {
				return Integer.parseInt(row.get("ncount").toString());
			}
		}
		return 0;
	}

	/**
	 * 
	* 目的:统计分析结果
	* @param corpid
	* @param deptid
	* @param strtime
	* @param tjfxflag
	* @param userbean
	* @param sOutType
	* @return
	 */
	public String getTjfxResult(String corpid, String deptid, String strtime, Integer tjfxflag, BdUser userbean, String sOutType) {
		// tjfxflag 1 selects the per-corp report; any other non-null value selects the
		// per-department report; null throws NullPointerException.
		if (tjfxflag.equals(1))
			return getTjfxResultCorp(corpid, deptid, strtime, userbean, sOutType);
		else
			return getTjfxResultDept(corpid, deptid, strtime, userbean, sOutType);
	}

	/**
	 * Takes the per-corp rows from getTjhzByCorp and copies one figure into monthhj according to
	 * returnType: "DJ" due, "WJ" overdue, "YJ" inspected; any other code leaves monthhj at 0.
	 */
	public List getTjhzListCorp(Integer nyear, Integer nmonth, String returnType, BdUser userbean) {
		List tjList = getTjhzByCorp(nyear, nmonth, userbean);
		if (tjList != null) {
			Iterator it = tjList.iterator();
			while (it.hasNext()) {
				TempTjhz tempbean = (TempTjhz) it.next();
				int tj_s = 0;
				// The three checks are independent and at most one can match, so their order does
				// not matter; intValue truncates the Double figures.
				if (returnType.equals("DJ"))
					tj_s = tempbean.getDjs().intValue();
				if (returnType.equals("WJ"))
					tj_s = tempbean.getWjs().intValue();
				if (returnType.equals("YJ"))
					tj_s = tempbean.getJys().intValue();
				tempbean.setMonthhj(tj_s);
			}

			return tjList;
		} else
			return tjList;
	}
	/**
	 * 目的:汇总到部门的统计报表记录
	 * @param corpid
	 * @param deptid
	 * @param nyear
	 * @param nmonth
	 * @param userbean
	 * @return
	 */
	public List getTjhzDept(String corpid, String deptid, Integer nyear, Integer nmonth, BdUser userbean) {
		// The rights fragment is spliced into all five subqueries below inside parentheses, so any
		// condition added to it applies to each of them.
		BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
		String userRightSQL = bdUserManager.getDCRightSQL(userbean, "S", "", (short) 80);
		List<Object> rightParams = new ArrayList<>();
		// An empty corpid or deptid means no filter. Each filter adds a "?" and its value to
		// rightParams in the order corp then dept, which is the order the placeholders appear
		// within the fragment.
		if (!corpid.equals("")) {
			userRightSQL = userRightSQL + " and deptid in(select deptid from bd_dept " + " where corpid=?)";
			rightParams.add(corpid.trim());
		}
		if (!deptid.equals("")) {
			userRightSQL = userRightSQL + " and deptid=?";
			rightParams.add(deptid.trim());
		}
		//==逾期未检设备==
		Integer wj_day = 1;
		Integer wj_year = nyear;
		Integer wj_month = nmonth;
		Calendar cal = Calendar.getInstance();
		if (wj_year.equals(0) || wj_month.equals(0) || (wj_year.equals(cal.get(Calendar.YEAR)) && wj_month.equals(cal.get(Calendar.MONTH) + 1))) {
			wj_year = cal.get(Calendar.YEAR);
			wj_month = cal.get(Calendar.MONTH) + 1;
			wj_day = cal.get(Calendar.DATE);
		} else {
			if (wj_month.equals(12)) {
				wj_year++;
				wj_month = 1;
			} else {
				wj_month++;
			}
		}
		// Counts per deptid the devices that have any plan line whose xmnextdate is before the
		// cutoff. The cutoff is a string literal with no zero padding. The zero columns give all
		// five subqueries the same six columns for the union.
		String sql_wjs = "select deptid,count(*) as n_wjs ,0 as n_djs,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz " + " where "
						+ " (" + userRightSQL + ")"
						+ " and sbtzid in (select sbtzid from sb_jydb_h "
						+ " where pk_jydb_h in (select pk_jydb_h from sb_jydb_b " + " where xmnextdate<'" + wj_year.toString().trim() + "-"
						+ wj_month.toString().trim() + "-" + wj_day.toString().trim() + "' )) group by deptid ";

		//==待检设备==
		String sql_cond = "1=1";
		if (!nyear.equals(0)) {
			sql_cond = "  year(xmnextdate)=" + nyear.toString().trim();
		}
		if (!nmonth.equals(0)) {
			sql_cond = sql_cond + " and month(xmnextdate)=" + nmonth.toString().trim();
		}
		// Due devices: those with a plan line whose next date falls in the chosen year and/or
		// month; with both 0 every planned device counts.
		String sql_djs = "select deptid,0 as n_wjs,count(*) as n_djs ,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz " + " where "
						+ " (" + userRightSQL + ")" + " and sbtzid in (select sbtzid from sb_jydb_h "
						+ " where pk_jydb_h in (select pk_jydb_h from sb_jydb_b " + " where " + sql_cond + ")) group by deptid";

		//==已检设备==
		sql_cond = "1=1";
		if (!nyear.equals(0)) {
			sql_cond = " year(a.rsdate)=" + nyear.toString().trim();
		}
		if (!nmonth.equals(0)) {
			sql_cond = sql_cond + " and month(a.rsdate)=" + nmonth.toString().trim();
		}

		//已检设备数
		String sql_jys = "select v.deptid,0 as n_wjs,0 as n_djs ,count(*) as n_jys,0 as n_jys_hgs,0 as n_jys_fy  from ( "
						+ "select b.deptid,a.pk_jyrs_h from sb_jyrs_h a " + " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " + " where a.sbtzid in ( "
						+ "select sbtzid from sb_sbtz " + " where " + " (" + userRightSQL + "))" + " and " + sql_cond + " ) v group by v.deptid ";

		//已检合格数
		String sql_jys_hgs = "select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,count(*) as n_jys_hgs,0 as n_jys_fy  from  ( "
						+ "select b.deptid,a.pk_jyrs_h from sb_jyrs_h a " + " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " + " where a.sbtzid in ( "
						+ "select sbtzid from sb_sbtz " + " where " + " (" + userRightSQL + "))" + " and " + sql_cond + " and a.jcjlflag=1 ) v group by v.deptid ";
		//检验费用

		String sql_jys_fy = "select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,0 as n_jys_hgs,sum(coalesce(v.jcfy,0)) as n_jys_fy   from  ( "
						+ "select b.deptid,a.jcfy from sb_jyrs_h a " + " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " + " where a.sbtzid in ( "
						+ "select sbtzid from sb_sbtz " + " where " + " (" + userRightSQL + "))" + " and " + sql_cond
						+ " ) v group by v.deptid ";

		// 合并上述结果

		String sql = "select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.n_wjs,w.n_djs,w.n_jys,w.n_jys_hgs,w.n_jys_fy from"
						+ " (select v.deptid,sum(n_wjs) as n_wjs,sum(n_djs) as n_djs ,sum(n_jys) as n_jys,sum(n_jys_hgs) as n_jys_hgs,sum(n_jys_fy) as n_jys_fy  from"
						+ " ((" + sql_wjs + ") union all (" + sql_djs + ") " + "  union all (" + sql_jys + ") " + " union all (" + sql_jys_hgs
						+ ") " + " union all (" + sql_jys_fy + ") " + ") v " + " group by v.deptid) w " + " left outer join bd_dept z on w.deptid=z.deptid "
						+ " order by z.de_code";

		// userRightSQL appears once in each of the five subqueries
		List<Object> params = new ArrayList<>();
		// Each of the five subqueries carries the rights fragment with its placeholders, so the
		// filter values are bound five times in union order; with corp and dept filters that is 10
		// parameters.
		for (int i = 0; i < 5; i++) {
			params.addAll(rightParams);
		}
		List nRs = getJdbcTemplate().queryForList(sql, params.toArray());
		List tjList = new ArrayList();
		if (nRs != null && nRs.size() > 0) {
			Iterator it = nRs.iterator();
			while (it.hasNext()) {
				Map fltjbean = (Map) it.next();
				TempTjhz tjbean = new TempTjhz();
				// The four descriptive columns are dereferenced without a null check, so every
				// grouped deptid needs a bd_dept row with corpid, dispname1 and de_code set.
				tjbean.setCorpid(fltjbean.get("corpid").toString());
				tjbean.setDeptid(fltjbean.get("deptid").toString());
				tjbean.setName(fltjbean.get("dispname1").toString().trim());
				tjbean.setCode(fltjbean.get("decode").toString().trim());
				// The figures arrive as database numeric types and are converted through their
				// string form; a null column leaves the TempTjhz value as it was.
				if (fltjbean.get("n_wjs") != null) {
					tjbean.setWjs(Double.parseDouble(fltjbean.get("n_wjs").toString()));
				}
				if (fltjbean.get("n_djs") != null) {
					tjbean.setDjs(Double.parseDouble(fltjbean.get("n_djs").toString()));
				}
				if (fltjbean.get("n_jys") != null) {
					tjbean.setJys(Double.parseDouble(fltjbean.get("n_jys").toString()));
				}
				if (fltjbean.get("n_jys_hgs") != null) {
					tjbean.setJyhgs(Double.parseDouble(fltjbean.get("n_jys_hgs").toString()));
				}
				if (fltjbean.get("n_jys_fy") != null) {
					tjbean.setJcfy(Double.parseDouble(fltjbean.get("n_jys_fy").toString()));
				}

				tjList.add(tjbean);
			}
			return tjList;

		} else
			return tjList;
	}

	/**
	 * Department counterpart of getTjhzListCorp: it takes the rows from getTjhzDept filtered only
	 * by corp and sets monthhj from the same DJ/WJ/YJ codes.
	 */
	public List getTjhzListDept(String corpid, Integer nyear, Integer nmonth, String returnType, BdUser userbean) {
		List tjList = getTjhzDept(corpid, "", nyear, nmonth, userbean);
		if (tjList != null) {
			Iterator it = tjList.iterator();
			while (it.hasNext()) {
				TempTjhz tempbean = (TempTjhz) it.next();
				int tj_s = 0;
				if (returnType.equals("DJ"))
					tj_s = tempbean.getDjs().intValue();
				if (returnType.equals("WJ"))
					tj_s = tempbean.getWjs().intValue();
				if (returnType.equals("YJ"))
					tj_s = tempbean.getJys().intValue();
				tempbean.setMonthhj(tj_s);
			}

			return tjList;
		} else
			return tjList;
	}

	/**
	 * Per-corp report. The corps come from the list text returned by getOprCorpListToTxt, which is
	 * spliced into an IN clause, optionally narrowed to one corpid. Each corp row then costs five
	 * separate count or sum queries.
	 */
	public String getTjfxResultCorp(String corpid, String deptid, String strtime, BdUser userbean, String sOutType) {
		// The initial "0" is always overwritten by the next assignment.
		String sqlcorp="0";
		BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		sqlcorp= userMga.getOprCorpListToTxt(userbean, (short) 80, "1");
		Integer nyear = 0;
		Integer nmonth = 0;
		// strtime null or "0" means all periods (year and month 0). Otherwise the first four
		// characters are the year and the rest is the month, so a value shorter than five
		// characters throws during substring or parsing.
		if (strtime != null && !strtime.equals("0")) {
			nyear = Integer.parseInt(strtime.trim().substring(0, 4));
			nmonth = Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
		}

		// The "f" argument matches the alias f that getWjs, getDjs, getJys and getJyfy give to
		// sb_sbtz, so the fragment must be built for that alias here.
		String userRightSQL = userMga.getDCRightSQL(userbean, "S", "f", (short) 80);
		String sql_a="1=1";
		List<Object> corpParams = new ArrayList<>();
		// An empty or null corpid keeps "1=1", so every corp in the rights list is reported;
		// otherwise the id is bound as the only parameter.
		if (corpid!=null&&!corpid.equals("") ) {
			sql_a="corpid=?";
			corpParams.add(corpid.trim());
		}
		String sql_corp = "select corpid,co_name as coname,co_code  from bd_corp where corpid in (" + sqlcorp + ") and "+sql_a+" order by co_code" ;
		List list = this.getJdbcTemplate().queryForList(sql_corp, corpParams.toArray());

		Integer nrows = 0;
		if (list != null) {
			nrows = list.size();
		}

		StringBuffer outxml = new StringBuffer("");
		// Any sOutType other than "XML" produces HTML; the XML form starts with the number of corp
		// rows in recordrows.
		if (sOutType.equals("XML")) {
			outxml.append("<Workbook><recordrows>" + nrows).append("</recordrows><Table>");
		} else {
			outxml.append("<table border='1' bordercolorlight='#999999'")
							.append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
			// The header takes two rows: every column spans both rows except 已检设备, which spans
			// three columns over its pass, fail and total sub-headers. Each link passes its column
			// key to parent.tjt_xm.
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='40' align='center' rowspan=2>序号</td>");
			outxml.append("<td width='150' align='center' rowspan=2 >单位</td>");
			outxml.append("<td width='100' align='center' rowspan=2 >")
							.append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"wjs\");'>逾期未检设备</a>").append("</td>");
			outxml.append("<td width='100' align='center' rowspan=2 >")
							.append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"djs\");'>待检设备</a>").append("</td>");
			outxml.append("<td width='240' align='center' colspan=3 >已检设备</td>");
			
			outxml.append("<td width='100' align='center' rowspan=2 >")
							.append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"jcfy\");'>检验费用</a>").append("</td>");
			outxml.append("</tr>");
			outxml.append("<tr height=25 class=td_pub>");			
			outxml.append("<td width='80' align='center'>").append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"jyhgs\");'>合格</a>").append("</td>");
			outxml.append("<td width='80' align='center'>").append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"jybhgs\");'>不合格</a>").append("</td>");
			outxml.append("<td width='80' align='center'>").append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"jys\");'>合计</a>").append("</td>");			
			outxml.append("</tr>");
		}

		// Grand totals accumulated over all corp rows; only the HTML form prints them.
		Integer hj_wjs = 0;
		Integer hj_djs = 0;
		Integer hj_jyhgs = 0;
		Integer hj_jybhgs = 0;
		Double hj_jcfy = 0.0;
		Integer hj_jys = 0;

		int hcurritem = 0;
		if (list != null && list.size() > 0) {
			for (hcurritem = 0; hcurritem < list.size(); hcurritem++) {
				Map fltjbean = (Map) list.get(hcurritem);
				String tempcorpid = fltjbean.get("corpid").toString();
				// Passing an empty deptid makes each helper filter by the corp's departments
				// through bd_dept.
				Integer wjs = getWjs(tempcorpid, "", nyear, nmonth, userRightSQL);
				Integer djs = getDjs(tempcorpid, "", nyear, nmonth, userRightSQL);		
				Integer jyhgs = getJys(tempcorpid, "", nyear, nmonth, userRightSQL, 1);
				Integer jybhgs = getJys(tempcorpid, "", nyear, nmonth, userRightSQL, 2);
				Double jcfy = getJyfy(tempcorpid, "", nyear, nmonth, userRightSQL);
				// The total is the passed count (hgbz 1) plus the not-passed count (hgbz 2, i.e.
				// jcjlflag<>1), not a separate query.
				Integer jys = jyhgs + jybhgs;
				hj_wjs += wjs;
				hj_djs += djs;				
				hj_jyhgs += jyhgs;
				hj_jybhgs += jybhgs;
				hj_jcfy += jcfy;
				hj_jys += jys;
				if (sOutType.equals("XML")) {
					String cellstr = "";
					// The corp name is escaped with ResponseUtils.filter before going into an
					// attribute; the figures are written with toString, so the fee keeps its raw
					// Double form here.
					cellstr = "<cell dwname='" + ResponseUtils.filter(fltjbean.get("coname").toString().trim()) + "'" + " wjs='" + wjs.toString().trim() + "'"
									+ " djs='" + djs.toString().trim() + "'" + " jyhgs='" + jyhgs.toString().trim() + "'" + " jybhgs='"
									+ jybhgs.toString().trim() + "'" + " jys='" + jys.toString().trim() + "'" + " jcfy='"
									+ jcfy.toString().trim() + "'" + "></cell>";
					outxml.append(cellstr);
				} else {
					// The row id is the zero-based position, which is also passed to the trselObj
					// click handler; the displayed serial number is position + 1.
					outxml.append("<tr height=30 id='" + hcurritem + "'");
					outxml.append(" onclick='trselObj.f_click_tr(this.id,\"").append(hcurritem).append("\",this,\"#FFFFFF\");'");
					outxml.append(">");

					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>");
					outxml.append(hcurritem + 1);
					outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");

					outxml.append("<td align='left'>" + ResponseUtils.filter(fltjbean.get("coname").toString().trim()) + "</td>");					
					// A zero figure is shown as a non-breaking space, so empty cells stay blank
					// rather than showing 0; the fee is formatted with doubleFunc.moneyToStr.
					outxml
									.append("<td align='center'>")
									.append(wjs.equals(0) ? "&nbsp;" : wjs)
									.append("</td>");
					outxml
									.append("<td align='center'>")
									.append(djs.equals(0) ? "&nbsp;" : djs)
									.append("</td>");
					outxml
									.append("<td align='center'>")
									.append(jyhgs.equals(0) ? "&nbsp;" : jyhgs)
									.append("</td>");
					outxml
									.append("<td align='center'>")
									.append(jybhgs.equals(0) ? "&nbsp;" : jybhgs)
									.append("</td>");
					outxml
									.append("<td align='center'>")
									.append(jys.equals(0) ? "&nbsp;" : jys)
									.append("</td>");
					outxml
									.append("<td align='center'>")
									.append(jcfy.equals(0.0) ? "&nbsp;" : doubleFunc.moneyToStr(jcfy))
									.append("</td>");
					outxml.append("</tr>");
				}
			}
		}
		if (sOutType.equals("XML")) {
			outxml.append("</Table></Workbook>");
		} else {
			// After the loop hcurritem equals the row count, so the totals row gets id count + 1;
			// e.g. three corps give ids 0, 1, 2 and then 4, and an empty list gives 1.
			hcurritem++;
			outxml.append("<tr height=30 id='" + hcurritem + "'");
			outxml.append(" onclick='trselObj.f_click_tr(this.id,\"").append(hcurritem).append("\",this,\"#FFFFFF\");'");
			outxml.append(">");

			outxml.append("<td align='center'>");
			outxml.append("<input type='hidden' value='' name='keyID'>");
			outxml.append("&nbsp;");
			outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");					
			outxml.append("<td align='center'>").append("合计").append("</td>");					
			outxml
							.append("<td align='center'>")
							.append(hj_wjs.equals(0) ? "&nbsp;" : hj_wjs)
							.append("</td>");
			outxml
							.append("<td align='center'>")
							.append(hj_djs.equals(0) ? "&nbsp;" : hj_djs)
							.append("</td>");
			outxml
							.append("<td align='center'>")
							.append(hj_jyhgs.equals(0) ? "&nbsp;" : hj_jyhgs)
							.append("</td>");
			outxml
							.append("<td align='center'>")
							.append(hj_jybhgs.equals(0) ? "&nbsp;" : hj_jybhgs)
							.append("</td>");
			outxml
							.append("<td align='center'>")
							.append(hj_jys.equals(0) ? "&nbsp;" : hj_jys)
							.append("</td>");
			outxml
							.append("<td align='center'>")
							.append(hj_jcfy.equals(0.0) ? "&nbsp;" : doubleFunc.moneyToStr(hj_jcfy))
							.append("</td>");
			outxml.append("</tr>");

			outxml.append("</Table>");
		}
		return outxml.toString();
	}

	/**
	 * Per-department report: one call to getTjhzDept supplies all rows, with strtime parsed
	 * exactly as in getTjfxResultCorp.
	 */
	public String getTjfxResultDept(String corpid, String deptid, String strtime, BdUser userbean, String sOutType) {
		Integer nyear = 0;
		Integer nmonth = 0;
		if (strtime != null && !strtime.equals("0")) {
			nyear = Integer.parseInt(strtime.trim().substring(0, 4));
			nmonth = Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
		}

		List list = getTjhzDept(corpid, deptid, nyear, nmonth, userbean);
		Integer nrows = 0;
		if (list != null) {
			nrows = list.size();
		}

		StringBuffer outxml = new StringBuffer("");
		if (sOutType.equals("XML")) {
			outxml.append("<Workbook><recordrows>" + nrows).append("</recordrows><Table>");
		} else {
			outxml.append("<table border='1' bordercolorlight='#999999'")
							.append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");

			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='40' align='center' rowspan=2>序号</td>");
			outxml.append("<td width='150' align='center' rowspan=2 >部门</td>");
			outxml.append("<td width='100' align='center' rowspan=2 >")
							.append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"wjs\");'>逾期未检设备</a>").append("</td>");
			outxml.append("<td width='100' align='center' rowspan=2 >")
							.append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"djs\");'>待检设备</a>").append("</td>");
			outxml.append("<td width='240' align='center' colspan=3 >已检设备</td>");
			outxml.append("<td width='100' align='center' rowspan=2 >")
							.append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"jcfy\");'>检验费用</a>").append("</td>");
			outxml.append("</tr>");
			outxml.append("<tr height=25 class=td_pub>");			
			outxml.append("<td width='80' align='center'>").append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"jyhgs\");'>合格</a>").append("</td>");
			outxml.append("<td width='80' align='center'>").append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"jybhgs\");'>不合格</a>").append("</td>");
			outxml.append("<td width='80' align='center'>").append("<a style='color:#00f;' href='javascript:parent.tjt_xm(\"jys\");'>合计</a>").append("</td>");			
			outxml.append("</tr>");
		}

		Integer hj_wjs = 0;
		Integer hj_djs = 0;
		Integer hj_jyhgs = 0;
		Integer hj_jybhgs = 0;
		Double hj_jcfy = 0.0;
		Integer hj_jys = 0;

		int hcurritem = 0;
		if (list != null && list.size() > 0) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				TempTjhz tempbean = (TempTjhz) it.next();
				// The figures come from the TempTjhz fields that getTjhzDept filled, truncated to
				// integers except the fee.
				Integer wjs = tempbean.getWjs().intValue();
				Integer djs = tempbean.getDjs().intValue();
				Integer jyhgs = tempbean.getJyhgs().intValue();
				Integer jys = tempbean.getJys().intValue();
				Double jcfy = tempbean.getJcfy();
				// The not-passed count is derived as inspected minus passed, e.g. 10 inspected and
				// 7 passed gives 3, whereas the corp report queries it separately.
				Integer jybhgs = jys - jyhgs;				
				hj_wjs += wjs;
				hj_djs += djs;
				hj_jyhgs += jyhgs;
				hj_jybhgs += jybhgs;
				hj_jcfy += jcfy;
				hj_jys += jys;
				if (sOutType.equals("XML")) {
					String cellstr = "";
					cellstr = "<cell dwname='" + ResponseUtils.filter(tempbean.getName().toString().trim()) + "'" + " wjs='" + wjs.toString().trim() + "'" + " djs='"
									+ djs.toString().trim() + "'" + " jyhgs='" + jyhgs.toString().trim() + "'" + " jybhgs='"
									+ jybhgs.toString().trim() + "'" + " jys='" + jys.toString().trim() + "'" + " jcfy='" + jcfy.toString().trim()
									+ "'" + "></cell>";
					outxml.append(cellstr);
				} else {
					outxml.append("<tr height=30 id='" + hcurritem + "'");
					outxml.append(" onclick='trselObj.f_click_tr(this.id,\"").append(hcurritem).append("\",this,\"#FFFFFF\");'");
					outxml.append(">");

					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>");
					outxml.append(hcurritem + 1);
					outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");

					outxml.append("<td align='left'>" + ResponseUtils.filter(tempbean.getName().toString().trim()) + "</td>");					
					outxml
									.append("<td align='center'>")
									.append(wjs.equals(0) ? "&nbsp;" : wjs)
									.append("</td>");
					outxml
									.append("<td align='center'>")
									.append(djs.equals(0) ? "&nbsp;" : djs)
									.append("</td>");
					outxml
									.append("<td align='center'>")
									.append(jyhgs.equals(0) ? "&nbsp;" : jyhgs)
									.append("</td>");
					outxml
									.append("<td align='center'>")
									.append(jybhgs.equals(0) ? "&nbsp;" : jybhgs)
									.append("</td>");
					outxml
									.append("<td align='center'>")
									.append(jys.equals(0) ? "&nbsp;" : jys)
									.append("</td>");
					outxml
									.append("<td align='center'>")
									.append(jcfy.equals(0.0) ? "&nbsp;" : doubleFunc.moneyToStr(jcfy))
									.append("</td>");
					outxml.append("</tr>");
					// The counter advances only in the HTML branch, giving the same ids as the
					// corp report: zero-based rows, then count + 1 for the totals row.
					hcurritem++;
				}
			}
		}
		if (sOutType.equals("XML")) {
			outxml.append("</Table></Workbook>");
		} else {
			hcurritem++;
			outxml.append("<tr height=30 id='" + hcurritem + "'");
			outxml.append(" onclick='trselObj.f_click_tr(this.id,\"").append(hcurritem).append("\",this,\"#FFFFFF\");'");
			outxml.append(">");

			outxml.append("<td align='center'>");
			outxml.append("<input type='hidden' value='' name='keyID'>");
			outxml.append("&nbsp;");
			outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
			outxml.append("<td align='center'>").append("合计").append("</td>");			
			outxml
							.append("<td align='center'>")
							.append(hj_wjs.equals(0) ? "&nbsp;" : hj_wjs)
							.append("</td>");
			outxml
							.append("<td align='center'>")
							.append(hj_djs.equals(0) ? "&nbsp;" : hj_djs)
							.append("</td>");
			outxml
							.append("<td align='center'>")
							.append(hj_jyhgs.equals(0) ? "&nbsp;" : hj_jyhgs)
							.append("</td>");
			outxml
							.append("<td align='center'>")
							.append(hj_jybhgs.equals(0) ? "&nbsp;" : hj_jybhgs)
							.append("</td>");
			outxml
							.append("<td align='center'>")
							.append(hj_jys.equals(0) ? "&nbsp;" : hj_jys)
							.append("</td>");
			outxml
							.append("<td align='center'>")
							.append(hj_jcfy.equals(0.0) ? "&nbsp;" : doubleFunc.moneyToStr(hj_jcfy))
							.append("</td>");
			outxml.append("</tr>");

			outxml.append("</Table>");
		}
		return outxml.toString();
	}

	/**
	 * Counts inspection records for devices allowed by the rights fragment, which uses alias f.
	 * The corp filter applies only when deptid is empty, and a deptid takes its place. hgbz 0
	 * counts all records, 1 only jcjlflag=1, and any other value jcjlflag<>1.
	 */
	public Integer getJys(String corpid, String deptid, Integer nyear, Integer nmonth, String userRightSQL, Integer hgbz) {
		String sql = "select count(*) as ncount from sb_jyrs_h where sbtzid in ( select sbtzid from sb_sbtz f where (" + userRightSQL + ")";
		List<Object> params = new ArrayList<>();
		if (!corpid.equals("") && deptid.equals("")) {
			sql = sql + " and f.deptid in (select deptid from bd_dept where corpid=?)";
			params.add(corpid.trim());
		}
		if (!deptid.equals("")) {
			sql = sql + " and f.deptid=?";
			params.add(deptid.trim());
		}
		// The device subquery is closed before the date conditions, so year(rsdate) and
		// month(rsdate) filter sb_jyrs_h itself.
		sql = sql + ") ";
		if (!nyear.equals(0)) {
			sql = sql + " and  year(rsdate)=" + nyear.toString().trim();
		}
		if (!nmonth.equals(0)) {
			sql = sql + " and month(rsdate)=" + nmonth.toString().trim();
		}
		if (!hgbz.equals(0)) {
			if (hgbz.equals(1))
				sql = sql + " and jcjlflag=1";
			else
				sql = sql + " and jcjlflag<>1";
		}
		List list = this.getJdbcTemplate().queryForList(sql, params.toArray());
		Integer nts = 0;
		if (list != null && list != null && list.size() > 0) {
			Map fltjbean = (Map) list.get(0);
			if (fltjbean.get("ncount") != null) {
				nts = Integer.parseInt(fltjbean.get("ncount").toString());
			}
		}
		return nts;
	}

	/**
	 * Same device and date filtering as getJys, but it sums jcfy under the alias ncount. When no
	 * record matches, the sum is null and the result stays 0.0.
	 */
	public Double getJyfy(String corpid, String deptid, Integer nyear, Integer nmonth, String userRightSQL) {
		String sql = "select sum(jcfy) as ncount from sb_jyrs_h where sbtzid in ( select sbtzid from  sb_sbtz f where (" + userRightSQL + ")";
		List<Object> params = new ArrayList<>();
		if (!corpid.equals("") && deptid.equals("")) {
			sql = sql + " and f.deptid in (select deptid from bd_dept where corpid=?)";
			params.add(corpid.trim());
		}
		if (!deptid.equals("")) {
			sql = sql + " and f.deptid=?";
			params.add(deptid.trim());
		}
		sql = sql + ") ";
		if (!nyear.equals(0)) {
			sql = sql + " and  year(rsdate)=" + nyear.toString().trim();
		}
		if (!nmonth.equals(0)) {
			sql = sql + " and month(rsdate)=" + nmonth.toString().trim();
		}

		List list = this.getJdbcTemplate().queryForList(sql, params.toArray());
		Double nts = 0.0;
		if (list != null && list != null && list.size() > 0) {
			Map fltjbean = (Map) list.get(0);
			if (fltjbean.get("ncount") != null) {
				nts = Double.parseDouble(fltjbean.get("ncount").toString());
			}
		}
		return nts;
	}

	/**
	 * Uses the same overdue cutoff rule as getTjhzDept. Reassigning nyear and nmonth only changes
	 * local copies, so the caller's values are untouched.
	 */
	public Integer getWjs(String corpid, String deptid, Integer nyear, Integer nmonth, String userRightSQL) {
		Integer nday = 1;
		Calendar cal = Calendar.getInstance();
		if (nyear.equals(0) || nmonth.equals(0) || (nyear.equals(cal.get(Calendar.YEAR)) && nmonth.equals(cal.get(Calendar.MONTH) + 1))) {
			nyear = cal.get(Calendar.YEAR);
			nmonth = cal.get(Calendar.MONTH) + 1;
			nday = cal.get(Calendar.DATE);
		} else {
			if (nmonth.equals(12)) {
				nyear++;
				nmonth = 1;
			} else {
				nmonth++;
			}
		}
		// Counts devices, not plan lines: a device with several overdue lines still adds 1 because
		// it is matched through IN.
		String sql = "select count(*) as ncount from sb_sbtz f where (" + userRightSQL + ")";
		List<Object> params = new ArrayList<>();
		if (!corpid.equals("") && deptid.equals("")) {
			sql = sql + " and f.deptid in (select deptid from bd_dept where corpid=?)";
			params.add(corpid.trim());
		}
		if (!deptid.equals("")) {
			sql = sql + " and f.deptid=?";
			params.add(deptid.trim());
		}

		sql = sql + " and sbtzid in (select sbtzid from sb_jydb_h " + " where pk_jydb_h in (select pk_jydb_h from sb_jydb_b " + " where xmnextdate<'"
						+ nyear.toString().trim() + "-" + nmonth.toString().trim() + "-" + nday.toString().trim() + "' ))";
		List list = this.getJdbcTemplate().queryForList(sql, params.toArray());
		Integer nts = 0;
		if (list != null && list != null && list.size() > 0) {
			Map fltjbean = (Map) list.get(0);
			if (fltjbean.get("ncount") != null) {
				nts = Integer.parseInt(fltjbean.get("ncount").toString());
			}
		}
		return nts;
	}

	public Integer getDjs(String corpid, String deptid, Integer nyear, Integer nmonth, String userRightSQL) {
		// As in getTjhzDept, "1=1" keeps a month-only condition valid; with year and month both 0
		// every device that has a plan line is counted.
		String sql_cond = "1=1";
		if (!nyear.equals(0)) {
			sql_cond = "  year(xmnextdate)=" + nyear.toString().trim();
		}
		if (!nmonth.equals(0)) {
			sql_cond = sql_cond + " and month(xmnextdate)=" + nmonth.toString().trim();
		}
		String sql = "select count(*) as ncount from sb_sbtz f where (" + userRightSQL + ")";
		List<Object> params = new ArrayList<>();
		if (!corpid.equals("") && deptid.equals("")) {
			sql = sql + " and f.deptid in (select deptid from bd_dept where corpid=?)";
			params.add(corpid.trim());
		}
		if (!deptid.equals("")) {
			sql = sql + " and f.deptid=?";
			params.add(deptid.trim());
		}
		sql = sql + " and sbtzid in (select sbtzid from sb_jydb_h "
						+ " where pk_jydb_h in (select pk_jydb_h from sb_jydb_b "
						+ " where " + sql_cond + "))";
		List list = this.getJdbcTemplate().queryForList(sql, params.toArray());
		Integer nts = 0;
		if (list != null && list != null && list.size() > 0) {
			Map fltjbean = (Map) list.get(0);
			if (fltjbean.get("ncount") != null) {
				nts = Integer.parseInt(fltjbean.get("ncount").toString());
			}
		}
		return nts;
	}

	/**
	 * Per-corp summary for every device the rights fragment allows. It runs the same five-way
	 * union as getTjhzDept but without corp or dept filters, so the query has no bind parameters.
	 * The department rows are then rolled up by the corpid of bd_dept.
	 */
	public List getTjhzByCorp(Integer nyear, Integer nmonth, BdUser userbean) {
		BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
		String userRightSQL = bdUserManager.getDCRightSQL(userbean, "S", "", (short) 80);
		//==逾期未检设备==
		Integer wj_day = 1;
		Integer wj_year = nyear;
		Integer wj_month = nmonth;
		Calendar cal = Calendar.getInstance();
		// Same cutoff rule as in getTjhzDept: today for the current or unspecified month,
		// otherwise day 1 of the following month.
		if (wj_year.equals(0) || wj_month.equals(0) || (wj_year.equals(cal.get(Calendar.YEAR)) && wj_month.equals(cal.get(Calendar.MONTH) + 1))) {
			wj_year = cal.get(Calendar.YEAR);
			wj_month = cal.get(Calendar.MONTH) + 1;
			wj_day = cal.get(Calendar.DATE);
		} else {
			if (wj_month.equals(12)) {
				wj_year++;
				wj_month = 1;
			} else {
				wj_month++;
			}
		}
		String sql_wjs = "select deptid,count(*) as n_wjs ,0 as n_djs,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz " + " where "
						+ " (" + userRightSQL + ")"
						+ " and sbtzid in (select sbtzid from sb_jydb_h "
						+ " where pk_jydb_h in (select pk_jydb_h from sb_jydb_b " + " where xmnextdate<'" + wj_year.toString().trim() + "-"
						+ wj_month.toString().trim() + "-" + wj_day.toString().trim() + "' )) group by deptid ";

		//==待检设备==
		String sql_cond = "1=1";
		if (!nyear.equals(0)) {
			sql_cond = "  year(xmnextdate)=" + nyear.toString().trim();
		}
		if (!nmonth.equals(0)) {
			sql_cond = sql_cond + " and month(xmnextdate)=" + nmonth.toString().trim();
		}
		String sql_djs = "select deptid,0 as n_wjs,count(*) as n_djs ,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz " + " where "
						+ " (" + userRightSQL + ")" + " and sbtzid in (select sbtzid from sb_jydb_h "
						+ " where pk_jydb_h in (select pk_jydb_h from sb_jydb_b " + " where " + sql_cond + ")) group by deptid";

		//==已检设备==
		sql_cond = "1=1";
		if (!nyear.equals(0)) {
			sql_cond = " year(a.rsdate)=" + nyear.toString().trim();
		}
		if (!nmonth.equals(0)) {
			sql_cond = sql_cond + " and month(a.rsdate)=" + nmonth.toString().trim();
		}

		String sql_jys = "select v.deptid,0 as n_wjs,0 as n_djs ,count(*) as n_jys,0 as n_jys_hgs,0 as n_jys_fy  from ( "
						+ "select b.deptid,a.pk_jyrs_h from sb_jyrs_h a " + " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " + " where a.sbtzid in ( "
						+ "select sbtzid from sb_sbtz " + " where " + " (" + userRightSQL + "))" + " and " + sql_cond + " ) v group by v.deptid ";

		//已检合格数
		String sql_jys_hgs = "select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,count(*) as n_jys_hgs,0 as n_jys_fy  from  ( "
						+ "select b.deptid,a.pk_jyrs_h from sb_jyrs_h a " + " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " + " where a.sbtzid in ( "
						+ "select sbtzid from sb_sbtz " + " where " + " (" + userRightSQL + "))" + " and " + sql_cond + " and a.jcjlflag=1 ) v group by v.deptid ";

		//检验费用


		String sql_jys_fy = "select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,0 as n_jys_hgs,sum(coalesce(v.jcfy,0)) as n_jys_fy   from  ( "
						+ "select b.deptid,a.jcfy from sb_jyrs_h a " + " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " + " where a.sbtzid in ( "
						+ "select sbtzid from sb_sbtz " + " where " + " (" + userRightSQL + "))" + " and " + sql_cond
						+ " ) v group by v.deptid ";

		// 合并上述结果

		String sql = "select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.n_wjs,w.n_djs,w.n_jys,w.n_jys_hgs,w.n_jys_fy from"
						+ " (select v.deptid,sum(n_wjs) as n_wjs,sum(n_djs) as n_djs ,sum(n_jys) as n_jys,sum(n_jys_hgs) as n_jys_hgs,sum(n_jys_fy) as n_jys_fy  from"
						+ " ((" + sql_wjs + ") union all (" + sql_djs + ") " + "  union all (" + sql_jys + ") " + " union all (" + sql_jys_hgs
						+ ") " + " union all (" + sql_jys_fy + ") " + ") v " + " group by v.deptid) w " + " left outer join bd_dept z on w.deptid=z.deptid ";

		// Wraps the per-department union result and sums all five figures per corpid, so each corp
		// gets one row.
		sql = " select u.corpid,sum(u.n_wjs) as n_wjs,sum(u.n_djs) as n_djs,sum(u.n_jys) as n_jys,sum(u.n_jys_hgs) as n_jys_hgs,sum(u.n_jys_fy) as n_jys_fy  from (" + sql + ") u group by u.corpid ";
		// Joins bd_corp and aliases co_code and co_name as decode and dispname1, and reuses corpid
		// as deptid, so the rows match the column names the mapping loop below expects.
		sql = " select x.corpid,x.corpid as deptid,x.co_code as decode,x.co_name as dispname1, y.n_wjs , y.n_djs , y.n_jys , y.n_jys_hgs , y.n_jys_fy   from  ("+sql+") y  left outer join  bd_corp x on x.corpid=y.corpid "
						+" order by x.co_code";
		

		// Called without parameters because this query contains no placeholders; adding a filtered
		// fragment would require passing its values here.
		List nRs = this.getJdbcTemplate().queryForList(sql);
		List tjList = new ArrayList();
		if (nRs != null && nRs.size() > 0) {
			Iterator it = nRs.iterator();
			while (it.hasNext()) {
				Map fltjbean = (Map) it.next();
				TempTjhz tjbean = new TempTjhz();
				// As in getTjhzDept, corpid, deptid, name and code are dereferenced without null
				// checks, so each corpid produced by the rollup needs a bd_corp row.
				tjbean.setCorpid(fltjbean.get("corpid").toString());
				tjbean.setDeptid(fltjbean.get("deptid").toString());
				tjbean.setName(fltjbean.get("dispname1").toString().trim());
				tjbean.setCode(fltjbean.get("decode").toString().trim());
				if (fltjbean.get("n_wjs") != null) {
					tjbean.setWjs(Double.parseDouble(fltjbean.get("n_wjs").toString()));
				}
				if (fltjbean.get("n_djs") != null) {
					tjbean.setDjs(Double.parseDouble(fltjbean.get("n_djs").toString()));
				}
				if (fltjbean.get("n_jys") != null) {
					tjbean.setJys(Double.parseDouble(fltjbean.get("n_jys").toString()));
				}
				if (fltjbean.get("n_jys_hgs") != null) {
					tjbean.setJyhgs(Double.parseDouble(fltjbean.get("n_jys_hgs").toString()));
				}
				if (fltjbean.get("n_jys_fy") != null) {
					tjbean.setJcfy(Double.parseDouble(fltjbean.get("n_jys_fy").toString()));
				}

				tjList.add(tjbean);
			}
			return tjList;

		} else
			return tjList;
	}
}
