/*
 * Builds equipment inspection statistics from sb_sbtz, sb_whdb_h/sb_whdb_b and sb_whrs_h,
 * alongside primary-key lookup and sbtzid existence checks for sb_whrs_h. The figures come per
 * department or per corp: equipment with an xmnextdate before a cutoff date, equipment with an
 * xmnextdate in the chosen period, sb_whrs_h records with an rsdate in the period, those records
 * with jcjlflag=1, and the sum of their jcfy. getTjfxResult sends per-corp requests to
 * getTjfxResultCorp, which runs getWjs, getDjs, getJys and getJyfy once per visible corp. It sends
 * other requests to getTjfxResultDept, which reads one union query from getTjhzDept. Both render
 * the same columns as an XML workbook string or an HTML table. Year or month 0 drops that part of
 * the period filter, and the statistics queries are limited by the fragment from
 * BdUserManager.getDCRightSQL.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.entity.SbWhrsH;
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
 * SbWhrsH entities.
 *
 */

public class SbWhrsHDAO extends BaseHibernateDAO
{
	
	/**
	 * Delegates to the base DAO's findByPrimaryKey and casts the result to SbWhrsH.
	 */
	public SbWhrsH findById(String id) {
		return(SbWhrsH)findByPrimaryKey(SbWhrsH.class, id);
    }
	
	/**
	 * 查询设备台账ID是否存在
	 * @param: sbtzid 设备台账ID
	 * @return: ncount 0： 不存在1：存在
	 */
	public Integer sbtzidExist(String sbtzid)
	{
		// An empty id is replaced by "0" so the query still binds a value; a null sbtzid throws
		// NullPointerException here.
		if(sbtzid.equals("")) sbtzid="0";
		String sql_2="select count(*) as ncount from sb_whrs_h where sbtzid=?";
		
		// count(*) always returns one row, so get(0) exists; the count's Java type depends on the
		// driver, hence toString and parseInt.
		List nRs = this.getJdbcTemplate().queryForList(sql_2, new Object[]{sbtzid});
		int Count=Integer.parseInt(((Map)nRs.get(0)).get("ncount").toString());
		// Any count of one or more maps to 1, so callers learn only existence, not how many rows
		// share the id.
		if(Count>=1) return 1;
		else return 0;
	}
	
	/**
	 * 查询设备台账ID是否存在
	 * @param: sbtzid 设备台账ID
	 * @param: pkWhrsH 主键
	 * @return: ncount 0： 不存在1：存在
	 */
	public Integer sbtzidExistByPK(String sbtzid, String pkWhrsH)
	{
		if(sbtzid.equals("")) sbtzid="0";
		// pk_whrs_h<>? leaves out the record being edited, so it is not its own duplicate; with
		// one row for sbtzid X whose key equals pkWhrsH, the count is 0 and the result 0.
		String sql_2="select count(*) as ncount from sb_whrs_h where sbtzid=? and pk_whrs_h<>?";
		
		List nRs = this.getJdbcTemplate().queryForList(sql_2, new Object[]{sbtzid, pkWhrsH});
		int Count=Integer.parseInt(((Map)nRs.get(0)).get("ncount").toString());
		if(Count>0) return 1;
		else return 0;
	}
	
