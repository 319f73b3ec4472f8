/*
 * Manages SbGzjl records through an injected SbGzjlDAO. It offers a paged, filtered query,
 * statistics calls handed straight to the DAO, and add, update and remove. getRecByKey looks up
 * the bdUserManager bean from SpringHelper on each call and ANDs that bean's rights clause onto
 * the caller's HQL condition before counting and paging.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbGzjlDAO;
import com.velrorix.sbgl.business.SbGzjlManager;
import com.velrorix.sbgl.entity.SbGzjl;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

/**
 * 设备故障记录管理
 * 
 */

public class SbGzjlManagerImpl implements SbGzjlManager {
	private SbGzjlDAO dao = null;

	/**
	 * 返回所有设备故障记录信息
	 * 
	 * @return List
	 */
	public List getAll() {
		return getDao().getObjects(SbGzjl.class);
	}

	/**
	 * 通过查询条件获取相应数据
	 */
	public List getRecByKey(String hql, PageObject pageobject,BdUser userbean) {
		
		BdUserManager bdUserMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		
		// The rights clause is built on the path f.sbsbtz, so the caller's condition must also use
		// the alias f.
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H", "f.sbsbtz", (short)80);
		
		hql="("+hql+") and ("+userRightHQL+")";
		
		// The count runs first with the same combined condition. For example, the condition f.x=1
		// gives select count(*) from SbGzjl f where (f.x=1) and (rights). The first result is cast
		// to Integer and stored as the page's row count before the paged select runs.
		String sql = "select count(*) from SbGzjl f where " + hql;
		List list = getDao().getObjHQL(sql);
		sql = "from SbGzjl f where " + hql;
		int temp = ((Integer) list.get(0)).intValue();
		pageobject.setRowCount(temp);
		return getDao().getPageObjHQL(sql, pageobject);
	}
	
	/**
	 * 添加
	 */
	public SbGzjl add(SbGzjl bean) {
		// add saves through update and returns the same instance it was given.
		update(bean);
		return bean;
	}
	
	/**
	 * 统计计算汇总
	 * 
	 */
	public String getTjfxXML(String corpid, String deptid, String strtime, Integer tjfxflag,BdUser userbean, String sOutType) {
		return getDao().getTjfxResult(corpid, deptid, strtime, tjfxflag,userbean, sOutType);
	}
	
	/**
	 * 统计汇总指定部门汇总
	 */
	public List getTjhzDept(String corpid, String strtime, Integer flag,BdUser userbean) {
		return getDao().getTjhzDept(corpid, strtime, flag,userbean);
	}

	public int getGzjlCount(String corpid, String deptid, String strtime,Integer flag, String userRightSbtzSQL) {
		return getDao().getGzjlCount(corpid,deptid,strtime,flag,userRightSbtzSQL);
	}
	
	/**
	 * 保存更改过的数据
	 */
	public void update(SbGzjl bean) {
		dao.updateObject(bean);
	}

	/**
	 * 删除数据
	 */
	public void remove(List idList) throws DaoException,RefrenceException {
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				// Ids stay strings here and go to findById(String) as they are.
				String id = it.next().toString();
				SbGzjl sbgzjl = this.dao.findById(id);
				try {
					this.dao.removeObject(sbgzjl);
				} catch (DaoException e) {
					throw e;
				}
			}
		}
	}

	public SbGzjlDAO getDao() {
		return dao;
	}

	public void setDao(SbGzjlDAO dao) {
		this.dao = dao;
	}

	public SbGzjl findById(String id) {
		return this.dao.findById(id);
	}

}
