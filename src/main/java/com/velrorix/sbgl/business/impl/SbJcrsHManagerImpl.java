/*
 * Manages SbJcrsH header records through an injected SbJcrsHDAO. It offers a duplicate check on
 * sbtzid, a rights-filtered paged query, company and department statistics handed straight to the
 * DAO, and add, update, remove and lookup. getRecByKey looks up bdUserManager from SpringHelper on
 * each call and ANDs its rights clause onto the caller's condition. It then counts, stores the
 * count in the PageObject, and fetches the page.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbJcrsHDAO;
import com.velrorix.sbgl.business.SbJcrsHManager;
import com.velrorix.sbgl.entity.SbJcrsH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * <p>Title: SbJcrsHManagerImpl</p>
 * <p>Description: 设备检测计划结果头</p>
 */

public class SbJcrsHManagerImpl implements SbJcrsHManager {
	private SbJcrsHDAO dao = null;
	
	private static Logger log = LogManager.getLogger(SbJcrsHManagerImpl.class);
	/**
	 * 检测点是否已使用，以免重复记录
	 * @param from  pk
	 * @return Integer
	 */

	public Integer getSbtzidExist(String from, String sbtzid,String pkJcrsH) {
		Integer flag=0;
		// from must not be null. The value add calls sbtzidExist, and any other value calls
		// sbtzidExistByPK together with pkJcrsH. The DAO's value is returned unchanged.
		if (from.equals("add")){
			flag=dao.sbtzidExist(sbtzid);
		} else {
			flag=dao.sbtzidExistByPK(sbtzid,pkJcrsH);
		}
		return flag;
	}

	/**
	 * 返回全部记录头

	 * @return List
	 */

	public List getAll() {
		return getDao().getObjects(SbJcrsH.class);
	}
		/**
	 * 返回公司统计数据

	 * @return List
	 */

	public List getTjhzListCorp(Integer nyear, Integer nmonth,
			String returnType, BdUser userbean) {
		return this.getDao().getTjhzListCorp(nyear,nmonth,returnType,userbean);
	}
	/**
	 * 返回部门统计数据

	 * @return List
	 */

	public List getTjhzListDept(String corpid, Integer nyear, Integer nmonth,
			String returnType, BdUser userbean) {
		return this.getDao().getTjhzListDept(corpid,nyear,nmonth,returnType,userbean);
	}

	/**
	 * 按条件返回记录头
	 * @param String  hql
	 * @return List
	 */

	public List getRecByKey(String hql, PageObject pageobject,BdUser userbean) {
		
		BdUserManager bdUserMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H", "f.sbsbtz", (short)80);
		
		// The caller's condition must use the alias f, because the rights clause is built on
		// f.sbsbtz. No ordering is added.
		hql="("+hql+") and ("+userRightHQL+")";
		
		String sql = "select count(*) from SbJcrsH f where " + hql;
		List list = getDao().getObjHQL(sql);
		sql = "from SbJcrsH f where " + hql;
		int temp = ((Integer) list.get(0)).intValue();
		pageobject.setRowCount(temp);
		return getDao().getPageObjHQL(sql, pageobject);
	}
	
	/**
	 * add saves through update and returns the instance it was given.
	 */
	public SbJcrsH add(SbJcrsH bean) {
		update(bean);
		return bean;
	}
	
	/**
	 * 统计计算汇总
	 * 
	 */
	public String getTjfxXML(String corpid, String deptid, String strtime, 
			Integer tjfxflag,BdUser userbean, String sOutType) {
		return getDao().getTjfxResult(corpid, deptid, strtime,tjfxflag, userbean,sOutType);
	}

	/**
	 * 统计通过的数量
	 */
	public Integer getJysbs(String corpid, String deptid,String strtime, String userRightSbtzSQL) {
		Integer nyear=0;
		Integer nmonth=0;
		// A null strtime or the text 0 leaves year and month at 0. Otherwise the trimmed text is
		// split so that its first four characters are the year and the rest is the month, so one-
		// and two-digit months both parse. Text shorter than four characters throws
		// StringIndexOutOfBoundsException. Exactly four characters leaves an empty month and
		// throws NumberFormatException.
		if (strtime!=null&&!strtime.equals("0")){
			nyear=Integer.parseInt(strtime.trim().substring(0,4));
			nmonth=Integer.parseInt(strtime.trim().substring(4,strtime.trim().length()));
		}
		return getDao().getJys(corpid,deptid,nyear,nmonth,userRightSbtzSQL,0);
	}
	
	public void update(SbJcrsH bean) {
		dao.updateObject(bean);
	}

	/**
	 * The first DaoException stops the loop after the earlier ids have been removed.
	 */
	public void remove(List idList) throws DaoException,RefrenceException  {
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				String id = it.next().toString();
				SbJcrsH SbmoveH = this.dao.findById(id);
				try {
					this.dao.removeObject(SbmoveH);
				} catch (DaoException e) {
					throw e;
				}
			}
		}
	}

	public SbJcrsHDAO getDao() {
		return dao;
	}

	public void setDao(SbJcrsHDAO dao) {
		this.dao = dao;
	}

	public SbJcrsH findById(String id) {
		return this.dao.findById(id);
	}
}