	/**
	 * 获取统计分析结果
	 * @param: corpid 
	 * @param: deptid
	 * @param: strtime
	 * @param: tjfxflag 1：按单位统计 其他：按部门统计
	 * @param: userbean 登录用户
	 * @param: sOutType "XML":导出EXCEL"TXT":形成表格文本
	 * @return: 统计结果文本
	 */
	public String getTjfxResult(String corpid,String deptid,String strtime,Integer tjfxflag, BdUser userbean,String sOutType)
	{
		// Only the value 1 selects the per-corp report; any other value, including 0, gives the
		// per-department report, and a null flag throws NullPointerException.
		if(tjfxflag.equals(1))
		{
			return this.getTjfxResultCorp(corpid,deptid,strtime,userbean,sOutType);
		}else
		{
			return this.getTjfxResultDept(corpid,deptid,strtime,userbean,sOutType);
		}
	}
	/**
	 * 按单位查询统计结果信息
	 * @param nyear：查询年 
	 * @param nmonth:查询月份 
	 * @param returnType:  -- DJ：待检 YJ:已检 WJ：未检
	 * @param userbean:用户
	 * @return
	 */
	public List getTjhzListCorp(Integer nyear,Integer nmonth,String returnType,BdUser userbean)
	{
		// When nothing matches, getTjhzByCorp gives an empty list and the loop below does nothing.
		List tjList=this.getTjhzByCorp(nyear,nmonth,userbean);
		if(tjList==null) return tjList;
		
		int tj_s=0;
		Iterator it=tjList.iterator();
		while(it.hasNext())
		{		
			TempTjhz tempbean=(TempTjhz)it.next();

			//获取按月合计
			tj_s=0;
			//待检
			if(returnType.equals("DJ")) tj_s=tempbean.getDjs().intValue();
			//未检
			if(returnType.equals("WJ")) tj_s=tempbean.getWjs().intValue();
			//已检
			if(returnType.equals("YJ")) tj_s=tempbean.getJys().intValue();

			// monthhj receives the one measure chosen by returnType: DJ takes djs, WJ wjs, YJ jys.
			// Comparisons are case-sensitive and any other value stores 0. Beans are changed in
			// place, so the returned list is the one getTjhzByCorp built.
			tempbean.setMonthhj(tj_s);
		}
		
		return tjList;
	}
	
	
	/**
	 * 按指定单位部门查询统计结果信息
	 * @param corpid  点击进入该部门的单位ID
	 * @param deptid  部门ID --为空代表统计一个单位的所有部门
	 * @param nyear：查询年 
	 * @param nmonth:查询月份 
	 * @param userbean:用户
	 * @return
	 */
	public List getTjhzDept(String corpid,String deptid,Integer nyear,Integer nmonth,BdUser userbean)
	{
		// The right fragment obtained here is pasted into each of the five subqueries below inside
		// parentheses, so its extra conditions are repeated there too.
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		String userRightSQL=bdUserManager.getDCRightSQL(userbean, "S", "",(short)80);
		List<Object> rightArgs=new ArrayList<Object>();
		// corpid narrows to the departments of that corp through bd_dept; an empty string adds no
		// corp filter and null throws NullPointerException. Each ? added is matched by an entry in
		// rightArgs in the same order.
		if(!corpid.equals(""))
		{
			userRightSQL=userRightSQL+" and deptid in(select deptid from bd_dept "+" where corpid=?)";
			rightArgs.add(corpid.trim());
		}
		// Both filters may apply together; with corpid and deptid set, rightArgs holds [corpid,
		// deptid].
		if(!deptid.equals(""))
		{
			userRightSQL=userRightSQL+" and deptid=?";
			rightArgs.add(deptid.trim());
		}
		
		// Cutoff date for the overdue count: today when year or month is 0 or the chosen month is
		// the current one, otherwise the first day of the following month. Example: 2018/9 chosen
		// in another month gives 2018-10-1.
		Integer wj_day=1;
		Integer wj_year=nyear;
		Integer wj_month=nmonth;
		Calendar cal=Calendar.getInstance();
		
		//未指定年月或为当前月时取当前日期，否则取所选月份的下月1日
		if(wj_year.equals(0) || wj_month.equals(0))
		{
			wj_year=cal.get(Calendar.YEAR);
			wj_month=cal.get(Calendar.MONTH)+1;
			wj_day=cal.get(Calendar.DATE);
		}else
		{
			if(wj_year.equals(cal.get(Calendar.YEAR)) && wj_month.equals(cal.get(Calendar.MONTH)+1))
			{
				wj_year=cal.get(Calendar.YEAR);
				wj_month=cal.get(Calendar.MONTH)+1;
				wj_day=cal.get(Calendar.DATE);
			}else{
				// December rolls over to January of the next year, so 2018/12 gives 2019-1-1 and
				// the month never becomes 13.
				if(wj_month.equals(12))
				{
					wj_year=wj_year+1;
					wj_month=1;
				}else
				{
					// The cutoff is written without zero padding, e.g. 2019-1-1, as a quoted
					// literal; sql_wjs counts equipment having any sb_whdb_b item with xmnextdate
					// before it.
					wj_month=wj_month+1;
				}
				
			}
		}
		//未检查设备数量
		String sql_wjs="select deptid,count(*) as n_wjs ,0 as n_djs,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy " +
				"from sb_sbtz " +
				" where  ("+userRightSQL+")"+
				" and sbtzid in (select sbtzid from sb_whdb_h "+
				" where pk_whdb_h in (select pk_whdb_h from sb_whdb_b "+
				" where xmnextdate<'"+wj_year.toString().trim()+"-"+wj_month.toString().trim()+"-"+wj_day.toString().trim()+"' )) group by deptid ";

		/**
		 * 待检查设备数量：所选年月
		 */
		String sql_cond="1=1";
		// Year and month are added independently: year 0 with month 9 gives "1=1 and
		// month(xmnextdate)=9", matching September of every year, and both 0 leave 1=1, matching
		// every date.
		if(!nyear.equals(0))sql_cond="  year(xmnextdate)="+nyear.toString().trim();
		if(!nmonth.equals(0))sql_cond=sql_cond+" and month(xmnextdate)="+nmonth.toString().trim();
		
		//待检设备数量
		String sql_djs="select deptid,0 as n_wjs,count(*) as n_djs ,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy " +
				"from sb_sbtz " +
				" where  ("+userRightSQL+")"+
				" and sbtzid in (select sbtzid from sb_whdb_h "+
				" where pk_whdb_h in (select pk_whdb_h from sb_whdb_b "+
				" where "+sql_cond+")) group by deptid";
		
		/**
		 * 已检设备数量
		 */
		sql_cond="1=1";
		// sql_cond is reused for rsdate of sb_whrs_h (alias a); sql_djs has already taken the
		// xmnextdate version, so this reassignment must stay after it.
		if(!nyear.equals(0))sql_cond=" year(a.rsdate)="+nyear.toString().trim();
		if(!nmonth.equals(0))sql_cond=sql_cond+" and month(a.rsdate)="+nmonth.toString().trim();
		
		//已检设备数
		String sql_jys="select v.deptid,0 as n_wjs,0 as n_djs ,count(*) as n_jys,0 as n_jys_hgs,0 as n_jys_fy "+
				" from ( select b.deptid,a.pk_whrs_h from sb_whrs_h a "+
				" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
				" where a.sbtzid in ( select sbtzid from sb_sbtz "+
				" where "+" ("+userRightSQL+"))";
		// Counts sb_whrs_h rows, not distinct equipment, so a device with two records in the
		// period adds 2; deptid comes from the joined sb_sbtz row.
		sql_jys=sql_jys+" and "+sql_cond+" ) v group by v.deptid ";
		
		
		
		
		//已检设备合格数
		String sql_jys_hgs="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,count(*) as n_jys_hgs,0 as n_jys_fy "+
				" from  ( select b.deptid,a.pk_whrs_h from sb_whrs_h a "+
				" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
				" where a.sbtzid in ( select sbtzid from sb_sbtz "+
				" where "+" ("+userRightSQL+"))";
		// The same inner query plus jcjlflag=1, so this count never exceeds n_jys for the same
		// department.
		sql_jys_hgs=sql_jys_hgs+" and "+sql_cond+" and a.jcjlflag=1 ) v group by v.deptid ";

		/**
		 * 已检费用等核算
		 */
		//已检设备费用
		String sql_jys_fy="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,0 as n_jys_hgs,sum(coalesce(v.jcfy,0)) as n_jys_fy  "+
		" from  ( select b.deptid,a.jcfy from sb_whrs_h a "+
		" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
		" where a.sbtzid in ( select sbtzid from sb_sbtz "+
		" where "+" ("+userRightSQL+"))";
		// coalesce makes a department whose records all lack jcfy sum to 0 instead of null.
		sql_jys_fy=sql_jys_fy+" and "+sql_cond+" ) v group by v.deptid ";
		
		// Each subquery fills one measure and zeros in the other four columns. union all stacks
		// them, and the sum per deptid folds them into one row per department. Example:
		// (D1,2,0,0,0,0) from wjs and (D1,0,0,3,0,0) from jys give D1 with n_wjs 2 and n_jys 3.
		// The left join adds corpid, code and name, and rows are sorted by de_code.
		String sql="select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.n_wjs,w.n_djs,w.n_jys,w.n_jys_hgs,w.n_jys_fy from " +
				"(select v.deptid,sum(n_wjs) as n_wjs,sum(n_djs) as n_djs ,sum(n_jys) as n_jys,sum(n_jys_hgs) as n_jys_hgs,sum(n_jys_fy) as n_jys_fy " +
				" from (("+sql_wjs+") union all ("+sql_djs+") "+
						"  union all ("+sql_jys+") " +
						" union all ("+sql_jys_hgs+") "+
						" union all ("+sql_jys_fy+") "+
						") v "+
				" group by v.deptid) w "+
				" left outer join bd_dept z on w.deptid=z.deptid "+
				" order by z.de_code";

		//五个子查询各引用一次权限条件
		List<Object> args=new ArrayList<Object>();
		// The right fragment and its placeholders appear once in each of the five subqueries in
		// union order, so the bind list repeats rightArgs five times; [corp, dept] becomes ten
		// values. Adding or removing a subquery means changing this count.
		for(int i=0;i<5;i++) args.addAll(rightArgs);
		List nRs = this.getJdbcTemplate().queryForList(sql, args.toArray());
		
		List<TempTjhz> tjList=new ArrayList<TempTjhz>();
		if ((nRs!=null) &&(nRs.size()>0))
		{	Iterator it=nRs.iterator();
		 	while(it.hasNext())
			{
				Map fltjbean = (Map) it.next();
				TempTjhz tjbean=new TempTjhz();
				// corpid, deptid, dispname1 and decode are dereferenced without null checks, so a
				// grouped deptid with no bd_dept row, or a null name or code, throws
				// NullPointerException.
				tjbean.setCorpid(fltjbean.get("corpid").toString());
				tjbean.setDeptid(fltjbean.get("deptid").toString());
				tjbean.setName(fltjbean.get("dispname1").toString().trim());
				tjbean.setCode(fltjbean.get("decode").toString().trim());
				// Measures are set only when non-null; sums arrive as driver-specific numeric
				// types and are parsed into Double through their string form.
				if(fltjbean.get("n_wjs")!=null) tjbean.setWjs(Double.parseDouble(fltjbean.get("n_wjs").toString()));
				if(fltjbean.get("n_djs")!=null) tjbean.setDjs(Double.parseDouble(fltjbean.get("n_djs").toString()));
				if(fltjbean.get("n_jys")!=null) tjbean.setJys(Double.parseDouble(fltjbean.get("n_jys").toString()));
				if(fltjbean.get("n_jys_hgs")!=null) tjbean.setJyhgs(Double.parseDouble(fltjbean.get("n_jys_hgs").toString()));
				if(fltjbean.get("n_jys_fy")!=null) tjbean.setJcfy(Double.parseDouble(fltjbean.get("n_jys_fy").toString()));
				tjList.add(tjbean);
		 	}
		 	// Both branches return the same list, which is empty rather than null when the query
		 	// finds nothing.
		 	return tjList;
		}else return tjList;
	}
	
