/*
 * Reads Bjdoc records by id, code and name, runs a paged search over them, checks for duplicate
 * codes or names, and tests whether a part is referenced anywhere else. It also builds stock
 * reports from movement lines (SbBjcrkB / sb_bjcrk_b) joined to their headers. In every report the
 * balance is opening quantity plus inbound minus outbound. Most report methods build SQL text, run
 * it through getJdbcTemplate, and copy each result row into a TempBjzz bean; getMxz instead runs
 * HQL on a session it opens itself and closes in finally. Each warning list method has a matching
 * Count method that runs the full list and returns its size.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.sbgl.entity.SbSupplier;
import com.velrorix.sbgl.entity.TempBjmxz;
import com.velrorix.sbgl.entity.TempBjzz;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * A data access object (DAO) providing search support for
 * Bjdoc entities.
 * @see com.velrorix.sbgl.entity.Bjdoc
 */
public class BjDocDAO extends BaseHibernateDAO {
	 /**
	  * Only findById writes to this logger, as a debug line.
	  */
	 private static final Log log = LogFactory.getLog(BjDocDAO.class);
		// property constants
	public static final String CODE = "bjcode";
	public static final String NAME = "bjname";
	
	/**
	 * Delegates to the base findByPrimaryKey with Bjdoc.class and casts the result.
	 */
	public Bjdoc findById(Integer id) {
    	log.debug("getting bjdoc instance with id: " + id);
        return (Bjdoc) findByPrimaryKey(Bjdoc.class, id);
    }
    
    /**
     * Returns every Bjdoc whose bjname equals the argument, through the base findByProperty.
     */
    public List findByName(Object name) {
    	return findByProperty(Bjdoc.class, NAME, name);
    }
    
    public List findByCode(Object code) {
    	return findByProperty(Bjdoc.class, CODE, code);
    }

	/**
	 * Doubles each single quote so the value can sit inside a quoted HQL literal; for example a'b
	 * becomes a''b. A null value throws NullPointerException.
	 */
	private static String escapeLiteral(String value) {
		return value.replace("'", "''");
	}

	/**
	 * Opens its own session, binds values[i] to positional parameter i as a string, and returns
	 * the count. The array length must match the number of ? placeholders, in the same order. The
	 * finally block closes the session even when the query throws.
	 */
	private int countHQL(String hql, String[] values) {
		Session session = getHibernateTemplate()
		 .getSessionFactory().openSession();
		try {
			Query query = session.createQuery(hql);
			for (int i = 0; i < values.length; i++) {
				query.setString(i, values[i]);
			}
			// Casting to Number rather than a concrete type accepts whichever numeric type the
			// count comes back as.
			return ((Number) query.uniqueResult()).intValue();
		} finally {
			session.close();
		}
	}


	/**
	 * Builds one filter string and uses it in two queries. The count query runs first and stores
	 * the total in pageobject; the page query is then ordered by bjcode. corpid must be non-null
	 * because it is trimmed.
	 */
	public List getPageRecord(Integer bjclassid, String key, String keyword,
			PageObject pageobject, String corpid) {
		
		// 1=1 keeps the appended " and ..." valid when no class filter applies. A non-zero
		// bjclassid replaces this starting text instead of adding to it.
		String sql="1=1";
		if (bjclassid!=null && bjclassid!=0){
			sql=" f.bjclass.bjclassid="+bjclassid;
		}
		// Keeps shared records (empty corpid) and the caller's own records. For example, corpid "
		// 12 " gives " and (f.corpid='' or f.corpid='12')".
		sql+=" and (f.corpid=''"+" or f.corpid='"+escapeLiteral(corpid.trim())+"')";
		String sql_1=null;
		String sql_2=null;
		// key is pasted into the query as a property path, so it must look like an identifier,
		// with dots allowed. If it does not, or if the keyword is blank, the search falls back to
		// the unfiltered branch. keyword must be non-null whenever key passes the pattern.
		if(key!=null && key.matches("[A-Za-z_][A-Za-z0-9_.]*") && keyword.trim().length()>0){
			String likeValue=escapeLiteral(keyword);
			// For example, key "bjname" and keyword "pump" give "from Bjdoc f where (f.bjname like
			// '%pump%') and ... order by f.bjcode". The count query uses the same filters without
			// the ordering.
			sql_1 = "from Bjdoc f where ("+"f."+key+" like '%"+likeValue+"%') and "+sql+" order by f.bjcode";
			sql_2 = "select count(*) from Bjdoc f where ("+"f."+key+" like '%"+likeValue+"%') and "+sql;
		}else{
			sql_1 = "from Bjdoc f where "+sql+" order by f.bjcode";
			sql_2 = "select count(*) from Bjdoc f where "+sql;		
		} 
		List nRs =getObjHQL(sql_2);
		// The first element of the count result is cast directly to Integer.
		int Count = (Integer)nRs.get(0);
		// The total is stored before the page query runs, so pageobject already holds the row
		// count when getPageObjHQL uses it.
		pageobject.setRowCount(Count); 
		return getPageObjHQL(sql_1,pageobject);	
	}


//	 通过编码判断是否存在
	public boolean recordExistByCodeId(String code,Integer id,String corpid) {
		
		// Returns true when another Bjdoc (different bjdocid) has the same code, either shared or
		// in the caller's corp. Excluding the record's own id lets an edit keep its existing code.
		String sql_corp=" (corpid='' or corpid=?)";
		String sql_2 = "select count(*) from Bjdoc f where f.bjcode=? and f.bjdocid<>"+id+" and "+sql_corp;
		int Count = countHQL(sql_2, new String[]{code, corpid.trim()});
		if (Count>=1)
			return true;
		else
			return false;
	}
	
