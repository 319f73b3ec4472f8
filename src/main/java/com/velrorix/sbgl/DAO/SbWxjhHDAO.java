/*
 * Data access for SbWxjhH records: existence checks on equipment plans plus statistics rendered as
 * XML or HTML tables. getTjfxResult dispatches by flag to a company, department or material
 * report. Each report parses a yyyyM or yyyyMM period, combines a permission fragment from
 * BdUserManager.getDCRightSQL with company and department conditions, and queries through
 * getJdbcTemplate. The count and sum helpers getJys, getJyfy, getWjs and getDjs each run a
 * single-row query and fall back to 0 when it yields nothing. Text values placed inside SQL
 * literals have single quotes doubled, and names written into markup pass through
 * ResponseUtils.filter.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdCorp;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.entity.SbWxjhH;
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
  * This class implements data access object interface for entity SbWxjhH
 */

public class SbWxjhHDAO extends BaseHibernateDAO{
  

	public SbWxjhHDAO(){
	}
	
	/**
	 * Turns null into "" and anything else into its trimmed text. The material HTML rows rely on
	 * this so that absent optional columns render as empty cells.
	 */
	private static String trimOrEmpty(Object o){
		return o==null?"":o.toString().trim();
	}
		

	/**
     * Get a {@link SbWxjhH} object by pkid
     * 
     * @param lid	Key of object
     * @return Persistent entity with specified key
     */
	public SbWxjhH findById( java.lang.String lid) {
		// Delegates to the inherited findByPrimaryKey with the entity class and casts the result.
		return (SbWxjhH) findByPrimaryKey( SbWxjhH.class, lid);
	}
	
	
	/**
	 * @Title: sbtzidExist 
	 * @Description: 设备是否存在计划 
	 * @param sbtzid
	 * @return
	 * @return Integer    返回类型  0 不存在  1存在
	 */
	public Integer sbtzidExist(String sbtzid){
		// An empty id is replaced by "0" so parseLong succeeds. Non-numeric text still throws
		// NumberFormatException, and a null id fails on equals.
		if(sbtzid.equals("")){sbtzid="0";}
		// The id is parsed to a long before it is appended, so only a number reaches the HQL. For
		// example, " 17 " becomes 17 after trim.
		String sql_2="select count(*) from SbWxjhH f where f.sbsbtz.sbtzid="+Long.parseLong(sbtzid.trim());
		List nRs=getObjHQL(sql_2);
		// The HQL count comes back as the single element of the list and is cast to Integer.
		int Count = (Integer)nRs.get(0);
		// Any count of one or more collapses to 1, so callers only learn presence or absence.
		if(Count>=1){
			return 1;
		}
		return 0;
	}	
	
	/**
	 * @Title: sbtzidExistByPK 
	 * @Description: 设备是否存在计划 
	 * @param sbtzid
	 * @return
	 * @return Integer    返回类型  0 不存在  1存在
	 */
	public Integer sbtzidExistByPK(String sbtzid,String pkWxjhH){
		if(sbtzid.equals("")){sbtzid="0";}
		// Same check as sbtzidExist, but it excludes the record whose pkWxjhH equals the given
		// key, so an edited plan does not count itself. Quotes are doubled, so O'K becomes O''K.
		// String.valueOf turns a null key into the text "null".
		String sql_2="select count(*) from SbWxjhH f where f.sbsbtz.sbtzid="+Long.parseLong(sbtzid.trim())+" and f.pkWxjhH<>'"+String.valueOf(pkWxjhH).replace("'","''")+"'";
		List nRs=getObjHQL(sql_2);
		int Count = (Integer)nRs.get(0);
		if(Count>0){
			return 1;
		}
		return 0;
	}	
	
	/**
	 * 获取维修计划统计结果
	 * @return
	 */
	public String getTjfxResult(String corpid,String deptid,String strtime,Integer tjfxflag,BdUser userbean,String sOutType){
		// Integer.equals compares values. Flags 1, 2 and 4 pick the company, department and
		// material reports, and any other value, such as 3, returns null.
		if(tjfxflag.equals(1)){ //公司
			return getTjfxResultCorp(corpid,deptid,strtime,userbean,sOutType);
		}else if(tjfxflag.equals(2)){//部门
			return getTjfxResultDept(corpid,deptid,strtime,userbean,sOutType);	
		}else if(tjfxflag.equals(4)){//材料
			return getTjfxResultCl(corpid,deptid,strtime,userbean,sOutType);	
		}
		return null;
	}
	
