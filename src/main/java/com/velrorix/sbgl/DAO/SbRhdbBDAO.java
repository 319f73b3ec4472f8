/*
 * Counts sb_Rhdb_h header rows that have sb_Rhdb_b details with an xmnextdate earlier than now, or
 * one falling in the current month. getTjSQL supplies the shared device filter: the caller's
 * sb_sbtz condition, narrowed by corpid and deptid when they are given, turned into a subquery on
 * a.sbtzid. The two counting methods build on that filter and read a single ncount value through
 * the JDBC template.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbRhdbB;
import com.velrorix.util.dataConvert;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * SbRhdbB entities.
 * 
 * @see com.velrorix.sbgl.entity.SbRhdbB
 */
public class SbRhdbBDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbRhdbBDAO.class);

	public SbRhdbB findById(java.lang.String id) {
		return (SbRhdbB) findByPrimaryKey(SbRhdbB.class, id);
	}
	
	/**
	* 得到未检项目数
	*/		
	public int getWjXms(String corpid, String deptid,String userRightSbtzSQL)
	{
		// Alias a in the returned condition matches the sb_Rhdb_h alias used below.
		String gzjlSQL = this.getTjSQL(corpid,deptid,userRightSbtzSQL);
		Calendar calendar = Calendar.getInstance();
		// Since details are matched through an IN subquery, a header with several overdue details
		// still counts once. The current time enters as a literal built by
		// dataConvert.getParaValueDTOS.
		String sql = "select count(*) as ncount from sb_Rhdb_h a where  a.pk_Rhdb_h in (select b.pk_Rhdb_h from sb_Rhdb_b b "
			+ "  where b.xmnextdate<'" + dataConvert.getParaValueDTOS(calendar.getTime()) + "'" 
			+ ") and  " + gzjlSQL ;
        List nRs = this.getJdbcTemplate().queryForList(sql);
		int count = 0;
		// With no row or a null ncount the method returns 0. toString covers whichever Number type
		// the driver uses for count(*).
		if(nRs != null && nRs.size()>0)
		{
			Map row = (Map)nRs.get(0);
			if(row.get("ncount")!=null)
			{
				count = Integer.parseInt(row.get("ncount").toString());
			}
		}
		return count;
		
	}	
	/**
	* 按公司、部门拼接设备台账的过滤条件
	*/
	public String getTjSQL(String corpid, String deptid,String userRightSbtzSQL)
	{
		// userRightSbtzSQL has to be a complete condition on alias f of sb_sbtz, as the additions
		// begin with and. Example: corpid C1, deptid D2 and userRightSbtzSQL 1=1 give 1=1 and
		// a.sbtzid in (select f.sbtzid from sb_sbtz f where 1=1 and f.deptid in (select deptid
		// from bd_dept where corpid='C1') and f.deptid='D2').
		String sbtzSQL = userRightSbtzSQL;
		String gzjlSQL = "1=1";
		if(corpid!=null && !corpid.equals(""))
		{
			// The corpid is trimmed and its single quotes are doubled so it stays one literal.
			sbtzSQL = sbtzSQL + " and f.deptid in "
				+  " (select deptid from bd_dept where corpid='" + corpid.trim().replace("'", "''") + "')";
		}
		if(deptid!=null && !deptid.equals(""))
		{
			sbtzSQL = sbtzSQL + " and f.deptid='" + deptid.trim().replace("'", "''") + "'";
		}
		gzjlSQL = gzjlSQL + " and a.sbtzid in (select f.sbtzid from sb_sbtz f where " + sbtzSQL +")";
		return gzjlSQL;
	}			
	/**
	* 得到当月待检项目数
	*/		
	public int getDjXms(String corpid, String deptid,String userRightSbtzSQL)
	{
		String gzjlSQL = this.getTjSQL(corpid,deptid,userRightSbtzSQL);
		Calendar calendar = Calendar.getInstance();
		Integer nyear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH starts at 0, so adding 1 turns January's 0 into 1 to match month().
		Integer nmonth = calendar.get(Calendar.MONTH)+1;			
		// This needs year() and month() to exist in the database's SQL dialect.
		String sql = "select count(*) as ncount from sb_Rhdb_h a where  a.pk_Rhdb_h in (select b.pk_Rhdb_h from sb_Rhdb_b b "
			+ "  where year(b.xmnextdate)=" + nyear.toString() + " and month(b.xmnextdate)=" + nmonth.toString() 
			+ ") and  " + gzjlSQL ;

        List nRs = this.getJdbcTemplate().queryForList(sql);
		int count = 0;
		if(nRs != null && nRs.size()>0)
		{
			Map row = (Map)nRs.get(0);
			if(row.get("ncount")!=null)
			{
				count = Integer.parseInt(row.get("ncount").toString());
			}
		}
		return count;
		
	}		

}