	/**
	 * Same check as the code version, but on bjname. Count>0 is equivalent to the >=1 test used
	 * there.
	 */
	public boolean recordExistByNameId(String name,Integer id,String corpid) {
		
		String sql_corp=" (corpid='' or corpid=?)";
		String sql_2 = "select count(*) from Bjdoc f where f.bjname=? and f.bjdocid<>"+id+" and "+sql_corp;
		int Count = countHQL(sql_2, new String[]{name, corpid.trim()});
		if (Count>0)
			return true;
		else
			return false;	
	}

	/**
	 * Checks a code without excluding any id, for records that have no id yet.
	 */
	public boolean recordExistByCode(String code,String corpid) {
		
		String sql_corp=" (corpid=''  or corpid=?)";
		String sql_2 = "select count(*) from Bjdoc f where f.bjcode=? and "+sql_corp;
		int Count = countHQL(sql_2, new String[]{code, corpid.trim()});
		if (Count>=1)return true;
		else return false;
	}
	
	/**
	 * Unlike the other three checks, this one also treats a null corpid as a shared record.
	 */
	public boolean recordExistByName(String name,String corpid) {
		
		String sql_corp=" (corpid='' or corpid is null "+" or corpid=?)";
		String sql_2 = "select count(*) from Bjdoc f where f.bjname=?  and "+sql_corp;
		int Count = countHQL(sql_2, new String[]{name, corpid.trim()});
		if (Count>0)return true;
		else return false;	
	}

