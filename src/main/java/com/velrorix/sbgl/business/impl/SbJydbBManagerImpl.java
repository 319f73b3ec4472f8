/*
 * Manages SbJydbB detail rows, each reached through sbJydbH to an sbsbtz record, by wrapping
 * SbJydbBDAO, which must be injected through setDao before any call. The two paged queries share
 * one pattern. They take the caller's HQL condition, AND in a rights fragment from bdUserManager,
 * and add a test on xmnextdate. They then run a count query to fill the PageObject's row count and
 * fetch the page with the same condition. Lookups by header id or sbtzid return unpaged lists
 * ordered by xmname. Saves and removals go through the DAO, while deleRecByHID deletes by raw SQL.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbJydbBDAO;
import com.velrorix.sbgl.business.SbJydbBManager;
import com.velrorix.sbgl.entity.SbJydbB;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;
import com.velrorix.util.exception.DaoException;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class SbJydbBManagerImpl implements SbJydbBManager{
	
	private SbJydbBDAO dao = null;
		
	public List getAll() {
		return getDao().getObjects(SbJydbB.class);
	}
	
	public List getWjRecord(String hql,PageObject pageobject,BdUser userbean) {
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		// The path f.sbJydbH.sbsbtz tells the rights fragment which property to filter on. Both it
		// and the caller's hql are wrapped in parentheses, so an OR inside either stays inside the
		// AND.
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H","f.sbJydbH.sbsbtz",(short)80);
		
		// items whose next date is already past
		Calendar calendar = Calendar.getInstance();
		// Overdue here means xmnextdate strictly earlier than the current time, compared against
		// the quoted text that dataConvert.getParaValueDTOS produces.
		String whereHql = "(" + hql + ") and (" + userRightHQL + ") and f.xmnextdate<'"+dataConvert.getParaValueDTOS(calendar.getTime())+"'" ;
		
		String countHql = "select count(*) from SbJydbB f where " + whereHql;
		List countRs =  getDao().getObjHQL(countHql);
	
		String listHql = "from SbJydbB f where " + whereHql + " order by f.sbJydbH.sbsbtz.tzcode";
		// The total comes from a count query with the same where clause, and it is set on the
		// PageObject before the page is fetched.
		int count = ((Integer)countRs.get(0)).intValue();
		pageobject.setRowCount(count);
		return getDao().getPageObjHQL(listHql,pageobject);
	}
	
	public int getWjXms(String corpid,String deptid,String userRightSbtzSQL) {
		int ncount = 0;
		ncount = getDao().getWjXms(corpid,deptid,userRightSbtzSQL);
		
		return ncount;
	}
	
	public int getDjXms(String corpid,String deptid,String userRightSbtzSQL) {
		int ncount = 0;
		ncount = getDao().getDjXms(corpid,deptid,userRightSbtzSQL);
		
		return ncount;
	}
	
	public List getDjRecord(String hql, PageObject pageobject, BdUser userbean,Integer flag) 
	{
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H","f.sbJydbH.sbsbtz",(short)80);
		
		// target month: current month shifted by flag months
		Calendar calendar = Calendar.getInstance();
		// The day is forced to 1 before the month shift, so a 31st cannot overflow into the month
		// after a shorter target month.
		calendar.set(Calendar.DATE,1);
		// A lenient Calendar carries out-of-range months into the year. In December (MONTH 11)
		// with flag 1 the result is January of the next year, giving nmonth 1 and nyear plus one.
		// With flag -1 in January the result is December of the previous year.
		calendar.set(Calendar.MONTH,calendar.get(Calendar.MONTH)+flag);
	    Integer nyear = calendar.get(Calendar.YEAR);
	    // Calendar.MONTH is zero-based, so 1 is added to match HQL month().
	    Integer nmonth = calendar.get(Calendar.MONTH)+1;
	    
		String whereHql = "(" + hql + ") and (" + userRightHQL + ") and year(f.xmnextdate)=" + nyear.toString() + " and month(f.xmnextdate)=" + nmonth.toString() ;
		
		String countHql = "select count(*) from SbJydbB f where " + whereHql;
		List countRs =  getDao().getObjHQL(countHql);
	
		String listHql = "from SbJydbB f where " + whereHql + " order by f.sbJydbH.sbsbtz.tzcode";
		int count = ((Integer)countRs.get(0)).intValue();
		pageobject.setRowCount(count);
		
		return getDao().getPageObjHQL(listHql,pageobject);
		
	}
	
	public List getRecByHID(String mhid) {
		String sql = "1=1";
				
		// A null or empty id keeps 1=1 and returns every row. Otherwise single quotes are doubled
		// before the id is placed inside the quoted literal.
		if ((mhid!=null) && (!mhid.equals(""))){
			sql = " f.sbJydbH.pkJydbH='"+mhid.replace("'", "''")+"'";
		}
		String fullSql = "from SbJydbB f where "+sql+" order by f.xmname";
		return getDao().getObjHQL(fullSql);
	}
	
	public List getRecBySbtzID(String sbtzid) {
		Integer id = 0;
		try {
			// A null or non-numeric sbtzid makes parseInt throw, and the id falls back to 0.
			id = Integer.parseInt(sbtzid);
		} catch (NumberFormatException ex) {
			id = 0;
		}
		
		String sql = " f.sbJydbH.sbsbtz.sbtzid=" + id.toString();
		String fullSql = "from SbJydbB f where "+sql+" order by f.xmname";
		return getDao().getObjHQL(fullSql);
	}
	
	public void deleRecByHID(String mhid) {
		if ((mhid!=null) && (!mhid.equals(""))){
			// Plain SQL on the table with a bound parameter. A null or empty id deletes nothing.
			String sql = "delete from sb_jydb_b where pk_jydb_h=?";
			getDao().getJdbcTemplate().update(sql, new Object[] { mhid });
		}
	}

	public SbJydbB add(SbJydbB SbmoveB) {
		// New and existing rows both go through dao.updateObject, and the same instance is
		// returned.
		update(SbmoveB);
		return SbmoveB;
	}

	public void update(SbJydbB SbmoveB){
		dao.updateObject(SbmoveB);	
	}

	/**
	 * Each id is turned into a String, looked up and removed. A DaoException is rethrown, so the
	 * loop stops at that id and later ids are not processed. A null or empty list does nothing.
	 */
	public void remove(List idList) throws DaoException {
		if (idList != null && idList.size() > 0){
			Iterator it = idList.iterator();
			while (it.hasNext()){
				String id = it.next().toString(); 
				SbJydbB SbmoveB = dao.findById(id);
				try{
					dao.removeObject(SbmoveB);
				}catch(DaoException e){
					throw e;
				}
			}
		}
	}

	public SbJydbBDAO getDao() {
		return dao;
	}
	
	public void setDao(SbJydbBDAO dao) {
		this.dao = dao;
	}

	public SbJydbB findById(String id){
		return dao.findById(id);
	}
	
}