	/**
	 * Builds one TempTjhz per company the user may operate on (getOprCorpList with 80 and "1").
	 * returnType picks the figure stored in monthhj: DJ uses getDjs, WJ uses getWjs, YJ uses
	 * getJys, and anything else leaves 0. A null company list yields an empty list.
	 */
	public List getTjhzListCorp(Integer nyear,Integer nmonth,String returnType,BdUser userbean){
		
		BdUserManager userMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		
		List corpList=userMga.getOprCorpList(userbean,(short)80,"1");
		// The alias "f" is required because every counting helper names sb_sbtz as f in the query
		// it builds around this fragment.
		String userRightSbtzSQL=userMga.getDCRightSQL(userbean, "S", "f", (short)80);
		List<TempTjhz> tjList=new ArrayList();
		if(corpList!=null){
			Iterator it= corpList.iterator();
			while(it.hasNext())
			{
				BdCorp corpbean=(BdCorp)it.next();
				TempTjhz tempbean=new TempTjhz();
				tempbean.setCorpid(corpbean.getCorpid());
				tempbean.setCode(corpbean.getCoCode());
				tempbean.setName(corpbean.getCoName());
				int tj_s=0;
				if(returnType.equals("DJ")){//待计
					// The empty deptid makes the helper restrict by company only.
					tj_s=getDjs(corpbean.getCorpid(),"",nyear,nmonth,userRightSbtzSQL);
				}
				if(returnType.equals("WJ")){//未检
					tj_s=getWjs(corpbean.getCorpid(),"",nyear,nmonth,userRightSbtzSQL);
				}
				if(returnType.equals("YJ")){//已检
					tj_s=getJys(corpbean.getCorpid(),"",nyear,nmonth,userRightSbtzSQL);
				}
			    tempbean.setMonthhj(tj_s);
			    tjList.add(tempbean);
			}
		    return tjList;
		}else{
			return tjList;
		}
	}
	