	/**
	 * Builds the ledger for one part in one dept from the start month through the end month, both
	 * given as year followed by month. The result is an opening row ("qc"), one "mx" row per
	 * movement carrying the running balance, and a closing "qm" row. deptid, startdate and enddate
	 * must be non-null.
	 */
	public List getMxz(String deptid, Integer bjdocid, String startdate,
			String enddate) {
		List mxzList=new ArrayList();
		String hql="";
		Double qcsl=0.0;
		// Any blank argument, or a bjdocid of 0, returns null instead of a list.
		if (deptid.equals("") || bjdocid.equals(0) || startdate.equals("") || enddate.equals("")){
			return null;
		}
		Session session = getHibernateTemplate()
		 .getSessionFactory().openSession();
		try {
		// The first four characters give the year and the rest give the month, so the month need
		// not be zero-padded.
		Integer st_year=Integer.parseInt(startdate.trim().substring(0,4));
		Integer st_month=Integer.parseInt(startdate.trim().substring(4,startdate.trim().length()));
		Integer en_year=Integer.parseInt(enddate.trim().substring(0,4));
		Integer en_month=Integer.parseInt(enddate.trim().substring(4,enddate.trim().length()));
		// The end moves to the first day of the following month, so year Y month 12 becomes year
		// Y+1 month 1. This lets the detail query use crkdate < endDate and still cover the whole
		// end month.
		if(en_month.equals(12)){
			en_year=en_year+1 ;
			en_month=1;
		}else{
			en_month=en_month+1;
		}
		// Builds "Y-M-1" text for dataConvert.getParaValueDate; the month is not zero-padded.
		Date startDate=dataConvert.getParaValueDate(st_year.toString().trim()+"-"+st_month.toString().trim()+"-1");
		Date endDate=dataConvert.getParaValueDate(en_year.toString().trim()+"-"+en_month.toString().trim()+"-1");	
		
		// Sums opening, inbound and outbound quantities over lines of this dept and part. A line
		// counts if its header has crktype 1 (at any date) or is dated before the start with any
		// other type.
		hql="select sum(f.bjqcsl),sum(f.bjrksl),sum(f.bjcksl) from SbBjcrkB f "
				+" where f.sbbjcrkh.bdDept.deptid=?  and f.bjdoc.bjdocid=? and (f.sbbjcrkh.crktype=1 "
				+" or (f.sbbjcrkh.crkdate<? and f.sbbjcrkh.crktype<>1))";
		
		Query qc=session.createQuery(hql);
		qc.setString(0, deptid);
		qc.setInteger(1, bjdocid);
		qc.setDate(2, startDate);
		// An aggregate with no matching lines still returns one row, but its sums are null; the
		// null checks below therefore leave qcsl at 0.
		Object[] qcarr=(Object[])qc.uniqueResult();
		// qcsl = opening + inbound - outbound. For example, sums of 10, 5 and 3 give 12.
		if(qcarr[0]!=null){
			qcsl=(Double)qcarr[0];
		}
		if(qcarr[1]!=null){
			qcsl=qcsl+(Double)qcarr[1];
		}
		if(qcarr[2]!=null){
			qcsl=qcsl-(Double)qcarr[2];
		}
		// The opening row has zero inbound and outbound and carries qcsl as its balance.
		TempBjmxz qcBean=new TempBjmxz();
		qcBean.setCksl(0.0);
		qcBean.setRksl(0.0);
		qcBean.setJcsl(qcsl);
		qcBean.setCrknote("期初余额");
		qcBean.setStype("qc");
		qcBean.setCrknum("");
		mxzList.add(qcBean);
		
		// endDate is the first day of the month after the end month, so it is excluded
		hql="select f.sbbjcrkh.crktype,f.sbbjcrkh.crknum,f.sbbjcrkh.crkdate,f.sbbjcrkh.crknote,"
				+"f.bjrksl,f.bjcksl from SbBjcrkB f where f.sbbjcrkh.bdDept.deptid=? "
				+" and f.bjdoc.bjdocid=? and f.sbbjcrkh.crktype<>1 "
				+" and f.sbbjcrkh.crkdate>=? and f.sbbjcrkh.crkdate<?";
		// crktype 1 lines are left out here because they were already counted in the opening
		// balance.
		Query mx=session.createQuery(hql);
		mx.setString(0, deptid);
		mx.setInteger(1, bjdocid);
		mx.setDate(2, startDate);
		mx.setDate(3, endDate);
		Iterator it=mx.list().iterator();
		Object[] pair;
		// The running balance starts at the opening value. Type 2 adds the inbound quantity and
		// type 3 subtracts the outbound quantity; for example 12, then +4 gives 16, then -6 gives
		// 10. Other types add a row but leave the balance unchanged.
		Double jcsl=qcsl;
		Double rksl=0.0;
		Double cksl=0.0;
		while(it.hasNext()){
			pair=(Object[])it.next();
			TempBjmxz mxzBean=new TempBjmxz();
			Integer type=(Integer)pair[0];
			if(type.equals(2)){//入库
				jcsl=jcsl+(Double)pair[4];
				rksl=rksl+(Double)pair[4];
			}
			if(type.equals(3)){//出库
				jcsl=jcsl-(Double)pair[5];
				cksl=cksl+(Double)pair[5];
			}
				// Each row copies both raw quantities from the line, whatever its type.
				mxzBean.setCksl((Double)pair[5]);
				mxzBean.setRksl((Double)pair[4]);
				mxzBean.setJcsl(jcsl);
				mxzBean.setCrknote((String)pair[3]);
				mxzBean.setStype("mx");
				mxzBean.setCrknum((String)pair[1]);
				mxzBean.setCrkdate((Date)pair[2]);
				mxzList.add(mxzBean);	
		}	
		// The closing row holds the type 2 inbound total, the type 3 outbound total, and the final
		// balance, which equals opening + rksl - cksl.
		TempBjmxz jcBean=new TempBjmxz();
		jcBean.setCksl(cksl);
		jcBean.setRksl(rksl);
		jcBean.setJcsl(jcsl);
		jcBean.setCrknote("合计");
		jcBean.setStype("qm");
		jcBean.setCrknum("");
		mxzList.add(jcBean);
		// The list is returned from inside try, so the finally block closes the session after the
		// list is complete.
		return mxzList;
		} finally {
			session.close();
		}
	}
	
	
	//得到部件库存量汇总
	public List getZz(String deptid, Integer bjclassid, Integer bjdocid,
			String startdate, String enddate) {
		
		// Summarises each part for one dept over a month range. Every Bjdoc visible to the dept's
		// corp, or shared, is listed. The outer join plus coalesce gives zeros to parts with no
		// movements. A bjclassid or bjdocid of 0 means no filter; both must be non-null.
		String sql="";
		List list_head=null;	
		List zzList=new ArrayList();
		// A blank dept or month returns null.
		if(deptid.equals("") || startdate.equals("") || enddate.equals("")){
			return null ;			
		}
		Session session = getHibernateTemplate()
		 .getSessionFactory().openSession();
		try {
		// Parses the months and rolls the end forward in the same way as getMxz.
		Integer st_year=Integer.parseInt(startdate.trim().substring(0,4));
		Integer st_month=Integer.parseInt(startdate.trim().substring(4,startdate.trim().length()));
		Integer en_year=Integer.parseInt(enddate.trim().substring(0,4));
		Integer en_month=Integer.parseInt(enddate.trim().substring(4,enddate.trim().length()));
		if(en_month.equals(12)){
			en_year=en_year+1 ;
			en_month=1;
		}else{
			en_month=en_month+1;
		}
		// These "Y-M-1" strings are placed into the SQL as quoted date literals.
		String start_Date=st_year.toString().trim()+"-"+st_month.toString().trim()+"-1";
		String end_Date=en_year.toString().trim()+"-"+en_month.toString().trim()+"-1";
		
        // The first union branch gives each part's opening balance from crktype 1 headers and from
        // earlier-dated headers of other types. The second branch gives inbound and outbound
        // within the window, excluding crktype 1. The outer sum per part yields jcsl = qcsl + rksl
        // - cksl; for example 8, 5 and 2 give 11.
        sql="select a.bjdocid,a.bjcode,a.bjname,a.bjgg,a.bjxh,a.bjjldw,"
			+"coalesce(b.qcsl,0) as qcsl,coalesce(b.rksl,0) as rksl,coalesce(b.cksl,0) as cksl,"
			+"coalesce(b.jcsl,0) as jcsl from sb_bjdoc a"
			+" left outer join (select bjdocid,sum(coalesce(qcsl,0)) as qcsl,"
			+"sum(coalesce(rksl,0)) as rksl,sum(coalesce(cksl,0)) as cksl,"
			+"sum(coalesce(qcsl,0)+coalesce(rksl,0)-coalesce(cksl,0)) as jcsl from ("
			+" (select  bjdocid,sum( coalesce(bjqcsl,0)+coalesce(bjrksl,0)-coalesce(bjcksl,0)) as qcsl, 0 as rksl,0 as cksl"
			+"\t from sb_bjcrk_b "
			+" where  bjcrkhid in (select bjcrkhid from sb_bjcrk_h where deptid=?"
			+" and ((crkdate<'"+start_Date+"' and crktype<>1) or crktype=1)) group by  bjdocid)"
			+" union all "
			+"(select  bjdocid,0 as qcsl,sum(coalesce(bjrksl,0)) as rksl,sum(coalesce(bjcksl,0)) as cksl "
			+" from sb_bjcrk_b "
			+"where  bjcrkhid in (select bjcrkhid from sb_bjcrk_h "
			+"  where deptid=?"
			+" and crkdate>='"+start_Date+"' and crkdate<'"
			+ end_Date
			+"' and crktype<>1) "
			+" group by  bjdocid)) v "
			+" group by bjdocid ) b "
			+" on a.bjdocid=b.bjdocid "
			+" where (a.corpid in (select corpid from bd_dept where deptid=?) or corpid='') "; 
		if (!bjclassid.equals(0)){ 
			sql=sql+" and a.bjclassid="+bjclassid.toString();
		}
		if (!bjdocid.equals(0)){
			sql=sql+" and a.bjdocid="+bjdocid.toString();
		}
		sql=sql+" order by a.bjcode";
		// The three placeholders are the two movement subqueries and the corp filter, in that
		// order, and all three are bound to the trimmed deptid.
		list_head = getJdbcTemplate().queryForList(sql,
				new Object[]{deptid.trim(), deptid.trim(), deptid.trim()});
		if (list_head != null && list_head.size() > 0) {
			for (int hcurritem = 0; hcurritem < list_head.size(); hcurritem++) {
				Map headbean = (Map) list_head.get(hcurritem);
				TempBjzz zzBean=new TempBjzz();
				// toString is called on each text column directly, so every mapped column is
				// expected to be non-null.
				zzBean.setBjcode(headbean.get("bjcode").toString());
				zzBean.setBjdocid((Integer)headbean.get("bjdocid"));
				zzBean.setBjname(headbean.get("bjname").toString());
				zzBean.setBjgg(headbean.get("bjgg").toString());
				zzBean.setBjjldw(headbean.get("bjjldw").toString());
				// The cast assumes the driver returns these coalesced sums as BigDecimal.
				zzBean.setRksl(((BigDecimal)headbean.get("rksl")).doubleValue());
				zzBean.setCksl(((BigDecimal)headbean.get("cksl")).doubleValue());
				zzBean.setQcsl(((BigDecimal)headbean.get("qcsl")).doubleValue());
				zzBean.setJcsl(((BigDecimal)headbean.get("jcsl")).doubleValue());
				zzList.add(zzBean);
			}	
		} 	
		return zzList;
		} finally {
			session.close();
		}
 }

