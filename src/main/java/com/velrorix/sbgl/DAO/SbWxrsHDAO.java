/*
 * Builds repair and inspection statistics over equipment records by assembling SQL strings and
 * running them through JDBC. The results come back either as an XML workbook of <cell> attributes
 * or as an HTML grid table, and getTjfxResult picks one of three report builders by flag. The
 * department report reads all its measures from the single union query in getTjhzDept, while the
 * company report calls getWjs, getDjs, getJys and getJyfy once per company. Each report query is
 * narrowed by a condition string from the Spring bean bdUserManager, optionally by company or
 * department id, and by a year and month parsed from a digit string.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.entity.SbWxrsH;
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
 * 设备履历管理DAO
 */
public class SbWxrsHDAO extends BaseHibernateDAO {

	/**
	 * Delegates to the inherited findByPrimaryKey with the entity class and casts the result to
	 * SbWxrsH.
	 */
	public SbWxrsH findById(String id) {
		return (SbWxrsH) findByPrimaryKey(SbWxrsH.class, id);
	}
	
	/**
	 * 单引号转义，用于拼入SQL字符串常量
	 * */
	private String escapeSql(String value){
		// Doubles each single quote so the value stays inside a quoted SQL literal, e.g. a'b
		// becomes a''b. The argument must not be null, since replace is called on it directly.
		return value.replace("'", "''");
	}
	
	/**
	 * 单元格文本，空值输出空串
	 * */
	private String cellText(Object value){
		// Null becomes an empty cell. Otherwise the trimmed text passes through Struts
		// ResponseUtils.filter, which replaces HTML-special characters such as < and ' with
		// entities so the text cannot close the surrounding tag or quote.
		return value==null?"":ResponseUtils.filter(value.toString().trim());
	}
	
	/**
	 * Returns 1 when at least one SbWxrsH row refers to the given sbtzid and 0 otherwise. The
	 * argument must be empty or numeric after trimming, or Long.parseLong throws
	 * NumberFormatException.
	 */
	public Integer sbtzidExist(String sbtzid){
		
		// An empty id is mapped to 0 so that Long.parseLong always has a number to parse.
		if(sbtzid.equals("")){
			sbtzid="0";
		}
		
		//查询是否有该数据,1有  0无
		String sql_2="select count(*) from SbWxrsH f where f.sbsbtz.sbtzid="+Long.parseLong(sbtzid.trim());
		// The query runs as HQL through the inherited getObjHQL, and the single count value in the
		// first element is cast to Integer.
		List nRs = this.getObjHQL(sql_2);		
		int Count = (Integer)nRs.get(0);
		if (Count >= 1){
			return 1;
		}else{
			return 0;
		}
		
	}
	
	/**
	 * Runs the same count as sbtzidExist, but the record whose pkWxrsH equals the given key is
	 * never counted. The key is quote-escaped before it goes into the HQL literal.
	 */
	public Integer sbtzidExistByPK(String sbtzid,String pkWxrsH){
		
		if(sbtzid.equals("")){
			sbtzid="0";
		}
		
		//查询除本记录外是否有该数据,1有  0无
		String sql_2="select count(*) from SbWxrsH f where f.sbsbtz.sbtzid="+Long.parseLong(sbtzid.trim())+" and f.pkWxrsH<>'"+escapeSql(pkWxrsH)+"'";
		List nRs = this.getObjHQL(sql_2);		
		int Count = (Integer)nRs.get(0);
		if (Count > 0){
			return 1;
		}else{
			return 0;
		}
		
	}
	
