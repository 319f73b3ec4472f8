/*
 * Manages SbJydbH header records through SbJydbHDAO, which must be set through setDao before use.
 * getRecByKey pairs a count query with a paged list query over the same rights-restricted
 * condition, and the other methods forward to the DAO.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbJydbHDAO;
import com.velrorix.sbgl.business.SbJydbHManager;
import com.velrorix.sbgl.entity.SbJydbH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbJydbHManagerImpl implements SbJydbHManager{
	
	private SbJydbHDAO dao = null;
	private static Logger log = LogManager.getLogger(SbJydbHManagerImpl.class);
		
	public Integer getSbtzidExist(String from,String sbtzid,String pkJydbH) {
		Integer flag = 0;
		// from must be non-null. Only the exact text "add" checks sbtzid alone, and any other
		// value also passes pkJydbH to sbtzidExistByPK. The DAO's Integer is returned unchanged.
		if(from.equals("add"))
			flag = dao.sbtzidExist(sbtzid);
		else
			flag = dao.sbtzidExistByPK(sbtzid,pkJydbH);
		return flag;
	}
	
	public List getAll() {
		return getDao().getObjects(SbJydbH.class);
	}
		
	public List getRecByKey(String hql,PageObject pageobject,BdUser userbean) {
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		// Rights are applied on f.sbsbtz, the header's own link to sbsbtz.
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H","f.sbsbtz",(short)80);
		
		String whereHql = "(" + hql + ") and (" + userRightHQL + ")" ;
		String countHql = "select count(*) from SbJydbH f where " + whereHql;
		List countRs =  getDao().getObjHQL(countHql);
	
		// No order by is added, so row order within a page is left to the database.
		String listHql = "from SbJydbH f where " + whereHql ;
		int count = ((Integer)countRs.get(0)).intValue();
		pageobject.setRowCount(count);
		
		return getDao().getPageObjHQL(listHql,pageobject);
	}
	
	public SbJydbH add(SbJydbH bean) {
		update(bean);
		return bean;
	}

	public void update(SbJydbH bean){
		dao.updateObject(bean);
	}

	/**
	 * Stops at the first DaoException, and ids after it are not processed. A null or empty list
	 * does nothing.
	 */
	public void remove(List idList) throws DaoException, RefrenceException {
		if (idList != null && idList.size() > 0){
			Iterator it = idList.iterator();
			while (it.hasNext()){
				String id = it.next().toString(); 
				SbJydbH SbmoveH = dao.findById(id);
				try{
					dao.removeObject(SbmoveH);
				}catch(DaoException e){
					throw e;
				}
			}
		}
	}
	
	public SbJydbHDAO getDao() {
		return dao;
	}
	
	public void setDao(SbJydbHDAO dao) {
		this.dao = dao;
	}

	public SbJydbH findById(String id){
		return dao.findById(id);
	}
	
}