	//部门部件库存低于下限的预警
	public int getCjyjCount(String corpid, String deptid,BdUser userbean) {
		// Runs the full warning query and returns the number of rows.
		List list=getCjyjList(corpid, deptid, userbean);
		int ncount=0;
		if (list!=null){
			ncount=list.size();
		}
		return ncount;
	}
	
	/**
	 * Dept-level low-stock warning. Plan limits from sb_bjplancj are merged with each dept's
	 * balance over all movements, and a dept/part is kept when its balance is below its minimum.
	 * In each bean, rksl holds maxsl, cksl holds minsl and coname holds the dept display name.
	 */
	public List getCjyjList(String corpid, String deptid,BdUser userbean) {
		List zzList=new ArrayList();
		BdUserManager userMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		List righttree = null;
		String sqlCond="1=1";
		// corpid must be non-null. When it is empty, scope falls to depts of every corp the user
		// may operate; otherwise it covers the user's operable depts in that corp.
		if (corpid.equals("")){
			//未指定单位时按用户可操作单位下的科室过滤
			sqlCond= "c.deptid in (select deptid from bd_dept where corpid in (" 
				+ userMga.getOprCorpListToTxt(userbean, (short) 80,"1")+"))";
		}else{
			// The returned text is placed inside IN ( ), so it must be a list SQL can read there.
			sqlCond = "c.deptid in (" + userMga.getOprDeptListToTxt(userbean, corpid, (short) 80,"1")+")";
		}
		userMga.getOprDeptListToTxt(userbean, corpid, (short) 80,"1"); 
		List list_head=null;
        String sql="";
        // Plan rows contribute limits with a zero balance, and movement rows contribute a balance
        // with zero limits. Grouping then takes max for the limits and sum for the balance. For
        // example, a minimum of 5 and a balance of 3 is kept. A part with no plan has a maximum
        // minsl of 0, so it appears only if its balance is negative.
        sql="select c.deptid,d.dispname2,a.bjdocid,a.bjcode,a.bjname,a.bjgg,a.bjxh,a.bjjldw,"
			+"coalesce(c.jcsl,0) as jcsl,  c.maxsl,c.minsl from ( "
			+" select deptid,bjdocid,max(maxsl) as maxsl,max(minsl) as minsl,sum(jcsl) as jcsl from  "
			+"( (select deptid,bjdocid,maxsl,minsl,0 as jcsl from sb_bjplancj)  " 
			+" union all "
			+" (select  a.deptid,b.bjdocid,0 as maxsl,0 as minsl,sum(coalesce(b.bjqcsl,0)+coalesce(b.bjrksl,0)-coalesce(b.bjcksl,0)) as jcsl " 
			+" from sb_bjcrk_b b  "
			+" left outer join sb_bjcrk_h a on b.bjcrkhid=a.bjcrkhid   "  
			+" group by a.deptid,b.bjdocid  "
			+ " )) b " ;
        sql+=" group by b.deptid,b.bjdocid having "
			+" sum(jcsl)<max(minsl)    "
			+" ) c"
			+" left outer join sb_bjdoc a  "
			+"on a.bjdocid=c.bjdocid  "
			+" left outer join bd_dept d on c.deptid=d.deptid " ;
		List args=new ArrayList();
		// A given deptid replaces the permission condition and becomes the only bound parameter;
		// otherwise args stays empty.
		if (!deptid.equals("")){
			sql+="  where c.deptid=?";
			args.add(deptid.trim());
		}else{
			sql+=" where "+sqlCond;
		}
        sql+=" order by d.de_code,a.bjcode  ";
		list_head=getJdbcTemplate().queryForList(sql, args.toArray());
        if (list_head!=null && list_head.size()>0){
        	for (int hcurritem=0;hcurritem< list_head.size();hcurritem++){
        		Map headbean=(Map)list_head.get(hcurritem);
            	TempBjzz zzBean=new TempBjzz();
            	zzBean.setBjcode(headbean.get("bjcode").toString());
            	zzBean.setConame(headbean.get("dispname2").toString());
            	zzBean.setBjdocid((Integer)headbean.get("bjdocid"));
            	zzBean.setBjname(headbean.get("bjname").toString());
            	zzBean.setBjgg(headbean.get("bjgg").toString());
            	zzBean.setBjjldw(headbean.get("bjjldw").toString());
            	// TempBjzz fields are reused: the maximum goes in rksl, the minimum in cksl, and
            	// qcsl is fixed at 0.
            	zzBean.setRksl(((BigDecimal)headbean.get("maxsl")).doubleValue());
            	zzBean.setCksl(((BigDecimal)headbean.get("minsl")).doubleValue());
            	zzBean.setQcsl(0.0);
            	zzBean.setJcsl(((BigDecimal)headbean.get("jcsl")).doubleValue());
            	zzList.add(zzBean);
        	}	
        }else{
        	return zzList;
        }	
		return zzList;
	}


