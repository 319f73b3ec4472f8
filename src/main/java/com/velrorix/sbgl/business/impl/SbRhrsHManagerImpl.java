/*
 * Manages SbRhrsH header records through the injected SbRhrsHDAO, which setDao must provide before
 * use. getRecByKey wraps the caller's HQL condition in the user's rights clause, counts the
 * matches into the PageObject and returns one page. getTjhzListCorp, getTjhzListDept and
 * getTjfxXML pass their arguments straight to the DAO. getJysbs splits its strtime text into a
 * year and a month before asking the DAO for a count.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbRhrsHDAO;
import com.velrorix.sbgl.business.SbRhrsHManager;
import com.velrorix.sbgl.entity.SbRhrsH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbRhrsHManagerImpl implements SbRhrsHManager
{
	private SbRhrsHDAO	dao			= null;
	private static Logger log = LogManager.getLogger(SbRhrsHManagerImpl.class.getName());

	
	/**
	 * In "add" mode only sbtzid is checked, and any other mode also passes pkRhrsH to the DAO.
	 * from must be non-null.
	 */
	public Integer getSbtzidExist(String from,String sbtzid,String pkRhrsH){
		Integer flag = 0;

		if(from.equals("add")){
			flag = dao.sbtzidExist(sbtzid);
		}else{
			flag = dao.sbtzidExistByPK(sbtzid,pkRhrsH);
		}

		return flag;
	}
	
	public List getAll()
	{
		return getDao().getObjects(SbRhrsH.class);
	}
	public List getTjhzListCorp(Integer nyear,Integer nmonth,String returnType,BdUser userbean){	
		return getDao().getTjhzListCorp( nyear,nmonth,returnType,userbean);
	}
	
	public List getTjhzListDept(String corpid,Integer nyear,Integer nmonth,String returnType,BdUser userbean){	
		return getDao().getTjhzListDept(corpid, nyear,nmonth,returnType,userbean);
	}
	public List getRecByKey(String key, PageObject pageobject,BdUser userbean)
	{
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		// The rights clause filters through the record's f.sbsbtz path, with "H" and 80 passed
		// unchanged.
		String userRightHQL = bdUserMga.getDCRightSQL(userbean, "H" , "f.sbsbtz" ,(short)80);
		key = "(" + key + ") and ("+userRightHQL+")";
		
		String hql1 = "select count(*) from SbRhrsH f where " + key;
		List list1 = getDao().getObjHQL(hql1);
		String hql = "from SbRhrsH f where " + key;
		// The count result is cast to Integer and stored on pageobject before the page is fetched.
		int count = ((Integer) list1.get(0)).intValue();
		pageobject.setRowCount(count);
		return getDao().getPageObjHQL(hql, pageobject);
	}
	
	public SbRhrsH add(SbRhrsH bean){
		update(bean);
		return bean;
	}
	public String getTjfxXML(String corpid,String deptid ,String strtime ,
			Integer tjfxflag,BdUser userbean,String sOutType){
		return getDao().getTjfxResult( corpid, deptid , strtime , tjfxflag,userbean , sOutType) ;
	}
	
	public Integer getJysbs(String corpid,String deptid ,String strtime ,
			String userRightSbtzSQL){
		Integer nyear = 0;
		Integer nmonth = 0;
		// A null strtime or "0" leaves year and month at 0. Otherwise the first four characters
		// become the year and the rest the month, so a trailing "07" gives month 7. Text shorter
		// than four characters, or text containing non-digits, throws.
		if(strtime!=null && !strtime.equals("0")){
			nyear = Integer.parseInt(strtime.trim().substring(0, 4));
			nmonth = Integer.parseInt(strtime.trim().substring(4, strtime.trim().length())) ;
		}
		
		// The final argument 0 is passed through unchanged.
		Integer ncount = getDao().getJys(corpid,deptid ,  nyear ,  nmonth  ,userRightSbtzSQL , 0) ;
		
		return ncount ;
	}
	
	public void update(SbRhrsH bean)
	{
		dao.updateObject(bean);
	}
	public void remove(List idList) throws DaoException, RefrenceException
	{
		// A null or empty list returns at once. Otherwise ids are removed in order, and the first
		// DaoException stops the rest.
		if (idList == null || idList.size() <= 0)
			return;
		 
		for (Iterator it = idList.iterator(); it.hasNext();)
		{
			String id = it.next().toString();
			SbRhrsH SbmoveH = dao.findById(id);
			try
			{
				dao.removeObject(SbmoveH);
			}
			catch (DaoException e)
			{
				throw e;
			}
		}
	}
	/**
	 * @return the dao
	 */
	public SbRhrsHDAO getDao()
	{
		return dao;
	}
	/**
	 * @param dao
	 *            the dao to set
	 */
	public void setDao(SbRhrsHDAO dao)
	{
		this.dao = dao;
	}
	public SbRhrsH findById(java.lang.String id)
	{
		return dao.findById(id);
	}
}
