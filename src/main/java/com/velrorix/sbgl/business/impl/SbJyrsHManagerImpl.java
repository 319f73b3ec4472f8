/*
 * Manages SbJyrsH header records through SbJyrsHDAO, which is set through setDao. Summary and
 * statistics requests by company, department, year, month or period text are forwarded to the DAO.
 * Paged listings are rights-restricted, with a count query and a page query that share one where
 * clause. getJysbs turns its period text into a year and a month before calling the DAO.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbJyrsHDAO;
import com.velrorix.sbgl.business.SbJyrsHManager;
import com.velrorix.sbgl.entity.SbJyrsH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbJyrsHManagerImpl implements SbJyrsHManager{
	
	private SbJyrsHDAO dao = null;
	private static Logger log = LogManager.getLogger(SbJyrsHManagerImpl.class);
		
	public Integer getSbtzidExist(String from,String sbtzid,String pkJyrsH) {
		Integer flag = 0;
		// from must be non-null. Only "add" leaves out pkJyrsH, and any other value uses
		// sbtzidExistByPK.
		if(from.equals("add"))
			flag = dao.sbtzidExist(sbtzid);
		else
			flag = dao.sbtzidExistByPK(sbtzid,pkJyrsH);
		return flag;
	}
	
	public List getAll() {
		return getDao().getObjects(SbJyrsH.class);
	}
	
	public List getTjhzListCorp(Integer nyear,Integer nmonth,String returnType,BdUser userbean) {
		return getDao().getTjhzListCorp(nyear,nmonth,returnType,userbean);
	}
	
	public List getTjhzListDept(String corpid,Integer nyear,Integer nmonth,String returnType,BdUser userbean) {
		return getDao().getTjhzListDept(corpid,nyear,nmonth,returnType,userbean);
	}
	
	public List getRecByKey(String hql,PageObject pageobject,BdUser userbean) {
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H","f.sbsbtz",(short)80);
		
		// The caller's hql and the rights fragment for f.sbsbtz are each put in parentheses, so
		// the AND joins both whole conditions.
		String whereHql = "(" + hql + ") and (" + userRightHQL + ")" ;
		String countHql = "select count(*) from SbJyrsH f where " + whereHql;
		List countRs =  getDao().getObjHQL(countHql);
	
		String listHql = "from SbJyrsH f where " + whereHql ;
		// The total from the same condition is stored on the PageObject before the page is
		// fetched.
		int count = ((Integer)countRs.get(0)).intValue();
		pageobject.setRowCount(count);
		
		return getDao().getPageObjHQL(listHql,pageobject);
	}
	
	public SbJyrsH add(SbJyrsH bean) {
		update(bean);
		return bean;
	}

	public String getTjfxXML(String corpid,String deptid,String strtime,Integer tjfxflag,BdUser userbean,String sOutType){
		// The text comes from getTjfxResult unchanged, with tjfxflag and sOutType passed through.
		return getDao().getTjfxResult(corpid,deptid,strtime,tjfxflag,userbean,sOutType);
	}
	
	public Integer getJysbs(String corpid,String deptid,String strtime,String userRightSbtzSQL){
		Integer nyear = 0;
		Integer nmonth = 0;
		// strtime is yyyyM or yyyyMM; "0" means no period
		if (strtime!=null && !strtime.equals("0")){
			// The first four characters give nyear and the rest give nmonth, so a trailing "7" or
			// "07" both give 7. Non-digit text, or text shorter than four characters, throws.
			nyear = Integer.parseInt(strtime.trim().substring(0,4));
			nmonth = Integer.parseInt(strtime.trim().substring(4,strtime.trim().length()));
		}
		// For null or "0" strtime, year and month stay 0. The last argument is always 0.
		return getDao().getJys(corpid,deptid,nyear,nmonth,userRightSbtzSQL,0);
	}
	
	public void update(SbJyrsH bean){
		dao.updateObject(bean);
	}

	/**
	 * Stops at the first DaoException, and later ids are not processed. A null or empty list does
	 * nothing.
	 */
	public void remove(List idList) throws DaoException, RefrenceException {
		if (idList != null && idList.size() > 0){
			Iterator it = idList.iterator();
			while (it.hasNext()){
				String id = it.next().toString(); 
				SbJyrsH SbmoveH = dao.findById(id);
				try{
					dao.removeObject(SbmoveH);
				}catch(DaoException e){
					throw e;
				}
			}
		}
	}
	
	public SbJyrsHDAO getDao() {
		return dao;
	}
	
	public void setDao(SbJyrsHDAO dao) {
		this.dao = dao;
	}

	public SbJyrsH findById(String id){
		return dao.findById(id);
	}
	
}