	//设备标准部件数大于库存的预警
	public int getSbyjCount(String corpid, BdUser userbean) {
		// Runs the full equipment warning query and returns the number of rows.
		List list=getSbyjList(corpid, userbean);
		int ncount=0;
		if (list!=null){
			ncount=list.size();
		}
		return ncount;
	}
	
	/**
	 * Lists equipment whose standard part count (bzbjs) is greater than the balance of that part
	 * across the equipment's corp. The corp comes from the equipment's dept, and the balance is
	 * taken from movements of all depts in that corp.
	 */
	public List getSbyjList(String corpid, BdUser userbean) {
		List zzList=new ArrayList();
		BdUserManager userMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		// The returned condition is pasted into a subquery on sb_sbtz, which limits results to
		// equipment the user has rights to.
		String userRightSQL=userMga.getDCRightSQL(userbean,"S","",(short) 80);
		List list_head=null;
		String sql="";
        sql= "select q.corpid,q.sbtzid,q.bjdocid,q.bzbjs,q.jcsl,"
        +"h.co_name as coname,i.tzcode,i.tzname,i.tzggxh,"
        +"k.bjcode, k.bjname,k.bjgg,k.bjjldw"
        +" from ( "
        +"select v.corpid,v.bjdocid,v.sbtzid,v.bzbjs,w.jcsl from "
        +"(  select c.corpid,a.sbtzid,a.bjdocid,coalesce(a.bzbjs,0) as bzbjs "
        +" from sb_sbbjmx a "
        +" left outer join sb_sbtz b on a.sbtzid=b.sbtzid "
        +" left outer join bd_dept c on b.deptid=c.deptid "
        +") v "
        +" left outer join ( "
        +" select  c.corpid,b.bjdocid,sum(coalesce(b.bjqcsl,0)+coalesce(b.bjrksl,0)-coalesce(b.bjcksl,0)) as jcsl "
        +" from sb_bjcrk_b b "
        +" left outer join sb_bjcrk_h a on b.bjcrkhid=a.bjcrkhid "
        +" left outer join bd_dept c on a.deptid=c.deptid "
        +" group by c.corpid,b.bjdocid) "
        +" w on v.corpid=w.corpid and v.bjdocid=w.bjdocid "
        +" where v.bzbjs>w.jcsl) q "
        +" left outer join bd_corp h on q.corpid=h.corpid "
        +" left outer join sb_sbtz i on q.sbtzid=i.sbtzid "
        +" left outer join sb_bjdoc k on q.bjdocid=k.bjdocid "
        +" where q.sbtzid in (select sbtzid from sb_sbtz where "+ userRightSQL+")";
		List args=new ArrayList();
		// An empty corpid leaves only the rights filter in place.
		if (!corpid.equals("")){
			sql+="  and q.corpid=?";
			args.add(corpid.trim());
		}
        sql+=" order by h.co_code,i.tzcode ";
		list_head=getJdbcTemplate().queryForList(sql, args.toArray());
        if (list_head!=null && list_head.size()>0){
        	for (int hcurritem=0;hcurritem< list_head.size();hcurritem++){
        		Map headbean=(Map)list_head.get(hcurritem);
            	TempBjzz zzBean=new TempBjzz();
            	zzBean.setConame(headbean.get("coname").toString());
            	zzBean.setBjdocid((Integer)headbean.get("bjdocid"));
            	zzBean.setBjcode(headbean.get("bjcode").toString());
            	zzBean.setBjname(headbean.get("bjname").toString());
            	zzBean.setBjgg(headbean.get("bjgg").toString());
            	zzBean.setBjjldw(headbean.get("bjjldw").toString());
            	zzBean.setTzcode(headbean.get("tzcode").toString());
            	zzBean.setTzname(headbean.get("tzname").toString());
            	zzBean.setTzggxh(headbean.get("tzggxh").toString());
            	// The standard count is cast as Integer and stored in rksl.
            	zzBean.setRksl(((Integer)headbean.get("bzbjs")).doubleValue());
            	zzBean.setJcsl(((BigDecimal)headbean.get("jcsl")).doubleValue());
            	zzList.add(zzBean);
        	}	
        }else{
        	return zzList;
        }	
		return zzList;
	}

	//单位部件的低位预警（库存小于下限）
	public int getDwyjCount(String corpid, BdUser userbean) {
		// Runs the full corp low-stock query and returns the number of rows.
		List list=getDwyjList(corpid, userbean);
		int ncount=0;
		if (list!=null){
			ncount=list.size();
		}
		return ncount;
	}
	
