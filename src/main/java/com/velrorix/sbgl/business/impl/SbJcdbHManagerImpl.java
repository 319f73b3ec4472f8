/*
 * Manages SbJcdbH header records through an injected SbJcdbHDAO. It offers a duplicate check on
 * sbtzid, a rights-filtered paged query, and add, update, remove and lookup, which pass to the
 * DAO.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbJcdbHDAO;
import com.velrorix.sbgl.business.SbJcdbHManager;
import com.velrorix.sbgl.entity.SbJcdbH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * <p>Title: SbJcdbHManagerImpl</p>
 * <p>Description: 设备检测计划定义信息</p>
 */

public class SbJcdbHManagerImpl implements SbJcdbHManager {
	private SbJcdbHDAO dao = null;
	
	private static Logger log = LogManager.getLogger(SbJcdbHManagerImpl.class);
	/**
	 * 检测点是否已使用，以免重复记录
	 * @param from  pk
	 * @return Integer
	 */

	public Integer getSbtzidExist(String from, String sbtzid,String pkJcdbH) {
		Integer flag=0;
		// from must not be null, because equals is called on it. The value add checks sbtzid
		// through sbtzidExist alone. Any other value also passes pkJcdbH to sbtzidExistByPK. The
		// DAO's result is returned as it is.
		if (from.equals("add")){
			flag=dao.sbtzidExist(sbtzid);
		} else {
			flag=dao.sbtzidExistByPK(sbtzid,pkJcdbH);
		}
		return flag;
	}

	
	/**
	 * 返回全部记录头

	 * @return List
	 */

	public List getAll() {
		return getDao().getObjects(SbJcdbH.class);
	}
	
	/**
	 * 按条件返回记录头
	 * @param String  hql
	 * @return List
	 */

	public List getRecByKey(String hql, PageObject pageobject,BdUser userbean) {
		
		BdUserManager bdUserMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		
		// The rights clause is built on the path f.sbsbtz, so the caller's condition must use the
		// alias f. No order by is added, so page order is whatever the DAO's query returns.
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H", "f.sbsbtz", (short)80);
		
		hql="("+hql+") and ("+userRightHQL+")";
		
		String sql = "select count(*) from SbJcdbH f where " + hql;
		List list = getDao().getObjHQL(sql);
		sql = "from SbJcdbH f where " + hql;

		// The count result's first element is cast to Integer, and it sets the row count the paged
		// query relies on.
		int temp = ((Integer) list.get(0)).intValue();
		pageobject.setRowCount(temp);
		return getDao().getPageObjHQL(sql, pageobject);

	}
	

	public SbJcdbH add(SbJcdbH bean) {
		update(bean);
		return bean;
	}
	

	public void update(SbJcdbH bean) {
		dao.updateObject(bean);
	}

	/**
	 * The first DaoException stops the loop, and ids before it have already been removed.
	 */
	public void remove(List idList) throws DaoException,RefrenceException  {
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				String id = it.next().toString();
				SbJcdbH SbmoveH = this.dao.findById(id);
				try {
					this.dao.removeObject(SbmoveH);
				} catch (DaoException e) {
					throw e;
				}
			}
		}
	}

	public SbJcdbHDAO getDao() {
		return dao;
	}

	public void setDao(SbJcdbHDAO dao) {
		this.dao = dao;
	}

	public SbJcdbH findById(String id) {
		return this.dao.findById(id);
	}
}
