/*
 * Serves Sbsbtz records on top of an injected SbsbtzDAO: paged listing, data-error listing,
 * single-record lookups, duplicate checks, saves, guarded deletes and dashboard statistics. Most
 * queries are built as text. getQueryCond or getQueryCondNoUser turn the filter arguments into a
 * where clause over alias f, either as HQL association paths (mode "H") or as native column names
 * (any other mode). Paged callers run a count query first to fill the PageObject, then fetch the
 * page. Row access rules come from BdUserManager.getDCRightSQL, and the getTjhzData family gathers
 * named numbers from several other managers into TempTjdata lists.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbsbtzDAO;
import com.velrorix.sbgl.business.BjDocManager;
import com.velrorix.sbgl.business.SbGzjlManager;
import com.velrorix.sbgl.business.SbJcdbBManager;
import com.velrorix.sbgl.business.SbJcrsHManager;
import com.velrorix.sbgl.business.SbJydbBManager;
import com.velrorix.sbgl.business.SbJyrsHManager;
import com.velrorix.sbgl.business.SbRhdbBManager;
import com.velrorix.sbgl.business.SbRhrsHManager;
import com.velrorix.sbgl.business.SbWhdbBManager;
import com.velrorix.sbgl.business.SbWhrsHManager;
import com.velrorix.sbgl.business.SbWxdbBManager;
import com.velrorix.sbgl.business.SbWxrsHManager;
import com.velrorix.sbgl.business.SbmoveHManager;
import com.velrorix.sbgl.business.SbsbtzManager;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.sbgl.entity.TempTjdata;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Holds no per-call state besides the DAO, which must be set through setDao before any method
 * runs. Every other collaborator is fetched from the Spring context by bean name at call time.
 */
public class SbsbtzManagerImpl implements SbsbtzManager {
	/**
	 * Injected through setDao. Some methods read this field directly and others call getDao, and
	 * both give the same reference.
	 */
	private SbsbtzDAO dao = null;
	/**
	 * Fetch joins that load eight associations together with each record for list pages. They are
	 * used only in the paged HQL queries, never in the count queries, which select only a count.
	 */
	private String leftJoinSql = "left join fetch f.bdDept  "
								+" left join fetch f.bdabc  "
								+" left join fetch f.bdzcfl  "
								+" left join fetch f.bdzttype  "
								+" left join fetch f.bddjfl  "
								+" left join fetch f.bdzn  "
								+" left join fetch f.bdstructype  "
								+" left join fetch f.bddevicetype ";

	private static Logger log = LogManager.getLogger(SbsbtzManagerImpl.class);

	/**
	 * Loads every Sbsbtz row with no rights or status filtering, unlike the query methods below.
	 */
	public List getAll() {
		return getDao().getObjects(Sbsbtz.class);
	}
//获得多变量统计值
	public String getFltjhzXml(String corpid,String psql,String tjhzfs,BdUser userbean,String sOutType) {
		// The caller's psql is ANDed with the user's rights clause built in "S" mode with alias f,
		// the same mode getValue uses for native SQL. The first three characters of tjhzfs choose
		// the DAO routine: "fbm" and "fdw" have their own routines and anything else goes to
		// getFltjhzResult. tjhzfs therefore needs at least three characters.
		String sql="";
		BdUserManager bdUserMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		String userrightsql=bdUserMga.getDCRightSQL(userbean, "S","f",(short) 80);
		// Both parts are parenthesised so an OR inside psql or the rights text stays inside its
		// own group and cannot bind against the AND.
		sql="("+psql+") and ("+userrightsql+")";
        String Outxml="";
		if (tjhzfs.substring(0,3).equals("fbm")){
			Outxml=getDao().getFbmfltjhzResult(corpid,sql,tjhzfs,userbean,sOutType);
		}else if (tjhzfs.substring(0,3).equals("fdw")){
			Outxml=getDao().getFdwfltjhzResult(corpid,sql,tjhzfs,userbean,sOutType);
		}else{
		  Outxml=getDao().getFltjhzResult(corpid,sql,tjhzfs,userbean,sOutType);
		}
		return Outxml;
	}
	
	
	public List getErrorRecord(String corpid,String deptid,Integer settypeid,Integer devicetypeid,Integer zcflid,Integer djflid,Integer znid,Integer abcid,Integer tzsbtypeid,
			                    String psql, PageObject pageobject,BdUser userbean,Integer errorid) {
		// Uses fltype 0, so records of status type 4 are always left out. The errorid clause is
		// wrapped in parentheses because each variant contains an OR that would otherwise bind
		// against the preceding AND.
		String sql=getQueryCond(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,0,psql, userbean,"H");
		String sqlErr=getQueryErrCond(errorid);
		//			计算分页信息,处理时,先读取记录总数
		String sql_1="from Sbsbtz f "+leftJoinSql+" where "+sql+" and ("+sqlErr+") order by f.tzcode";
		// The count uses the same where text without the fetch joins or ordering. Its total is
		// stored in pageobject before getPageObjHQL runs, so the page object already carries the
		// row count when the page is fetched.
		String sql_2="select count(f.sbtzid) from Sbsbtz f where "+sql+" and ("+sqlErr+")";
		List nRs=getDao().getObjHQL(sql_2);
		// A count query returns exactly one row, 0 when nothing matches. The first element of that
		// result is cast to Integer.
		int Count2 = ((Integer) nRs.get(0)).intValue();
		pageobject.setRowCount(Count2);
		return getDao().getPageObjHQL(sql_1, pageobject);
	}

	public Integer getErrorCount(String corpid,String deptid,Integer settypeid,Integer devicetypeid,Integer zcflid,Integer djflid,Integer znid,Integer abcid,Integer tzsbtypeid,
            String psql, PageObject pageobject,BdUser userbean,Integer errorid) {
		// Builds the same where text as getErrorRecord and returns only its count. pageobject is
		// accepted but never touched.
		String sql=getQueryCond(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,0,psql, userbean,"H");
		String sqlErr=getQueryErrCond(errorid);
		String sql_2="select count(f.sbtzid) from Sbsbtz f where "+sql+" and ("+sqlErr+")";
		List nRs=getDao().getObjHQL(sql_2);
		return ((Integer) nRs.get(0)).intValue();
}

	
	/**
	 * Maps errorid 1 to 6 onto one reference each: bddevicetype, bdzcfl, bdDept, bdabc, bddjfl and
	 * bdzn. A record matches when that reference is missing or points to a row whose end flag is
	 * 0. For example, 3 matches records with no department or with a department whose deEnd is 0.
	 * Any other value returns 1=1, which adds no filter. errorid must be non-null because equals
	 * is called on it.
	 */
	private String getQueryErrCond(Integer errorid){
		String sqlErr="1=1";
		if (errorid.equals(1)){
			sqlErr=" (f.bddevicetype.devicetypeid is null) or "+
			 " (f.bddevicetype.devicetypeid in (select m.devicetypeid  from Bddevicetype m where m.deviceend=0))";
		}
		if (errorid.equals(2)){
			sqlErr=" (f.bdzcfl.zcflid is null) or "+
			 " (f.bdzcfl.zcflid in (select m.zcflid  from Bdzcfl m where m.zcflend=0))";
		}
		if (errorid.equals(3)){
			sqlErr=" (f.bdDept.deptid is null) or "+
			 " (f.bdDept.deptid in (select m.deptid  from BdDept m where m.deEnd=0))";
		}
		if (errorid.equals(4)){
			sqlErr=" (f.bdabc.abcid is null) or "+
			 " (f.bdabc.abcid in (select m.abcid  from Bdabc m where m.abcend=0))";
		}
		if (errorid.equals(5)){
			sqlErr=" (f.bddjfl.djflid is null) or "+
			 " (f.bddjfl.djflid in (select m.djflid  from Bddjfl m where m.djflend=0))";
		}
		if (errorid.equals(6)){
			sqlErr=" (f.bdzn.znid is null) or "+
			 " (f.bdzn.znid in (select m.znid  from Bdzn m where m.znend=0))";
		}
		return sqlErr;
	}
	