	/**
	 * Corp-level version of getCjyjList. It uses plan limits from sb_bjplandw and balances grouped
	 * by the corp of each movement header's dept. Scope is the given corp, or else every corp the
	 * user may operate.
	 */
	public List getDwyjList(String corpid,BdUser userbean) {
		List zzList=new ArrayList();
		BdUserManager userMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		String sqlcorp=userMga.getOprCorpListToTxt(userbean,Short.valueOf((short) 80),"1"); 
		
		Session session = getHibernateTemplate()
		 .getSessionFactory().openSession();
		try {
		List list_head=null;
        String sql="";
        sql="select c.corpid,d.co_name as coname,a.bjdocid,a.bjcode,a.bjname,a.bjgg,a.bjxh,a.bjjldw,"
			+"coalesce(c.jcsl,0) as jcsl,  c.maxsl,c.minsl from ( "
			+" select corpid,bjdocid,max(maxsl) as maxsl,max(minsl) as minsl,sum(jcsl) as jcsl from  "
			+"( (select corpid,bjdocid,maxsl,minsl,0 as jcsl from sb_bjplandw)  " 
			+" union all "
			+" (select  c.corpid,b.bjdocid,0 as maxsl,0 as minsl,sum(coalesce(b.bjqcsl,0)+coalesce(b.bjrksl,0)-coalesce(b.bjcksl,0)) as jcsl " 
			+" from sb_bjcrk_b b  "
			+" left outer join sb_bjcrk_h a on b.bjcrkhid=a.bjcrkhid  " 
			+" left outer join bd_dept c on a.deptid=c.deptid "
			+" group by c.corpid,b.bjdocid  "
			+ " )) b " ;
        sql+=" group by b.corpid,b.bjdocid having "
			+" sum(jcsl)<max(minsl)    "
			+" ) c"
			+" left outer join sb_bjdoc a  "
			+"on a.bjdocid=c.bjdocid  "
			+" left outer join bd_corp d on c.corpid=d.corpid " ;
		List args=new ArrayList();
		if (!corpid.equals("")){
			sql+="  where c.corpid=?";
			args.add(corpid.trim());
		}else{
			sql+=" where c.corpid in ("+sqlcorp+")";
		}
        // Groups with no part id are dropped before ordering by corp code and part code.
        sql+=" and (c.bjdocid is not null) order by d.co_code,a.bjcode  ";
		list_head=getJdbcTemplate().queryForList(sql, args.toArray());
        if (list_head!=null && list_head.size()>0){
        	for (int hcurritem=0;hcurritem< list_head.size();hcurritem++){
        		Map headbean=(Map)list_head.get(hcurritem);
            	TempBjzz zzBean=new TempBjzz();
            	zzBean.setBjcode(headbean.get("bjcode").toString());
            	zzBean.setConame(headbean.get("coname").toString());
            	zzBean.setBjdocid((Integer)headbean.get("bjdocid"));
            	zzBean.setBjname(headbean.get("bjname").toString());
            	zzBean.setBjgg(headbean.get("bjgg").toString());
            	zzBean.setBjjldw(headbean.get("bjjldw").toString());
            	zzBean.setRksl(((BigDecimal)headbean.get("maxsl")).doubleValue());
            	zzBean.setCksl(((BigDecimal)headbean.get("minsl")).doubleValue());
            	zzBean.setQcsl(0.0);
            	zzBean.setJcsl(((BigDecimal)headbean.get("jcsl")).doubleValue());
            	zzList.add(zzBean);
        	}	
        }
		return zzList;
		} finally {
			session.close();
		}
	}


	//单位部件的高位、低位预警分析
	public List getDwfx(String corpid,  Integer typeid) {
		// Corp analysis by typeid: 1 keeps balances below the minimum, 2 keeps balances above the
		// maximum, and 0 or any other value keeps both. A null or empty corpid returns null.
		// typeid must be non-null because the switch unboxes it.
		List zzList=new ArrayList();
		if (corpid==null || corpid.equals("")){
			return null;
		}
		Session session = getHibernateTemplate()
		 .getSessionFactory().openSession();
		try {
		List list_head=null;   
		String sql="";
		sql="select a.bjdocid,a.bjcode,a.bjname,a.bjgg,a.bjxh,a.bjjldw,"
			+"coalesce(b.jcsl,0) as jcsl, b.maxsl,b.minsl from ( "
			+" select bjdocid,max(maxsl) as maxsl,max(minsl) as minsl,sum(jcsl) as jcsl from ( "
			+"select bjdocid,maxsl,minsl,0 as jcsl from sb_bjplandw "
			+" where corpid=?";
		// Balances come only from movements of depts belonging to the corp.
		sql+=" "
			+" union all "
			+" select  bjdocid,0 as maxsl,0 as minsl,sum(coalesce(bjqcsl,0)+coalesce(bjrksl,0)-coalesce(bjcksl,0)) as jcsl "
			+" from sb_bjcrk_b "
			+" where  bjcrkhid in (select bjcrkhid from sb_bjcrk_h  "
			+" where deptid in (select deptid from bd_dept where corpid=?)) "
			+" group by  bjdocid )"  
			+" b " 
			+" group by b.bjdocid having ";
			// For example, with minimum 5, maximum 20 and balance 25, the part is kept for types 0
			// and 2 but not 1. A part with movements but no plan has a maximum of 0, so any
			// positive balance lists it under types 0 and 2.
			switch(typeid){
	        case 0:sql+="sum(jcsl)<max(minsl) or sum(jcsl)>max(maxsl) "; break;
			case 1:sql+="sum(jcsl)<max(minsl)  "; break;
			case 2:sql+="sum(jcsl)>max(maxsl) "; break;
			default:sql+="sum(jcsl)<max(minsl) or sum(jcsl)>max(maxsl) "; break;
	        }
			sql+=" ) b left outer join sb_bjdoc a "
			+" on a.bjdocid=b.bjdocid order by a.bjcode ";
			
		// The first parameter is the plan filter and the second is the dept subquery; both are the
		// trimmed corpid.
		list_head=getJdbcTemplate().queryForList(sql,
				new Object[]{corpid.trim(), corpid.trim()});
		if (list_head!=null && list_head.size()>0){
        	for(int hcurritem=0; hcurritem < list_head.size(); hcurritem++){
        		Map headbean=(Map)list_head.get(hcurritem);
            	TempBjzz zzBean=new TempBjzz();
            	zzBean.setBjcode(headbean.get("bjcode").toString());
            	zzBean.setBjdocid((Integer)headbean.get("bjdocid"));
            	zzBean.setBjname(headbean.get("bjname").toString());
            	zzBean.setBjgg(headbean.get("bjgg").toString());
            	zzBean.setBjjldw(headbean.get("bjjldw").toString());
            	zzBean.setRksl(((BigDecimal)headbean.get("maxsl")).doubleValue());
            	zzBean.setCksl(((BigDecimal)headbean.get("minsl")).doubleValue());
            	zzBean.setQcsl(0.0);
            	zzBean.setJcsl(((BigDecimal)headbean.get("jcsl")).doubleValue());
            	zzList.add(zzBean);
        	}	
        }	
		return zzList;
		} finally {
			session.close();
		}
	}