	/**
	 * 统计分析:1按单位,2按部门,4按材料
	 * */
	public String getTjfxResult(String corpid,String deptid,String strtime,Integer tjfxflag,BdUser userbean,String sOutType){

		// Dispatches on the statistics flag: 1 builds the company report, 2 the department report
		// and 4 the material report. Any other value, including 3, returns null rather than an
		// empty table.
		if(tjfxflag.equals(1)){
			return getTjfxResultCorp(corpid,deptid,strtime,userbean,sOutType);
		}else if(tjfxflag.equals(2)){
			return getTjfxResultDept(corpid,deptid,strtime,userbean,sOutType);
		}else if(tjfxflag.equals(4)){
			return this.getTjfxResultCl(corpid,deptid,strtime,userbean,sOutType);
		}else{
			return null;
		}
		

	}
	
	
	/**
	 * 统计分析实时统计,统计材料
	 * */
	public String getTjfxResultCl(String corpid,String deptid,String strtime,BdUser userbean,String sOutType){
		// strtime is null, "0", or four year digits followed by the month; e.g. "202403" gives
		// nyear 2024 and nmonth 3. Null and "0" leave both at 0, meaning no date filter. A value
		// of exactly four digits leaves an empty month part, which Integer.parseInt rejects with
		// NumberFormatException.
		Integer nyear=0;
		Integer nmonth=0;
		if(!(strtime==null)){
			if(!strtime.equals("0")){
				nyear=Integer.parseInt(strtime.trim().substring(0, 4));
				nmonth=Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
			}
		}
		
		//查询出所有选中材料记录，并统计
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		// The empty alias argument matches the unaliased sb_sbtz subquery this condition is placed
		// in, whereas getTjfxResultCorp passes "f" for queries that alias sb_sbtz as f. The
		// company and department filters are appended with and, inside the same parentheses.
		String userRightSQL = bdUserManager.getDCRightSQL(userbean,"S","",(short)80);
		if(!corpid.equals("")){
			userRightSQL=userRightSQL+" and deptid in(select deptid from bd_dept " +
					" where corpid='"+escapeSql(corpid.trim())+"')";
		}
		// A department filter is added on top of any company filter, so a row must match both when
		// both ids are given.
		if(!deptid.equals("")){
			userRightSQL=userRightSQL+" and deptid='"+escapeSql(deptid.trim())+"'";
		}
		
		//条件
		String sql_cond="1=1";
		// A year replaces the placeholder 1=1. Without a year, a month test is appended to 1=1, so
		// month 3 alone yields "1=1 and month(a.rsdate)=3", which matches March of every year.
		if(!nyear.equals(0)){
			sql_cond=" year(a.rsdate)="+nyear.toString().trim();
			
		}
		if(!nmonth.equals(0)){
			sql_cond=sql_cond+" and month(a.rsdate)="+nmonth.toString().trim();
		}
		
		// The inner part sums cl_sl per bjdocid over the sb_wxrs_cl rows whose header in sb_Wxrs_h
		// meets the date condition and whose sbtzid passes the rights filter; coalesce turns
		// missing quantities into 0 before summing. The outer left join attaches the sb_bjdoc
		// fields, and rows are ordered by bjcode.
		String sql_jh="select e.bjcode,e.bjname,e.bjgg,e.bjxh,e.bjth,e.bjjldw,e.bjcz,v.cl_sl " +
		" from (select  d.bjdocid,sum(coalesce(d.cl_sl,0)) as cl_sl "+	 
		" from sb_wxrs_cl d where d.pk_wxrs_h in " +
		" ( select a.pk_wxrs_h from sb_Wxrs_h a "+ 
		" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+ 
		" where a.sbtzid in ( select sbtzid from sb_sbtz " +
		" where  ("+userRightSQL+"))" +
		" and "+sql_cond+" )" +
		" group by d.bjdocid) v "+
		" left outer join sb_bjdoc e on v.bjdocid=e.bjdocid " +
		" order by e.bjcode ";
				
		
		// Spring's JdbcTemplate.queryForList returns one Map per row, keyed by column label, which
		// is why the loop below reads values by name.
		List list = this.getJdbcTemplate().queryForList(sql_jh);
		
		//声明记录行数
		Integer nrows=0;
		if(!(list==null)){
			nrows=list.size();
		}

		
		StringBuffer outxml = new StringBuffer("");
		// The XML form opens with a recordrows element holding the row count ahead of the Table.
		// The HTML form opens a grid table with a fixed header row and has no row count.
		if(sOutType.equals("XML")){
			outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");
		}else{
			outxml.append("<table border='1' bordercolorlight='#999999'")
			.append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
	
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='40' align='center'  >序号</td>");
			outxml.append("<td width='100' align='center' > 材料编号</td>");
			outxml.append("<td width='120' align='center' >名称</td>");
			outxml.append("<td width='120' align='center' >规格</td>");
			outxml.append("<td width='100' align='center' >型号</td>");
			outxml.append("<td width='100' align='center' >材质</td>");
			outxml.append("<td width='60' align='center' >单位</td>");
			outxml.append("<td width='100' align='center' >计划数量</td>");
			
			outxml.append("</tr>");
		}
		String cellstr;
		// hcurritem numbers the HTML rows from 0 for their id and click handler, and is shown plus
		// one as the serial number. The XML branch never advances it.
		int hcurritem=0;
		if((list!=null)&&(list.size()>0)){
			Map tempbean;
			Iterator it = list.iterator();
			while(it.hasNext()){
				tempbean=(Map)it.next();	//明细
				if(sOutType.equals("XML")){
					cellstr="";
					cellstr="<cell bjcode='";
					// bjcode is converted without a null check, so rows reaching this branch need
					// a non-null code; the other attributes are null-checked and left empty when
					// absent.
					cellstr+=ResponseUtils.filter(tempbean.get("bjcode").toString().trim())+"'";
					cellstr+=" bjname='";
					if(!(tempbean.get("bjname")==null)){
						cellstr+=ResponseUtils.filter(tempbean.get("bjname").toString().trim());
					}
					cellstr+="'";
					cellstr+=" bjgg='";
					if(!(tempbean.get("bjgg")==null)){
						cellstr+=ResponseUtils.filter(tempbean.get("bjgg").toString().trim());
					}
					cellstr+="'";
					cellstr+=" bjxh='";
					if(!(tempbean.get("bjxh")==null)){
						cellstr+=ResponseUtils.filter(tempbean.get("bjxh").toString().trim());
					}
					cellstr+="'";
					cellstr+=" bjth='";
					if(!(tempbean.get("bjth")==null)){
						cellstr+=ResponseUtils.filter(tempbean.get("bjth").toString().trim());
					}
					cellstr+="'";
					cellstr+=" bjcz='";
					if(!(tempbean.get("bjcz")==null)){
						cellstr+=ResponseUtils.filter(tempbean.get("bjcz").toString().trim());
					}
					cellstr+="'";
					cellstr+=" bjjldw='";
					if(!(tempbean.get("bjjldw")==null)){
						cellstr+=ResponseUtils.filter(tempbean.get("bjjldw").toString().trim());
					}
					cellstr+="'";
					// The summed quantity is written without filtering, under the attribute name
					// clsl rather than the column name cl_sl.
					cellstr+=" clsl='";
					if(!(tempbean.get("cl_sl")==null)){
						cellstr+=tempbean.get("cl_sl").toString();
					}
					cellstr+="'";
					cellstr+="></cell>";
					
					outxml.append(cellstr);
					
				}else{
					// Each HTML row gets an id equal to its zero-based index and a click handler
					// that passes the same index to the client script trselObj.f_click_tr.
					outxml.append("<tr height=30 id='"+hcurritem+"'")
						.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'")
						.append(">");
					
					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>");
					outxml.append(hcurritem+1);
					outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
					
					// cellText handles nulls and HTML filtering for every column here, including
					// cl_sl. bjth is fetched and written in the XML branch but has no HTML column.
					outxml.append("<td align='left'>"+cellText(tempbean.get("bjcode"))+"</td>");
					outxml.append("<td align='left'>"+cellText(tempbean.get("bjname"))+"</td>");
					outxml.append("<td align='left'>"+cellText(tempbean.get("bjgg"))+"</td>");
					outxml.append("<td align='left'>"+cellText(tempbean.get("bjxh"))+"</td>");
					outxml.append("<td align='left'>"+cellText(tempbean.get("bjcz"))+"</td>");
					outxml.append("<td align='left'>"+cellText(tempbean.get("bjjldw"))+"</td>");
					outxml.append("<td align='right'>"+cellText(tempbean.get("cl_sl"))+"</td>");
				
					outxml.append("</tr>");
					
					hcurritem++;
				}
			}
		}
		// Unlike the company and department reports, this report has no totals row in either form.
		if(sOutType.equals("XML")){
			outxml.append("</Table></Workbook>");
		}else{
			outxml.append("</Table>");
		}
		return outxml.toString();
	}
	
	
	
	/**
	 * 统计汇总单位
	 * */
	public List getTjhzListCorp(Integer nyear,Integer nmonth,String returnType,BdUser userbean){
		// Wraps getTjhzByCorp and copies one chosen measure into each bean's monthhj: DJ takes
		// djs, WJ takes wjs, YJ takes jys, and any other code leaves 0. intValue truncates the
		// Double values, e.g. 4.0 becomes 4.
		List tjList=getTjhzByCorp(nyear, nmonth, userbean);
		TempTjhz tempbean;
		int tj_s;
		if(!(tjList==null)){
			Iterator it = tjList.iterator();
			while(it.hasNext()){
				tempbean = (TempTjhz)it.next();
				tj_s=0;
				if(returnType.equals("DJ")){
					tj_s=tempbean.getDjs().intValue();
				}
				if(returnType.equals("WJ")){
					tj_s=tempbean.getWjs().intValue();
				}
				if(returnType.equals("YJ")){
					tj_s=tempbean.getJys().intValue();;
				}
				// The beans are updated in place, so the returned list is the same instance that
				// getTjhzByCorp built.
				tempbean.setMonthhj(tj_s);
			}
			return tjList;
		}else{
			return tjList;
		}
		
	}
	