	/**
	 * 按指定单位部门查询统计结果信息
	 * @param corpid  点击进入该部门的单位ID
	 * @param nyear：查询年 
	 * @param nmonth:查询月份 
	 * @param returnType:  -- DJ：待检 YJ:已检 WJ：未检
	 * @param userbean:用户
	 * @return
	 */
	public List getTjhzListDept(String corpid,Integer nyear,Integer nmonth,String returnType,BdUser userbean)
	{
		// The empty deptid asks getTjhzDept for every visible department of corpid; an empty
		// corpid drops the corp filter too.
		List tjList=this.getTjhzDept(corpid,"",nyear,nmonth,userbean);
		if(tjList==null) return tjList;
		
		int tj_s=0;
		Iterator it=tjList.iterator();
		while(it.hasNext())
		{		
			TempTjhz tempbean=(TempTjhz)it.next();

			//获取按月合计
			tj_s=0;
			//待检
			if(returnType.equals("DJ")) tj_s=tempbean.getDjs().intValue();
			//未检
			if(returnType.equals("WJ")) tj_s=tempbean.getWjs().intValue();
			//已检
			if(returnType.equals("YJ")) tj_s=tempbean.getJys().intValue();

			// Same choice as in getTjhzListCorp: DJ, WJ or YJ picks the measure, anything else
			// stores 0.
			tempbean.setMonthhj(tj_s);
		}
		
		return tjList;
	}