	//部门部件的高位、低位预警分析
	public List getCjfx(String deptid, Integer typeid) {
		// Dept version of getDwfx. It uses sb_bjplancj limits and only movements whose header
		// belongs to this dept, with the same typeid cases. An empty deptid returns null, and a
		// null deptid throws.
		List zzList=new ArrayList();
		if (deptid.equals("")){
			return null;
		}
		Session session = getHibernateTemplate()
		 .getSessionFactory().openSession();
		try {
		List list_head=null;   
		String sql="";
		sql="select a.bjdocid,a.bjcode,a.bjname,a.bjgg,a.bjxh,a.bjjldw,"
			+"coalesce(b.jcsl,0) as jcsl, b.maxsl,b.minsl from ( "
			+" select bjdocid,max(maxsl) as maxsl,max(minsl) as minsl,sum(jcsl) as jcsl from ( "
			+"select bjdocid,maxsl,minsl,0 as jcsl from sb_bjplancj "
			+" where deptid=?";
		sql+=" "
			+" union all "
			+" select  bjdocid,0 as maxsl,0 as minsl,sum(coalesce(bjqcsl,0)+coalesce(bjrksl,0)-coalesce(bjcksl,0)) as jcsl "
			+" from sb_bjcrk_b "
			+" where  bjcrkhid in (select bjcrkhid from sb_bjcrk_h  "
			+" where deptid=?"+") "
			+" group by  bjdocid )"  
			+" b " 
			+" group by b.bjdocid having ";
			switch(typeid){
	        case 0:sql+="sum(jcsl)<max(minsl) or sum(jcsl)>max(maxsl) "; break;
			case 1:sql+="sum(jcsl)<max(minsl)  "; break;
			case 2:sql+="sum(jcsl)>max(maxsl) "; break;
			default:sql+="sum(jcsl)<max(minsl) or sum(jcsl)>max(maxsl) "; break;
	        }
			sql+=" ) b left outer join sb_bjdoc a "
			+" on a.bjdocid=b.bjdocid order by a.bjcode ";
			
		// The first parameter binds the plan filter and the second binds the movement headers.
		list_head=getJdbcTemplate().queryForList(sql,
				new Object[]{deptid.trim(), deptid.trim()});
		if (list_head!=null && list_head.size()>0){
        	for(int hcurritem=0; hcurritem < list_head.size(); hcurritem++){
        		Map headbean=(Map)list_head.get(hcurritem);
            	TempBjzz zzBean=new TempBjzz();
            	zzBean.setBjcode(headbean.get("bjcode").toString());
            	zzBean.setBjdocid((Integer)headbean.get("bjdocid"));
            	zzBean.setBjname(headbean.get("bjname").toString());
            	zzBean.setBjgg(headbean.get("bjgg").toString());
            	zzBean.setBjjldw(headbean.get("bjjldw").toString());
            	zzBean.setRksl(((BigDecimal)headbean.get("maxsl")).doubleValue());
            	zzBean.setCksl(((BigDecimal)headbean.get("minsl")).doubleValue());
            	zzBean.setQcsl(0.0);
            	zzBean.setJcsl(((BigDecimal)headbean.get("jcsl")).doubleValue());
            	zzList.add(zzBean);
        	}	
        }	
		return zzList;
		} finally {
			session.close();
		}
	}
	
	 //判断部件是否使用了
    public boolean getIsUsed(Integer id){
    	// Checks four entities that reference the part, in order, and returns true at the first
    	// non-zero count. False means none of them refers to this id.
    	String sql_2="";
    	int count=0;
    	sql_2="select count(*) from SbBjmx  f where f.bjdoc.bjdocid="+id;
		count=this.getRecordCount(sql_2);
		if (count>0)  return true;
		
		sql_2="select count(*) from SbBjcrkB  f where f.bjdoc.bjdocid="+id;
		count=this.getRecordCount(sql_2);
		if (count>0)  return true;
		
		sql_2="select count(*) from Bjplandw  f where f.bjdoc.bjdocid="+id;
		count=this.getRecordCount(sql_2);
		if (count>0)  return true;
		
		sql_2="select count(*) from Bjplancj  f where f.bjdoc.bjdocid="+id;
		count=this.getRecordCount(sql_2);
		if (count>0)  return true;
		
		return false;
    }

