/*
 * Business layer for SbWxrsH records that hands almost every call to the SbWxrsHDAO given through
 * setDao. Paged queries AND the caller's HQL with a right clause from the bdUserManager Spring
 * bean. They run a count query first to fill the PageObject row count, then fetch one page. add
 * and update both go through dao.updateObject, and remove looks up each id before deleting it.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWxrsHDAO;
import com.velrorix.sbgl.business.SbWxrsHManager;
import com.velrorix.sbgl.entity.SbWxrsH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbWxrsHManagerImpl implements SbWxrsHManager {
    /**
     * Starts null and is set only by setDao, so setDao must run before any method that touches the
     * DAO.
     */
    private SbWxrsHDAO dao = null;
    private static Logger log = LogManager.getLogger(SbWxrsHManagerImpl.class);

    /**
     * from must be non-null. Any value other than "add" selects the edit check, which leaves out
     * the record keyed by pkWxrsH so a record does not clash with itself.
     */
    public Integer getSbtzidExist(String from, String sbtzid,
	    String pkWxrsH) {
	Integer flag = 0;
	if (from.equals("add")) { // 判断新增的唯一性
	    flag = dao.sbtzidExist(sbtzid);
	} else { // 判断修改的唯一性
	    flag = dao.sbtzidExistByPK(sbtzid, pkWxrsH);
	}
	return flag;
    }

    public List getAll() {
	return getDao().getObjects(SbWxrsH.class);
    }

    public List getTjhzListCorp(Integer nyear, Integer nmonth, String returnType,
	    BdUser userbean) {
	return getDao().getTjhzListCorp(nyear, nmonth, returnType, userbean);
    }

    public List getTjhzListDept(String corpid, Integer nyear, Integer nmonth,
	    String returnType, BdUser userbean) {
	return getDao().getTjhzListDept(corpid, nyear, nmonth, returnType,
		userbean);
    }

    /**
     * 根据查询条件信息查询出所有满足条件的WxrsH
     * 
     * @param hql
     * @param pageobject
     * @param userbean
     * @return List
     */
    public List getRecByKey(String hql, PageObject pageobject, BdUser userbean) {
	BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
	// The right clause is written against the path f.sbsbtz, so the caller's hql must also use the
	// alias f.
	String userRightHQL = bdUserMga.getDCRightSQL(userbean, "H", "f.sbsbtz",
		(short) 80);
	// Both parts are put in parentheses so an OR in hql cannot widen the result past the right
	// clause: "a=1 or b=2" becomes "(a=1 or b=2) and (<right>)".
	String condition = "(" + hql + ") and (" + userRightHQL + ")";
	// 查询分页用的总记录数
	String countHql = "select count(*) from SbWxrsH f where " + condition;
	List rows = getDao().getObjHQL(countHql);
	// 用户查看是分页查询
	String listHql = "from SbWxrsH f where " + condition;
	// count(*) gives one row, cast to Integer. It is stored on pageobject before the page query
	// runs.
	int count = (Integer) rows.get(0);
	pageobject.setRowCount(count);
	return getDao().getPageObjHQL(listHql, pageobject);
    }

    /**
     * Saving is shared with update; the same bean instance is returned.
     */
    public SbWxrsH add(SbWxrsH bean) {
	update(bean);
	return bean;
    }

    public String getTjfxXML(String corpid, String deptid, String strtime,
	    Integer tjfxflag, BdUser userbean, String sOutType) {
	String outxml = "";
	outxml = getDao().getTjfxResult(corpid, deptid, strtime, tjfxflag,
		userbean, sOutType);
	return outxml;
    }

    /**
     * 获取某公司、某部门、某段时间的检验设备的数量
     */
    public Integer getJysbs(String corpid, String deptid, String strtime,
	    String userRightSbtzSQL) {
	// 查询时间条件
	Integer nyear = 0;
	Integer nmonth = 0;
	// The first four characters become the year and the rest the month, so a value ending in "07"
	// gives month 7. null or "0" leaves both at 0 for the DAO.
	if (strtime != null && !strtime.equals("0")) {
	    nyear = Integer.parseInt(strtime.trim().substring(0, 4));
	    nmonth = Integer.parseInt(strtime.trim().substring(4,
		    strtime.trim().length()));
	}
	Integer ncount = getDao().getJys(corpid, deptid, nyear, nmonth,
		userRightSbtzSQL, 0);
	return ncount;
    }

    public void update(SbWxrsH bean) {
	dao.updateObject(bean);
    }

    public void remove(List idList) throws DaoException, RefrenceException {
	if (idList != null && idList.size() > 0) {
	    Iterator it = idList.iterator();
	    while (it.hasNext()) {
		// Ids are used in String form, and each is fetched before removal. A DaoException stops
		// the loop, and ids handled before it are not revisited.
		String id = it.next().toString();
		SbWxrsH SbmoveH = dao.findById(id);
		try {
		    dao.removeObject(SbmoveH);
		} catch (DaoException e) {
		    throw e;
		}
	    }
	}
    }
    public SbWxrsHDAO getDao() {
	return dao;
    }

    public void setDao(SbWxrsHDAO dao) {
	this.dao = dao;
    }

    public SbWxrsH findById(String id) {
	return dao.findById(id);
    }

}
