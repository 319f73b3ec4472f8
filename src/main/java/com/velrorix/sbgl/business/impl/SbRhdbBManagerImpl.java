/*
 * Manages SbRhdbB detail rows, linked through sbRhdbH to an sbsbtz record, by wrapping SbRhdbBDAO,
 * which must be injected through setDao first. The overdue and due-in-month queries share one
 * pattern. They combine the caller's HQL, a bdUserManager rights fragment and an xmnextdate test.
 * A count query sets the PageObject's row count, and a page query with the same condition follows.
 * Other lookups return unpaged lists by header id or sbtzid. deleRecByHID deletes by raw SQL, and
 * the remaining writes go through the DAO.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbRhdbBDAO;
import com.velrorix.sbgl.business.SbRhdbBManager;
import com.velrorix.sbgl.entity.SbRhdbB;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;
import com.velrorix.util.exception.DaoException;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class SbRhdbBManagerImpl implements SbRhdbBManager{
	
	private SbRhdbBDAO dao = null;
		
	public List getAll() {
		return getDao().getObjects(SbRhdbB.class);
	}
	
	public List getWjRecord(String hql,PageObject pageobject,BdUser userbean) {
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		// Rights are applied on f.sbRhdbH.sbsbtz. Each condition is kept in its own parentheses,
		// so an OR inside one cannot widen the AND.
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H","f.sbRhdbH.sbsbtz",(short)80);
		
		// items whose next date is already past
		Calendar calendar = Calendar.getInstance();
		// A row is overdue when xmnextdate is strictly before now, compared as the quoted text
		// from dataConvert.getParaValueDTOS.
		String whereHql = "(" + hql + ") and (" + userRightHQL + ") and f.xmnextdate<'"+dataConvert.getParaValueDTOS(calendar.getTime())+"'" ;
		
		String countHql = "select count(*) from SbRhdbB f where " + whereHql;
		List countRs =  getDao().getObjHQL(countHql);
	
		String listHql = "from SbRhdbB f where " + whereHql + " order by f.sbRhdbH.sbsbtz.tzcode";
		// The total uses the same where clause as the page, and it is set on the PageObject before
		// fetching.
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
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H","f.sbRhdbH.sbsbtz",(short)80);
		
		// target month: current month shifted by flag months
		Calendar calendar = Calendar.getInstance();
		// Setting the day to 1 first keeps a 31st from overflowing past a shorter target month.
		calendar.set(Calendar.DATE,1);
		// Lenient rollover handles year edges. In December with flag 1 the result is January of
		// the next year (nmonth 1), and in January with flag -1 it is December of the year before.
		calendar.set(Calendar.MONTH,calendar.get(Calendar.MONTH)+flag);
	    Integer nyear = calendar.get(Calendar.YEAR);
	    // The zero-based Calendar month is shifted to match HQL month().
	    Integer nmonth = calendar.get(Calendar.MONTH)+1;
	    
		String whereHql = "(" + hql + ") and (" + userRightHQL + ") and year(f.xmnextdate)=" + nyear.toString() + " and month(f.xmnextdate)=" + nmonth.toString() ;
		
		String countHql = "select count(*) from SbRhdbB f where " + whereHql;
		List countRs =  getDao().getObjHQL(countHql);
	
		String listHql = "from SbRhdbB f where " + whereHql + " order by f.sbRhdbH.sbsbtz.tzcode";
		int count = ((Integer)countRs.get(0)).intValue();
		pageobject.setRowCount(count);
		
		return getDao().getPageObjHQL(listHql,pageobject);
		
	}
	
	public List getRecByHID(String mhid) {
		String sql = "1=1";
				
		// A null or empty id keeps 1=1 and returns every row. Otherwise quotes are doubled inside
		// the literal.
		if ((mhid!=null) && (!mhid.equals(""))){
			sql = " f.sbRhdbH.pkRhdbH='"+mhid.replace("'", "''")+"'";
		}
		String fullSql = "from SbRhdbB f where "+sql+" order by f.xmname";
		return getDao().getObjHQL(fullSql);
	}
	
	public List getRecBySbtzID(String sbtzid) {
		Integer id = 0;
		try {
			// A null or non-numeric sbtzid throws inside parseInt, and the id falls back to 0.
			id = Integer.parseInt(sbtzid);
		} catch (NumberFormatException ex) {
			id = 0;
		}
		
		String sql = " f.sbRhdbH.sbsbtz.sbtzid=" + id.toString();
		String fullSql = "from SbRhdbB f where "+sql+" order by f.xmname";
		return getDao().getObjHQL(fullSql);
	}
	
	public void deleRecByHID(String mhid) {
		if ((mhid!=null) && (!mhid.equals(""))){
			// Plain SQL with a bound parameter. Nothing is deleted for a null or empty id.
			String sql = "delete from sb_Rhdb_b where pk_Rhdb_h=?";
			getDao().getJdbcTemplate().update(sql, new Object[] { mhid });
		}
	}

	public SbRhdbB add(SbRhdbB SbmoveB) {
		// Both new and existing rows are saved by dao.updateObject, and the same instance comes
		// back.
		update(SbmoveB);
		return SbmoveB;
	}

	public void update(SbRhdbB SbmoveB){
		dao.updateObject(SbmoveB);	
	}

	/**
	 * Each id is looked up and removed. A DaoException is rethrown, so ids after the failing one
	 * are not processed.
	 */
	public void remove(List idList) throws DaoException {
		if (idList != null && idList.size() > 0){
			Iterator it = idList.iterator();
			while (it.hasNext()){
				String id = it.next().toString(); 
				SbRhdbB SbmoveB = dao.findById(id);
				try{
					dao.removeObject(SbmoveB);
				}catch(DaoException e){
					throw e;
				}
			}
		}
	}

	public SbRhdbBDAO getDao() {
		return dao;
	}
	
	public void setDao(SbRhdbBDAO dao) {
		this.dao = dao;
	}

	public SbRhdbB findById(String id){
		return dao.findById(id);
	}
	
}