    //设备部件的预警分析
	public List getSbfx(String deptid) {
		// For each equipment in the dept, compares its standard part count with that part's
		// balance over every movement, with no dept or corp limit. Because coalesce turns a
		// missing balance into 0, parts never moved are listed whenever bzbjs is positive. Here
		// bzbjs is stored in qcsl.
		List zzList=new ArrayList();
		if (deptid.equals("")){
			return null;
		}
		Session session = getHibernateTemplate()
		 .getSessionFactory().openSession();
		try {
		List list_head=null;   
		String sql="";
		sql="select v.sbtzid,v.bjdocid,v.bzbjs,v.jcsl,w.tzcode,w.tzname,w.tzggxh,"
			+"z.bjcode,z.bjname,z.bjgg,z.bjjldw from "
			+"(select a.sbtzid,a.bjdocid,coalesce(a.bzbjs,0) as bzbjs,"
			+"coalesce(b.jcsl,0) as jcsl"
			+" from sb_sbbjmx a "
			+" left outer join ( select  bjdocid,0 as maxsl,0 as minsl,"
			+" sum(coalesce(bjqcsl,0)+coalesce(bjrksl,0)-coalesce(bjcksl,0)) as jcsl "
			+" from sb_bjcrk_b "
			+" group by bjdocid) b "
			+" on a.bjdocid=b.bjdocid "
			+" where  a.sbtzid in (select sbtzid from sb_sbtz " 
			+" where deptid=?) ";
		sql+=" ) v "
			+" left outer join sb_sbtz w on v.sbtzid=w.sbtzid "
			+" left outer join sb_bjdoc z on v.bjdocid=z.bjdocid "
			+" where v.bzbjs>v.jcsl"
			+" order by w.tzcode ";	
			
		list_head=getJdbcTemplate().queryForList(sql,
				new Object[]{deptid.trim()});
		if (list_head!=null && list_head.size()>0){
        	for(int hcurritem=0; hcurritem < list_head.size(); hcurritem++){
        		Map headbean=(Map)list_head.get(hcurritem);
            	TempBjzz zzBean=new TempBjzz();
            	zzBean.setBjcode(headbean.get("bjcode").toString());
            	zzBean.setBjdocid((Integer)headbean.get("bjdocid"));
            	zzBean.setBjname(headbean.get("bjname").toString());
            	zzBean.setBjgg(headbean.get("bjgg").toString());
            	zzBean.setBjjldw(headbean.get("bjjldw").toString());
            	zzBean.setSbtzid((Integer)headbean.get("sbtzid"));
            	zzBean.setTzcode(headbean.get("tzcode").toString());
            	zzBean.setTzname(headbean.get("tzname").toString());
            	zzBean.setTzggxh(headbean.get("tzggxh").toString());
            	zzBean.setQcsl(((Integer)headbean.get("bzbjs")).doubleValue());
            	zzBean.setJcsl(((BigDecimal)headbean.get("jcsl")).doubleValue());
            	zzList.add(zzBean);
        	}	
        }	
		return zzList;
		} finally {
			session.close();
		}
	}

	//查看部件在各部门的库存量
	public List getAllKc(Integer bjdocid) {
		// Gives one part's balance in each dept that has movements, followed by a total row with
		// stype "hj". A bjdocid of 0 returns null.
		List zzList=new ArrayList();
		if (bjdocid.equals(0)){
			return null;
		}
		Session session = getHibernateTemplate()
		 .getSessionFactory().openSession();
		try {
		List list_head=null;   
		String sql="";
		sql="select v.deptid,v.jcsl,w.de_code as decode,w.de_name as dename,x.co_name as coname,x.co_code from "
			+"(select  b.deptid, sum(coalesce(bjqcsl,0)+coalesce(bjrksl,0)-coalesce(bjcksl,0)) as jcsl"
			+" from sb_bjcrk_b a,sb_bjcrk_h b"
			+" where a.bjcrkhid=b.bjcrkhid "
			+" and bjdocid="+bjdocid.toString();
		sql+=" group by b.deptid ) v "
			+" left outer join bd_dept w on v.deptid=w.deptid "
			+" left outer join bd_corp x on w.corpid=x.corpid "
			+" order by x.co_code,w.de_code";
		// The part id is concatenated into the SQL, so no parameters are bound.
		list_head=getJdbcTemplate().queryForList(sql);
		Double jcsl=0.0;
		if (list_head!=null && list_head.size()>0){
        	for(int hcurritem=0; hcurritem < list_head.size(); hcurritem++){
        		Map headbean=(Map)list_head.get(hcurritem);
            	TempBjzz zzBean=new TempBjzz();
            	// Fields are reused: the corp name goes in bjcode and the dept name in bjname.
            	zzBean.setBjcode(headbean.get("coname").toString());
            	zzBean.setBjname(headbean.get("dename").toString());
            	zzBean.setJcsl(((BigDecimal)headbean.get("jcsl")).doubleValue());
            	zzBean.setStype("mx");
            	// Adds each dept's balance to the total; for example, 4 and 6 give 10.
            	jcsl=jcsl+((BigDecimal)headbean.get("jcsl")).doubleValue();
            	zzList.add(zzBean);
        	}	
        }	
		
 	    // The total row is appended even when no dept rows exist, in which case its balance is 0.
 	    TempBjzz zzBean=new TempBjzz();
        zzBean.setStype("hj");
    	zzBean.setBjcode("合   计");
    	zzBean.setBjname("");
    	zzBean.setJcsl(jcsl);
    	zzList.add(zzBean);
		return zzList;
		} finally {
			session.close();
		}
	}
}