	/**
	 * 统计汇总部门
	 * */
	public List getTjhzDept(String corpid,String deptid,Integer nyear,Integer nmonth,BdUser userbean){
		//1.声明子查询语句字符串:未检数、待检数、已检有效、已检无效
		//2.用sql unionall 解决
		

		
		//0.统计权限
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		
		// Produces one TempTjhz per department with a single SQL statement. It unions five
		// per-department subqueries, each filling one measure with zeroes in the others, and then
		// sums them per deptid. A non-empty corpid narrows the condition to that company's
		// departments in bd_dept, and a non-empty deptid narrows it further to one department.
		String userRightSQL = bdUserManager.getDCRightSQL(userbean,"S","",(short)80);
		if(!corpid.equals("")){
			userRightSQL=userRightSQL+" and deptid in(select deptid from bd_dept " +
					" where corpid='"+escapeSql(corpid.trim())+"')";
		}
		if(!deptid.equals("")){
			userRightSQL=userRightSQL+" and deptid='"+escapeSql(deptid.trim())+"'";
		}
		
		//1.未检数
		Integer wj_day=1;
		// Sets the overdue cutoff date. With no year or month, or with the current month, the
		// cutoff is today; otherwise it is day 1 of the following month. E.g. 2023/12 gives
		// '2024-1-1' and 2023/5 gives '2023-6-1'.
		Integer wj_year=nyear;
		Integer wj_month=nmonth;
		
		//为当前时间时
		Calendar cal=Calendar.getInstance();
		if(wj_year.equals(0) || wj_month.equals(0) || (wj_year.equals(cal.get(Calendar.YEAR)) && wj_month.equals(cal.get(Calendar.MONTH)+1)) ){
			wj_year=cal.get(Calendar.YEAR);
			wj_month=cal.get(Calendar.MONTH)+1;
			wj_day=cal.get(Calendar.DAY_OF_MONTH); 
		}else{
			if(wj_month.equals(12)){
				wj_year=wj_year+1;
				wj_month=1;
			}else{
				wj_month=wj_month+1;
			}
		}
		
		// Counts, per deptid, the devices having any sb_Wxdb_b line whose xmnextdate is before the
		// cutoff literal built above. n_wjs is the only nonzero measure in this branch.
		String sql_wjs="select deptid,count(*) as n_wjs ,0 as n_djs,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy " +
		" from sb_sbtz  where "+
		" ("+userRightSQL+")"
		+" and sbtzid in (select sbtzid from sb_Wxdb_h " +
		" where pk_Wxdb_h in (select pk_Wxdb_h from sb_Wxdb_b " +
		" where xmnextdate<'"+wj_year.toString().trim()+"-"+wj_month.toString().trim()+"-"+wj_day.toString().trim()+"' )) "+
		" group by deptid ";
		
		
		
		//条件
		String sql_cond="1=1";
		// The due-in-period test on xmnextdate uses the requested year and month, not the cutoff.
		// With both at zero it stays 1=1, so every device with any plan line is counted.
		if(!nyear.equals(0)){
			sql_cond="  year(xmnextdate)="+nyear.toString().trim();
		}
		if(!nmonth.equals(0)){
			sql_cond=sql_cond+" and month(xmnextdate)="+nmonth.toString().trim();
		}
		//2.待检数
		String sql_djs="select deptid,0 as n_wjs,count(*) as n_djs ,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy " +
		" from sb_sbtz  where "+
		" ("+userRightSQL+")"
		+" and sbtzid in (select sbtzid from sb_Wxdb_h " +
		" where pk_Wxdb_h in (select pk_Wxdb_h from sb_Wxdb_b " +
		" where "+sql_cond+")) "+
		" group by deptid";

		//条件
		sql_cond="1=1";
		// sql_cond is rebuilt on the rsdate of sb_Wxrs_h (alias a) and shared by the next three
		// subqueries. As a result, the total count, the jcjlflag=1 count and the jcfy sum all
		// cover the same records.
		if(!nyear.equals(0)){
			sql_cond=" year(a.rsdate)="+nyear.toString().trim();
			
		}
		if(!nmonth.equals(0)){
			sql_cond=sql_cond+" and month(a.rsdate)="+nmonth.toString().trim();
		}
		//3.已检总数
		String sql_jys="select v.deptid,0 as n_wjs,0 as n_djs ,count(*) as n_jys,0 as n_jys_hgs,0 as n_jys_fy  from "+ 
		" ( select b.deptid,a.pk_Wxrs_h from sb_Wxrs_h a "+ 
		" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+ 
		" where a.sbtzid in ( select sbtzid from sb_sbtz " +
		" where  ("+userRightSQL+"))" +
		" and "+sql_cond+" ) v group by v.deptid ";
		
		//4.已检有效数
		String sql_jys_hgs="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,count(*) as n_jys_hgs,0 as n_jys_fy " +
				"  from  ( select b.deptid,a.pk_Wxrs_h from sb_Wxrs_h a "+ 
				" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+ 
				" where a.sbtzid in ( select sbtzid from sb_sbtz " +
				" where  ("+userRightSQL+"))" +
				" and "+sql_cond+
				" and a.jcjlflag=1 ) v group by v.deptid ";
		
		//5.检测费用
		String sql_jys_fy="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,0 as n_jys_hgs,sum(coalesce(v.jcfy,0)) as n_jys_fy  " +
				"  from  ( select b.deptid,a.jcfy from sb_Wxrs_h a "+ 
				" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+ 
				" where a.sbtzid in ( select sbtzid from sb_sbtz " +
				" where  ("+userRightSQL+"))" +
				" and "+sql_cond+" ) v group by v.deptid ";

		
		//10.合并
		String sql="select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.n_wjs,w.n_djs,w.n_jys," +
				"w.n_jys_hgs,w.n_jys_fy from (select v.deptid,sum(n_wjs) as n_wjs,sum(n_djs) as n_djs ," +
				"sum(n_jys) as n_jys,sum(n_jys_hgs) as n_jys_hgs,sum(n_jys_fy) as n_jys_fy  " +
				"from (("+sql_wjs+") union all ("+sql_djs+") "+
				"  union all ("+sql_jys+")  union all ("+sql_jys_hgs+") "+
				" union all ("+sql_jys_fy+") "+
				") v "+
				" group by v.deptid) w "+
				" left outer join bd_dept z on w.deptid=z.deptid "+
				" order by z.de_code";
		// In the merged query, union all keeps the five branches side by side, and the inner sum
		// per deptid folds them into one row. The left join then adds corpid, de_code (as decode)
		// and dispname1, ordered by de_code. A department that appears in only one branch still
		// gets zero in the other measures.
		List nRs = this.getJdbcTemplate().queryForList(sql);
		
		
		
		// When the query yields no rows, an empty list is returned rather than null.
		List<TempTjhz> tjList=new ArrayList<TempTjhz>();
		
		if((nRs!=null)&&(nRs.size()>0)){
			Iterator it = nRs.iterator();
			while(it.hasNext()){
				Map fltjbean=(Map)it.next();
				TempTjhz tjbean=new TempTjhz();
				// The identifying columns are converted with toString without null checks. Each of
				// the five measures is parsed into a Double only when it is present, so an absent
				// measure keeps whatever value TempTjhz starts with.
				tjbean.setCorpid(fltjbean.get("corpid").toString());
				tjbean.setDeptid(fltjbean.get("deptid").toString());
				tjbean.setName(fltjbean.get("dispname1").toString().trim());
				tjbean.setCode(fltjbean.get("decode").toString().trim());
				
				if(!(fltjbean.get("n_wjs")==null)){
					tjbean.setWjs(Double.parseDouble(fltjbean.get("n_wjs").toString()));
				}
				if(!(fltjbean.get("n_djs")==null)){
					tjbean.setDjs(Double.parseDouble(fltjbean.get("n_djs").toString()));
				}
				if(!(fltjbean.get("n_jys")==null)){
					tjbean.setJys(Double.parseDouble(fltjbean.get("n_jys").toString()));
				}
				if(!(fltjbean.get("n_jys_hgs")==null)){
					tjbean.setJyhgs(Double.parseDouble(fltjbean.get("n_jys_hgs").toString()));
				}
				if(!(fltjbean.get("n_jys_fy")==null)){
					tjbean.setJcfy(Double.parseDouble(fltjbean.get("n_jys_fy").toString()));
				}
				
				tjList.add(tjbean);
			}
			return tjList;
		}else{
			return tjList;
		}

	}
	