	/**
	 * 按单位查询统计结果信息
	 * @param corpid: 单位
	 * @param deptid  部门ID --为空代表统计一个单位的所有部门
	 * @param strtime  时间 格式：201809  代表2018年9月
	 * @param userbean:用户
	 * @param sOutType ： XML:用于导出EXCEL; TXT:直接返回文本表格
	 * @return
	 */
	public String getTjfxResultCorp(String corpid,String deptid,String strtime,BdUser userbean,String sOutType)
	{
		String sqlcorp="";
		//根据权限依据信息获取当前用户单位
		BdUserManager userMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		// The corp id list from the user manager is inserted verbatim into the in (...) clause of
		// sql_corp, so it has to be a valid SQL list.
		sqlcorp=userMga.getOprCorpListToTxt(userbean,(short)80, "1");
		
		Integer nyear=0;
		Integer nmonth=0;

		// strtime holds the year in its first four characters and the month in the rest: "201809"
		// gives 2018 and 9. null or "0" keep both at 0, meaning no period filter. Exactly four
		// characters leave an empty month and throw NumberFormatException.
		if(strtime!=null && !strtime.equals("0"))
		{
			nyear=Integer.parseInt(strtime.trim().substring(0,4));
			nmonth=Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
		}

		// Built with "f"; the helper queries place it in a where clause on sb_sbtz aliased f.
		String userRightSQL=userMga.getDCRightSQL(userbean, "S", "f",(short)80);

		String sql_a="1=1";
		List<Object> corpArgs=new ArrayList<Object>();
		// A null or empty corpid lists every corp the user may operate; otherwise only that corp,
		// bound as a parameter.
		if(corpid!=null && !corpid.equals(""))
		{
			sql_a="corpid=?";
			corpArgs.add(corpid.trim());
		}

		
		
		//查询匹配的单位
		
		String sql_corp="select corpid,co_name as coname,co_code  from bd_corp " +
				"where corpid in ("+sqlcorp+") "+
				"and "+sql_a+" "+
				"order by co_code";

		// One report row is produced per corp returned here, in co_code order.
		List list = this.getJdbcTemplate().queryForList(sql_corp, corpArgs.toArray());

		Integer nrows=0;
		if(list!=null) nrows=list.size();
		StringBuffer outxml= new StringBuffer("");
		
		// sOutType must not be null: "XML" gives the export form, any other value the HTML table.
		// The XML header records the number of corps before any cell.
		if(sOutType.equals("XML"))
		{
			outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");
		}else
		{
			// The two header rows use rowspan and colspan so the three checked columns sit under
			// one 已检设备 heading; each link passes a column key to tjt_xm in the parent page.
			outxml.append("<table border='1' bordercolorlight='#999999'")
			.append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
	
			outxml.append("<tr height=25 class=td_pub>")
			.append("<td width='40' align='center' rowspan=2>序号</td>")
			.append("<td width='150' align='center' rowspan=2 >单位</td>")
			.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"wjs\");'>逾期未检</a></td>")
			.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"djs\");'>待检设备</a></td>")
			.append("<td width='240' align='center' colspan=3 >已检设备</td>")
			.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jcfy\");'>检查费用</a></td>");
			outxml.append("</tr>");
			
			outxml.append("<tr height=25 class=td_pub>")
			.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jyhgs\");'>完好</a></td>")
			.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jybhgs\");'>存在问题</a></td>")
			.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jys\");'>合计</a></td>");
			outxml.append("</tr>");
			
		}

		// Running totals; only the HTML form prints them, in the final 合计 row.
		Integer hj_wjs=0;
		Integer hj_djs=0;
		Integer hj_jyhgs=0;
		Integer hj_jybhgs=0;
		Double hj_jcfy=0.0;
		Integer hj_jys=0;
		int hcurritem=0;
		if(list!=null && list.size()>0)
		{
			for(hcurritem=0;hcurritem<list.size();hcurritem++)
			{
				Map fltjbean = (Map) list.get(hcurritem);
				String tempcorpid=fltjbean.get("corpid").toString();
				
				// Each corp costs five count queries, each filtered by corp with an empty deptid
				// so the helpers use the corp-to-department subquery; ten corps mean fifty
				// queries.
				Integer wjs=this.getWjs(tempcorpid,"",nyear,nmonth,userRightSQL);
				Integer djs=this.getDjs(tempcorpid,"",nyear,nmonth,userRightSQL);
				Integer jyhgs=this.getJys(tempcorpid,"",nyear,nmonth,userRightSQL,1);
				// hgbz 1 counts records with jcjlflag=1, hgbz 2 those with jcjlflag<>1.
				Integer jybhgs=this.getJys(tempcorpid,"",nyear,nmonth,userRightSQL,2);
				Double jcfy=this.getJyfy(tempcorpid,"",nyear,nmonth,userRightSQL);

				// The checked total is the sum of the two flagged counts, e.g. 5 and 2 give 7.
				Integer jys=jyhgs+jybhgs;
				hj_wjs=hj_wjs+wjs;
				hj_djs=hj_djs+djs;
				hj_jyhgs=hj_jyhgs+jyhgs;
				hj_jybhgs=hj_jybhgs+jybhgs;
				hj_jcfy=hj_jcfy+jcfy;
				hj_jys=hj_jys+jys;


				if(sOutType.equals("XML"))
				{
					String cellstr="";
					// ResponseUtils.filter escapes markup characters in the corp name before it
					// goes into the single-quoted attribute; counts use plain toString and jcfy
					// its Double form, such as 12.5.
					cellstr="<cell dwname='"+ResponseUtils.filter(fltjbean.get("coname").toString().trim())+"'"+
							" wjs='"+wjs.toString().trim()+"'"+
							" djs='"+djs.toString().trim()+"'"+
							" jyhgs='"+jyhgs.toString().trim()+"'"+
							" jybhgs='"+jybhgs.toString().trim()+"'"+
							" jys='"+jys.toString().trim()+"'"+
							" jcfy='"+jcfy.toString().trim()+"'"+
							"></cell>";
					outxml.append(cellstr);
				}else
				{
					// Row id and click handler use the zero-based index, while the visible
					// sequence number is index+1.
					outxml.append("<tr height=30 id='"+hcurritem +"'")
					.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem +"\",this,\"#FFFFFF\");'")
					.append(">");

					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>"); 
					outxml.append(hcurritem+1);
					outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
					outxml.append("<td align='left'>"+ResponseUtils.filter(fltjbean.get("coname").toString().trim())+"</td>");
					// A zero count or zero fee renders as &nbsp; to leave the cell blank; fees are
					// formatted by doubleFunc.moneyToStr.
					outxml.append("<td align='center'>"+(wjs.equals(0) ? "&nbsp;":wjs)+"</td>");
					outxml.append("<td align='center'>"+(djs.equals(0) ? "&nbsp;":djs)+"</td>");
					outxml.append("<td align='center'>"+(jyhgs.equals(0) ? "&nbsp;":jyhgs)+"</td>");
					outxml.append("<td align='center'>"+(jybhgs.equals(0) ? "&nbsp;":jybhgs)+"</td>");
					outxml.append("<td align='center'>"+(jys.equals(0) ? "&nbsp;":jys)+"</td>");
					outxml.append("<td align='center'>"+(jcfy.equals(0.0) ? "&nbsp;":doubleFunc.moneyToStr(jcfy))+"</td>");
					outxml.append("</tr>");
	
				}
			}
		}

		if(sOutType.equals("XML"))
		{
			outxml.append("</Table></Workbook>");
		}else
		{
			// After the loop hcurritem equals the number of corps, so the totals row gets id
			// size+1: with 3 corps the rows are 0, 1, 2 and the totals row 4; with none it is 1.
			hcurritem++;
			outxml.append("<tr height=30 id='"+hcurritem +"'")
			.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem +"\",this,\"#FFFFFF\");'")
			.append(">");
			outxml.append("<td align='center'>");
			outxml.append("<input type='hidden' value='' name='keyID'>"); 
			outxml.append("&nbsp;");
			outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
			outxml.append("<td align='center'>合计</td>");
			outxml.append("<td align='center'>"+(hj_wjs.equals(0) ? "&nbsp;":hj_wjs)+"</td>");
			outxml.append("<td align='center'>"+(hj_djs.equals(0) ? "&nbsp;":hj_djs)+"</td>");
			outxml.append("<td align='center'>"+(hj_jyhgs.equals(0) ? "&nbsp;":hj_jyhgs)+"</td>");
			outxml.append("<td align='center'>"+(hj_jybhgs.equals(0) ? "&nbsp;":hj_jybhgs)+"</td>");
			outxml.append("<td align='center'>"+(hj_jys.equals(0) ? "&nbsp;":hj_jys)+"</td>");
			outxml.append("<td align='center'>"+(hj_jcfy.equals(0.0) ? "&nbsp;":doubleFunc.moneyToStr(hj_jcfy))+"</td>");

			outxml.append("</tr>");
			outxml.append("</Table>");

		}
		return outxml.toString();
		
	}

	/**
	 * 按指定单位部门查询统计结果信息
	 * @param corpid  点击进入该部门的单位ID
	 * @param deptid  部门ID --为空代表统计一个单位的所有部门
	 * @param strtime
	 * @param userbean:用户
	 * @param sOutType ： XML:用于导出EXCEL; TXT:直接返回文本表格
	 * @return
	 */
	public String getTjfxResultDept(String corpid,String deptid,String strtime,BdUser userbean,String sOutType)
	{
		Integer nyear=0;
		Integer nmonth=0;

		// Same parsing as getTjfxResultCorp: "201809" gives year 2018 and month 9; null or "0"
		// means no period filter.
		if(strtime!=null && !strtime.equals("0"))
		{
			nyear=Integer.parseInt(strtime.trim().substring(0,4));
			nmonth=Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
		}
		// Unlike the per-corp report, every figure here comes from the single union query in
		// getTjhzDept, one row per visible department matching corpid and deptid.
		List list = this.getTjhzDept(corpid,deptid,nyear,nmonth,userbean);

		Integer nrows=0;
		if(list!=null) nrows=list.size();
		StringBuffer outxml= new StringBuffer("");
		
		if(sOutType.equals("XML"))
		{
			outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");
		}else
		{
			outxml.append("<table border='1' bordercolorlight='#999999'")
			.append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
	
			outxml.append("<tr height=25 class=td_pub>")
			.append("<td width='40' align='center' rowspan=2>序号</td>")
			.append("<td width='150' align='center' rowspan=2 >单位</td>")
			.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"wjs\");'>逾期未检</a></td>")
			.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"djs\");'>待检设备</a></td>")
			.append("<td width='240' align='center' colspan=3 >已检设备</td>")
			.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jcfy\");'>检查费用</a></td>");
			outxml.append("</tr>");
			
			outxml.append("<tr height=25 class=td_pub>")
			.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jyhgs\");'>完好</a></td>")
			.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jybhgs\");'>存在问题</a></td>")
			.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jys\");'>合计</a></td>");
			outxml.append("</tr>");
			
		}

		Integer hj_wjs=0;
		Integer hj_djs=0;
		Integer hj_jyhgs=0;
		Integer hj_jybhgs=0;
		Double hj_jcfy=0.0;
		Integer hj_jys=0;
		int hcurritem=0;
		if(list!=null && list.size()>0)
		{
			Iterator it=list.iterator();
			while(it.hasNext())
			{
				TempTjhz tempbean=(TempTjhz)it.next();
				
				// These values are unboxed without null checks, so they rely on the fields set
				// from the query result.
				Integer wjs=tempbean.getWjs().intValue();
				Integer djs=tempbean.getDjs().intValue();
				Integer jyhgs=tempbean.getJyhgs().intValue();
				Integer jys=tempbean.getJys().intValue();
				Double jcfy=tempbean.getJcfy();

				// The problem count is derived, not queried: jys minus jyhgs, so 7 checked with 5
				// flagged gives 2.
				Integer jybhgs=jys-jyhgs;
				hj_wjs=hj_wjs+wjs;
				hj_djs=hj_djs+djs;
				hj_jyhgs=hj_jyhgs+jyhgs;
				hj_jybhgs=hj_jybhgs+jybhgs;
				hj_jcfy=hj_jcfy+jcfy;
				hj_jys=hj_jys+jys;


				if(sOutType.equals("XML"))
				{
					String cellstr="";
					// The department name goes into the same dwname attribute the per-corp export
					// uses for the corp name, so one export layout serves both reports.
					cellstr="<cell dwname='"+ResponseUtils.filter(tempbean.getName().toString().trim())+"'"+
							" wjs='"+wjs.toString().trim()+"'"+
							" djs='"+djs.toString().trim()+"'"+
							" jyhgs='"+jyhgs.toString().trim()+"'"+
							" jybhgs='"+jybhgs.toString().trim()+"'"+
							" jys='"+jys.toString().trim()+"'"+
							" jcfy='"+jcfy.toString().trim()+"'"+
							"></cell>";
					outxml.append(cellstr);
				}else
				{
					outxml.append("<tr height=30 id='"+hcurritem +"'")
					.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem +"\",this,\"#FFFFFF\");'")
					.append(">");

					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>"); 
					outxml.append(hcurritem+1);
					outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
					outxml.append("<td align='left'>"+ResponseUtils.filter(tempbean.getName().toString().trim())+"</td>");
					outxml.append("<td align='center'>"+(wjs.equals(0) ? "&nbsp;":wjs)+"</td>");
					outxml.append("<td align='center'>"+(djs.equals(0) ? "&nbsp;":djs)+"</td>");
					outxml.append("<td align='center'>"+(jyhgs.equals(0) ? "&nbsp;":jyhgs)+"</td>");
					outxml.append("<td align='center'>"+(jybhgs.equals(0) ? "&nbsp;":jybhgs)+"</td>");
					outxml.append("<td align='center'>"+(jys.equals(0) ? "&nbsp;":jys)+"</td>");
					outxml.append("<td align='center'>"+(jcfy.equals(0.0) ? "&nbsp;":doubleFunc.moneyToStr(jcfy))+"</td>");
					outxml.append("</tr>");
					// hcurritem advances only in the HTML branch, the only place it is read.
					hcurritem++;
	
				}
			}
			
		}

		if(sOutType.equals("XML"))
		{
			outxml.append("</Table></Workbook>");
		}else
		{
			// With n departments the totals row gets id n+1, as in the per-corp report.
			hcurritem++;
			outxml.append("<tr height=30 id='"+hcurritem +"'")
			.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem +"\",this,\"#FFFFFF\");'")
			.append(">");
			outxml.append("<td align='center'>");
			outxml.append("<input type='hidden' value='' name='keyID'>"); 
			outxml.append("&nbsp;");
			outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
			outxml.append("<td align='center'>合计</td>");
			outxml.append("<td align='center'>"+(hj_wjs.equals(0) ? "&nbsp;":hj_wjs)+"</td>");
			outxml.append("<td align='center'>"+(hj_djs.equals(0) ? "&nbsp;":hj_djs)+"</td>");
			outxml.append("<td align='center'>"+(hj_jyhgs.equals(0) ? "&nbsp;":hj_jyhgs)+"</td>");
			outxml.append("<td align='center'>"+(hj_jybhgs.equals(0) ? "&nbsp;":hj_jybhgs)+"</td>");
			outxml.append("<td align='center'>"+(hj_jys.equals(0) ? "&nbsp;":hj_jys)+"</td>");
			outxml.append("<td align='center'>"+(hj_jcfy.equals(0.0) ? "&nbsp;":doubleFunc.moneyToStr(hj_jcfy))+"</td>");

			outxml.append("</tr>");
			outxml.append("</Table>");

		}
		return outxml.toString();
		
		
	}
	
	
	/**
	 * 按指定单位部门查询已检设备信息
	 * @param corpid
	 * @param deptid
	 * @param nyear
	 * @param nmonth
	 * @param userRightSQL
	 * @param hgbz 0:全部 1:合格 2:存在问题
	 * @return
	 */
	public Integer getJys(String corpid,String deptid,Integer nyear,Integer nmonth,String userRightSQL,Integer hgbz)
	{
		// The subquery limits records to equipment visible under userRightSQL, which has to be
		// written against alias f.
		String sql="select count(*) as ncount from sb_whrs_h "+
		"where sbtzid in ( select sbtzid from sb_sbtz f "+
		"where ("+userRightSQL+")";
		List<Object> args=new ArrayList<Object>();
		// deptid takes precedence: the corp filter is added only when deptid is empty, so passing
		// both filters by department alone.
		if(!corpid.equals("") && deptid.equals(""))
		{
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid=?)";
			args.add(corpid.trim());
		}
		if(!deptid.equals(""))
		{
			sql=sql+" and f.deptid=?";
			args.add(deptid.trim());
		}
		// Closes the sbtzid subquery; the period and flag conditions after it apply to rsdate and
		// jcjlflag of sb_whrs_h, not to sb_sbtz.
		sql=sql+")";

		sql=sql+" ";
		// Year and month are added independently, so year 0 with month 3 matches March of every
		// year.
		if(!nyear.equals(0)) sql=sql+" and  year(rsdate)="+nyear.toString().trim();
		if(!nmonth.equals(0)) sql=sql+" and month(rsdate)="+nmonth.toString().trim();
		// hgbz 0 counts every record, 1 only jcjlflag=1, any other value jcjlflag<>1.
		if(!hgbz.equals(0)) 
		{
			if(hgbz.equals(1)) sql=sql+" and jcjlflag=1";
			else
				sql=sql+" and jcjlflag<>1";
		}
		// count(*) yields one row; nts stays 0 only if the count value comes back null.
		List list = this.getJdbcTemplate().queryForList(sql, args.toArray());
		Integer nts = 0;				
		if ((list != null) && (list != null)&&(list.size()>0))
		{   
			Map fltjbean=(Map)list.get(0);
			if(fltjbean.get("ncount")!=null) nts=Integer.parseInt(fltjbean.get("ncount").toString());
		}
		return nts;
	}
	
	/**
	 * 按指定单位部门查询已检设备费用
	 * @param corpid
	 * @param deptid
	 * @param nyear
	 * @param nmonth
	 * @param userRightSQL
	 * @return
	 */
	public Double getJyfy(String corpid,String deptid,Integer nyear,Integer nmonth,String userRightSQL)
	{
		// Sums jcfy over the records chosen by the same equipment, corp/department and rsdate
		// filters as getJys, with no jcjlflag condition.
		String sql="select sum(jcfy) as ncount from sb_whrs_h "+
		"where sbtzid in ( select sbtzid from  sb_sbtz f "+
		"where ("+userRightSQL+")";
		List<Object> args=new ArrayList<Object>();
		if(!corpid.equals("") && deptid.equals(""))
		{
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid=?)";
			args.add(corpid.trim());
		}
		if(!deptid.equals(""))
		{
			sql=sql+" and f.deptid=?";
			args.add(deptid.trim());
		}
		sql=sql+")";

		sql=sql+" ";
		if(!nyear.equals(0)) sql=sql+" and  year(rsdate)="+nyear.toString().trim();
		if(!nmonth.equals(0)) sql=sql+" and month(rsdate)="+nmonth.toString().trim();
		
		List list = this.getJdbcTemplate().queryForList(sql, args.toArray());
		Double nts = 0.0;				
		if ((list != null) && (list != null)&&(list.size()>0))
		{   
			Map fltjbean=(Map)list.get(0);
			// sum returns null when no record matches or all jcfy are null, so nts then stays 0.0.
			if(fltjbean.get("ncount")!=null) nts=Double.parseDouble(fltjbean.get("ncount").toString());
		}
		return nts;
	}
	
	/**
	 * 按指定单位部门查询未检设备
	 * @param corpid
	 * @param deptid
	 * @param nyear
	 * @param nmonth
	 * @param userRightSQL
	 * @return
	 */
	public Integer getWjs(String corpid,String deptid,Integer nyear,Integer nmonth,String userRightSQL)
	{
		Integer nday=1;
		Calendar cal=Calendar.getInstance();

		// Same cutoff rule as getTjhzDept: today for year or month 0 or the current month,
		// otherwise the first of the next month, e.g. 2018/12 gives 2019-1-1. Reassigning nyear
		// and nmonth changes only local copies, not the caller's values.
		if(nyear.equals(0) || nmonth.equals(0))
		{
			nyear=cal.get(Calendar.YEAR);
			nmonth=cal.get(Calendar.MONTH)+1;
			nday=cal.get(Calendar.DATE);
		}else
		{
			if(nyear.equals(cal.get(Calendar.YEAR)) && nmonth.equals(cal.get(Calendar.MONTH)+1))
			{
				nyear=cal.get(Calendar.YEAR);
				nmonth=cal.get(Calendar.MONTH)+1;
				nday=cal.get(Calendar.DATE);
			}else
			{
				if(nmonth.equals(12))
				{
					nyear=nyear+1;
					nmonth=1;
				}else
				{
					nmonth=nmonth+1;
				}
				
			}
		}
		//未检查设备数量
		String sql="select count(*) as ncount from sb_sbtz f "+
		"where ("+userRightSQL+")";
		List<Object> args=new ArrayList<Object>();
		if(!corpid.equals("") && deptid.equals(""))
		{
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid=?)";
			args.add(corpid.trim());
		}
		if(!deptid.equals(""))
		{
			sql=sql+" and f.deptid=?";
			args.add(deptid.trim());
		}

		// Counts equipment with at least one sb_whdb_b item whose xmnextdate lies before the
		// cutoff; through the in subquery each device counts once, however many items qualify.
		sql=sql+" and sbtzid in (select sbtzid from sb_whdb_h "+
				" where pk_whdb_h in (select pk_whdb_h from sb_whdb_b "+
				" where xmnextdate<'"+nyear.toString().trim()+"-"+nmonth.toString().trim()+"-"+nday.toString().trim()+"' ))";
		List list = this.getJdbcTemplate().queryForList(sql, args.toArray());
		Integer nts = 0;				
		if ((list != null) && (list != null)&&(list.size()>0))
		{   
			Map fltjbean=(Map)list.get(0);
			if(fltjbean.get("ncount")!=null) nts=Integer.parseInt(fltjbean.get("ncount").toString());
		}
		return nts;
	}
	
	
	/**
	 * 按指定单位部门查询待检设备
	 * @param corpid
	 * @param deptid
	 * @param nyear
	 * @param nmonth
	 * @param userRightSQL
	 * @return
	 */
	public Integer getDjs(String corpid,String deptid,Integer nyear,Integer nmonth,String userRightSQL)
	{
		String sql_cond="1=1";
		
		// Year 0 leaves 1=1, so month 5 alone gives "1=1 and month(xmnextdate)=5", May of any
		// year; both 0 count every device with any sb_whdb_b item.
		if(!nyear.equals(0))
			sql_cond="  year(xmnextdate)="+nyear.toString().trim();
		if(!nmonth.equals(0))
			sql_cond=sql_cond+" and month(xmnextdate)="+nmonth.toString().trim();
		
		String sql="select count(*) as ncount from sb_sbtz f "+
		"where ("+userRightSQL+")";
		List<Object> args=new ArrayList<Object>();
		if(!corpid.equals("") && deptid.equals(""))
		{
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid=?)";
			args.add(corpid.trim());
		}
		if(!deptid.equals(""))
		{
			sql=sql+" and f.deptid=?";
			args.add(deptid.trim());
		}

		// A device counts once if any of its sb_whdb_b items falls in the period, regardless of
		// how many do.
		sql=sql+" and sbtzid in (select sbtzid from sb_whdb_h "+
				" where pk_whdb_h in (select pk_whdb_h from sb_whdb_b "+
				" where "+sql_cond+"))";
		List list = this.getJdbcTemplate().queryForList(sql, args.toArray());
		Integer nts = 0;				
		if ((list != null) && (list != null)&&(list.size()>0))
		{   
			Map fltjbean=(Map)list.get(0);
			if(fltjbean.get("ncount")!=null) nts=Integer.parseInt(fltjbean.get("ncount").toString());
		}
		return nts;
	}

	/**
	 * 按单位汇总未检、待检、已检设备统计信息
	 * @param nyear：查询年 
	 * @param nmonth:查询月份 
	 * @param userbean:用户
	 * @return
	 */
	public List getTjhzByCorp(Integer nyear,Integer nmonth,BdUser userbean)
	{
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		// No corp or department conditions are appended to this fragment, so the final query below
		// runs without bind values.
		String userRightSQL=bdUserManager.getDCRightSQL(userbean, "S", "",(short)80);

		Integer wj_day=1;
		Integer wj_year=nyear;
		Integer wj_month=nmonth;
		Calendar cal=Calendar.getInstance();
		
		//未指定年月或为当前月时取当前日期，否则取所选月份的下月1日
		if(wj_year.equals(0) || wj_month.equals(0))
		{
			wj_year=cal.get(Calendar.YEAR);
			wj_month=cal.get(Calendar.MONTH)+1;
			wj_day=cal.get(Calendar.DATE);
		}else
		{
			if(wj_year.equals(cal.get(Calendar.YEAR)) && wj_month.equals(cal.get(Calendar.MONTH)+1))
			{
				wj_year=cal.get(Calendar.YEAR);
				wj_month=cal.get(Calendar.MONTH)+1;
				wj_day=cal.get(Calendar.DATE);
			}else{
				if(wj_month.equals(12))
				{
					wj_year=wj_year+1;
					wj_month=1;
				}else
				{
					wj_month=wj_month+1;
				}
			}
		}
		//未检查设备数量
		String sql_wjs="select deptid,count(*) as n_wjs ,0 as n_djs,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy " +
				"from sb_sbtz " +
				" where  ("+userRightSQL+")"+
				" and sbtzid in (select sbtzid from sb_whdb_h "+
				" where pk_whdb_h in (select pk_whdb_h from sb_whdb_b "+
				" where xmnextdate<'"+wj_year.toString().trim()+"-"+wj_month.toString().trim()+"-"+wj_day.toString().trim()+"' )) group by deptid ";
		
		/**
		 * 待检查设备数量：所选年月
		 */
		String sql_cond="1=1";
		if(!nyear.equals(0))sql_cond="  year(xmnextdate)="+nyear.toString().trim();
		if(!nmonth.equals(0))sql_cond=sql_cond+" and month(xmnextdate)="+nmonth.toString().trim();
		
		String sql_djs="select deptid,0 as n_wjs,count(*) as n_djs ,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy " +
				"from sb_sbtz " +
				" where  ("+userRightSQL+")"+
				" and sbtzid in (select sbtzid from sb_whdb_h "+
				" where pk_whdb_h in (select pk_whdb_h from sb_whdb_b "+
				" where "+sql_cond+")) group by deptid";
		
		/**
		 * 已检设备数量
		 */
		sql_cond="1=1";
		if(!nyear.equals(0))sql_cond=" year(a.rsdate)="+nyear.toString().trim();
		if(!nmonth.equals(0))sql_cond=sql_cond+" and month(a.rsdate)="+nmonth.toString().trim();
		
		String sql_jys="select v.deptid,0 as n_wjs,0 as n_djs ,count(*) as n_jys,0 as n_jys_hgs,0 as n_jys_fy "+
				" from ( select b.deptid,a.pk_whrs_h from sb_whrs_h a "+
				" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
				" where a.sbtzid in ( select sbtzid from sb_sbtz "+
				" where "+" ("+userRightSQL+"))";
		sql_jys=sql_jys+" and "+sql_cond+" ) v group by v.deptid ";
		
		
		
		
		//已检设备合格数
		String sql_jys_hgs="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,count(*) as n_jys_hgs,0 as n_jys_fy "+
		" from  ( select b.deptid,a.pk_whrs_h from sb_whrs_h a "+
		" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
		" where a.sbtzid in ( select sbtzid from sb_sbtz "+
		" where "+" ("+userRightSQL+"))";
		sql_jys_hgs=sql_jys_hgs+" and "+sql_cond+" and a.jcjlflag=1 ) v group by v.deptid ";
		
		/**
		 * 已检费用等核算
		 */
		//已检设备费用
		String sql_jys_fy="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,0 as n_jys_hgs,sum(coalesce(v.jcfy,0)) as n_jys_fy  "+
		" from  ( select b.deptid,a.jcfy from sb_whrs_h a "+
		" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
		" where a.sbtzid in ( select sbtzid from sb_sbtz "+
		" where "+" ("+userRightSQL+"))";
		sql_jys_fy=sql_jys_fy+" and "+sql_cond+" ) v group by v.deptid ";
		
		// The same five-part union as in getTjhzDept, one row per department with its corpid from
		// bd_dept; it is left unordered because it is regrouped next.
		String sql="select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.n_wjs,w.n_djs,w.n_jys,w.n_jys_hgs,w.n_jys_fy from " +
		"(select v.deptid,sum(n_wjs) as n_wjs,sum(n_djs) as n_djs ,sum(n_jys) as n_jys,sum(n_jys_hgs) as n_jys_hgs,sum(n_jys_fy) as n_jys_fy " +
		" from (("+sql_wjs+") union all ("+sql_djs+") "+
				"  union all ("+sql_jys+") " +
				" union all ("+sql_jys_hgs+") "+
				" union all ("+sql_jys_fy+") "+
				") v "+
		" group by v.deptid) w "+
		" left outer join bd_dept z on w.deptid=z.deptid ";
		
		
		// Regroups the department rows by corpid, so a corp's figures are the sums over its
		// departments; departments with no bd_dept row fall into a null corpid group.
		sql=" select u.corpid,sum(u.n_wjs) as n_wjs,sum(u.n_djs) as n_djs,sum(u.n_jys) as n_jys,sum(u.n_jys_hgs) as n_jys_hgs,sum(u.n_jys_fy) as n_jys_fy "+
		" from ("+sql+") u group by u.corpid ";
		
		// Joins bd_corp for code and name and repeats corpid as deptid, so each TempTjhz from this
		// method carries the corp id in both fields; rows are ordered by co_code.
		sql=" select x.corpid,x.corpid as deptid,x.co_code as decode,x.co_name as dispname1, y.n_wjs , y.n_djs , y.n_jys , y.n_jys_hgs , y.n_jys_fy "+
		"  from  ("+sql+") y  left outer join  bd_corp x on x.corpid=y.corpid "+
		" order by x.co_code";

		List nRs = this.getJdbcTemplate().queryForList(sql);
		
		List<TempTjhz> tjList=new ArrayList<TempTjhz>();
		if ((nRs!=null) &&(nRs.size()>0))
		{	Iterator it=nRs.iterator();
		 	while(it.hasNext())
			{
				Map fltjbean = (Map) it.next();
				TempTjhz tjbean=new TempTjhz();
				// corpid, dispname1 and decode are dereferenced directly, so a group whose corp
				// has no bd_corp row, or a null name or code, throws NullPointerException.
				tjbean.setCorpid(fltjbean.get("corpid").toString());
				tjbean.setDeptid(fltjbean.get("deptid").toString());
				tjbean.setName(fltjbean.get("dispname1").toString().trim());
				tjbean.setCode(fltjbean.get("decode").toString().trim());
				if(fltjbean.get("n_wjs")!=null) tjbean.setWjs(Double.parseDouble(fltjbean.get("n_wjs").toString()));
				if(fltjbean.get("n_djs")!=null) tjbean.setDjs(Double.parseDouble(fltjbean.get("n_djs").toString()));
				if(fltjbean.get("n_jys")!=null) tjbean.setJys(Double.parseDouble(fltjbean.get("n_jys").toString()));
				if(fltjbean.get("n_jys_hgs")!=null) tjbean.setJyhgs(Double.parseDouble(fltjbean.get("n_jys_hgs").toString()));
				if(fltjbean.get("n_jys_fy")!=null) tjbean.setJcfy(Double.parseDouble(fltjbean.get("n_jys_fy").toString()));
				
		        tjList.add(tjbean);
		 	}
		 	// An empty list, not null, is returned when nothing matches.
		 	return tjList;
		}else return tjList;
		
	}
    
}