	/**
	 * Returns one TempTjhz per department holding the number of plans and the summed jcfy. The
	 * rows are restricted to equipment the user may see, to the optional company and department,
	 * and to the optional plan year and month.
	 */
	public List getTjhzDept(String corpid ,String deptid,Integer nyear,Integer nmonth, BdUser userbean){
		BdUserManager bdUserManager=(BdUserManager)SpringHelper.getBean("bdUserManager");
		// The alias is empty here because the sub-select on sb_sbtz below has no alias. The
		// company and department conditions are then appended to the same fragment.
		String userRightSQL=bdUserManager.getDCRightSQL(userbean, "S", "", (short)80);
		if(!corpid.equals("")){
			userRightSQL=userRightSQL+" and deptid in(select deptid from bd_dept "
					 +" where corpid='"+corpid.trim().replace("'","''")+"')";
		}
		if(!deptid.equals("")){
			userRightSQL=userRightSQL+" and deptid='"+deptid.trim().replace("'","''")+"'";
		}
		
		
		Integer wj_day=1;
		Integer wj_year=nyear;
		Integer wj_month=nmonth;
		Calendar cal = Calendar.getInstance();
		if(wj_year.equals(0) || wj_month.equals(0) || (  wj_year.equals(cal.get(cal.YEAR)) && wj_month.equals(cal.get(cal.MONTH)+1) )){
			wj_year=cal.get(cal.YEAR);
			wj_month=cal.get(cal.MONTH)+1;
			wj_day=cal.get(cal.DAY_OF_MONTH);
		}else{
			if(wj_month.equals(12)){
				wj_year=wj_year+1;
				wj_month=1;
			}else{
				wj_month=wj_month+1;
			}
		}
	
		// The date filter starts as "1=1". A year replaces it, and a month is appended with " and
		// ". For nyear=2024 and nmonth=3 it becomes " year(a.rsdate)=2024 and month(a.rsdate)=3".
		// For nyear=0 and nmonth=3 it becomes "1=1 and month(a.rsdate)=3", which matches March of
		// any year.
		String sql_cond="1=1";//计划日期条件
		if(!nyear.equals(0)){
			sql_cond=" year(a.rsdate)="+nyear.toString().trim();
		}
		if(!nmonth.equals(0)){
			sql_cond=sql_cond+" and month(a.rsdate)="+nmonth.toString().trim();
		}
		//计划统计
		
		String sql_jh="select v.deptid,count(*) as jhs,sum(coalesce(v.jcfy,0)) as n_jys_fy "
				+"  from  ( select b.deptid,a.jcfy from sb_Wxjh_h a "
				+" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "
				+" where a.sbtzid in ( select sbtzid from sb_sbtz "
				+" where  ("+userRightSQL+"))"
				+" and " +sql_cond+" ) v group by v.deptid ";
		
		
		// Joins bd_dept to get the company, code and display name, and sorts by department code.
		String sql="select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.jhs,w.n_jys_fy "
		+"  from ("+ sql_jh +") w "        
		+" left outer join bd_dept z on w.deptid=z.deptid "
		+" order by z.de_code";
		
		List nRs=getJdbcTemplate().queryForList(sql );
		List<TempTjhz> tjList=new ArrayList();
		if((nRs!=null) && ( nRs.size()>0)){
			Iterator it= nRs.iterator();
			while(it.hasNext())
			{	
				Map fltjbean=(Map)it.next();
				TempTjhz tjbean=new TempTjhz(); 
				// These four columns are dereferenced directly, so each grouped department needs a
				// matching bd_dept row with non-null values.
				tjbean.setCorpid(fltjbean.get("corpid").toString());
				tjbean.setDeptid(fltjbean.get("deptid").toString());
				tjbean.setName(fltjbean.get("dispname1").toString().trim());
				tjbean.setCode(fltjbean.get("decode").toString().trim());
				// The count and cost are parsed from their text form only when present; otherwise
				// the bean keeps whatever it already holds.
				if(fltjbean.get("jhs")!=null){
					tjbean.setJys(Double.parseDouble(fltjbean.get("jhs").toString()));
				}
				if(fltjbean.get("n_jys_fy")!=null){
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
	 * Reuses getTjhzDept for the company and puts the count chosen by returnType into monthhj.
	 * Any other returnType leaves 0.
	 */
	public List getTjhzListDept(String corpid ,Integer nyear,Integer nmonth,String returnType, BdUser userbean){
		List tjList=getTjhzDept(corpid,"",nyear,nmonth,userbean);
		BdUserManager userMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		// The fragment uses alias "f" for the getDjs and getWjs helpers. getTjhzDept builds its
		// own unaliased fragment internally.
		String userRightSbtzSQL=userMga.getDCRightSQL(userbean, "S", "f", (short)80);
		if(tjList!=null){
			Iterator it= tjList.iterator();
			while(it.hasNext())
			{
				TempTjhz tempbean=(TempTjhz)it.next();
			
				int tj_s=0;
				if(returnType.equals("DJ")){//待计
					tj_s=getDjs(tempbean.getCorpid(),tempbean.getDeptid(),nyear,nmonth,userRightSbtzSQL);
				}
				if(returnType.equals("WJ")){//未检
					tj_s=getWjs(tempbean.getCorpid(),tempbean.getDeptid(),nyear,nmonth,userRightSbtzSQL);
				}
				// YJ reuses the plan count already computed by getTjhzDept instead of querying
				// again. The Double is truncated with intValue.
				if(returnType.equals("YJ")){//已检
					tj_s=tempbean.getJys().intValue();
				}
			    tempbean.setMonthhj(tj_s);
			}
		    return tjList;
		}else{
			return tjList;
		}
	}
	
	/**
	 * 计划统计方法  公司
	 * @param
	 * @return
	 */
	public String getTjfxResultCorp(String corpid,String deptid,String strtime,BdUser userbean,String sOutType){
		String sqlcorp="";
		BdUserManager userMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		// The returned text is placed verbatim inside "corpid in (...)" to limit the company list
		// to the user's operable companies.
		sqlcorp=userMga.getOprCorpListToTxt(userbean, (short)80, "1");
		Integer nyear=0;
		Integer nmonth=0;
		// A null or "0" period leaves year and month at 0, which means no date filter. Otherwise
		// the first four characters are the year and the rest is the month, so "202403" gives 2024
		// and 3, and "20241" gives 2024 and 1. Text shorter than four characters throws.
		if(strtime!=null && !strtime.equals("0")){
			nyear=Integer.parseInt(strtime.trim().substring(0,4));
			nmonth=Integer.parseInt((strtime.trim().substring(4,strtime.trim().length())));
		}
		String userRightSQL=userMga.getDCRightSQL(userbean, "S", "f", (short)80);
		//计划公司查询
		String sql_a="1=1";
		// The optional corpid narrows the list to one company. Without it, every operable company
		// is listed.
		if(corpid!=null && !corpid.equals("")){
			sql_a="corpid='"+corpid.trim().replace("'","''")+"'";
		}
		String sql_corp="select corpid,co_name as coname,co_code  from bd_corp where corpid in ("+sqlcorp+") and "+sql_a+" order by co_code";
		List list=getJdbcTemplate().queryForList(sql_corp);
		Integer nrows=0;
		if(list!=null){nrows=list.size();}
		StringBuffer outxml=new StringBuffer("");
		// "XML" produces a Workbook carrying the row count and one cell element per row. Any other
		// value produces an HTML table whose header links call parent.tjt_xm with "jhs" or "jcfy".
		if(sOutType.equals("XML")){
			outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");
		}else{
			outxml.append("<table border='1' bordercolorlight='#999999'")
			.append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
			//标题
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='40' align='center'  >序号</td>");
			outxml.append("<td width='150' align='center' >单位</td>");
			outxml.append("<td width='150' align='center' ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jhs\");'>计划维修设备数</a></td>");
			outxml.append("<td width='100' align='center'  ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jcfy\");'>计划费用</a></td>");
			outxml.append("</tr>");
		}
			//	计划查询
			Double hj_jcfy=0.0;
			Integer hj_jhs=0;
			int hcurritem=0;
			if(list!=null && list.size()>0){
				for(hcurritem=0;hcurritem<list.size();hcurritem++){
					Map fltjbean=(Map)list.get(hcurritem);
					String tempcorpid=fltjbean.get("corpid").toString();
					
					// Each company costs two queries, a plan count and a cost sum, both using the
					// same permission fragment. Their values feed the running totals.
					Integer jhs=getJys(tempcorpid,"",nyear,nmonth,userRightSQL);
					
					// getJyfy returns 0.0 when the sum is null, for example when the company has
					// no plans, so the addition below never unboxes null.
					Double jcfy=getJyfy(tempcorpid,"",nyear,nmonth,userRightSQL);
					
					hj_jcfy=hj_jcfy+jcfy;
					hj_jhs=hj_jhs+jhs;
					
					if(sOutType.equals("XML")){
						String cellstr="";
						// The company name is escaped because it lands inside an attribute. The
						// numbers are written with Integer and Double toString, so a cost prints
						// like 1500.0.
						cellstr="<cell dwname='"+ResponseUtils.filter(fltjbean.get("coname").toString().trim())
						+"'"+" jhs='"+jhs.toString().trim()+"'"
						+" jcfy='"+jcfy.toString().trim()
						+"'></cell>";
						outxml.append(cellstr);
					}else{
						// The row id is the zero-based index, while the visible serial number is
						// the index plus 1.
						outxml.append("<tr height=30 id='"+hcurritem+"'")
						.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'").append(">");
						outxml.append("<td align='center'>");
						outxml.append("<input type='hidden' value='' name='keyID'>");
						outxml.append(hcurritem+1);
						outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
						outxml.append("<td align='left'>"+ResponseUtils.filter(fltjbean.get("coname").toString().trim())+"</td>");
						// A zero count or cost renders as &nbsp; to leave the cell blank. Costs
						// are formatted by doubleFunc.moneyToStr. Double.equals(0.0) matches only
						// positive zero.
						outxml.append("<td align='center'>"+ (jhs.equals(0)?"&nbsp;":jhs) +"</td>");
						outxml.append("<td align='center'>"+ (jcfy.equals(0.0)?"&nbsp;":doubleFunc.moneyToStr(jcfy))+"</td>");
						outxml.append("</tr>");
					}
				}
			}
			// Only the HTML output gets a total row; the XML output just closes its elements.
			if(sOutType.equals("XML")){
				outxml.append("</Table></Workbook>");
			}else{
				// After the for loop, hcurritem equals the number of companies, so the total row
				// id is that count plus 1. For example, three companies give rows 0, 1 and 2 and a
				// total row with id 4.
				hcurritem=hcurritem+1;
				outxml.append("<tr height=30 id='"+hcurritem+"'")
				.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'").append(">");
				outxml.append("<td align='center'>");
				outxml.append("<input type='hidden' value='' name='keyID'>");
				outxml.append("&nbsp;");
				outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
				outxml.append("<td align='center'>合计</td>");
				outxml.append("<td align='center'>"+ (hj_jhs.equals(0)?"&nbsp;":hj_jhs) +"</td>");
				outxml.append("<td align='center'>"+ (hj_jcfy.equals(0.0)?"&nbsp;":doubleFunc.moneyToStr(hj_jcfy))+"</td>");
				outxml.append("</tr>");
				outxml.append("</Table>");			
			}		
		return outxml.toString() ;
	}
	
	
	
	
	
	
	
	/**
	 * Uses getTjhzDept's already aggregated list, so it runs no further queries per row. The
	 * period is parsed as in getTjfxResultCorp.
	 */
	public String getTjfxResultDept(String corpid,String deptid,String strtime,BdUser userbean,String sOutType){
		Integer nyear=0;
		Integer nmonth=0;
		if(strtime!=null && !strtime.equals("0")){
			nyear=Integer.parseInt(strtime.trim().substring(0,4));
			nmonth=Integer.parseInt((strtime.trim().substring(4,strtime.trim().length())));
		}
		//计划部门查询
		List list=getTjhzDept(corpid,deptid,nyear,nmonth,userbean);
		Integer nrows=0;
		if(list!=null){nrows=list.size();}
		
		StringBuffer outxml=new StringBuffer("");
		if(sOutType.equals("XML")){
			outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");
		}else{
			outxml.append("<table border='1' bordercolorlight='#999999'")
			.append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
			//标题
			outxml.append("<tr height=25 class=td_pub>");
			outxml.append("<td width='40' align='center'  >序号</td>");
			outxml.append("<td width='150' align='center' > 部门</td>");
			outxml.append("<td width='150' align='center' ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jhs\");'>计划维修设备数</a></td>");
			outxml.append("<td width='100' align='center'  ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jcfy\");'>计划费用</a></td>");
			outxml.append("</tr>");
		}
			//	计划查询
			Double hj_jcfy=0.0;
			Integer hj_jhs=0;
			int hcurritem=0;
			if(list!=null && list.size()>0){
				Iterator it = list.iterator();
				while(it.hasNext())
				{
					TempTjhz tempbean=(TempTjhz)it.next();
					
					// The count is truncated to an int for display and totals, while the cost
					// stays a Double and is summed as is.
					Integer jys=tempbean.getJys().intValue();
					
					Double jcfy=tempbean.getJcfy();
					
					hj_jcfy=hj_jcfy+jcfy;
					hj_jhs=hj_jhs+jys;
					
					if(sOutType.equals("XML")){
						String cellstr="";
						cellstr="<cell dwname='";
						// Indents the name by one space for each character of the department code
						// after the first. A code "0102" (length 4) gives three spaces, and a
						// one-character code gives none.
						for(int i=2;i<=tempbean.getCode().toString().trim().length();i++){
							cellstr=cellstr+" ";
						}
						cellstr=cellstr+ResponseUtils.filter(tempbean.getName().toString().trim())+"'"
						+" jhs='"+jys.toString().trim()+"'"
						+" jcfy='"+jcfy.toString().trim()
						+"'></cell>";
						outxml.append(cellstr);
					}else{
						outxml.append("<tr height=30 id='"+hcurritem+"'")
						.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'").append(">");
						outxml.append("<td align='center'>");
						outxml.append("<input type='hidden' value='' name='keyID'>");
						outxml.append(hcurritem+1);
						outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
						outxml.append("<td align='left'>"+ResponseUtils.filter(tempbean.getName().toString().trim())+"</td>");
						outxml.append("<td align='center'>"+ (jys.equals(0)?"&nbsp;":jys) +"</td>");
						outxml.append("<td align='center'>"+ (jcfy.equals(0.0)?"&nbsp;":doubleFunc.moneyToStr(jcfy))+"</td>");
						outxml.append("</tr>");
					}
					// The counter advances inside the loop here, so afterwards it equals the
					// number of departments, as in the company report.
					hcurritem=hcurritem+1;
				}
			}
			if(sOutType.equals("XML")){
				outxml.append("</Table></Workbook>");
			}else{
				hcurritem=hcurritem+1;
				outxml.append("<tr height=30 id='"+hcurritem+"'")
				.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'").append(">");
				outxml.append("<td align='center'>");
				outxml.append("<input type='hidden' value='' name='keyID'>");
				outxml.append("&nbsp;");
				outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
				outxml.append("<td align='center'>合计</td>");
				outxml.append("<td align='center'>"+ (hj_jhs.equals(0)?"&nbsp;":hj_jhs) +"</td>");
				outxml.append("<td align='center'>"+ (hj_jcfy.equals(0.0)?"&nbsp;":doubleFunc.moneyToStr(hj_jcfy))+"</td>");
				outxml.append("</tr>");
				outxml.append("</Table>");		
			}
		return outxml.toString() ;
	}
	
	/**
	 * Lists planned materials summed across every plan in scope and period, one row per bjdocid.
	 * Company, department and date conditions are built exactly as in getTjhzDept.
	 */
	public String getTjfxResultCl(String corpid,String deptid,String strtime,BdUser userbean,String sOutType){
		Integer nyear=0;
		Integer nmonth=0;
		if(strtime!=null && !strtime.equals("0")){
			nyear=Integer.parseInt(strtime.trim().substring(0,4));
			nmonth=Integer.parseInt((strtime.trim().substring(4,strtime.trim().length())));
		}
		BdUserManager bdUserManager=(BdUserManager)SpringHelper.getBean("bdUserManager");
		// Empty alias, because the fragment goes into an unaliased sub-select on sb_sbtz.
		String userRightSQL=bdUserManager.getDCRightSQL(userbean, "S", "", (short)80);
		if(!corpid.equals("")){
			userRightSQL=userRightSQL+" and deptid in(select deptid from bd_dept "
					 +" where corpid='"+corpid.trim().replace("'","''")+"')";
		}
		if(!deptid.equals("")){
			userRightSQL=userRightSQL+" and deptid='"+deptid.trim().replace("'","''")+"'";
		}
		
		String sql_cond="1=1";//计划日期条件
		if(!nyear.equals(0)){
			sql_cond=" year(a.rsdate)="+nyear.toString().trim();
		}
		if(!nmonth.equals(0)){
			sql_cond=sql_cond+" and month(a.rsdate)="+nmonth.toString().trim();
		}
		
		//计划材料查询
		String sql_jh="select e.bjcode,e.bjname,e.bjgg,e.bjxh,e.bjth,e.bjjldw,e.bjcz,v.cl_sl "
		  +"  from (select  d.bjdocid,sum(coalesce(d.cl_sl,0)) as cl_sl " 
		  +" from sb_wxjh_cl d where d.pk_wxjh_h in " 
		  +" ( select a.pk_wxjh_h from sb_Wxjh_h a " 
		  +" left outer join sb_sbtz b on a.sbtzid=b.sbtzid " 
		  +" where a.sbtzid in ( select sbtzid from sb_sbtz " 
		  +" where  ("+userRightSQL+"))" 
		  +" and " +sql_cond+" ) " 
		  +" group by d.bjdocid) v " 
		  +" left outer join sb_bjdoc e on v.bjdocid=e.bjdocid "
		  +" order by e.bjcode ";
                   
               
		List list=getJdbcTemplate().queryForList(sql_jh );
		Integer nrows=0;
		if(list!=null){nrows=list.size();}
		StringBuffer outxml=new StringBuffer("");
		if(sOutType.equals("XML")){
			outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");
		}else{
			outxml.append("<table border='1' bordercolorlight='#999999'")
			.append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
			//标题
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
		//	计划查询
		int hcurritem=0;
		if(list!=null && list.size()>0){
			Iterator it = list.iterator();
			while(it.hasNext())
			{
				Map tempbean=(Map)it.next();
				if(sOutType.equals("XML")){
					String cellstr="";
					cellstr="<cell bjcode='";
					// bjcode is dereferenced without a null check, while the other descriptive
					// columns are optional and written as empty attributes when null. cl_sl is
					// written as raw numeric text.
					cellstr=cellstr+ResponseUtils.filter(tempbean.get("bjcode").toString().trim())+"'";
					cellstr=cellstr+" bjname='";
					if(tempbean.get("bjname")!=null){
						cellstr=cellstr+ResponseUtils.filter(tempbean.get("bjname").toString().trim());
					}
					cellstr=cellstr+"'";
					cellstr=cellstr+" bjgg='";
					if(tempbean.get("bjgg")!=null){
						cellstr=cellstr+ResponseUtils.filter(tempbean.get("bjgg").toString().trim());
					}
					cellstr=cellstr+"'";
					cellstr=cellstr+" bjxh='";
					if(tempbean.get("bjxh")!=null){
						cellstr=cellstr+ResponseUtils.filter(tempbean.get("bjxh").toString().trim());
					}
					cellstr=cellstr+"'";
					cellstr=cellstr+" bjth='";
					if(tempbean.get("bjth")!=null){
						cellstr=cellstr+ResponseUtils.filter(tempbean.get("bjth").toString().trim());
					}
					cellstr=cellstr+"'";
					cellstr=cellstr+" bjcz='";
					if(tempbean.get("bjcz")!=null){
						cellstr=cellstr+ResponseUtils.filter(tempbean.get("bjcz").toString().trim());
					}
					cellstr=cellstr+"'";
					cellstr=cellstr+" bjjldw='";
					if(tempbean.get("bjjldw")!=null){
						cellstr=cellstr+ResponseUtils.filter(tempbean.get("bjjldw").toString().trim());
					}
					cellstr=cellstr+"'";
					cellstr=cellstr+" clsl='";
					if(tempbean.get("cl_sl")!=null){
						cellstr=cellstr+tempbean.get("cl_sl").toString();
					}
					cellstr=cellstr+"'";					
					cellstr=cellstr+"></cell>";
					outxml.append(cellstr);
				}else{
					outxml.append("<tr height=30 id='"+hcurritem+"'")
					.append(" onclick='trselObj.f_click_tr(this.id,\""+hcurritem+"\",this,\"#FFFFFF\");'").append(">");
					outxml.append("<td align='center'>");
					outxml.append("<input type='hidden' value='' name='keyID'>");
					outxml.append(hcurritem+1);
					outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
					// The HTML branch handles the optional columns with trimOrEmpty. bjth appears
					// only in the XML output, since the HTML header has no column for it.
					outxml.append("<td align='left'>"+ ResponseUtils.filter(tempbean.get("bjcode").toString().trim())+"</td>");
					
					outxml.append("<td align='left'>"+ ResponseUtils.filter(trimOrEmpty(tempbean.get("bjname")))+"</td>");
					
					outxml.append("<td align='left'>"+ ResponseUtils.filter(trimOrEmpty(tempbean.get("bjgg")))+"</td>");
					
					outxml.append("<td align='left'>"+ ResponseUtils.filter(trimOrEmpty(tempbean.get("bjxh")))+"</td>");
					
					outxml.append("<td align='left'>"+ ResponseUtils.filter(trimOrEmpty(tempbean.get("bjcz")))+"</td>");
					outxml.append("<td align='left'>"+ ResponseUtils.filter(trimOrEmpty(tempbean.get("bjjldw")))+"</td>");
					// cl_sl comes from a SUM over coalesced values in a non-empty group, so it is
					// present for every row.
					outxml.append("<td align='right'>"+ tempbean.get("cl_sl").toString().trim()+"</td>");
					
					
					
					outxml.append("</tr>");
				}
				hcurritem=hcurritem+1;
			}
		}
		// The material report has no total row in either format.
		if(sOutType.equals("XML")){
			outxml.append("</Table></Workbook>");
		}else{
			outxml.append("</Table>");		
		}
		return outxml.toString() ;
	}
	
	/**
	 * Counts sb_Wxjh_h rows whose equipment passes the permission fragment, which must use alias
	 * f, and the company or department condition. The optional year and month filter applies to
	 * rsdate.
	 */
	public Integer getJys(String corpid,String deptid,Integer nyear,Integer nmonth,String userRightSQL ){
		String sql="select count(*) as ncount from "
			+"sb_Wxjh_h where sbtzid in ( select sbtzid from sb_sbtz f where ("+userRightSQL+")" ;
		// The company condition applies only when no department is given, because a department id
		// alone already fixes the scope.
		if(!corpid.equals("") && deptid.equals("")){
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+corpid.trim().replace("'","''")+"')";
		}
		if(!deptid.equals("") ){
			sql=sql+" and f.deptid='"+deptid.trim().replace("'","''")+"'";
		}
		// The subquery is closed before the date conditions, so rsdate is tested on sb_Wxjh_h
		// rather than on sb_sbtz.
		sql=sql+") ";
		
		if(!nyear.equals(0)){
			sql=sql+" and  year(rsdate)="+nyear.toString().trim();
		}
		if(!nmonth.equals(0)){
			sql=sql+" and month(rsdate)="+nmonth.toString().trim();
		}
		
		// The query yields one row. A null ncount or an empty result leaves 0.
		List list=getJdbcTemplate().queryForList(sql);
		Integer nts=0;
		if(list!=null && list !=null && list.size()>0){
			Map fltjbean=(Map)list.get(0);
			if(fltjbean.get("ncount")!=null){
				nts=Integer.parseInt(fltjbean.get("ncount").toString());
			}
		}
		return nts;	
	}
	
	/**
	 * Same shape as getJys but sums jcfy. SUM over no matching rows gives null, which is returned
	 * as 0.0.
	 */
	public Double getJyfy(String corpid,String deptid,Integer nyear,Integer nmonth,String userRightSQL ){
		String sql="select sum(jcfy) as ncount from "
			+"sb_Wxjh_h where sbtzid in ( select sbtzid from  sb_sbtz f where ("+userRightSQL+")" ;
		if(!corpid.equals("") && deptid.equals("")){
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+corpid.trim().replace("'","''")+"')";
		}
		if(!deptid.equals("") ){
			sql=sql+" and f.deptid='"+deptid.trim().replace("'","''")+"'";
		}
		sql=sql+") ";
		
		if(!nyear.equals(0)){
			sql=sql+" and  year(rsdate)="+nyear.toString().trim();
		}
		if(!nmonth.equals(0)){
			sql=sql+" and month(rsdate)="+nmonth.toString().trim();
		}
		
		List list=getJdbcTemplate().queryForList(sql);
		Double nts=0.0;
		if(list!=null && list !=null && list.size()>0){
			Map fltjbean=(Map)list.get(0);
			if(fltjbean.get("ncount")!=null){
				nts=Double.parseDouble(fltjbean.get("ncount").toString());
			}
		}
		return nts;	
	}
	
	
	/**
	 * Counts visible equipment that has any sb_Wxdb_b record with xmnextdate before a cutoff date
	 * derived from the year and month.
	 */
	public Integer getWjs(String corpid,String deptid,Integer nyear,Integer nmonth,String  userRightSQL ){
		Integer nday=1;
		Calendar cal = Calendar.getInstance();
		//不是本月
		if(!nyear.equals(0) && !nmonth.equals(0) && ( !nyear.equals(cal.get(cal.YEAR)) || !nmonth.equals(cal.get(cal.MONTH)+1) )){
			if(nmonth.equals(12)){
				nyear=nyear+1;
				nmonth=1;
			}else{
				nmonth=nmonth+1;
			}
		}else{
			nyear=cal.get(cal.YEAR);
			nmonth=cal.get(cal.MONTH)+1;
			nday=cal.get(cal.DAY_OF_MONTH);
		}
		
		String sql="select count(*) as ncount from sb_sbtz f where ("+userRightSQL+")" ;
		if(!corpid.equals("") && deptid.equals("")){
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+corpid.trim().replace("'","''")+"')";
		}
		if(!deptid.equals("") ){
			sql=sql+" and f.deptid='"+deptid.trim().replace("'","''")+"'";
		}
		
		// The cutoff literal is built without zero padding, for example '2024-4-1', and goes into
		// two nested sub-selects through sb_Wxdb_h.
		sql=sql+" and sbtzid in (select sbtzid from sb_Wxdb_h "
			+" where pk_Wxdb_h in (select pk_Wxdb_h from sb_Wxdb_b "
			+" where xmnextdate<'"+nyear.toString().trim()+"-"+nmonth.toString().trim()+"-"+nday.toString().trim()+"'"
			+" ))";

                   
		List list=getJdbcTemplate().queryForList(sql);
		Integer nts=0;
		if(list!=null && list !=null && list.size()>0){
			Map fltjbean=(Map)list.get(0);
			if(fltjbean.get("ncount")!=null){
				nts=Integer.parseInt(fltjbean.get("ncount").toString());
			}
		}
		return nts;	
	}

	
/**
 * Counts visible equipment having any sb_Wxdb_b record whose xmnextdate falls in the given year
 * and month. With both values at 0 the condition is "1=1", so any record qualifies.
 */
public Integer getDjs(String corpid,String deptid,Integer nyear,Integer nmonth,String  userRightSQL ){
	String sql_cond="1=1";//检验日期条件
	if(!nyear.equals(0)){
		sql_cond="  year(xmnextdate)="+nyear.toString().trim();
	}
	if(!nmonth.equals(0)){
		sql_cond=sql_cond+" and month(xmnextdate)="+nmonth.toString().trim();
	}
	
	// The equipment scope is built exactly as in getWjs: the permission fragment with alias f,
	// then either the company or the department restriction.
	String sql="select count(*) as ncount from sb_sbtz f where ("+userRightSQL+")" ;
		if(!corpid.equals("") && deptid.equals("")){
			sql=sql+" and f.deptid in (select deptid from bd_dept where corpid='"+corpid.trim().replace("'","''")+"')";
		}
		if(!deptid.equals("") ){
			sql=sql+" and f.deptid='"+deptid.trim().replace("'","''")+"'";
		}
		
	sql=sql+" and sbtzid in (select sbtzid from sb_Wxdb_h "
	+" where pk_Wxdb_h in (select pk_Wxdb_h from sb_Wxdb_b "
	+" where "+ sql_cond   
	+"))";
	
	// A single row is expected. A missing or null ncount returns 0.
	List list=getJdbcTemplate().queryForList(sql);
	Integer nts=0;
	if(list!=null && list !=null && list.size()>0){
		Map fltjbean=(Map)list.get(0);
		if(fltjbean.get("ncount")!=null){
			nts=Integer.parseInt(fltjbean.get("ncount").toString());
		}
	}
	return nts;	
}
}