	/**
	 * 统计汇总部门
	 * */
	public List getTjhzListDept(String corpid,Integer nyear,Integer nmonth,String returnType,BdUser userbean){
		// Works like getTjhzListCorp but over getTjhzDept with an empty department id. Every
		// department of the given company, or every department passing the rights condition when
		// corpid is empty, gets monthhj set from the DJ, WJ or YJ selector.
		List tjList=getTjhzDept(corpid,"", nyear, nmonth, userbean);
		TempTjhz tempbean;
		int tj_s;
		if(!(tjList==null)){
			Iterator it = tjList.iterator();
			while(it.hasNext()){
				tempbean = (TempTjhz)it.next();
				tj_s=0;
				if(returnType.equals("DJ")){
					tj_s=tempbean.getDjs().intValue();
				}
				if(returnType.equals("WJ")){
					tj_s=tempbean.getWjs().intValue();
				}
				if(returnType.equals("YJ")){
					tj_s=tempbean.getJys().intValue();;
				}
				tempbean.setMonthhj(tj_s);
			}
			return tjList;
		}else{
			return tjList;
		}
	}
		
	/**
	 * 统计分析-单位
	 * */
	public String getTjfxResultCorp(String corpid,String deptid,String strtime,BdUser userbean,String sOutType){
		
		//范围：用权限
		String sqlcorp="0";
		
		// The company id list text from getOprCorpListToTxt is placed verbatim inside an in (...)
		// clause, so it must already form a valid SQL value list.
		BdUserManager userMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		sqlcorp = userMga.getOprCorpListToTxt(userbean,Short.valueOf((short)80), "1");
		
		// The strtime parsing is the same as in getTjfxResultCl; e.g. "202411" gives 2024 and 11.
		Integer nyear=0;
		Integer nmonth=0;
		if(!(strtime==null)){
			if(!strtime.equals("0")){
				nyear=Integer.parseInt(strtime.trim().substring(0, 4));
				nmonth=Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
			}
		}
		// Here the rights condition is built with alias f, to match the sb_sbtz f aliases inside
		// getWjs, getDjs, getJys and getJyfy, which receive it.
		String userRightSQL = userMga.getDCRightSQL(userbean,"S","f",(short)80);
		String sql_a="1=1";
		// A non-empty corpid narrows the company list to that one company; otherwise 1=1 keeps
		// every listed company, ordered by co_code.
		if((!(corpid==null))&&(!corpid.equals(""))){
			sql_a="corpid='"+escapeSql(corpid.trim())+"'";
		}
		
		String sql_corp="select corpid,co_name as coname,co_code  from bd_corp where corpid in (" +sqlcorp+ ")  and "+sql_a +
								" order by co_code";
		// Returns one row per company. Each company is then measured by five separate queries in
		// the loop below.
		List list = this.getJdbcTemplate().queryForList(sql_corp);
		
		//声明记录行数
		Integer nrows=0;
		if(!(list==null)){
			nrows=list.size();
		}

	
		StringBuffer outxml = new StringBuffer("");
		// The HTML header spans two rows. The repaired group heading covers three sub-columns
		// through colspan=3, the other headings use rowspan=2, and each link calls parent.tjt_xm
		// with its column's measure key.
		if(sOutType.equals("XML")){
			outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");
		}else{
			outxml.append("<table border='1' bordercolorlight='#999999'")
			.append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
	
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='40' align='center' rowspan=2>序号</td>");
			outxml.append("<td width='150' align='center' rowspan=2 >单位</td>");
			outxml.append("<td width='100' align='center' rowspan=2 >" +
					"<a style='color:#00f;' href='javascript:parent.tjt_xm(\"wjs\");'>逾期未修</a></td>");
			outxml.append("<td width='100' align='center' rowspan=2 >" +
					"<a style='color:#00f;' href='javascript:parent.tjt_xm(\"djs\");'>待修设备</a></td>");
			outxml.append("<td width='240' align='center' colspan=3 >已修设备</td>");
			outxml.append("<td width='100' align='center' rowspan=2 >" +
					"<a style='color:#00f;' href='javascript:parent.tjt_xm(\"jcfy\");'>检修费用</a></td>");
			outxml.append("</tr>");
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jyhgs\");'>已修好</a></td>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jybhgs\");'>未修复</a></td>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jys\");'>合计</a></td>");
			outxml.append("</tr>");
		}
		
		//循环拼凑明细
		String cellstr="";
		
		
		//合计
		Integer hj_wjs=0;
		Integer hj_djs=0;
		Integer hj_jyhgs=0;
		Integer hj_jybhgs=0;
		Double hj_jcfy=0.0;
		Integer hj_jys=0;
		