	//转义查询值中的单引号
	private String escapeSql(String value){
		// Doubles every single quote so the value stays one quoted literal, e.g. a'b becomes a''b.
		// null is returned as null, which string concatenation would print as the word null.
		if (value==null) return null;
		return value.replace("'", "''");
	}
	
	//组合查询条件
	private String getQueryCondNoUser(String corpid,String deptid,Integer settypeid,Integer devicetypeid,Integer zcflid,
									Integer djflid,Integer znid,Integer abcid,Integer tzsbtypeid,Integer fltype,String psql,String SorH){
		// Builds the same filters as getQueryCond but adds no user rights clause; getValue
		// supplies its own rights text afterwards. String ids are skipped when null or empty, and
		// numeric ids when null or 0, so 0 means no filter. A corpid replaces the starting 1=1
		// instead of appending to it, which is why every later clause can start with " and".
		String sql="1=1";
		if (corpid!=null && !corpid.equals("")){
			// In mode "H" the conditions follow HQL association paths. In any other mode they use
			// raw columns and a subquery on table bd_dept, as native SQL needs.
			if (SorH.equals("H")){
			 sql=" f.bdDept.bdCorp.corpid='"+escapeSql(corpid.trim())+"'";
			}else{
			 sql=" f.deptid in (select deptid from bd_dept where corpid='"+escapeSql(corpid.trim())+"')";
			}
		}
		if (deptid!=null && !deptid.equals("")){
			if (SorH.equals("H")){
			  sql=sql+" and  f.bdDept.deptid='"+escapeSql(deptid.trim())+"'";
			}else{
			  sql=sql+" and  f.deptid='"+escapeSql(deptid.trim())+"'";
			}
		}
		if (settypeid!=null && !settypeid.equals(0)){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bdsettype.settypeid="+settypeid;
			}else{
			 sql=sql+" and  f.settypeid="+settypeid;
			}
		}
		if (devicetypeid!=null && !devicetypeid.equals(0)){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bddevicetype.devicetypeid="+devicetypeid;
			}else{
			 sql=sql+" and  f.devicetypeid="+devicetypeid;
			}
		}
		// Here != 0 unboxes the Integer, and the earlier tests use equals(0); both forms treat 0
		// as no filter.
		if (zcflid!=null && zcflid!=0){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bdzcfl.zcflid="+zcflid;
			}else{
			 sql=sql+" and  f.zcflid="+zcflid;
			}
		}
		if (djflid!=null && djflid!=0){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bddjfl.djflid="+djflid;
			}else{
			 sql=sql+" and  f.djflid="+djflid;
			}
		}
		if (znid!=null && znid!=0){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bdzn.znid="+znid;
			}else{
			 sql=sql+" and  f.znid="+znid;
			}
		}

		if (abcid!=null && abcid!=0){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bdabc.abcid="+abcid;
			}else{
			 sql=sql+" and  f.abcid="+abcid;
			}
		}
		
		if (tzsbtypeid!=null && !tzsbtypeid.equals(0)){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bdtzsbtype.tzsbtypeid="+tzsbtypeid;
			}else{
			 sql=sql+" and  f.tzsbtypeid="+tzsbtypeid;
			}
		}
		// fltype must be non-null. A nonzero fltype keeps only that status type; 0 keeps every
		// status except type 4. The earlier clauses are parenthesised first so the status test
		// applies to the whole group.
		if (!fltype.equals(0)){
			if (SorH.equals("H")){
				sql="("+sql+") and f.bdzttype.zttypeid="+fltype;
			}else{
				sql="("+sql+") and f.zttypeid="+fltype;
			}
		}else{
			if (SorH.equals("H")){
				sql="("+sql+") and f.bdzttype.zttypeid<>4";
			}else{
				sql="("+sql+") and f.zttypeid<>4";
			}
		}

		// psql is appended only when it is longer than one character, so an empty or one-character
		// string adds nothing. It must be non-null and is inserted as written.
		if (psql.length()>1) sql=sql+" and"+" "+psql;


		return sql;
	}
	
	
	/**
	 * Applies the same filters as getQueryCondNoUser, but ANDs in the user's rights clause before
	 * the status condition, and adds psql before the rights. Example in "H" mode with corpid C1,
	 * devicetypeid 5, all other ids 0 or empty, empty psql and fltype 0: "
	 * f.bdDept.bdCorp.corpid='C1' and  f.bddevicetype.devicetypeid=5" first becomes "((that) and
	 * (rights))". Then " and f.bdzttype.zttypeid<>4" is appended after one more pair of
	 * parentheses.
	 */
	private String getQueryCond(String corpid,String deptid,Integer settypeid,Integer devicetypeid,Integer zcflid,
			Integer djflid,Integer znid,Integer abcid,Integer tzsbtypeid,Integer fltype,String psql,BdUser userbean,String SorH){
		String sql="1=1";
		if (corpid!=null && !corpid.equals("")){
		  if (SorH.equals("H")){
			 sql=" f.bdDept.bdCorp.corpid='"+escapeSql(corpid.trim())+"'";
		  }else{
			 sql=" f.deptid in (select deptid from bd_dept where corpid='"+escapeSql(corpid.trim())+"')";
		  }
		}
		if (deptid!=null && !deptid.equals("")){
			if (SorH.equals("H")){
			  sql=sql+" and  f.bdDept.deptid='"+escapeSql(deptid.trim())+"'";
			}else{
			  sql=sql+" and  f.deptid='"+escapeSql(deptid.trim())+"'";
			}
		}
		if (settypeid!=null && !settypeid.equals(0)){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bdsettype.settypeid="+settypeid;
			}else{
			 sql=sql+" and  f.settypeid="+settypeid;
			}
		}
		if (devicetypeid!=null && !devicetypeid.equals(0)){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bddevicetype.devicetypeid="+devicetypeid;
			}else{
			 sql=sql+" and  f.devicetypeid="+devicetypeid;
			}
		}
		if (zcflid!=null && zcflid!=0){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bdzcfl.zcflid="+zcflid;
			}else{
			 sql=sql+" and  f.zcflid="+zcflid;
			}
		}
		if (djflid!=null && djflid!=0){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bddjfl.djflid="+djflid;
			}else{
			 sql=sql+" and  f.djflid="+djflid;
		   }
		}
		if (znid!=null && znid!=0){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bdzn.znid="+znid;
			}else{
			 sql=sql+" and  f.znid="+znid;
			}
		}

		if (abcid!=null && abcid!=0){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bdabc.abcid="+abcid;
			}else{
			 sql=sql+" and  f.abcid="+abcid;
			}
		}
	
		if (tzsbtypeid!=null && !tzsbtypeid.equals(0)){
			if (SorH.equals("H")){
			 sql=sql+" and  f.bdtzsbtype.tzsbtypeid="+tzsbtypeid;
			}else{
			 sql=sql+" and  f.tzsbtypeid="+tzsbtypeid;
			}
		}
		if (psql.length()>1) sql=sql+" and"+" "+psql;
		
		// The rights SQL is fetched on every call with alias f and the same mode, so its column
		// references match the rest of the clause.
		BdUserManager bdUserMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		String userrightsql=bdUserMga.getDCRightSQL(userbean, SorH,"f",(short) 80);
		// Both sides are parenthesised so an OR inside psql or the rights text cannot leak past
		// the AND.
		sql="(("+sql+") and ("+userrightsql+"))";
		if (!fltype.equals(0)){
			if (SorH.equals("H")){
				sql="("+sql+") and f.bdzttype.zttypeid="+fltype;
			}else{
				sql="("+sql+") and f.zttypeid="+fltype;
			}
		}else{
			if (SorH.equals("H")){
				sql="("+sql+") and f.bdzttype.zttypeid<>4";
			}else{
				sql="("+sql+") and f.zttypeid<>4";
			}
		}
		return sql;
	}
	
	public List getRecordAll(String corpid,String deptid,Integer settypeid,Integer devicetypeid,Integer zcflid,Integer djflid,Integer znid,
							Integer abcid,Integer tzsbtypeid,Integer fltype,String psql, PageObject pageobject,
							Integer ordercol, BdUser userbean) {
		// fltype is passed through unchanged, so 0 lists every status except type 4.
		String sql=getQueryCond(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,fltype,psql, userbean,"H");
		String orderfield="f.tzcode";
		// ordercol 0 to 11 picks the sort column; for example, 3 sorts by department code through
		// f.bdDept. Any other value keeps the default f.tzcode. ordercol must be non-null because
		// the switch unboxes it.
		switch(ordercol){
		case 0:orderfield="f.tzcode";	break;
		case 1:orderfield="f.tzname";	break;
		case 2:orderfield="f.tzggxh";	break;
		case 3:orderfield="f.bdDept.deCode";	break;
		case 4:orderfield="f.tzazdd";	break;
		case 5:orderfield="f.tzyz";	break;
		case 6:orderfield="f.tzgzrq";	break;
		case 7:orderfield="f.tzzccj";	break;
		case 8:orderfield="f.tzccbh";	break;
		case 9:orderfield="f.tzccrq";	break;
		case 10:orderfield="f.bdzttype.zttypecode";	break;
		case 11:orderfield="f.tznc";	break;		
		}
		//			计算分页信息,处理时,先读取记录总数
		String sql_1="from Sbsbtz f  "+leftJoinSql+" where "+sql+" order by "+orderfield;
		// The count mirrors the page query's where text without fetch joins or ordering. Its total
		// goes into pageobject before the page is read.
		String sql_2="select count(f.sbtzid) from Sbsbtz f where "+sql;
		List nRs=getDao().getObjHQL(sql_2);
		int Count2 = ((Integer) nRs.get(0)).intValue();
		pageobject.setRowCount(Count2);
		return getDao().getPageObjHQL(sql_1, pageobject);
	}
	
	//获得某一统计值
	public Double getValue(String corpid,String deptid,Integer settypeid,Integer devicetypeid,
                      Integer zcflid,Integer djflid,Integer znid,Integer abcid,Integer tzsbtypeid,
                      Integer fltype,String psql,String userRightSbtzSQL,Integer returntype) {
		
		// Uses the no-user condition in "S" mode because the caller passes its own rights SQL;
		// getTjhzData computes that once and reuses it for every call.
		String sql=this.getQueryCondNoUser(corpid,deptid,settypeid,devicetypeid,zcflid,djflid,znid,abcid,tzsbtypeid,fltype,psql,"S");
		String sql_1="";
		// Native SQL on table Sb_sbtz that yields one row with ncount and nyz. coalesce counts a
		// null tzyz as 0 in the sum.
		sql_1="select count(f.sbtzid) as ncount,sum(coalesce(f.tzyz,0)) as nyz from Sb_sbtz f where ("+sql+") and ("+userRightSbtzSQL+")";
		// queryForList returns one Map per row, keyed by column label.
		List nRs=getDao().getJdbcTemplate().queryForList(sql_1);
		Double Count2 =0.0;
        // With no row, or a null column, the result stays 0.0. returntype 1 returns the count and
        // any other value returns the nyz sum. Both are parsed from their string form, so any
        // numeric type the driver returns is accepted.
        if (nRs!=null && nRs.size()>0){
        	Map fltjbean=(Map)nRs.get(0);
        	if(returntype.equals(1)){
        		if (fltjbean.get("ncount")!=null) Count2=Double.parseDouble(fltjbean.get("ncount").toString());
        	}else{
        		if (fltjbean.get("nyz")!=null) Count2=Double.parseDouble(fltjbean.get("nyz").toString());
        	}
        }
        return Count2;	
	}
	
	
	
	/**
	 * Adding uses the same updateObject call as updating, and the passed instance itself is
	 * returned.
	 */
	public Sbsbtz addSbtz(Sbsbtz sbtz) {
		this.updateSbtz(sbtz);
		return sbtz;
	}

	public void updateSbtz(Sbsbtz sbtz) {
		dao.updateObject(sbtz);
		
	}

	public void removeSbtz(List idList) throws DaoException, RefrenceException{
		
		// A null or empty list returns without touching the DAO.
		if (idList == null||idList.size()<=0){
			return;
		}
		// Each element is converted through toString, so Integers and numeric strings are both
		// accepted. A non-numeric element throws NumberFormatException.
		for (Iterator it = idList.iterator(); it.hasNext();) {
			Integer id = Integer.parseInt((it.next().toString()));
			// The reference check runs for each id just before that id is removed. On a referenced
			// id the loop stops with RefrenceException, and earlier ids in the list have already
			// been passed to removeObject.
			if(getDao().getIsUsed(id)){
				throw new RefrenceException("记录已被引用,删除操作失败！");
			}
			Sbsbtz sbtz=dao.findById(id);
			try {
				dao.removeObject(sbtz);
			} catch (DaoException e) {
				throw e;
			}
		}
	}
	public SbsbtzDAO getDao() {
		return dao;
	}

	public void setDao(SbsbtzDAO dao) {
		this.dao = dao;
	}
	
	/**
	 * Demands exactly one match. No match throws NoRecordException, more than one throws
	 * MoreRecordException, and a null single element throws InvalidException.
	 */
	@SuppressWarnings("unchecked")
	public Sbsbtz findByCode(final String tzCode) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByTzCode(tzCode);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		final Sbsbtz sbtz = (Sbsbtz) list.get(0);

		if (sbtz != null) {
			return sbtz;
		} else {
			throw new InvalidException();
		}
	}

	/**
	 * Applies the same exactly-one rule as findByCode to the list from dao.findByTzName.
	 */
	@SuppressWarnings("unchecked")
	public Sbsbtz findByName(final String TzName) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByTzName(TzName);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		final Sbsbtz sbtz = (Sbsbtz) list.get(0);

		if (sbtz != null) {
			return sbtz;
		} else {
			throw new InvalidException();
		}
	}

	public boolean recordExistByCode(final String code)
	{
		// Duplicates and invalid results both count as existing, so only a clean no-match gives
		// false. findByCode never returns null without throwing, so reaching the final test means
		// true.
		Sbsbtz sbtz = null;

		try {
			sbtz = this.findByCode(code);
		}
		catch (NoRecordException e) {
			return false;
		}
		catch (MoreRecordException e) {
			return true;
		}
		catch (InvalidException e) {
			return true;
		}

		if (sbtz != null) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean recordExistByName(final String name)
	{
		// Maps the exceptions of findByName to true or false in the same way as recordExistByCode.
		Sbsbtz sbtz = null;

		try {
			sbtz = this.findByName(name);
		}
		catch (NoRecordException e) {
			return false;
		}
		catch (MoreRecordException e) {
			return true;
		}
		catch (InvalidException e) {
			return true;
		}

		if (sbtz != null) {
			return true;
		}
		else {
			return false;
		}
	}

	
	
	/**
	 * Checks whether a record other than the given id already uses the code, so an edited record
	 * does not clash with itself. Example: if code A1 is held only by sbtzid 7, the count is 0 for
	 * id 7 and 1 for id 9.
	 */
	public boolean recordExistByCodeId(String pksbtz,Integer id){
	//		检查是否存在
		String sql_2="select count(f.sbtzid) from Sbsbtz f where f.tzcode='"+escapeSql(pksbtz)+"' and f.sbtzid<>"+id;
		List nRs=getDao().getObjHQL(sql_2);
		int Count = ((Integer)nRs.get(0)).intValue();
		if (Count>=1) return true;
		return false;
	  
	}
	
	/**
	 * Runs the same exclusion check on tzname. For an integer count, Count>0 here and Count>=1 in
	 * the sibling method mean the same.
	 */
	public boolean recordExistByNameId(String name,Integer id){
		//		检查是否存在
		String sql_2="select count(f.sbtzid) from Sbsbtz f where f.tzname='"+escapeSql(name)+"' and f.sbtzid<>"+id;
		List nRs=getDao().getObjHQL(sql_2);
		int Count = ((Integer)nRs.get(0)).intValue();
		if (Count>0) return true;
		return false;
	}

	public Sbsbtz findById(Integer id) {
		return dao.findById(id);
	}
	
	
	/**
	 * Wraps a name and a number as a TempTjdata; a null count becomes 0, so every entry carries a
	 * value. The int locals in the statistics methods are boxed into this Integer overload, which
	 * widens them to double.
	 */
	private TempTjdata crtTjdata(String sname,Integer intvalue){
		 TempTjdata bean=new TempTjdata();
		 bean.setDataName(sname);
		 if (intvalue==null) intvalue=0;
		 bean.setDoubleValue(intvalue.doubleValue());
		 return bean;
	}
	
	
	/**
	 * Double variant used for the getValue results; null becomes 0.0.
	 */
	private TempTjdata crtTjdata(String sname,Double intvalue){
		 TempTjdata bean=new TempTjdata();
		 bean.setDataName(sname);
		 if (intvalue==null) intvalue=0.0;
		 bean.setDoubleValue(intvalue);
		 return bean;
	}
	/*
	 * 获得全部汇总统计值
	 */
	public List getTjhzData(String userid){
		 // Builds the full dashboard list in a fixed order: ledger counts and sums, change counts,
		 // fault records, five plan and record sections, then three alert counts. Each entry is
		 // identified by its dataName string. The rights SQL is built once from the user found by
		 // userid and reused for getValue and the plan, record and fault counters.
		 List<TempTjdata> dataList=new ArrayList<TempTjdata>();
		 BdUserManager bdUserManager=(BdUserManager)SpringHelper.getBean("bdUserManager");
		 BdUser userbean=bdUserManager.findByID(userid);
		 String userRightSbtzSQL=bdUserManager.getDCRightSQL(userbean, "S","f",(short) 80);
		 // Each status pair calls getValue twice with every filter empty or 0: returntype 1 gives
		 // the record count and 2 gives the tzyz sum. fltype 0 totals every status except 4, and
		 // 1, 2, 3 and 8 select the single status types named in the section headers.
		 Double tz_ts_hj,tz_yz_hj,tz_ts_zy,tz_yz_zy,tz_ts_ty,tz_yz_ty,tz_ts_fc,tz_yz_fc,tz_ts_xz,tz_yz_xz;
		//-------------------------[ 台帐统计-合计 ]--------------------------	 
		 tz_ts_hj=getValue("","",0,0,0,0,0,0,0,0,"",userRightSbtzSQL,1);
		 tz_yz_hj=getValue("","",0,0,0,0,0,0,0,0,"",userRightSbtzSQL,2);
		 dataList.add(crtTjdata("tz_ts_count",tz_ts_hj));
		 dataList.add(crtTjdata("tz_yz_count",tz_yz_hj));	
		//------------------------[ 台帐统计-在用 ]---------------------------	 
		 tz_ts_zy=getValue("","",0,0,0,0,0,0,0,1,"",userRightSbtzSQL,1);
		 tz_yz_zy=getValue("","",0,0,0,0,0,0,0,1,"",userRightSbtzSQL,2);
		 dataList.add(crtTjdata("tz_ts_zy",tz_ts_zy));
		 dataList.add(crtTjdata("tz_yz_zy",tz_yz_zy));	
		//------------------------[ 台帐统计-停用 ]---------------------------	 
		 tz_ts_ty=getValue("","",0,0,0,0,0,0,0,2,"",userRightSbtzSQL,1);
		 tz_yz_ty=getValue("","",0,0,0,0,0,0,0,2,"",userRightSbtzSQL,2);
		 dataList.add(crtTjdata("tz_ts_ty",tz_ts_ty));
		 dataList.add(crtTjdata("tz_yz_ty",tz_yz_ty));	
		//------------------------[ 台帐统计-封存 ]---------------------------	 
		 tz_ts_fc=getValue("","",0,0,0,0,0,0,0,3,"",userRightSbtzSQL,1);
		 tz_yz_fc=getValue("","",0,0,0,0,0,0,0,3,"",userRightSbtzSQL,2);
		 dataList.add(crtTjdata("tz_ts_fc",tz_ts_fc));
		 dataList.add(crtTjdata("tz_yz_fc",tz_yz_fc));	
		//------------------------[ 台帐统计-转让 ]---------------------------	 
		 tz_ts_xz=getValue("","",0,0,0,0,0,0,0,8,"",userRightSbtzSQL,1);
		 tz_yz_xz=getValue("","",0,0,0,0,0,0,0,8,"",userRightSbtzSQL,2);
		 dataList.add(crtTjdata("tz_ts_xz",tz_ts_xz));
		 dataList.add(crtTjdata("tz_yz_xz",tz_yz_xz));	
		//------------------------[ 设备变更-本月、本年 ]---------------------------
		 SbmoveHManager moveMga=(SbmoveHManager)SpringHelper.getBean("sbMoveHManager");
		 Calendar cal=Calendar.getInstance();
		 // Calendar.MONTH is zero-based, hence the +1.
		 Integer nmonth=cal.get(Calendar.MONTH)+1;
		 Integer nyear=cal.get(Calendar.YEAR);
		 // The month key is the year followed by a two-digit month, with a leading 0 below 10:
		 // month 3 ends in 03 and month 11 ends in 11. The year key ends in 00 instead. The same
		 // two keys are passed to every month and year counter below.
		 String strtime_m=nyear.toString()+(nmonth<10?"0":"")+nmonth.toString();
		 String strtime_y=nyear.toString()+"00";
		 // Change counts use the move manager's own rights SQL, not getDCRightSQL. getChangeSbsl
		 // receives change-type codes 1 to 9 in the order of the inline labels.
		 String rightMoveSql=moveMga.getSearchRightSQL("","",userbean);
		 int n_m=0,n_y=0;
		//移动
		 n_m=moveMga.getChangeSbsl(strtime_m,1,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,1,rightMoveSql);
		 dataList.add(crtTjdata("change_yd_m",n_m));
		 dataList.add(crtTjdata("change_yd_y",n_y));
		//调拨
		 n_m=moveMga.getChangeSbsl(strtime_m,2,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,2,rightMoveSql);
		 dataList.add(crtTjdata("change_db_m",n_m));
		 dataList.add(crtTjdata("change_db_y",n_y));
		//封存
		 n_m=moveMga.getChangeSbsl(strtime_m,3,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,3,rightMoveSql);
		 dataList.add(crtTjdata("change_fc_m",n_m));
		 dataList.add(crtTjdata("change_fc_y",n_y));
		//启封
		 n_m=moveMga.getChangeSbsl(strtime_m,4,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,4,rightMoveSql);
		 dataList.add(crtTjdata("change_qf_m",n_m));
		 dataList.add(crtTjdata("change_qf_y",n_y));
		//停用
		 n_m=moveMga.getChangeSbsl(strtime_m,5,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,5,rightMoveSql);
		 dataList.add(crtTjdata("change_ty_m",n_m));
		 dataList.add(crtTjdata("change_ty_y",n_y));
		//停用取消
		 n_m=moveMga.getChangeSbsl(strtime_m,6,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,6,rightMoveSql);
		 dataList.add(crtTjdata("change_tyqy_m",n_m));
		 dataList.add(crtTjdata("change_tyqy_y",n_y));
		//转让
		 n_m=moveMga.getChangeSbsl(strtime_m,7,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,7,rightMoveSql);
		 dataList.add(crtTjdata("change_xz_m",n_m));
		 dataList.add(crtTjdata("change_xz_y",n_y));
		//转让取消
		 n_m=moveMga.getChangeSbsl(strtime_m,8,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,8,rightMoveSql);
		 dataList.add(crtTjdata("change_xzqy_m",n_m));
		 dataList.add(crtTjdata("change_xzqy_y",n_y));
		//报废
		 n_m=moveMga.getChangeSbsl(strtime_m,9,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,9,rightMoveSql);
		 dataList.add(crtTjdata("change_bf_m",n_m));
		 dataList.add(crtTjdata("change_bf_y",n_y));
		//------------------------[ 故障记录 ]---------------------------
		  SbGzjlManager gzjlMga=(SbGzjlManager)SpringHelper.getBean("sbGzjlManager");
		  int gzjl_wcl,gzjl_m,gzjl_y;
		  // The count for the _wcl entry passes "0" with flag 1, while the month and year counts
		  // pass the time keys with flag 0.
		  gzjl_wcl=gzjlMga.getGzjlCount("","","0",1,userRightSbtzSQL);
		  gzjl_m=gzjlMga.getGzjlCount("","",strtime_m,0,userRightSbtzSQL);
		  gzjl_y=gzjlMga.getGzjlCount("","",strtime_y,0,userRightSbtzSQL);
		  dataList.add(crtTjdata("gzjl_wcl",gzjl_wcl));
		  dataList.add(crtTjdata("gzjl_m",gzjl_m));
		  dataList.add(crtTjdata("gzjl_y",gzjl_y));
	     //------------------------[ 检验、接验未完成 ]---------------------------
		  moveMga=null;
		  SbJydbBManager jydbMga=(SbJydbBManager)SpringHelper.getBean("sbJydbBManager");
		  // For each plan manager in turn (jydb, whdb, jcdb, rhdb, wxdb), getDjXms fills the _dcl
		  // entry and getWjXms fills the _wcl entry. In every section _wcl is added to the list
		  // before _dcl, and n_dcl and n_wcl are overwritten before each use.
		  int n_dcl=jydbMga.getDjXms("", "", userRightSbtzSQL);
		  int n_wcl=jydbMga.getWjXms("", "", userRightSbtzSQL);
		  jydbMga=null;
		  dataList.add(crtTjdata("jyrs_wcl",n_wcl));
		  dataList.add(crtTjdata("jyrs_dcl",n_dcl));
	     //------------------------[ 检验、接验--本月、本年 ]---------------------------
		  SbJyrsHManager jyrsMga=(SbJyrsHManager)SpringHelper.getBean("sbJyrsHManager");
		  // The matching record manager's getJysbs is called with the month and year keys for the
		  // _m and _y entries. n_m and n_y carry over from the change section and are overwritten
		  // here.
		  n_m=jyrsMga.getJysbs("","", strtime_m, userRightSbtzSQL);
		  n_y=jyrsMga.getJysbs("","", strtime_y, userRightSbtzSQL);
		  dataList.add(crtTjdata("jyrs_m",n_m));
		  dataList.add(crtTjdata("jyrs_y",n_y));
	     //------------------------[ 维护、养护未完成 ]---------------------------
		  SbWhdbBManager whdbMga=(SbWhdbBManager)SpringHelper.getBean("sbWhdbBManager");
		  n_dcl=whdbMga.getDjXms("", "", userRightSbtzSQL);
		  n_wcl=whdbMga.getWjXms("", "", userRightSbtzSQL);
		  whdbMga=null;
		  dataList.add(crtTjdata("whrs_wcl",n_wcl));
		  dataList.add(crtTjdata("whrs_dcl",n_dcl));
	     //------------------------[ 维护、养护--本月、本年 ]---------------------------
		  SbWhrsHManager whrsMga=(SbWhrsHManager)SpringHelper.getBean("sbWhrsHManager");
		  n_m=whrsMga.getJysbs("","", strtime_m, userRightSbtzSQL);
		  n_y=whrsMga.getJysbs("","", strtime_y, userRightSbtzSQL);
		  dataList.add(crtTjdata("whrs_m",n_m));
		  dataList.add(crtTjdata("whrs_y",n_y));
	     //------------------------[ 监测、监测未完成 ]---------------------------
		  SbJcdbBManager jcdbMga=(SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
		  n_dcl=jcdbMga.getDjXms("", "", userRightSbtzSQL);
		  n_wcl=jcdbMga.getWjXms("", "", userRightSbtzSQL);
		  jcdbMga=null;
		  dataList.add(crtTjdata("jcrs_wcl",n_wcl));
		  dataList.add(crtTjdata("jcrs_dcl",n_dcl));
	     //------------------------[ 监测、监测--本月、本年 ]---------------------------
		  SbJcrsHManager jcrsMga=(SbJcrsHManager)SpringHelper.getBean("sbJcrsHManager");
		  n_m=jcrsMga.getJysbs("","", strtime_m, userRightSbtzSQL);
		  n_y=jcrsMga.getJysbs("","", strtime_y, userRightSbtzSQL);
		  dataList.add(crtTjdata("jcrs_m",n_m));
		  dataList.add(crtTjdata("jcrs_y",n_y));
	     //------------------------[ 润滑、润滑未完成 ]---------------------------
		  SbRhdbBManager rhdbMga=(SbRhdbBManager)SpringHelper.getBean("sbRhdbBManager");
		  n_dcl=rhdbMga.getDjXms("", "", userRightSbtzSQL);
		  n_wcl=rhdbMga.getWjXms("", "", userRightSbtzSQL);
		  rhdbMga=null;
		  dataList.add(crtTjdata("rhrs_wcl",n_wcl));
		  dataList.add(crtTjdata("rhrs_dcl",n_dcl));
	     //------------------------[ 润滑、润滑-本月、本年 ]---------------------------
		  SbRhrsHManager rhrsMga=(SbRhrsHManager)SpringHelper.getBean("sbRhrsHManager");
		  n_m=rhrsMga.getJysbs("","", strtime_m, userRightSbtzSQL);
		  n_y=rhrsMga.getJysbs("","", strtime_y, userRightSbtzSQL);
		  dataList.add(crtTjdata("rhrs_m",n_m));
		  dataList.add(crtTjdata("rhrs_y",n_y));
	     //------------------------[ 维修、检修未完成 ]---------------------------
		  SbWxdbBManager wxdbMga=(SbWxdbBManager)SpringHelper.getBean("sbWxdbBManager");
		  n_dcl=wxdbMga.getDjXms("", "", userRightSbtzSQL);
		  n_wcl=wxdbMga.getWjXms("", "", userRightSbtzSQL);
		  rhdbMga=null;
		  dataList.add(crtTjdata("wxrs_wcl",n_wcl));
		  dataList.add(crtTjdata("wxrs_dcl",n_dcl));
	     //------------------------[ 维修、检修-本月、本年 ]---------------------------
		  SbWxrsHManager wxrsMga=(SbWxrsHManager)SpringHelper.getBean("sbWxrsHManager");
		  n_m=wxrsMga.getJysbs("","", strtime_m, userRightSbtzSQL);
		  n_y=wxrsMga.getJysbs("","", strtime_y, userRightSbtzSQL);
		  dataList.add(crtTjdata("wxrs_m",n_m));
		  dataList.add(crtTjdata("wxrs_y",n_y));
	     //------------------------[ 预警统计 ]---------------------------
		  BjDocManager bjMga=(BjDocManager)SpringHelper.getBean("bjDocManager");
		  // n_m, n_y and n_dcl are reused as temporaries for the dw, cj and sb alert entries.
		  // These three counters receive userbean, not the rights SQL.
		  n_m=bjMga.getDwyjCount("", userbean);
		  n_y=bjMga.getCjyjCount("", "", userbean);
		  n_dcl=bjMga.getSbyjCount("", userbean);
		  dataList.add(crtTjdata("bjyj_dw",n_m));
		  dataList.add(crtTjdata("bjyj_cj",n_y));
		  dataList.add(crtTjdata("bjyj_sb",n_dcl));
		  
		  return dataList;
	}
	/*
	 * 获得设备台帐统计值
	 */
	public List getTjhzData_Tz(String userid){
		 // Returns the first ten entries of getTjhzData, the ledger counts and tzyz sums, with the
		 // same names and order.
		 List<TempTjdata> dataList=new ArrayList<TempTjdata>();
		 BdUserManager bdUserManager=(BdUserManager)SpringHelper.getBean("bdUserManager");
		 BdUser userbean=bdUserManager.findByID(userid);
		 String userRightSbtzSQL=bdUserManager.getDCRightSQL(userbean, "S","f",(short) 80);
		 Double tz_ts_hj,tz_yz_hj,tz_ts_zy,tz_yz_zy,tz_ts_ty,tz_yz_ty,tz_ts_fc,tz_yz_fc,tz_ts_xz,tz_yz_xz;
		//-------------------------[ 台帐统计-合计 ]--------------------------	 
		 tz_ts_hj=getValue("","",0,0,0,0,0,0,0,0,"",userRightSbtzSQL,1);
		 tz_yz_hj=getValue("","",0,0,0,0,0,0,0,0,"",userRightSbtzSQL,2);
		 dataList.add(crtTjdata("tz_ts_count",tz_ts_hj));
		 dataList.add(crtTjdata("tz_yz_count",tz_yz_hj));	
		//------------------------[ 台帐统计-在用 ]---------------------------	 
		 tz_ts_zy=getValue("","",0,0,0,0,0,0,0,1,"",userRightSbtzSQL,1);
		 tz_yz_zy=getValue("","",0,0,0,0,0,0,0,1,"",userRightSbtzSQL,2);
		 dataList.add(crtTjdata("tz_ts_zy",tz_ts_zy));
		 dataList.add(crtTjdata("tz_yz_zy",tz_yz_zy));	
		//------------------------[ 台帐统计-停用 ]---------------------------	 
		 tz_ts_ty=getValue("","",0,0,0,0,0,0,0,2,"",userRightSbtzSQL,1);
		 tz_yz_ty=getValue("","",0,0,0,0,0,0,0,2,"",userRightSbtzSQL,2);
		 dataList.add(crtTjdata("tz_ts_ty",tz_ts_ty));
		 dataList.add(crtTjdata("tz_yz_ty",tz_yz_ty));	
		//------------------------[ 台帐统计-封存 ]---------------------------	 
		 tz_ts_fc=getValue("","",0,0,0,0,0,0,0,3,"",userRightSbtzSQL,1);
		 tz_yz_fc=getValue("","",0,0,0,0,0,0,0,3,"",userRightSbtzSQL,2);
		 dataList.add(crtTjdata("tz_ts_fc",tz_ts_fc));
		 dataList.add(crtTjdata("tz_yz_fc",tz_yz_fc));	
		//------------------------[ 台帐统计-转让 ]---------------------------	 
		 tz_ts_xz=getValue("","",0,0,0,0,0,0,0,8,"",userRightSbtzSQL,1);
		 tz_yz_xz=getValue("","",0,0,0,0,0,0,0,8,"",userRightSbtzSQL,2);
		 dataList.add(crtTjdata("tz_ts_xz",tz_ts_xz));
		 dataList.add(crtTjdata("tz_yz_xz",tz_yz_xz));	
		return dataList;	
	}
	
	/*
	 * 获得设备变更统计值
	 */
	public List getTjhzData_Move(String userid){
		 // Returns the eighteen change entries of getTjhzData on their own. Only the move
		 // manager's rights SQL is needed, so getDCRightSQL is not called.
		 List<TempTjdata> dataList=new ArrayList<TempTjdata>();
		 BdUserManager bdUserManager=(BdUserManager)SpringHelper.getBean("bdUserManager");
		 BdUser userbean=bdUserManager.findByID(userid);
	//------------------------[ 设备变更-本月、本年 ]---------------------------
		 SbmoveHManager moveMga=(SbmoveHManager)SpringHelper.getBean("sbMoveHManager");
		 Calendar cal=Calendar.getInstance();
		 Integer nmonth=cal.get(Calendar.MONTH)+1;
		 Integer nyear=cal.get(Calendar.YEAR);
		 String strtime_m=nyear.toString()+(nmonth<10?"0":"")+nmonth.toString();
		 String strtime_y=nyear.toString()+"00";
		 String rightMoveSql=moveMga.getSearchRightSQL("","",userbean);
		 int n_m=0,n_y=0;
		//移动
		 n_m=moveMga.getChangeSbsl(strtime_m,1,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,1,rightMoveSql);
		 dataList.add(crtTjdata("change_yd_m",n_m));
		 dataList.add(crtTjdata("change_yd_y",n_y));
		//调拨
		 n_m=moveMga.getChangeSbsl(strtime_m,2,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,2,rightMoveSql);
		 dataList.add(crtTjdata("change_db_m",n_m));
		 dataList.add(crtTjdata("change_db_y",n_y));
		//封存
		 n_m=moveMga.getChangeSbsl(strtime_m,3,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,3,rightMoveSql);
		 dataList.add(crtTjdata("change_fc_m",n_m));
		 dataList.add(crtTjdata("change_fc_y",n_y));
		//启封
		 n_m=moveMga.getChangeSbsl(strtime_m,4,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,4,rightMoveSql);
		 dataList.add(crtTjdata("change_qf_m",n_m));
		 dataList.add(crtTjdata("change_qf_y",n_y));
		//停用
		 n_m=moveMga.getChangeSbsl(strtime_m,5,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,5,rightMoveSql);
		 dataList.add(crtTjdata("change_ty_m",n_m));
		 dataList.add(crtTjdata("change_ty_y",n_y));
		//停用取消
		 n_m=moveMga.getChangeSbsl(strtime_m,6,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,6,rightMoveSql);
		 dataList.add(crtTjdata("change_tyqy_m",n_m));
		 dataList.add(crtTjdata("change_tyqy_y",n_y));
		//转让
		 n_m=moveMga.getChangeSbsl(strtime_m,7,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,7,rightMoveSql);
		 dataList.add(crtTjdata("change_xz_m",n_m));
		 dataList.add(crtTjdata("change_xz_y",n_y));
		//转让取消
		 n_m=moveMga.getChangeSbsl(strtime_m,8,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,8,rightMoveSql);
		 dataList.add(crtTjdata("change_xzqy_m",n_m));
		 dataList.add(crtTjdata("change_xzqy_y",n_y));
		//报废
		 n_m=moveMga.getChangeSbsl(strtime_m,9,rightMoveSql);
		 n_y=moveMga.getChangeSbsl(strtime_y,9,rightMoveSql);
		 dataList.add(crtTjdata("change_bf_m",n_m));
		 dataList.add(crtTjdata("change_bf_y",n_y));
	     return dataList;	
	}
	
	
	
	
	/*
	 * 获得点检校验、维护保养、监测润滑维修等统计数
	 */	
	public List getTjhzData_Whby(String userid){
		 // Returns the plan, record and alert entries of getTjhzData with the same names and
		 // order, leaving out the ledger, change and fault sections.
		 List<TempTjdata> dataList=new ArrayList<TempTjdata>();
		 BdUserManager bdUserManager=(BdUserManager)SpringHelper.getBean("bdUserManager");
		 BdUser userbean=bdUserManager.findByID(userid);
		 String userRightSbtzSQL=bdUserManager.getDCRightSQL(userbean, "S","f",(short) 80);		
		 Calendar cal=Calendar.getInstance();
		 Integer nmonth=cal.get(Calendar.MONTH)+1;
		 Integer nyear=cal.get(Calendar.YEAR);
		 // The month and year keys are built exactly as in getTjhzData, so both methods count the
		 // same periods.
		 String strtime_m=nyear.toString()+(nmonth<10?"0":"")+nmonth.toString();
		 String strtime_y=nyear.toString()+"00";
		 int n_m,n_y,n_dcl,n_wcl;
		 //------------------------[ 检验、接验未完成 ]---------------------------
		 SbJydbBManager jydbMga=(SbJydbBManager)SpringHelper.getBean("sbJydbBManager");
		 n_dcl=jydbMga.getDjXms("", "", userRightSbtzSQL);
		 n_wcl=jydbMga.getWjXms("", "", userRightSbtzSQL);
		 jydbMga=null;
		 dataList.add(crtTjdata("jyrs_wcl",n_wcl));
		 dataList.add(crtTjdata("jyrs_dcl",n_dcl));
		 //------------------------[ 检验、接验--本月、本年 ]---------------------------
		 SbJyrsHManager jyrsMga=(SbJyrsHManager)SpringHelper.getBean("sbJyrsHManager");
		 n_m=jyrsMga.getJysbs("","", strtime_m, userRightSbtzSQL);
		 n_y=jyrsMga.getJysbs("","", strtime_y, userRightSbtzSQL);
		 dataList.add(crtTjdata("jyrs_m",n_m));
		 dataList.add(crtTjdata("jyrs_y",n_y));
		 //------------------------[ 维护、养护未完成 ]---------------------------
		 SbWhdbBManager whdbMga=(SbWhdbBManager)SpringHelper.getBean("sbWhdbBManager");
		 n_dcl=whdbMga.getDjXms("", "", userRightSbtzSQL);
		 n_wcl=whdbMga.getWjXms("", "", userRightSbtzSQL);
		 whdbMga=null;
		 dataList.add(crtTjdata("whrs_wcl",n_wcl));
		 dataList.add(crtTjdata("whrs_dcl",n_dcl));
		 //------------------------[ 维护、养护--本月、本年 ]---------------------------
		 SbWhrsHManager whrsMga=(SbWhrsHManager)SpringHelper.getBean("sbWhrsHManager");
		 n_m=whrsMga.getJysbs("","", strtime_m, userRightSbtzSQL);
		 n_y=whrsMga.getJysbs("","", strtime_y, userRightSbtzSQL);
		 dataList.add(crtTjdata("whrs_m",n_m));
		 dataList.add(crtTjdata("whrs_y",n_y));
		 //------------------------[ 监测、监测未完成 ]---------------------------
		 SbJcdbBManager jcdbMga=(SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
		 n_dcl=jcdbMga.getDjXms("", "", userRightSbtzSQL);
		 n_wcl=jcdbMga.getWjXms("", "", userRightSbtzSQL);
		 jcdbMga=null;
		 dataList.add(crtTjdata("jcrs_wcl",n_wcl));
		 dataList.add(crtTjdata("jcrs_dcl",n_dcl));
		 //------------------------[ 监测、监测--本月、本年 ]---------------------------
		 SbJcrsHManager jcrsMga=(SbJcrsHManager)SpringHelper.getBean("sbJcrsHManager");
		 n_m=jcrsMga.getJysbs("","", strtime_m, userRightSbtzSQL);
		 n_y=jcrsMga.getJysbs("","", strtime_y, userRightSbtzSQL);
		 dataList.add(crtTjdata("jcrs_m",n_m));
		 dataList.add(crtTjdata("jcrs_y",n_y));
		 //------------------------[ 润滑、润滑未完成 ]---------------------------
		 SbRhdbBManager rhdbMga=(SbRhdbBManager)SpringHelper.getBean("sbRhdbBManager");
		 n_dcl=rhdbMga.getDjXms("", "", userRightSbtzSQL);
		 n_wcl=rhdbMga.getWjXms("", "", userRightSbtzSQL);
		 rhdbMga=null;
		 dataList.add(crtTjdata("rhrs_wcl",n_wcl));
		 dataList.add(crtTjdata("rhrs_dcl",n_dcl));
         //------------------------[ 润滑、润滑-本月、本年 ]---------------------------
		 SbRhrsHManager rhrsMga=(SbRhrsHManager)SpringHelper.getBean("sbRhrsHManager");
		 n_m=rhrsMga.getJysbs("","", strtime_m, userRightSbtzSQL);
		 n_y=rhrsMga.getJysbs("","", strtime_y, userRightSbtzSQL);
		 dataList.add(crtTjdata("rhrs_m",n_m));
		 dataList.add(crtTjdata("rhrs_y",n_y));
	     //------------------------[ 维修、检修未完成 ]---------------------------
		 SbWxdbBManager wxdbMga=(SbWxdbBManager)SpringHelper.getBean("sbWxdbBManager");
		 n_dcl=wxdbMga.getDjXms("", "", userRightSbtzSQL);
		 n_wcl=wxdbMga.getWjXms("", "", userRightSbtzSQL);
		 rhdbMga=null;
		 dataList.add(crtTjdata("wxrs_wcl",n_wcl));
		 dataList.add(crtTjdata("wxrs_dcl",n_dcl));
	     //------------------------[ 维修、检修-本月、本年 ]---------------------------
		 SbWxrsHManager wxrsMga=(SbWxrsHManager)SpringHelper.getBean("sbWxrsHManager");
		 n_m=wxrsMga.getJysbs("","", strtime_m, userRightSbtzSQL);
		 n_y=wxrsMga.getJysbs("","", strtime_y, userRightSbtzSQL);
		 dataList.add(crtTjdata("wxrs_m",n_m));
		 dataList.add(crtTjdata("wxrs_y",n_y));
	     //------------------------[ 预警统计 ]---------------------------
		 BjDocManager bjMga=(BjDocManager)SpringHelper.getBean("bjDocManager");
		 n_m=bjMga.getDwyjCount("", userbean);
		 n_y=bjMga.getCjyjCount("", "", userbean);
		 n_dcl=bjMga.getSbyjCount("", userbean);
		 dataList.add(crtTjdata("bjyj_dw",n_m));
		 dataList.add(crtTjdata("bjyj_cj",n_y));
		 dataList.add(crtTjdata("bjyj_sb",n_dcl));
		  
		return dataList;	
	}
	
	
	
	/*
	 * 获得预警统计数
	 */	
	public List getTjhzData_Kcyj(String userid){
		 // Returns only the three alert entries, computed as at the end of getTjhzData from the
		 // user found by userid.
		 List<TempTjdata> dataList=new ArrayList<TempTjdata>();
		 BdUserManager bdUserManager=(BdUserManager)SpringHelper.getBean("bdUserManager");
		 BdUser userbean=bdUserManager.findByID(userid);

		 //------------------------[ 预警统计 ]---------------------------
		 BjDocManager bjMga=(BjDocManager)SpringHelper.getBean("bjDocManager");
		 int n_m=bjMga.getDwyjCount("", userbean);
		 int n_y=bjMga.getCjyjCount("", "", userbean);
		 int n_dcl=bjMga.getSbyjCount("", userbean);
		 dataList.add(crtTjdata("bjyj_dw",n_m));
		 dataList.add(crtTjdata("bjyj_cj",n_y));
		 dataList.add(crtTjdata("bjyj_sb",n_dcl));
		  
		return dataList;	
	}
	
}
