/*
 * Runs JDBC counts of sb_Wxdb_h headers that own detail rows whose xmnextdate falls before today
 * (getWjXms) or within the current calendar month (getDjXms). Both counts use the same sbtzid
 * filter, which getTjSQL builds from the caller's rights clause plus optional corp and dept
 * conditions. Each count runs one count(*) query and reads its ncount column.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWxdbB;
import com.velrorix.util.dataConvert;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbWxdbBDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbWxdbBDAO.class);

	public SbWxdbB findById(String id) {
		return (SbWxdbB) findByPrimaryKey(SbWxdbB.class, id);
	}

	// 取得维修项目个数，取法为选择设备档案里符合设备筛选条件的数据，且维修时间早于今天，到维修项目表里查找符合，再到维修项目表明细中里找xmnextdate小于今天的数据
	public int getWjXms(String corpid, String deptid, String userRightSbtzSQL) {

		// The filter is appended after "and", so it must stay a complete boolean expression over
		// alias a.
		String gzjlSQL = this.getTjSQL(corpid, deptid, userRightSbtzSQL);

		Calendar calendar = Calendar.getInstance();

		// Today's date goes into the query as a quoted string through
		// dataConvert.getParaValueDTOS. Because of the "in" subquery, a header counts once however
		// many overdue rows it has.
		String sql = "select count(*) as ncount from sb_Wxdb_h a where  a.pk_Wxdb_h in (select b.pk_Wxdb_h from sb_Wxdb_b b   where b.xmnextdate<'"
				+ dataConvert.getParaValueDTOS(calendar.getTime()) + "'"
				+ ") and  " + gzjlSQL;
		List nRs = this.getJdbcTemplate().queryForList(sql);
		int Count2 = 0;
		// An empty result or a null ncount leaves the count at 0.
		if ((nRs != null) && (nRs.size() > 0)) {
			Map fltjbean = (Map) nRs.get(0);
			if (fltjbean.get("ncount") != null) {
				Count2 = Integer.parseInt(fltjbean.get("ncount").toString());

			}
		}

		return Count2;

	}

	/**
	 * userRightSbtzSQL begins the where clause on sb_sbtz alias f, so it has to be a valid
	 * condition. A null or empty corpid or deptid adds nothing. For example, corpid C1 with deptid
	 * D2 gives "1=1 and a.sbtzid in (select f.sbtzid from sb_sbtz f where <rights> and f.deptid in
	 * (select deptid from bd_dept where corpid='C1') and f.deptid='D2')".
	 */
	public String getTjSQL(String corpid, String deptid, String userRightSbtzSQL) {
		// 构建sbtzid in (select f.sbtzid from sb_sbtz f where 有权的sbtz)
		String sbtzSQL = userRightSbtzSQL;
		String gzjlSQL = "1=1";

		if ((corpid != null) && (!corpid.equals(""))) {
			sbtzSQL = sbtzSQL + " and f.deptid in "
					+ " (select deptid from bd_dept where corpid='"
					+ corpid.trim().replace("'", "''") + "')";
		}
		if ((deptid != null) && (!deptid.equals(""))) {
			sbtzSQL = sbtzSQL + " and f.deptid='" + deptid.trim().replace("'", "''") + "'";
		}

		gzjlSQL = gzjlSQL
				+ " and a.sbtzid in (select f.sbtzid from sb_sbtz f where "
				+ sbtzSQL + ")";
		return gzjlSQL;
	}

	// 取得当月到期维修项目个数，取法为选择设备档案里符合设备筛选条件的数据，且维修日期在当月的，到维修项目表明细中里找xmnextdate为当月的数据
	public int getDjXms(String corpid, String deptid, String userRightSbtzSQL) {
		// 构建sbtzid in (select f.sbtzid from sb_sbtz f where 有权的sbtz)
		String gzjlSQL = this.getTjSQL(corpid, deptid, userRightSbtzSQL);
		Calendar calendar = Calendar.getInstance();
		Integer nyear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so one is added; January becomes 1, which matches SQL
		// month().
		Integer nmonth = calendar.get(Calendar.MONTH) + 1;

		String sql = "select count(*) as ncount from sb_Wxdb_h a where  a.pk_Wxdb_h in (select b.pk_Wxdb_h from sb_Wxdb_b b   where year(b.xmnextdate)="
				+ nyear.toString()
				+ " and "
				+ "month(b.xmnextdate)="
				+ nmonth.toString() + ") and  " + gzjlSQL;
		List nRs = this.getJdbcTemplate().queryForList(sql);
		int Count2 = 0;
		if ((nRs != null) && (nRs.size() > 0)) {
			Map fltjbean = (Map) nRs.get(0);
			if (fltjbean.get("ncount") != null) {
				Count2 = Integer.parseInt(fltjbean.get("ncount").toString());

			}
		}

		return Count2;

	}
}
