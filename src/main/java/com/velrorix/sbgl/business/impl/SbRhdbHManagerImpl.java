/*
 * Manages SbRhdbH records by passing persistence to the injected SbRhdbHDAO and adding a
 * user-scoped paged query. Every method reads the dao field, so setDao must run before any other
 * call. getRecByKey first wraps the caller's HQL condition with a rights clause from the
 * bdUserManager bean. It then counts the matches to size the PageObject and fetches one page with
 * the same condition. add and update both persist through updateObject, and remove deletes the
 * listed ids one by one.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbRhdbHDAO;
import com.velrorix.sbgl.business.SbRhdbHManager;
import com.velrorix.sbgl.entity.SbRhdbH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbRhdbHManagerImpl implements SbRhdbHManager
{
	private SbRhdbHDAO	dao			= null;
	private static Logger log = LogManager.getLogger(SbRhdbHManagerImpl.class.getName());

	
	/**
	 * In "add" mode only sbtzid is checked. Any other mode value checks sbtzid together with
	 * pkRhdbH. from must not be null, because equals is called on it.
	 */
	public Integer getSbtzidExist(String from,String sbtzid,String pkRhdbH){
		Integer flag = 0;

		if(from.equals("add")){
			flag = dao.sbtzidExist(sbtzid);
		}else{
			flag = dao.sbtzidExistByPK(sbtzid,pkRhdbH);
		}

		return flag;
	}
	
	public List getAll()
	{
		return getDao().getObjects(SbRhdbH.class);
	}
	public List getRecByKey(String key, PageObject pageobject,BdUser userbean)
	{
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		// The rights clause is built against the path f.sbsbtz, so records are filtered through
		// their linked sbsbtz; "H" and 80 are passed through unchanged.
		String userRightHQL = bdUserMga.getDCRightSQL(userbean, "H" , "f.sbsbtz" ,(short)80);
		key = "(" + key + ") and ("+userRightHQL+")";
		
		String hql1 = "select count(*) from SbRhdbH f where " + key;
		List list1 = getDao().getObjHQL(hql1);
		String hql = "from SbRhdbH f where " + key;
		// The count query's single result is cast to Integer. The row count is stored on
		// pageobject before the page query runs.
		int count = ((Integer) list1.get(0)).intValue();
		pageobject.setRowCount(count);
		return getDao().getPageObjHQL(hql, pageobject);
	}
	
	public SbRhdbH add(SbRhdbH bean){
		update(bean);
		return bean;
	}
	public void update(SbRhdbH bean)
	{
		dao.updateObject(bean);
	}
	public void remove(List idList) throws DaoException, RefrenceException
	{
		// A null or empty list returns without touching the database.
		if (idList == null || idList.size() <= 0)
			return;
		 
		for (Iterator it = idList.iterator(); it.hasNext();)
		{
			String id = it.next().toString();
			SbRhdbH SbmoveH = dao.findById(id);
			try
			{
				dao.removeObject(SbmoveH);
			}
			catch (DaoException e)
			{
				// The first failure ends the loop, and ids earlier in the list have already been
				// passed to removeObject.
				throw e;
			}
		}
	}
	/**
	 * @return the dao
	 */
	public SbRhdbHDAO getDao()
	{
		return dao;
	}
	/**
	 * @param dao
	 *            the dao to set
	 */
	public void setDao(SbRhdbHDAO dao)
	{
		this.dao = dao;
	}
	public SbRhdbH findById(java.lang.String id)
	{
		return dao.findById(id);
	}
}
