/*
 * Counts maintenance items (sb_whdb_h) that have at least one detail line (sb_whdb_b) whose next
 * date has passed or falls in the current month. Both counts reuse getTjSQL, which keeps only
 * items whose equipment passes the caller's rights fragment, optionally narrowed by company and
 * department. Each count returns 0 when no row or a null count comes back.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWhdbB;
import com.velrorix.util.dataConvert;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 维护代保管DAO
 */
public class SbWhdbBDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbWhdbBDAO.class);

	public SbWhdbB findById(String id) {
		return (SbWhdbB) findByPrimaryKey(SbWhdbB.class, id);
	}

	//----按部门过滤,获取下次时间已过期的维保项目数
	public int getWjXms(String corpid,String deptid,String userRightSbtzSQL){
		//gzjlSQL取获取条件SQL语句
		String gzjlSQL=getTjSQL(corpid,deptid,userRightSbtzSQL);
		
		Calendar calendar=Calendar.getInstance();
		
		// A header counts once however many of its lines are overdue, since the test is membership
		// of pk_whdb_h in the subquery. The cutoff is the current time formatted by
		// dataConvert.getParaValueDTOS.
		String sql_1="select count(*) as ncount from sb_whdb_h a where  a.pk_whdb_h in (select b.pk_whdb_h from sb_whdb_b b "
        +"  where b.xmnextdate<'"+dataConvert.getParaValueDTOS(calendar.getTime())+"'"+") and  "+gzjlSQL;
      
		//取全部项目数
		List nRs = this.getJdbcTemplate().queryForList(sql_1);
		int Count2=0;
		if( nRs != null ){
			Map fltjbean=null;
			if(nRs.size()>0){
				fltjbean=(Map)nRs.get(0);
				if(fltjbean.get("ncount")!=null)
					Count2 = Integer.parseInt(fltjbean.get("ncount").toString());
			}
		}
		
		return Count2;
	}
	
	
	/**
	 * 获取统计条件的SQL语句子句
	 * @param corpid 公司ID，为空则不过滤
	 * @param deptid 部门ID，为空则不过滤
	 * @param userRightSbtzSQL 权限SQL语句
	 */
	public String getTjSQL(String corpid,String deptid,String userRightSbtzSQL){
		//-----组合sql语句
		String sbtzSQL=userRightSbtzSQL;//组合用户权限查询语句
        // The rights fragment must use alias f for sb_sbtz, and the result refers to alias a,
        // which must have a sbtzid column. Ids are embedded as quoted literals because the count
        // queries run without bound arguments.
        String gzjlSQL = "1=1";

        if (corpid != null && !corpid.equals(""))
            sbtzSQL += " and f.deptid in " + " (select deptid from bd_dept where corpid='" + quoteLiteral(corpid.trim()) + "')";
        if (deptid != null && !deptid.equals(""))
            sbtzSQL += " and f.deptid='" + quoteLiteral(deptid.trim()) + "'";
        
        gzjlSQL += " and a.sbtzid in (select f.sbtzid from sb_sbtz f where " + sbtzSQL + ")";
        
        return gzjlSQL;
	}

	/**
	 * Doubles single quotes so an id stays one SQL string literal; it is only called with
	 * non-empty values.
	 */
	private static String quoteLiteral(String value) {
		return value.replace("'", "''");
	}

	//----按部门过滤,获取下次时间在本月的维保项目数
	public int getDjXms(String corpid,String deptid,String userRightSbtzSQL){
		//gzjlSQL取获取条件SQL语句
		String gzjlSQL=getTjSQL(corpid,deptid,userRightSbtzSQL);
		
		Calendar calendar=Calendar.getInstance();
		Integer nyear=calendar.get(Calendar.YEAR);//年度
		// Calendar.MONTH counts from 0, so March gives 2 and the +1 turns it into 3 to match SQL
		// month().
		Integer nmonth=calendar.get(Calendar.MONTH)+1;//月份
		
		String sql_1="select count(*) as ncount from sb_whdb_h a where  a.pk_whdb_h in (select b.pk_whdb_h from sb_whdb_b b "
              +"  where " + "year(b.xmnextdate)=" + nyear.toString()+" and month(b.xmnextdate)="+nmonth.toString()
              +") and  "+gzjlSQL;
        
		
		//取全部项目数
		List nRs = this.getJdbcTemplate().queryForList(sql_1);
		int Count2=0;
		if( nRs != null ){
			Map fltjbean=null;
			if(nRs.size()>0){
				fltjbean=(Map)nRs.get(0);
				if(fltjbean.get("ncount")!=null)
					Count2 = Integer.parseInt(fltjbean.get("ncount").toString());
			}
		}
		
		return Count2;
	}
	
}