		Map fltjbean;
		String tempcorpid;
		int hcurritem=0;
		if((list!=null)&&(list.size()>0)){
			// hcurritem is the loop index here, so it ends equal to list.size() in both branches.
			// With 3 companies the rows get ids 0 to 2 and the totals row gets id 4.
			for(hcurritem=0;hcurritem<list.size();hcurritem++){
				
				fltjbean=(Map)list.get(hcurritem);
				tempcorpid=fltjbean.get("corpid").toString();
				
				// deptid is passed as empty so that each helper applies the company filter (the
				// departments of tempcorpid in bd_dept) rather than a single-department filter.
				Integer wjs=this.getWjs(tempcorpid, "", nyear, nmonth,userRightSQL);		//未检数

				Integer djs=this.getDjs(tempcorpid,"" , nyear, nmonth, userRightSQL);		//待检数
				
				// hgbz 1 counts records with jcjlflag=1 and hgbz 2 counts those with jcjlflag<>1;
				// their sum becomes jys, e.g. 5 and 2 give 7.
				Integer jyhgs=this.getJys(tempcorpid, "", nyear, nmonth, userRightSQL, 1);	//已检有效
				Integer jybhgs=this.getJys(tempcorpid, "", nyear, nmonth, userRightSQL, 2);	//已检无效
				
				Double jcfy=this.getJyfy(tempcorpid,"", nyear, nmonth,userRightSQL);	//检修费用
				
				Integer jys=jyhgs+jybhgs;   //已检数合计
				
				
				//合计
				hj_wjs=hj_wjs+wjs;				//未检数
				hj_djs=hj_djs+djs;				//待检数
				hj_jyhgs=hj_jyhgs+jyhgs;			//已检有效
				hj_jybhgs=hj_jybhgs+jybhgs;			//已检无效
				hj_jcfy=hj_jcfy+jcfy;
				hj_jys=hj_jys+jys;
				
				if(sOutType.equals("XML")){
					cellstr="";
					cellstr="<cell dwname='";
					cellstr+=ResponseUtils.filter(fltjbean.get("coname").toString().trim())+"'";
					
					cellstr+=" wjs='";
					cellstr+=wjs.toString().trim()+"'";
					
					cellstr+=" djs='";
					cellstr+=djs.toString().trim()+"'";
					
					cellstr+=" jyhgs='";
					cellstr+=jyhgs.toString().trim()+"'";
					
					cellstr+=" jybhgs='";
					cellstr+=jybhgs.toString().trim()+"'";
					
					cellstr+=" jys='";
					cellstr+=jys.toString().trim()+"'";
					
					cellstr+=" jcfy='";
					cellstr+=jcfy.toString().trim()+"'";
					
					cellstr+="></cell>";
					outxml.append(cellstr);
					
				}else{
					outxml.append("<tr height=30 id='"+hcurritem+"'")
						.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'")
						.append(">");
					
					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>");
					outxml.append(hcurritem+1);
					outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
					
					outxml.append("<td align='left'>"+ResponseUtils.filter(fltjbean.get("coname").toString().trim())+"</td>");
					// A zero count is shown as a non-breaking space. equals(0) works because both
					// sides are boxed Integer, and the cost check uses equals(0.0) against a
					// Double.
					outxml.append("<td align='center'>"+(wjs.equals(0)?"&nbsp;":wjs)+"</td>");	//未检数
					outxml.append("<td align='center'>"+(djs.equals(0)?"&nbsp;":djs)+"</td>");	//待检数
					outxml.append("<td align='center'>"+(jyhgs.equals(0)?"&nbsp;":jyhgs)+"</td>");	//已检有效数
					outxml.append("<td align='center'>"+(jybhgs.equals(0)?"&nbsp;":jybhgs)+"</td>");	//已检无效数
					
					outxml.append("<td align='center'>"+(jys.equals(0)?"&nbsp;":jys)+"</td>");	//已检合计
					
					// In HTML the cost goes through doubleFunc.moneyToStr, while the XML branch
					// writes the Double's plain toString.
					outxml.append("<td align='center'>"+(jcfy.equals(0.0)?"&nbsp;":doubleFunc.moneyToStr(jcfy))+"</td>");	//检修费用
					outxml.append("</tr>");
				
				}

			}
		}
		// The XML output has no totals row. The HTML output appends one with an empty serial cell
		// and the accumulated totals.
		if(sOutType.equals("XML")){
			outxml.append("</Table></Workbook>");
		}else{
			//拼凑合计行
			hcurritem=hcurritem+1;
			
			
			outxml.append("<tr height=30 id='"+hcurritem+"'")
				.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'")
				.append(">");
			
			outxml.append("<td align='center'>");
			outxml.append("<input type='hidden' value='' name='keyID'>");
			outxml.append("&nbsp;");
			outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
			
			outxml.append("<td align='center'>合计</td>");
			outxml.append("<td align='center'>"+(hj_wjs.equals(0)?"&nbsp;":hj_wjs)+"</td>");
			outxml.append("<td align='center'>"+(hj_djs.equals(0)?"&nbsp;":hj_djs)+"</td>");
			outxml.append("<td align='center'>"+(hj_jyhgs.equals(0)?"&nbsp;":hj_jyhgs)+"</td>");
			outxml.append("<td align='center'>"+(hj_jybhgs.equals(0)?"&nbsp;":hj_jybhgs)+"</td>");
			
			outxml.append("<td align='center'>"+(hj_jys.equals(0)?"&nbsp;":hj_jys)+"</td>");
			outxml.append("<td align='center'>"+(hj_jcfy.equals(0.0)?"&nbsp;":doubleFunc.moneyToStr(hj_jcfy))+"</td>");
			
			outxml.append("</tr>");
			
			outxml.append("</Table>");
		}
		return outxml.toString();
	}
	
	

	
	
	
	
	/**
	 * 统计分析-部门
	 * */
	public String getTjfxResultDept(String corpid,String deptid,String strtime,BdUser userbean,String sOutType){
		// The strtime parsing is the same as in getTjfxResultCl: null or "0" means no date filter.
		Integer nyear=0;
		Integer nmonth=0;
		if(!(strtime==null)){
			if(!strtime.equals("0")){
				nyear=Integer.parseInt(strtime.trim().substring(0, 4));
				nmonth=Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
			}
		}
		// All measures come from the one getTjhzDept query, unlike the company report, which
		// queries each company separately. A non-empty deptid narrows the result to that
		// department.
		List list = getTjhzDept(corpid, deptid, nyear, nmonth, userbean);
		//声明记录行数
		Integer nrows=0;
		if(!(list==null)){
			nrows=list.size();
		}

		
		StringBuffer outxml = new StringBuffer("");
		if(sOutType.equals("XML")){
			outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");
		}else{
			outxml.append("<table border='1' bordercolorlight='#999999'")
				.append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
		
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='40' align='center' rowspan=2>序号</td>");
			outxml.append("<td width='150' align='center' rowspan=2 >部门</td>");
			outxml.append("<td width='100' align='center' rowspan=2 >" +
					"<a style='color:#00f;' href='javascript:parent.tjt_xm(\"wjs\");'>逾期未修</a></td>");
			outxml.append("<td width='100' align='center' rowspan=2 >" +
					"<a style='color:#00f;' href='javascript:parent.tjt_xm(\"djs\");'>待修设备</a></td>");
			outxml.append("<td width='240' align='center' colspan=3 >已修设备</td>");
			outxml.append("<td width='100' align='center' rowspan=2 >" +
					"<a style='color:#00f;' href='javascript:parent.tjt_xm(\"jcfy\");'>检修费用</a></td>");
			outxml.append("</tr>");
			outxml.append("<tr height=25 class=td_pub>");
			
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jyhgs\");'>已修好</a></td>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' " +
					"href='javascript:parent.tjt_xm(\"jybhgs\");'>未修复</a></td>");
			outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jys\");'>合计</a></td>");
			outxml.append("</tr>");
		}
		
		//按部门代码长度缩进名称
		TempTjhz tempbean;
		String grandchar;
		
		//合计
		Integer hj_wjs=0;
		Integer hj_djs=0;
		Integer hj_jyhgs=0;
		Integer hj_jybhgs=0;
		Double hj_jcfy=0.0;
		Integer hj_jys=0;
		
		
		String cellstr="";

		int hcurritem=0;
		if((list!=null)&&(list.size()>0)){
			Iterator it = list.iterator();
			while(it.hasNext()){
				tempbean=(TempTjhz)it.next();

				// The bean's Double counts are truncated to Integer by intValue, while the cost
				// stays a Double.
				Integer wjs=tempbean.getWjs().intValue();
				Integer djs=tempbean.getDjs().intValue();
				Integer jyhgs=tempbean.getJyhgs().intValue();
				Integer jys=tempbean.getJys().intValue();		
				Double jcfy=tempbean.getJcfy();	
				
				// The count of records without jcjlflag=1 is derived as total minus successful,
				// e.g. jys 7 and jyhgs 5 give 2, rather than taken from a query of its own.
				Integer jybhgs=jys.intValue()-jyhgs.intValue();   //已检未修复数
				
				//合计
				hj_wjs=hj_wjs+wjs;				//未检数
				hj_djs=hj_djs+djs;				//待检数
				hj_jyhgs=hj_jyhgs+jyhgs;			//已检有效
				hj_jybhgs=hj_jybhgs+jybhgs;			//已检无效
				
				hj_jcfy=hj_jcfy+jcfy;
				hj_jys=hj_jys+jys;
				
				if(sOutType.equals("XML")){
					cellstr="";
					cellstr="<cell dwname='";
					grandchar="";
					// In XML the name is indented by one space per character of the department
					// code beyond the first, so a 4-character code adds 3 spaces. The HTML branch
					// shows the name without indentation.
					for(int i=2;i<=tempbean.getCode().toString().trim().length();i++){
						grandchar=grandchar+" ";
					}
					cellstr+=grandchar+ResponseUtils.filter(tempbean.getName().toString().trim())+"'";
					
					cellstr+=" wjs='";
					cellstr+=wjs.toString().trim()+"'";
					
					cellstr+=" djs='";
					cellstr+=djs.toString().trim()+"'";
					
					cellstr+=" jyhgs='";
					cellstr+=jyhgs.toString().trim()+"'";
					
					cellstr+=" jybhgs='";
					cellstr+=jybhgs.toString().trim()+"'";
					
					cellstr+=" jys='";
					cellstr+=jys.toString().trim()+"'";
					
					cellstr+=" jcfy='";
					cellstr+=jcfy.toString().trim()+"'";
					cellstr+="></cell>";
					outxml.append(cellstr);
					
				}else{
					outxml.append("<tr height=30 id='"+hcurritem+"'")
					.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'")
					.append(">");
					
					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>");
					outxml.append(hcurritem+1);
					outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
					
					outxml.append("<td align='left'>"+ResponseUtils.filter(tempbean.getName().toString().trim())+"</td>");
					outxml.append("<td align='center'>"+(wjs.equals(0)?"&nbsp;":wjs)+"</td>");	//未检数
					outxml.append("<td align='center'>"+(djs.equals(0)?"&nbsp;":djs)+"</td>");	//待检数
					outxml.append("<td align='center'>"+(jyhgs.equals(0)?"&nbsp;":jyhgs)+"</td>");	//已检有效数
					outxml.append("<td align='center'>"+(jybhgs.equals(0)?"&nbsp;":jybhgs)+"</td>");	//已检无效数
					outxml.append("<td align='center'>"+(jys.equals(0)?"&nbsp;":jys)+"</td>");	//已检合计
					outxml.append("<td align='center'>"+(jcfy.equals(0.0)?"&nbsp;":doubleFunc.moneyToStr(jcfy))+"</td>");	//检修费用
					
					outxml.append("</tr>");
					
					// hcurritem advances only in the HTML branch, so the totals row id is the row
					// count plus one; 3 departments give id 4.
					hcurritem++;
				}

			}
		}

		// As in the company report, only the HTML output has a totals row.
		if(sOutType.equals("XML")){
			outxml.append("</Table></Workbook>");
		}else{
			//添加合计行
			hcurritem=hcurritem+1;
			
			outxml.append("<tr height=30 id='"+hcurritem+"'")
				.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'")
				.append(">");
			
			outxml.append("<td align='center'>");
			outxml.append("<input type='hidden' value='' name='keyID'>");
			outxml.append("&nbsp;");
			outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
			
			outxml.append("<td align='center'>合计</td>");
			outxml.append("<td align='center'>"+(hj_wjs.equals(0)?"&nbsp;":hj_wjs)+"</td>");
			outxml.append("<td align='center'>"+(hj_djs.equals(0)?"&nbsp;":hj_djs)+"</td>");
			outxml.append("<td align='center'>"+(hj_jyhgs.equals(0)?"&nbsp;":hj_jyhgs)+"</td>");
			outxml.append("<td align='center'>"+(hj_jybhgs.equals(0)?"&nbsp;":hj_jybhgs)+"</td>");
			
			outxml.append("<td align='center'>"+(hj_jys.equals(0)?"&nbsp;":hj_jys)+"</td>");
			outxml.append("<td align='center'>"+(hj_jcfy.equals(0.0)?"&nbsp;":doubleFunc.moneyToStr(hj_jcfy))+"</td>");
			outxml.append("</tr>");
			
			outxml.append("</Table>");
		}
		return outxml.toString();		
	}
	
	
	
	/**
	 * 计算检测数量,hgbz:0全部,1合格,其他不合格
	 * **/
	public Integer getJys(String corpid,String deptid,Integer nyear,Integer nmonth,String userRightSQL,Integer hgbz){
		// Counts the sb_Wxrs_h records whose sbtzid passes the rights condition plus a company or
		// department filter. The company filter is used only when deptid is empty, so a department
		// id replaces it rather than adding to it.
		Integer nts=0;

		String sql="select count(*) as ncount from sb_Wxrs_h " +
				" where sbtzid in ( select sbtzid from sb_sbtz f where ("+userRightSQL+")";
		if(!corpid.equals("") && deptid.equals("") ){
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+escapeSql(corpid.trim())+"')";
		}
		if(!deptid.equals("")){
			sql=sql+" and f.deptid='"+escapeSql(deptid.trim())+"'";
		}
		// The subquery on sb_sbtz closes here, so the year, month and jcjlflag conditions that
		// follow apply to sb_Wxrs_h itself, on its rsdate.
		sql=sql+") ";
		if(!nyear.equals(0)){
			sql=sql+" and  year(rsdate)="+nyear.toString().trim();
			
		}
		if(!nmonth.equals(0)){
			sql=sql+" and month(rsdate)="+nmonth.toString().trim();
		}		
	
		// hgbz 0 adds no flag test, 1 keeps jcjlflag=1, and any other value, such as 2, keeps
		// jcjlflag<>1. Under SQL comparison rules, a record whose jcjlflag is null matches neither
		// test.
		if(!hgbz.equals(0)){
			if(hgbz.equals(1)){
				sql=sql+" and jcjlflag=1";
			}else{
				sql=sql+" and jcjlflag<>1";
			}
		}
		List list = this.getJdbcTemplate().queryForList(sql);	
		// Only the first row's ncount is read, and the method returns 0 when it is missing.
		if((!(list==null))&&(!(list==null))&&(list.size()>0)){
			Map fltjbean=(Map)list.get(0);
			if(!(fltjbean.get("ncount")==null)){
				nts=Integer.parseInt(fltjbean.get("ncount").toString());
			}
		}
		return nts;
	}
	
	/**
	 * 计算检测费用
	 * **/
	public Double getJyfy(String corpid,String deptid,Integer nyear,Integer nmonth,String userRightSQL){
		// Sums jcfy over the same record set that getJys counts with hgbz 0. A sum over no rows
		// yields SQL null, which leaves the result at 0.0.
		Double nts=0.0;

		String sql="select sum(jcfy) as ncount from sb_Wxrs_h " +
				" where sbtzid in ( select sbtzid from  sb_sbtz f where ("+userRightSQL+")";
		if(!corpid.equals("") && deptid.equals("") ){
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+escapeSql(corpid.trim())+"')";
		}
		if(!deptid.equals("")){
			sql=sql+" and f.deptid='"+escapeSql(deptid.trim())+"'";
		}
		sql=sql+") ";
		if(!nyear.equals(0)){
			sql=sql+" and  year(rsdate)="+nyear.toString().trim();
			
		}
		if(!nmonth.equals(0)){
			sql=sql+" and month(rsdate)="+nmonth.toString().trim();
		}

		List list = this.getJdbcTemplate().queryForList(sql);	
		if((!(list==null))&&(!(list==null))&&(list.size()>0)){
			Map fltjbean=(Map)list.get(0);
			if(!(fltjbean.get("ncount")==null)){
				nts=Double.parseDouble(fltjbean.get("ncount").toString());
			}
		}
		return nts;
	}
	
	/**
	 * 计算未检数量
	 * **/
	public Integer getWjs(String corpid,String deptid,Integer nyear,Integer nmonth,String userRightSQL){
		// Counts the devices passing the filters that have any sb_Wxdb_b line with xmnextdate
		// before a cutoff. The cutoff follows the same rule as getTjhzDept: today for an empty or
		// current period, otherwise day 1 of the next month.
		Integer nts=0;
		//下月为当月，则日期为当前日期
		Integer nday=1;
		Calendar cal=Calendar.getInstance();
		// Reassigning nyear and nmonth only rebinds the local parameters, so the caller's values
		// are unchanged.
		if(nyear.equals(0) || nmonth.equals(0) || (nyear.equals(cal.get(Calendar.YEAR)) && nmonth.equals(cal.get(Calendar.MONTH)+1)) ){
			nyear=cal.get(Calendar.YEAR);
			nmonth=cal.get(Calendar.MONTH)+1;
			nday=cal.get(Calendar.DAY_OF_MONTH);
		}else{
			if(nmonth.equals(12)){
				nyear=nyear+1;
				nmonth=1;
			}else{
				nmonth=nmonth+1;
			}
		}
		
		
		// sb_sbtz is aliased f so that the rights condition built with alias f and the deptid
		// filters resolve against it.
		String sql="select count(*) as ncount from sb_sbtz f where ("+userRightSQL+")";
		if(!corpid.equals("") && deptid.equals("") ){
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+escapeSql(corpid.trim())+"')";
		}
		if(!deptid.equals("")){
			sql=sql+" and f.deptid='"+escapeSql(deptid.trim())+"'";
		}
		sql=sql+" and sbtzid in (select sbtzid from sb_Wxdb_h " +
				" where pk_Wxdb_h in (select pk_Wxdb_h from sb_Wxdb_b " +
				" where xmnextdate<'"+nyear.toString().trim()+"-"+nmonth.toString().trim()+"-"+nday.toString().trim()+"' ))";
		List list = this.getJdbcTemplate().queryForList(sql);	
		if((!(list==null))&&(!(list==null))&&(list.size()>0)){
			Map fltjbean=(Map)list.get(0);
			if(!(fltjbean.get("ncount")==null)){
				nts=Integer.parseInt(fltjbean.get("ncount").toString());
			}
		}
		return nts;
	}
	

	
	/**
	 * 计算待检数量
	 * **/
	public Integer getDjs(String corpid,String deptid,Integer nyear,Integer nmonth,String userRightSQL){
		// Counts the devices with any sb_Wxdb_b line whose xmnextdate falls in the requested year
		// and/or month, with no cutoff date. When both are zero, every device with any line is
		// counted.
		Integer nts=0;
		//条件
		String sql_cond="1=1";
		if(!nyear.equals(0)){
			sql_cond="  year(xmnextdate)="+nyear.toString().trim();
		}
		if(!nmonth.equals(0)){
			sql_cond=sql_cond+" and month(xmnextdate)="+nmonth.toString().trim();
		}
		
		
		String sql="select count(*) as ncount from sb_sbtz f where ("+userRightSQL+")";
		if(!corpid.equals("") && deptid.equals("") ){
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+escapeSql(corpid.trim())+"')";
		}
		if(!deptid.equals("")){
			sql=sql+" and f.deptid='"+escapeSql(deptid.trim())+"'";
		}
		sql=sql+" and sbtzid in (select sbtzid from sb_Wxdb_h " +
				" where pk_Wxdb_h in (select pk_Wxdb_h from sb_Wxdb_b " +
				" where "+sql_cond+"))";

		
		List list = this.getJdbcTemplate().queryForList(sql);	
		if((!(list==null))&&(!(list==null))&&(list.size()>0)){
			Map fltjbean=(Map)list.get(0);
			if(!(fltjbean.get("ncount")==null)){
				nts=Integer.parseInt(fltjbean.get("ncount").toString());
			}
		}
		return nts;
	}

	
	
	/**
	 * 统计汇总单位
	 * */
	public List getTjhzByCorp(Integer nyear,Integer nmonth,BdUser userbean){
		//1.声明子查询语句字符串:未检数、待检数、已检有效、已检无效
		//2.用sql unionall 解决
		//范围：部门-->单位
		
		//0.统计权限
		BdUserManager bdUserManager = (BdUserManager)SpringHelper.getBean("bdUserManager");
		
		// Builds the same five-branch department union as getTjhzDept, but without company or
		// department filters, and then rolls it up by the corpid each department has in bd_dept.
		String userRightSQL = bdUserManager.getDCRightSQL(userbean,"S","",(short)80);

		
		//1.未检数
		Integer wj_day=1;
		Integer wj_year=nyear;
		Integer wj_month=nmonth;
		
		//为当前时间时
		Calendar cal=Calendar.getInstance();
		// The cutoff rule matches getTjhzDept and getWjs, e.g. 2023/12 gives '2024-1-1' and the
		// current month gives today.
		if(wj_year.equals(0) || wj_month.equals(0) || (wj_year.equals(cal.get(Calendar.YEAR)) && wj_month.equals(cal.get(Calendar.MONTH)+1)) ){
			wj_year=cal.get(Calendar.YEAR);
			wj_month=cal.get(Calendar.MONTH)+1;
			wj_day=cal.get(Calendar.DAY_OF_MONTH); 
		}else{
			if(wj_month.equals(12)){
				wj_year=wj_year+1;
				wj_month=1;
			}else{
				wj_month=wj_month+1;
			}
		}
		
		String sql_wjs="select deptid,count(*) as n_wjs ,0 as n_djs,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy " +
		" from sb_sbtz  where "+
		" ("+userRightSQL+")"
		+" and sbtzid in (select sbtzid from sb_Wxdb_h " +
		" where pk_Wxdb_h in (select pk_Wxdb_h from sb_Wxdb_b " +
		" where xmnextdate<'"+wj_year.toString().trim()+"-"+wj_month.toString().trim()+"-"+wj_day.toString().trim()+"' )) "+
		" group by deptid ";
		
		
		
		//条件
		String sql_cond="1=1";
		if(!nyear.equals(0)){
			sql_cond="  year(xmnextdate)="+nyear.toString().trim();
		}
		if(!nmonth.equals(0)){
			sql_cond=sql_cond+" and month(xmnextdate)="+nmonth.toString().trim();
		}
		//2.待检数
		String sql_djs="select deptid,0 as n_wjs,count(*) as n_djs ,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy " +
		" from sb_sbtz  where "+
		" ("+userRightSQL+")"
		+" and sbtzid in (select sbtzid from sb_Wxdb_h " +
		" where pk_Wxdb_h in (select pk_Wxdb_h from sb_Wxdb_b " +
		" where "+sql_cond+")) "+
		" group by deptid";

		//条件
		sql_cond="1=1";
		if(!nyear.equals(0)){
			sql_cond=" year(a.rsdate)="+nyear.toString().trim();
			
		}
		if(!nmonth.equals(0)){
			sql_cond=sql_cond+" and month(a.rsdate)="+nmonth.toString().trim();
		}
		//3.已检总数
		String sql_jys="select v.deptid,0 as n_wjs,0 as n_djs ,count(*) as n_jys,0 as n_jys_hgs,0 as n_jys_fy  from "+ 
		" ( select b.deptid,a.pk_Wxrs_h from sb_Wxrs_h a "+ 
		" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+ 
		" where a.sbtzid in ( select sbtzid from sb_sbtz " +
		" where  ("+userRightSQL+"))" +
		" and "+sql_cond+" ) v group by v.deptid ";
		
		//4.已检有效数
		String sql_jys_hgs="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,count(*) as n_jys_hgs,0 as n_jys_fy " +
				"  from  ( select b.deptid,a.pk_Wxrs_h from sb_Wxrs_h a "+ 
				" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+ 
				" where a.sbtzid in ( select sbtzid from sb_sbtz " +
				" where  ("+userRightSQL+"))" +
				" and "+sql_cond+
				" and a.jcjlflag=1 ) v group by v.deptid ";
		
		//5.检测费用
		String sql_jys_fy="select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,0 as n_jys_hgs,sum(coalesce(v.jcfy,0)) as n_jys_fy  " +
				"  from  ( select b.deptid,a.jcfy from sb_Wxrs_h a "+ 
				" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "+ 
				" where a.sbtzid in ( select sbtzid from sb_sbtz " +
				" where  ("+userRightSQL+"))" +
				" and "+sql_cond+" ) v group by v.deptid ";

		
		//10.合并
		String sql="select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.n_wjs,w.n_djs,w.n_jys," +
				"w.n_jys_hgs,w.n_jys_fy from (select v.deptid,sum(n_wjs) as n_wjs,sum(n_djs) as n_djs ," +
				"sum(n_jys) as n_jys,sum(n_jys_hgs) as n_jys_hgs,sum(n_jys_fy) as n_jys_fy  " +
				"from (("+sql_wjs+") union all ("+sql_djs+") "+
				"  union all ("+sql_jys+")  union all ("+sql_jys_hgs+") "+
				" union all ("+sql_jys_fy+") "+
				") v "+
				" group by v.deptid) w "+
				" left outer join bd_dept z on w.deptid=z.deptid ";
		
		//范围：部门-->单位
		sql=" select u.corpid,sum(u.n_wjs) as n_wjs,sum(u.n_djs) as n_djs,sum(u.n_jys) as n_jys," +
		"sum(u.n_jys_hgs) as n_jys_hgs,sum(u.n_jys_fy) as n_jys_fy  from ("+sql+") u group by u.corpid ";
		
		// The company totals are joined to bd_corp and renamed to the department column names:
		// corpid doubles as deptid, co_code becomes decode and co_name becomes dispname1. The
		// bean-filling loop below therefore has the same shape as in getTjhzDept, and rows are
		// ordered by co_code.
		sql=" select x.corpid,x.corpid as deptid,x.co_code as decode,x.co_name as dispname1, y.n_wjs , y.n_djs , y.n_jys ," +
				" y.n_jys_hgs , y.n_jys_fy   from  ("+sql+") y " +
				" left outer join  bd_corp x on x.corpid=y.corpid "+
				" order by x.co_code";
				
		List nRs = this.getJdbcTemplate().queryForList(sql);
		
		
		// When the query yields no rows, an empty list is returned rather than null.
		List<TempTjhz> tjList=new ArrayList<TempTjhz>();

		
		if((nRs!=null)&&(nRs.size()>0)){
			Iterator it = nRs.iterator();
			while(it.hasNext()){
				Map fltjbean=(Map)it.next();
				TempTjhz tjbean=new TempTjhz();
				tjbean.setCorpid(fltjbean.get("corpid").toString());
				// The deptid set here holds the company id, because the query above copies corpid
				// into the deptid column.
				tjbean.setDeptid(fltjbean.get("deptid").toString());
				tjbean.setName(fltjbean.get("dispname1").toString().trim());
				tjbean.setCode(fltjbean.get("decode").toString().trim());
				
				if(!(fltjbean.get("n_wjs")==null)){
					tjbean.setWjs(Double.parseDouble(fltjbean.get("n_wjs").toString()));
				}
				if(!(fltjbean.get("n_djs")==null)){
					tjbean.setDjs(Double.parseDouble(fltjbean.get("n_djs").toString()));
				}
				if(!(fltjbean.get("n_jys")==null)){
					tjbean.setJys(Double.parseDouble(fltjbean.get("n_jys").toString()));
				}
				if(!(fltjbean.get("n_jys_hgs")==null)){
					tjbean.setJyhgs(Double.parseDouble(fltjbean.get("n_jys_hgs").toString()));
				}
				if(!(fltjbean.get("n_jys_fy")==null)){
					tjbean.setJcfy(Double.parseDouble(fltjbean.get("n_jys_fy").toString()));
				}
				
				tjList.add(tjbean);
			}
			return tjList;
		}else{
			return tjList;
		}

	}
}
