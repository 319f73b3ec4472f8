/*
 * Builds lubrication statistics for equipment records per company or per department. For each unit
 * it counts items overdue (wjs), due (djs) and done (jys), plus how many of the done records
 * passed and their summed cost (jcfy). The result is returned either as an HTML table or as an XML
 * workbook string. getTjfxResult picks the company report, which runs separate count queries per
 * company through getWjs, getDjs, getJys and getJyfy, or the department report, which reads one
 * aggregated union query from getTjhzDept. Every query is narrowed by a rights clause that the
 * bdUserManager Spring bean builds for the logged-in user, and a year or month of 0 means no
 * period filter for that part.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.entity.SbRhrsH;
import com.velrorix.sbgl.entity.TempTjhz;
import com.velrorix.util.SpringHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.struts.util.ResponseUtils;

public class SbRhrsHDAO extends BaseHibernateDAO{
	
	/**
	 * Loads one SbRhrsH by primary key through the base class helper.
	 */
	public SbRhrsH findById(String id) {
		return (SbRhrsH) findByPrimaryKey(SbRhrsH.class, id);
	}
	
	
	
	/**
	 * Returns 1 when at least one SbRhrsH refers to the given sbtzid, otherwise 0. The count is
	 * read from the first row of the HQL result. A non-numeric sbtzid makes Long.parseLong throw
	 * NumberFormatException, and a null sbtzid fails on equals.
	 */
	public Integer sbtzidExist(String sbtzid){
		// An empty id becomes "0" so that parseLong can run; the query then counts records whose
		// sbtzid is 0.
		if (sbtzid.equals("")) sbtzid="0";
		String sql_2="select count(*) from SbRhrsH f where f.sbsbtz.sbtzid=" +Long.parseLong(sbtzid.trim());			
		List nRs=this.getObjHQL(sql_2);
		int Count=(Integer)nRs.get(0);		
		if (Count>=1) return 1;			
		return 0;
	}
	/**
	 * Same check as sbtzidExist, but leaves out the record whose key is pkRhrsH. This way a record
	 * being edited does not count itself: only another record holding the same sbtzid gives 1.
	 */
	public Integer sbtzidExistByPK(String sbtzid,String pkRhrsH){
		if (sbtzid.equals("")) sbtzid="0";
		// Single quotes in the key are doubled so that the value stays inside its quoted literal
		// in the HQL text.
		String sql_2="select count(*) from SbRhrsH f where f.sbsbtz.sbtzid=" +Long.parseLong(sbtzid.trim())+" and f.pkRhrsH<>'"+pkRhrsH.replace("'","''")+"'";			
		List nRs=this.getObjHQL(sql_2);
		int Count=(Integer)nRs.get(0);		
		if (Count>0) return 1;			
		return 0;
	}
	
	
	
	/**
	 * 获得SbRhrsH资料
	 * @param corpid     单位名称
	 * @param deptid     部门名称
	 * @param strtime    检验时间
	 * @param tjfxflag   统计类型
	 * @param userbean   登陆人员
	 * @param sOutType   输出类型
	 * @return
	 */
	public String getTjfxResult(String corpid,String deptid,String strtime,
			Integer tjfxflag,BdUser userbean,String sOutType){
		// A flag of 1 selects the per-company report; any other value selects the per-department
		// report. A null flag throws NullPointerException here.
		if (tjfxflag.equals(1))
			return getTjfxResultCorp(corpid,deptid,strtime,userbean,sOutType);
		else
			return getTjfxResultDept(corpid,deptid,strtime,userbean,sOutType);
	}
	
	/**
	 * Takes the per-company list from getTjhzByCorp and copies one count into monthhj for each
	 * row. "DJ" picks djs, "WJ" picks wjs and "YJ" picks jys; any other code leaves monthhj at 0.
	 */
	public List getTjhzListCorp(Integer nyear,Integer nmonth,String returnType,BdUser userbean){
		List tjList=getTjhzByCorp(nyear,nmonth,userbean);
		
		// getTjhzByCorp always returns a list, empty when nothing matches, so this check always
		// passes and both branches return the same object.
		if (tjList!=null){
			Iterator it=tjList.iterator();	
			while (it.hasNext()){
				TempTjhz tempbean=(TempTjhz)it.next();
				int tj_s=0;
				if (returnType.equals("DJ")) tj_s=tempbean.getDjs().intValue();
				if (returnType.equals("WJ")) tj_s=tempbean.getWjs().intValue();
				if (returnType.equals("YJ")) tj_s=tempbean.getJys().intValue();
				
				tempbean.setMonthhj(tj_s);								
			}									
			return tjList;
		}else
			return tjList;				
	}
	
	/**
	 * 按职能部门产生统计资料  的list
	 * @param corpid  单位 为空 为全部
	 * @param nyear   年份 为 0 则不按年设条件
	 * @param nmonth  月份 为 0 则不按月设条件
	 * @return
	 */
	public List getTjhzDept(String corpid,String deptid,Integer nyear,Integer nmonth,BdUser userbean){
		// The rights clause is requested with an empty alias, so its columns stay unqualified and
		// resolve against sb_sbtz inside each subquery below.
		BdUserManager bdUserManager=(BdUserManager)SpringHelper.getBean("bdUserManager");
		String userRightSQL=bdUserManager.getDCRightSQL(userbean,"S","",(short)80);
		
		// A non-empty corpid limits rows to departments of that company through bd_dept. A
		// non-empty deptid narrows further to one department. Both are appended to the rights
		// clause, which every query wraps in parentheses so that OR terms inside it stay grouped.
		if (!corpid.equals("")) userRightSQL=userRightSQL +" and deptid in(select deptid from bd_dept "+" where corpid='"+corpid.trim().replace("'","''")+"')";
		if (!deptid.equals("")) userRightSQL=userRightSQL +" and deptid='"+deptid.trim().replace("'","''")+"'";
		
		Integer wj_day=1,wj_year=nyear,wj_month=nmonth;
		Calendar cal=Calendar.getInstance();
		//如果过滤条件有年、月，则按月份的最后一天来统计"截止日期<日期"；如果没有年、月，则按当前年、月、日来统计"截止日期<=日期"
		if (wj_year.equals(0) || wj_month.equals(0) || (wj_year.equals(cal.get(Calendar.YEAR)) && wj_month.equals(cal.get(Calendar.MONTH)+1))){
			wj_year = cal.get(Calendar.YEAR);
			wj_month= cal.get(Calendar.MONTH)+1;
			wj_day=  cal.get(Calendar.DAY_OF_MONTH);
		}else{
			// December rolls over to January of the next year because month 13 would not form a
			// valid date string.
			if (wj_month.equals(12)){ 
				wj_year=wj_year + 1;
				wj_month=1;
			}else{
				wj_month=wj_month +1;
			}
		}		
		//未校数
		String sql_wjs="select deptid,count(*) as n_wjs ,0 as n_djs,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz " +
			" where  ("+ userRightSQL+")"+
			" and sbtzid in (select sbtzid from sb_Rhdb_h " +
			" where pk_Rhdb_h in (select pk_Rhdb_h from sb_Rhdb_b " +
			" where xmnextdate<'"+wj_year.toString().trim()+"-"+wj_month.toString().trim()+"-"+wj_day.toString().trim()+"' )) group by deptid ";		
		//待校数
		String sql_cond="1=1";
		// Due items are filtered on xmnextdate. With only a month set, the condition becomes "1=1
		// and month(...)=m", which matches that month in every year. With only a year set, the
		// whole year matches.
		if (!nyear.equals(0)) sql_cond="  year(xmnextdate)="+nyear.toString().trim();
		if (!nmonth.equals(0)) sql_cond=sql_cond+" and "+"month(xmnextdate)="+nmonth.toString().trim();
		// Each subquery returns the same six columns and puts 0 in the slots of the other
		// measures. The union all and sum by deptid below therefore merge the five measures into
		// one row per department. Because of the IN test, wjs and djs count each equipment row
		// once, however many detail rows match.
		String sql_djs="select deptid,0 as n_wjs,count(*) as n_djs ,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz "+
			" where  ("+ userRightSQL+")"+
			" and sbtzid in (select sbtzid from sb_Rhdb_h " +
			" where pk_Rhdb_h in (select pk_Rhdb_h from sb_Rhdb_b " +
			" where "+sql_cond+")) group by deptid";			
		//日历检验已校数
		sql_cond="1=1";
		// The same year and month filter is rebuilt for the done records, this time on rsdate of
		// sb_Rhrs_h.
		if (!nyear.equals(0)) sql_cond=" year(a.rsdate)="+nyear.toString().trim();
		if (!nmonth.equals(0)) sql_cond=sql_cond+" and "+"month(a.rsdate)="+nmonth.toString().trim();					
		// jys counts sb_Rhrs_h records, not equipment, so one item with three records in the
		// period adds 3. Each record takes the department of its equipment through the left join.
		// sql_jys_hgs adds jcjlflag=1 to count passes, and sql_jys_fy sums jcfy with nulls taken
		// as 0.
		String sql_jys="select v.deptid,0 as n_wjs,0 as n_djs ,count(*) as n_jys,0 as n_jys_hgs,0 as n_jys_fy "+
			" from ("+
			" select b.deptid,a.pk_Rhrs_h from sb_Rhrs_h a "+
			" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
			" where a.sbtzid in ( select sbtzid from sb_sbtz "+
			" where "+" ("+userRightSQL+"))"+				
			" and "+sql_cond+" ) v group by v.deptid ";												
		//已校数其中合格的
		String sql_jys_hgs="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,count(*) as n_jys_hgs,0 as n_jys_fy "+
						   " from  ("+
						   " select b.deptid,a.pk_Rhrs_h from sb_Rhrs_h a "+
						   " left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
						   " where a.sbtzid in ( select sbtzid from sb_sbtz "+
						   " where "+" ("+userRightSQL+"))"+				
						   " and "+sql_cond+
						   " and a.jcjlflag=1 ) v group by v.deptid ";
		//检定费用
		String sql_jys_fy="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,0 as n_jys_hgs,sum(coalesce(v.jcfy,0)) as n_jys_fy  "+
						  " from  ("+
				 		  " select b.deptid,a.jcfy from sb_Rhrs_h a "+
				  		  " left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
				  		  " where a.sbtzid in ( select sbtzid from sb_sbtz "+
				  	 	  " where "+" ("+userRightSQL+"))"+				
				  		  " and "+sql_cond+" ) v group by v.deptid ";
		//单位代码和名称
		String sql="select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.n_wjs,w.n_djs,w.n_jys,w.n_jys_hgs,w.n_jys_fy from"+
				" (select v.deptid,sum(n_wjs) as n_wjs,sum(n_djs) as n_djs ,sum(n_jys) as n_jys,sum(n_jys_hgs) as n_jys_hgs,sum(n_jys_fy) as n_jys_fy "+
				" from ((" + sql_wjs+") union all ("+sql_djs+") "+
				"  union all (" + sql_jys+")  union all (" + sql_jys_hgs+") "+
				" union all (" + sql_jys_fy+") "+
				") v "+
				" group by v.deptid) w "+
				" left outer join bd_dept z on w.deptid=z.deptid "+
				" order by z.de_code";
			
		// The outer query adds corpid, department code and display name from bd_dept and orders
		// rows by department code. Departments with no rows in any of the five measures do not
		// appear at all.
		List nRs=this.getJdbcTemplate().queryForList(sql);
		
		List<TempTjhz> tjList=new ArrayList<TempTjhz>();
		
		// An empty result gives an empty list, never null.
		if (nRs!=null && nRs.size()>0){
			Iterator it=nRs.iterator();
			while (it.hasNext()){
				Map fltjbean=(Map)it.next();
				
				TempTjhz tjbean=new TempTjhz();
				// These values come from the left-joined bd_dept row. A department id with no
				// bd_dept row leaves them null, and toString then throws NullPointerException.
				tjbean.setCorpid(fltjbean.get("corpid").toString());
				tjbean.setDeptid(fltjbean.get("deptid").toString());
				tjbean.setName(fltjbean.get("dispname1").toString().trim());
				tjbean.setCode(fltjbean.get("decode").toString().trim());
				
				// Each measure is parsed from its string form, so any numeric type returned by the
				// driver, such as a count or a decimal sum, ends up as a double.
				if (fltjbean.get("n_wjs")!=null) tjbean.setWjs(Double.parseDouble(fltjbean.get("n_wjs").toString()));
				if (fltjbean.get("n_djs")!=null) tjbean.setDjs(Double.parseDouble(fltjbean.get("n_djs").toString()));
				if (fltjbean.get("n_jys")!=null) tjbean.setJys(Double.parseDouble(fltjbean.get("n_jys").toString()));
				if (fltjbean.get("n_jys_hgs")!=null) tjbean.setJyhgs(Double.parseDouble(fltjbean.get("n_jys_hgs").toString()));
				if (fltjbean.get("n_jys_fy")!=null) tjbean.setJcfy(Double.parseDouble(fltjbean.get("n_jys_fy").toString()));
								
				tjList.add(tjbean);
			}					
			return tjList;
		}else{
			return tjList;  //空Arraylist
		}
	}
	
	/**
	 * 按职能部门产生统计资料  的list
	 * @param corpid  单位 为空 为全部
	 * @param nyear   年份 为 0 则不按年设条件
	 * @param nmonth  月份 为 0 则不按月设条件
	 * @return
	 */
	public List getTjhzListDept(String corpid,Integer nyear,Integer nmonth,String returnType,BdUser userbean){
		// Passes an empty deptid, so every permitted department of corpid (or of all companies
		// when corpid is empty) is listed.
		List tjList=getTjhzDept(corpid,"",nyear,nmonth,userbean);
		// getTjhzDept never returns null, so the loop always runs; "DJ", "WJ" and "YJ" choose
		// which count goes into monthhj.
		if (tjList!=null){
			Iterator it=tjList.iterator();	
			while (it.hasNext()){
				TempTjhz tempbean=(TempTjhz)it.next();
				int tj_s=0;
				if (returnType.equals("DJ")) tj_s=tempbean.getDjs().intValue();
				if (returnType.equals("WJ")) tj_s=tempbean.getWjs().intValue();
				if (returnType.equals("YJ")) tj_s=tempbean.getJys().intValue();
				
				tempbean.setMonthhj(tj_s);								
			}							
			return tjList;
		}else
			return tjList;				
	}
	
	/**
	 * 按单位产生统计报表
	 * @return
	 */
	public String getTjfxResultCorp(String corpid,String deptid,String strtime,
			BdUser userbean,String sOutType){
		String sqlcorp="";
		
		//得到登陆人员的操作单位集合
		BdUserManager userMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		// Gets the companies the user may operate on as text that is placed directly inside the IN
		// (...) list of the company query.
		sqlcorp=userMga.getOprCorpListToTxt(userbean,(short)80,"1");		
		
		Integer nyear=0,nmonth=0;					
		// strtime holds the year in its first four characters and the month in the rest. For
		// example, four digits followed by "7" gives month 7, and followed by "12" gives month 12.
		// A null value or "0" means no period filter. A non-null value shorter than four
		// characters throws StringIndexOutOfBoundsException.
		if (strtime!=null && !strtime.equals("0")){		
			nyear=Integer.parseInt(strtime.trim().substring(0,4));
			nmonth=Integer.parseInt(strtime.trim().substring(4,strtime.trim().length()));	
		}
		
		// This rights clause uses the alias "f", which matches the alias given to sb_sbtz in
		// getWjs, getDjs, getJys and getJyfy.
		String userRightSQL=userMga.getDCRightSQL(userbean,"S","f",(short)80);
				
		String sql_a="1=1";
		// An optional corpid narrows the list to that one company, which must also be in the
		// permitted set.
		if (corpid != null && !corpid.equals("")){			
			sql_a="corpid='"+corpid.trim().replace("'","''")+"'";
		}
		
		String sql_corp="select corpid,co_name as coname,co_code  from bd_corp where corpid in ("+sqlcorp+") and "+sql_a+ " order by co_code";
		
		// One row per company, ordered by co_code. nrows only feeds the recordrows element of the
		// XML output.
		List list=this.getJdbcTemplate().queryForList(sql_corp);										
		Integer nrows=0;
		if (list!=null) nrows=list.size();
		
		StringBuffer outxml=new StringBuffer("");
		// XML output is a Workbook holding a row count and one cell element per company. HTML
		// output starts with a two-row header whose links call parent.tjt_xm with the key of the
		// clicked measure.
		if (sOutType.equals("XML")){
			outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");			
		}else{		
			outxml.append("<table border='1' bordercolorlight='#999999'")
		      .append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
					
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='40' align='center' rowspan=2>序号</td>");
			outxml.append("<td width='150' align='center' rowspan=2 >单位</td>");
			outxml.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"wjs\");'>逾期未润滑设备</a></td>");
			outxml.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"djs\");'>待润滑设备</a></td>");
			outxml.append("<td width='240' align='center' colspan=3 >已润滑设备</td>");			
			outxml.append("</tr>");
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jyhgs\");'>合格</a></td>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jybhgs\");'>不合格</a></td>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jys\");'>合计</a></td>");			
			outxml.append("</tr>");		
		}
		
		Integer hj_wjs=0,hj_djs=0,hj_jyhgs=0,hj_jybhgs=0;
		Double hj_jcfy=0.0;
		Integer hj_jys=0;
		int hcurritem=0;
		if (list!=null && list.size()>0){
			// Runs five queries per company: overdue, due, passes (flag 1), non-passes (flag 2,
			// meaning jcjlflag<>1) and cost. Ten companies therefore cost fifty queries.
			for (hcurritem=0;hcurritem<list.size();hcurritem++){
				Map fltjbean=(Map)list.get(hcurritem);							
				String tempcorpid=fltjbean.get("corpid").toString();
				
				Integer wjs=getWjs(tempcorpid,"",nyear,nmonth, userRightSQL);
				Integer djs=getDjs(tempcorpid,"",nyear,nmonth,userRightSQL);
				Integer jyhgs=getJys(tempcorpid,"",nyear,nmonth,userRightSQL,1);
				Integer jybhgs=getJys(tempcorpid,"",nyear,nmonth,userRightSQL,2);
				Double jcfy=getJyfy(tempcorpid,"",nyear,nmonth,userRightSQL);
				
				// The total is passes plus non-passes. Records whose jcjlflag is NULL satisfy
				// neither jcjlflag=1 nor jcjlflag<>1 in SQL, so they are missing from this total.
				Integer jys=jyhgs+jybhgs;
				
				if (sOutType.equals("XML")){
					String cellstr="";				
					// The company name goes through ResponseUtils.filter so that quotes and angle
					// brackets cannot break the attribute or the markup.
					cellstr="<cell dwname='"+ResponseUtils.filter(fltjbean.get("coname").toString().trim())+"'"+
					" wjs='"+wjs.toString().trim()+"'"+
					" djs='"+djs.toString().trim()+"'"+
					" jyhgs='"+jyhgs.toString().trim()+"'"+
					" jybhgs='"+jybhgs.toString().trim()+"'"+
					" jys='"+jys.toString().trim()+"'"+
					" jcfy='"+jcfy.toString().trim()+"'"+"></cell>";					
					outxml.append(cellstr);
				}else{					
					//下面是row数据
					//序号		
					outxml.append("<tr height=30 id='"+hcurritem+"'");
					// Row ids and the click handler use the zero-based index, while the visible
					// number is the index plus one. Zero counts below are written as &nbsp; so
					// their cells stay blank.
					outxml.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'");
					outxml.append(">");
								
					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>");					
					outxml.append(hcurritem+1);													
					outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");					
					//单位
					outxml.append("<td align='left'>"+ResponseUtils.filter(fltjbean.get("coname").toString().trim())+"</td>");
					//逾期未润滑设备
					outxml.append("<td align='center'>"+((wjs.equals(0))?"&nbsp;":wjs)+"</td>");					
					//待润滑设备
					outxml.append("<td align='center'>"+((djs.equals(0))?"&nbsp;":djs)+"</td>");				
					
					//已润滑设备 >>合格数
					outxml.append("<td align='center'>"+((jyhgs.equals(0))?"&nbsp;":jyhgs)+"</td>");
					//已润滑设备 >>不合格数
					outxml.append("<td align='center'>"+((jybhgs.equals(0))?"&nbsp;":jybhgs)+"</td>");
					//已润滑设备 >>合计数
					outxml.append("<td align='center'>"+((jys.equals(0))?"&nbsp;":jys)+"</td>");					
					
					outxml.append("</tr>");
				}
				
				// Running totals across companies feed the final 合计 row of the HTML output.
				hj_wjs=hj_wjs+wjs;
				hj_djs=hj_djs+djs;
				hj_jyhgs=hj_jyhgs+jyhgs;
				hj_jybhgs=hj_jybhgs+jybhgs;
				hj_jcfy=hj_jcfy+jcfy;
				hj_jys=hj_jys+jys;
			}
		}
		
		//最后统计行
		if (sOutType.equals("XML")){
			// The XML form has no totals element; it simply closes the table and workbook.
			outxml.append("</Table></Workbook>");
		}else{			
			// After the for loop, hcurritem equals the number of companies, so the totals row id
			// is that count plus one. With three companies the rows have ids 0, 1 and 2, and the
			// totals row has id 4.
			hcurritem=hcurritem+1;
			outxml.append("<tr height=30 id='"+hcurritem+"'");
			outxml.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'");
			outxml.append(">");
						
			outxml.append("<td align='center'>");
			outxml.append("<input type='hidden' value='' name='keyID'>");					
			outxml.append("&nbsp;");													
			outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");					
			//单位
			outxml.append("<td align='center'>合计</td>");
			//逾期未润滑设备			
			outxml.append("<td align='center'>"+((hj_wjs.equals(0))?"&nbsp;":hj_wjs)+"</td>");					
			//待润滑设备
			outxml.append("<td align='center'>"+((hj_djs.equals(0))?"&nbsp;":hj_djs)+"</td>");				
			
			//已润滑设备 >>合格数
			outxml.append("<td align='center'>"+((hj_jyhgs.equals(0))?"&nbsp;":hj_jyhgs)+"</td>");
			//已润滑设备 >>不合格数
			outxml.append("<td align='center'>"+((hj_jybhgs.equals(0))?"&nbsp;":hj_jybhgs)+"</td>");
			//已润滑设备 >>合计
			outxml.append("<td align='center'>"+((hj_jys.equals(0))?"&nbsp;":hj_jys)+"</td>");
								
			outxml.append("</tr>");
			
			outxml.append("</Table>");
		}
		return outxml.toString();
	}		
	/**
	 * 按部门产生统计报表
	 * @return
	 */
	public String getTjfxResultDept(String corpid,String deptid,String strtime,					
			BdUser userbean,String sOutType){
		Integer nyear=0,nmonth=0;					
		if (strtime!=null && !strtime.equals("0")){		
			nyear=Integer.parseInt(strtime.trim().substring(0,4));
			nmonth=Integer.parseInt(strtime.trim().substring(4,strtime.trim().length()));	
		}
		
		// Unlike the company report, this makes one aggregated query through getTjhzDept instead
		// of per-row queries. The row names are department display names.
		List list=getTjhzDept(corpid,deptid,nyear,nmonth,userbean);
							
		Integer nrows=0;
		if (list!=null) nrows=list.size();
		
		StringBuffer outxml=new StringBuffer("");
		if (sOutType.equals("XML")){
			outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");			
		}else{		
			outxml.append("<table border='1' bordercolorlight='#999999'")
		      .append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
					
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='40' align='center' rowspan=2>序号</td>");
			outxml.append("<td width='150' align='center' rowspan=2 >单位</td>");
			outxml.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"wjs\");'>逾期未润滑设备</a></td>");
			outxml.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"djs\");'>待润滑设备</a></td>");
			outxml.append("<td width='240' align='center' colspan=3 >已润滑设备</td>");			
			outxml.append("</tr>");
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jyhgs\");'>合格</a></td>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jybhgs\");'>不合格</a></td>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jys\");'>合计</a></td>");			
			outxml.append("</tr>");		
		}
		
		Integer hj_wjs=0,hj_djs=0,hj_jyhgs=0,hj_jybhgs=0;
		Double hj_jcfy=0.0;
		Integer hj_jys=0;
		int hcurritem=0;
		if (list!=null){
			if (list.size()>0){				
				Iterator it=list.iterator();								
				while (it.hasNext()){
					TempTjhz tempbean=(TempTjhz)it.next();
					
					// The Double fields are unboxed with intValue, so each must have been set from
					// a non-null column in getTjhzDept.
					Integer wjs=tempbean.getWjs().intValue();
					Integer djs=tempbean.getDjs().intValue();
					Integer jyhgs=tempbean.getJyhgs().intValue();			
					Integer jys=tempbean.getJys().intValue();
					Double jcfy=tempbean.getJcfy();				
					// Non-passes are derived as done minus passes. This count includes records
					// whose jcjlflag is NULL, whereas the company report counts only jcjlflag<>1.
					Integer jybhgs=jys-jyhgs;
					
					hj_wjs=hj_wjs+wjs;
					hj_djs=hj_djs+djs;
					hj_jyhgs=hj_jyhgs+jyhgs;
					hj_jybhgs=hj_jybhgs+jybhgs;
					hj_jcfy=hj_jcfy+jcfy;
					hj_jys=hj_jys+jys;
					
					if (sOutType.equals("XML")){
						String cellstr="";				
						cellstr="<cell dwname='"+ResponseUtils.filter(tempbean.getName().toString().trim())+"'"+
						" wjs='"+wjs.toString().trim()+"'"+
						" djs='"+djs.toString().trim()+"'"+
						" jyhgs='"+jyhgs.toString().trim()+"'"+
						" jybhgs='"+jybhgs.toString().trim()+"'"+
						" jys='"+jys.toString().trim()+"'"+
						" jcfy='"+jcfy.toString().trim()+"'"+"></cell>";					
						outxml.append(cellstr);
					}else{											
						//下面是row数据
						//序号					
						outxml.append("<tr height=30 id='"+hcurritem+"'");
						outxml.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'");
						outxml.append(">");									
						outxml.append("<td align='center'>");
						outxml.append("<input type='hidden' value='' name='keyID'>");					
						outxml.append(hcurritem+1);													
						outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");					
						//单位
						outxml.append("<td align='left'>"+ResponseUtils.filter(tempbean.getName().toString().trim())+"</td>");
						//逾期未润滑设备
						outxml.append("<td align='center'>"+((wjs.equals(0))?"&nbsp;":wjs)+"</td>");					
						//待润滑设备
						outxml.append("<td align='center'>"+((djs.equals(0))?"&nbsp;":djs)+"</td>");									
						//已润滑设备 >>合格数
						outxml.append("<td align='center'>"+((jyhgs.equals(0))?"&nbsp;":jyhgs)+"</td>");
						//已润滑设备 >>不合格数
						outxml.append("<td align='center'>"+((jybhgs.equals(0))?"&nbsp;":jybhgs)+"</td>");
						//已润滑设备 >>合计数
						outxml.append("<td align='center'>"+((jys.equals(0))?"&nbsp;":jys)+"</td>");					
						
						outxml.append("</tr>");
					}
					// hcurritem advances once per department. It gives the zero-based row ids, and
					// after the loop it equals the row count, so the totals row id is count plus
					// one.
					hcurritem++;
				}
			}
		}
		//最后统计行
		if (sOutType.equals("XML")){
			outxml.append("</Table></Workbook>");
		}else{			
			hcurritem=hcurritem+1;
			outxml.append("<tr height=30 id='"+hcurritem+"'");
			outxml.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'");
			outxml.append(">");
						
			outxml.append("<td align='center'>");
			outxml.append("<input type='hidden' value='' name='keyID'>");					
			outxml.append("&nbsp;");													
			outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");					
			//单位
			outxml.append("<td align='center'>合计</td>");
			//逾期未润滑设备			
			outxml.append("<td align='center'>"+((hj_wjs.equals(0))?"&nbsp;":hj_wjs)+"</td>");					
			//待润滑设备
			outxml.append("<td align='center'>"+((hj_djs.equals(0))?"&nbsp;":hj_djs)+"</td>");				
			
			//已润滑设备 >>合格数
			outxml.append("<td align='center'>"+((hj_jyhgs.equals(0))?"&nbsp;":hj_jyhgs)+"</td>");
			//已润滑设备 >>不合格数
			outxml.append("<td align='center'>"+((hj_jybhgs.equals(0))?"&nbsp;":hj_jybhgs)+"</td>");
			//已润滑设备 >>合计
			outxml.append("<td align='center'>"+((hj_jys.equals(0))?"&nbsp;":hj_jys)+"</td>");
								
			outxml.append("</tr>");
			
			outxml.append("</Table>");
		}
		return outxml.toString();
	}
	
	/**
	 * 获得已润滑数
	 * @param corpid
	 * @param deptid
	 * @param nyear
	 * @param nmonth
	 * @param userRightSQL
	 * @param hgbz   0 全部，1 合格，其他 不合格
	 * @return
	 */
	public Integer getJys(String corpid,String deptid,Integer nyear,Integer nmonth,
			 String userRightSQL,Integer hgbz ){
		
		// Counts lubrication records whose equipment passes the rights clause. That clause must
		// refer to sb_sbtz through the alias f.
		String sql="select count(*) as ncount from sb_Rhrs_h where" +
				   " sbtzid in ( select sbtzid from sb_sbtz f where ("+userRightSQL+")";

		// corpid is applied only when deptid is empty, so a given deptid takes precedence over the
		// company filter.
		if (!corpid.equals("") && deptid.equals("")) sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+corpid.trim().replace("'","''")+"')";
		if (!deptid.equals("")) sql=sql+" and f.deptid='"+deptid.trim().replace("'","''")+"'";	
		// Closes the equipment subquery so that the year and month filters that follow apply to
		// rsdate of sb_Rhrs_h.
		sql=sql+") ";
		if (!nyear.equals(0)) sql=sql+" and  year(rsdate)="+nyear.toString().trim();
		if (!nmonth.equals(0)) sql=sql+" and month(rsdate)="+nmonth.toString().trim();
		
		// With hgbz 0 all records count, with 1 only jcjlflag=1, and with any other value only
		// jcjlflag<>1. The else belongs to the inner if, as intended here.
		if (!hgbz.equals(0)) 
			if (hgbz.equals(1))
				sql=sql+" and jcjlflag=1";
			else
				sql=sql+" and jcjlflag<>1";
		
		List list=this.getJdbcTemplate().queryForList(sql);
			
		Integer nts=0;
		// The count query returns a single row; a missing or null ncount leaves the result at 0.
		if (list!=null){
			if (list!=null){
				if (list.size()>0){
					Map fltjbean=(Map)list.get(0);
					if (fltjbean.get("ncount")!=null) nts=Integer.parseInt(fltjbean.get("ncount").toString());   						
				}
			}
		}
		return nts;
	}
	
	/**
	 * 获得费用合计
	 * @param corpid
	 * @param deptid
	 * @param nyear
	 * @param nmonth
	 * @param userRightSQL
	 * @return
	 */
	public Double getJyfy(String corpid,String deptid,Integer nyear,Integer nmonth,
						  String userRightSQL){
		
		// Sums jcfy with the same equipment and period filters as getJys. SQL sum returns NULL
		// when no row matches, which the code below turns into 0.0.
		String sql="select sum(jcfy) as ncount from sb_Rhrs_h where" +
				   " sbtzid in ( select sbtzid from  sb_sbtz f where ("+userRightSQL+")";

		if (!corpid.equals("") && deptid.equals("")) sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+corpid.trim().replace("'","''")+"')";
		if (!deptid.equals("")) sql=sql+" and f.deptid='"+deptid.trim().replace("'","''")+"'";	
		sql=sql+") ";
		if (!nyear.equals(0)) sql=sql+" and  year(rsdate)="+nyear.toString().trim();
		if (!nmonth.equals(0)) sql=sql+" and month(rsdate)="+nmonth.toString().trim();
			
		List list=this.getJdbcTemplate().queryForList(sql);
			
		Double nts=0.000;
		if (list!=null){
			if (list!=null){
				if (list.size()>0){
					Map fltjbean=(Map)list.get(0);
					// The sum is parsed from its string form so that a decimal column type can
					// still be converted to Double.
					if (fltjbean.get("ncount")!=null) nts=Double.parseDouble(fltjbean.get("ncount").toString());   						
				}
			}
		}
		return nts;
	}
	
	/**
	 * 获得逾期未润滑数
	 * @param corpid
	 * @param deptid
	 * @param nyear
	 * @param nmonth
	 * @param userRightSQL
	 * @return
	 */
	public Integer getWjs(String corpid,String deptid,Integer nyear,Integer nmonth,
			String userRightSQL){
		Integer wj_day=1,wj_year=nyear,wj_month=nmonth;
		
		//如果过滤条件有年、月，则按月份的最后一天来统计"截止日期<日期"；如果没有年、月，则按当前年、月、日来统计"截止日期<=日期"
		Calendar cal=Calendar.getInstance();		
		// Uses the same cutoff rule as getTjhzDept: today when there is no period or the period is
		// the current month, otherwise day 1 of the following month, with December rolling into
		// January of the next year.
		if (nyear.equals(0) || nmonth.equals(0) || (nyear.equals(cal.get(Calendar.YEAR)) && nmonth.equals(cal.get(Calendar.MONTH)+1))){
			wj_year = cal.get(Calendar.YEAR);
			wj_month= cal.get(Calendar.MONTH)+1;
			wj_day=  cal.get(Calendar.DAY_OF_MONTH);
		}else{
			if (nmonth.equals(12)){ 
				wj_year=nyear + 1;
				wj_month=1;
			}else{
				wj_month=nmonth +1;
			}
		}	
		
		// Counts equipment rows, not schedule rows: an item counts once however many of its detail
		// rows are overdue.
		String sql="select count(*) as ncount from sb_sbtz f where ("+userRightSQL+")";
		if (!corpid.equals("") && deptid.equals("")) sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+corpid.trim().replace("'","''")+"')";
		if (!deptid.equals("")) sql=sql+" and f.deptid='"+deptid.trim().replace("'","''")+"'";
		sql=sql+" and sbtzid in (select sbtzid from sb_Rhdb_h " +
				" where pk_Rhdb_h in (select pk_Rhdb_h from sb_Rhdb_b " +
				" where xmnextdate<'"+wj_year.toString().trim()+"-"+wj_month.toString().trim()+"-"+wj_day.toString().trim()+"' ))";		

		List list=this.getJdbcTemplate().queryForList(sql);			
		Integer nts=0;
		if (list!=null){
			if (list!=null){
				if (list.size()>0){
					Map fltjbean=(Map)list.get(0);
					if (fltjbean.get("ncount")!=null) nts=Integer.parseInt(fltjbean.get("ncount").toString());   						
				}
			}
		}
		return nts;
	}
	
	/**
	 * 获得待润滑数
	 * @param corpid
	 * @param deptid
	 * @param nyear
	 * @param nmonth
	 * @param userRightSQL
	 * @return
	 */
	public Integer getDjs(String corpid,String deptid,Integer nyear,Integer nmonth,
			String userRightSQL){
		
		// Due items are matched on the year and month of xmnextdate. With both set to 0, the
		// condition 1=1 counts every equipment item that has any schedule detail.
		String sql_cond="1=1";
		if (!nyear.equals(0)) sql_cond="  year(xmnextdate)="+nyear.toString().trim();
		if (!nmonth.equals(0)) sql_cond=sql_cond+" and "+"month(xmnextdate)="+nmonth.toString().trim();					
		
		String sql="select count(*) as ncount from sb_sbtz f where ("+userRightSQL+")";
		if (!corpid.equals("") && deptid.equals("")) sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+corpid.trim().replace("'","''")+"')";
		if (!deptid.equals("")) sql=sql+" and f.deptid='"+deptid.trim().replace("'","''")+"'";				
		// The equipment must have at least one sb_Rhdb_b detail row, under a sb_Rhdb_h header for
		// that sbtzid, that meets the condition.
		sql=sql+" and sbtzid in (select sbtzid from sb_Rhdb_h " +
				" where pk_Rhdb_h in (select pk_Rhdb_h from sb_Rhdb_b " +
				" where "+sql_cond+"))";
		
		List list=this.getJdbcTemplate().queryForList(sql);
		
		Integer nts=0;
		if (list!=null){
			if (list!=null){
				if (list.size()>0){
					Map fltjbean=(Map)list.get(0);
					if (fltjbean.get("ncount")!=null) nts=Integer.parseInt(fltjbean.get("ncount").toString());   						
				}
			}
		}
		return nts;
	}
	/**
	 * 按公司产生统计资料  的list
	 * @param nyear   年份 为 0 则不按年设条件  
	 * @param nmonth  月份 为 0 则不按月设条件  
	 * @return
	 */
	public List getTjhzByCorp(Integer nyear,Integer nmonth,BdUser userbean){
		// Builds the same five per-department subqueries as getTjhzDept, but with no company or
		// department filter. It then regroups their rows by company.
		BdUserManager bdUserManager=(BdUserManager)SpringHelper.getBean("bdUserManager");
		String userRightSQL=bdUserManager.getDCRightSQL(userbean,"S","",(short)80);
		
		Integer wj_day=1,wj_year=nyear,wj_month=nmonth;
		Calendar cal=Calendar.getInstance();
		//如果过滤条件有年、月，则按月份的最后一天来统计"截止日期<日期"；如果没有年、月，则按当前年、月、日来统计"截止日期<=日期"
		if (wj_year.equals(0) || wj_month.equals(0) || (wj_year.equals(cal.get(Calendar.YEAR)) && wj_month.equals(cal.get(Calendar.MONTH)+1))){
			wj_year = cal.get(Calendar.YEAR);
			wj_month= cal.get(Calendar.MONTH)+1;
			wj_day=  cal.get(Calendar.DAY_OF_MONTH);
		}else{
			if (wj_month.equals(12)){ 
				wj_year=wj_year + 1;
				wj_month=1;
			}else{
				wj_month=wj_month +1;
			}
		}		
		//未校数
		String sql_wjs="select deptid,count(*) as n_wjs ,0 as n_djs,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz " +
			" where  ("+ userRightSQL+")"+
			" and sbtzid in (select sbtzid from sb_Rhdb_h " +
			" where pk_Rhdb_h in (select pk_Rhdb_h from sb_Rhdb_b " +
			" where xmnextdate<'"+wj_year.toString().trim()+"-"+wj_month.toString().trim()+"-"+wj_day.toString().trim()+"' )) group by deptid ";		
		//待校数
		String sql_cond="1=1";
		if (!nyear.equals(0)) sql_cond="  year(xmnextdate)="+nyear.toString().trim();
		if (!nmonth.equals(0)) sql_cond=sql_cond+" and "+"month(xmnextdate)="+nmonth.toString().trim();
		String sql_djs="select deptid,0 as n_wjs,count(*) as n_djs ,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz "+
			" where  ("+ userRightSQL+")"+
			" and sbtzid in (select sbtzid from sb_Rhdb_h " +
			" where pk_Rhdb_h in (select pk_Rhdb_h from sb_Rhdb_b " +
			" where "+sql_cond+")) group by deptid";			
		//日历检验已校数
		sql_cond="1=1";
		if (!nyear.equals(0)) sql_cond=" year(a.rsdate)="+nyear.toString().trim();
		if (!nmonth.equals(0)) sql_cond=sql_cond+" and "+"month(a.rsdate)="+nmonth.toString().trim();					
		String sql_jys="select v.deptid,0 as n_wjs,0 as n_djs ,count(*) as n_jys,0 as n_jys_hgs,0 as n_jys_fy "+
			" from ("+
			" select b.deptid,a.pk_Rhrs_h from sb_Rhrs_h a "+
			" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
			" where a.sbtzid in ( select sbtzid from sb_sbtz "+
			" where "+" ("+userRightSQL+"))"+				
			" and "+sql_cond+" ) v group by v.deptid ";												
		//已校数其中合格的
		String sql_jys_hgs="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,count(*) as n_jys_hgs,0 as n_jys_fy "+
					   " from  ("+
					   " select b.deptid,a.pk_Rhrs_h from sb_Rhrs_h a "+
					   " left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
					   " where a.sbtzid in ( select sbtzid from sb_sbtz "+
					   " where "+" ("+userRightSQL+"))"+				
					   " and "+sql_cond+
					   " and a.jcjlflag=1 ) v group by v.deptid ";
		//检定费用
		String sql_jys_fy="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,0 as n_jys_hgs,sum(coalesce(v.jcfy,0)) as n_jys_fy  "+
						  " from  ("+
				 		  " select b.deptid,a.jcfy from sb_Rhrs_h a "+
				  		  " left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+
				  		  " where a.sbtzid in ( select sbtzid from sb_sbtz "+
				  	 	  " where "+" ("+userRightSQL+"))"+				
				  		  " and "+sql_cond+" ) v group by v.deptid ";
		//单位代码和名称
		String sql="select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.n_wjs,w.n_djs,w.n_jys,w.n_jys_hgs,w.n_jys_fy from"+
				" (select v.deptid,sum(n_wjs) as n_wjs,sum(n_djs) as n_djs ,sum(n_jys) as n_jys,sum(n_jys_hgs) as n_jys_hgs,sum(n_jys_fy) as n_jys_fy "+
				" from ((" + sql_wjs+") union all ("+sql_djs+") "+
				"  union all (" + sql_jys+")  union all (" + sql_jys_hgs+") "+
				" union all (" + sql_jys_fy+") "+
				") v "+
				" group by v.deptid) w "+
				" left outer join bd_dept z on w.deptid=z.deptid ";
		
		// Sums the per-department rows by their bd_dept corpid. Departments missing from bd_dept
		// have a null corpid and fall together into one group.
		sql=" select u.corpid,sum(u.n_wjs) as n_wjs,sum(u.n_djs) as n_djs,sum(u.n_jys) as n_jys,sum(u.n_jys_hgs) as n_jys_hgs,sum(u.n_jys_fy) as n_jys_fy "+
			" from ("+sql+") u"+
			" group by u.corpid ";
		
		// Adds the company code and name from bd_corp and repeats corpid in the deptid column.
		// This gives each company row the same shape as a department row, so TempTjhz is filled
		// the same way in both cases.
		sql=" select x.corpid,x.corpid as deptid,x.co_code as decode,x.co_name as dispname1, y.n_wjs , y.n_djs , y.n_jys , y.n_jys_hgs , y.n_jys_fy  "+
			" from  ("+sql+") y "+
			" left outer join  bd_corp x on x.corpid=y.corpid "+
			" order by x.co_code";
			
		List nRs=this.getJdbcTemplate().queryForList(sql);
		
		List<TempTjhz> tjList=new ArrayList<TempTjhz>();
		
		// An empty result yields an empty list; the callers rely on this to iterate without a null
		// check.
		if (nRs!=null && nRs.size()>0){
			Iterator it=nRs.iterator();
			while (it.hasNext()){
				Map fltjbean=(Map)it.next();
				
				TempTjhz tjbean=new TempTjhz();
				// corpid, co_name and co_code must be present for every row, since toString on a
				// null value throws NullPointerException.
				tjbean.setCorpid(fltjbean.get("corpid").toString());
				tjbean.setDeptid(fltjbean.get("deptid").toString());
				tjbean.setName(fltjbean.get("dispname1").toString().trim());
				tjbean.setCode(fltjbean.get("decode").toString().trim());
				
				// Measures left null by the outer joins are skipped, so those TempTjhz fields keep
				// whatever value the bean starts with.
				if (fltjbean.get("n_wjs")!=null) tjbean.setWjs(Double.parseDouble(fltjbean.get("n_wjs").toString()));
				if (fltjbean.get("n_djs")!=null) tjbean.setDjs(Double.parseDouble(fltjbean.get("n_djs").toString()));
				if (fltjbean.get("n_jys")!=null) tjbean.setJys(Double.parseDouble(fltjbean.get("n_jys").toString()));
				if (fltjbean.get("n_jys_hgs")!=null) tjbean.setJyhgs(Double.parseDouble(fltjbean.get("n_jys_hgs").toString()));
				if (fltjbean.get("n_jys_fy")!=null) tjbean.setJcfy(Double.parseDouble(fltjbean.get("n_jys_fy").toString()));
								
				tjList.add(tjbean);
			}					
			return tjList;
		}else{
			return tjList;  //空Arraylist
		}
	}
	

}
