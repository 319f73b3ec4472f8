/*
 * Business layer for SbSbmoveH header records, paged through the injected SbmoveHDAO. It builds
 * HQL where clauses from company, department, period, status and type arguments. Both paged
 * queries run a count over the same where clause to set the PageObject row count before fetching
 * the page. Statistics and XML output come straight from the DAO. Code lookups require a header
 * number to match exactly one record, and string arguments placed in quoted HQL literals are
 * escaped by quoteHql.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbmoveHDAO;
import com.velrorix.sbgl.business.SbmoveHManager;
import com.velrorix.sbgl.entity.SbSbmoveH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbmoveHManagerImpl implements SbmoveHManager {
    private SbmoveHDAO dao = null;
    private static Logger log = LogManager.getLogger(SbmoveHManagerImpl.class);

    public List getAllSbmoveH() {
	return getDao().getObjects(SbSbmoveH.class);
    }

    /**
     * 按条件列示所有SbmoveH
     */
    public List getRecordAll(String corpid, String deptid, String strtime,
	    Integer shflag, Integer mhdjlx, String psql, PageObject pageobject,
	    BdUser userbean) {
	BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
	// The user's right clause, built against alias f, is the base that every later condition is
	// appended to.
	String where = userMga.getDCRightSQL(userbean, "H","f",
		(short) 80);
	if (deptid != null && !deptid.equals("")) {
	    where += " and  f.bdDept.deptid='" + quoteHql(deptid) + "'";
	}
	if (corpid != null && !corpid.equals("")) {
	    where += " and  f.bdDept.bdCorp.corpid='" + quoteHql(corpid.trim()) + "'";
	}
	// equals is called on mhdjlx, so it must be non-null. A value of 0 means all types, and it
	// also switches the ordering below to type, then number.
	if (!mhdjlx.equals(0)) {
	    where += " and f.mhdjlx=" + mhdjlx.toString();
	}
	// From here on, the clause built so far is wrapped in parentheses before each AND, so an OR
	// inside it stays bounded.
	if (shflag != null && shflag != 0) {
	    where = "(" + where + ") and  f.mhshflag=" + shflag;
	}
	// The first four characters are the year and the rest the month. A month part of "00" keeps
	// only the year filter, so a value ending in 00 selects the whole year.
	if (strtime != null && !strtime.equals("0")) {
	    String syear = strtime.trim().substring(0, 4);
	    String smonth = strtime.trim().substring(4,
		    strtime.trim().length());
	    where = "(" + where + ") and year(f.mhdate)=" + Integer.parseInt(syear);
	    if (!smonth.equals("00")) {
		where = "(" + where + ") and  month(f.mhdate)="
			+ Integer.parseInt(smonth);
	    }
	}
	// psql must be non-null. An empty string adds nothing; otherwise it is ANDed in its own
	// parentheses.
	if (!psql.equals("")) {
	    where = "(" + where + ") and (" + psql + ")";
	}
	String hql = "";
	if (!mhdjlx.equals(0)) {
	    hql = "from SbSbmoveH f where " + where + " order by f.mhnum";
	} else {
	    hql = "from SbSbmoveH f where " + where
		    + " order by f.mhdjlx,f.mhnum";
	}
	String countHql = "select count(f.mhid) from SbSbmoveH f where " + where;
	List rows = getDao().getObjHQL(countHql);
	// The count row is cast to Integer and stored before the page query, the same order used in
	// getDrlist.
	int count = (Integer) rows.get(0);
	pageobject.setRowCount(count);
	return getDao().getPageObjHQL(hql, pageobject);
    }

    /**
     * 形成统计结果的xml文件
     */
    public String getTjhzXml(String corpid, String deptid, String strtime,
	    Integer shflag, Integer tjfs, BdUser userbean, String sOutType) {
	String outxml = "";
	// tjfs must be non-null. Only 1 asks the DAO for a result; any other value returns an empty
	// string.
	if (tjfs.equals(1)) {
	    outxml = getDao().getTjhzResult(corpid, deptid, strtime, shflag,
		    userbean, sOutType);
	}
	return outxml;
    }

    /**
     * 形成统计明细的xml文件
     */
    public String getTjmxXml(String corpid, String deptid, String strtime,
	    Integer shflag, Integer mhdjlx, BdUser userbean, String sOutType) {
	String outxml = "";
	outxml = getDao().getTjmxResult(corpid, deptid, strtime, shflag,
		mhdjlx, userbean, sOutType);
	return outxml;
    }

    /**
     * 获取在某段时间，变更部门的次数
     */
    public int getChangeSbsl(String strtime, Integer mhdjlx, String rightSQL) {
	return getDao().getChangeSbsl(strtime, mhdjlx, rightSQL);
    }

    /**
     * 获取查询的权限范围
     */
    public String getSearchRightSQL(String corpid, String deptid,
	    BdUser userbean) {
	return getDao().getSearchRightSQL(corpid, deptid, userbean);
    }

    /**
     * 按部门查询统计
     */
    public List getTjhzDept(String corpid, String strtime, Integer djlx,
	    BdUser userbean) {
	return getDao().getTjhzDept(corpid, strtime, djlx, userbean);
    }

    /**
     * 按公司查询统计
     */
    public List getTjhzCorp(String strtime, Integer djlx, BdUser userbean) {
	return getDao().getTjhzCorp(strtime, djlx, userbean);
    }

    /**
     * 按条件查询得出调入数据
     */
    public List getDrlist(String corpid, String strtime, Integer shflag,
	    Integer mhdjlx, String psql, PageObject pageobject, BdUser userbean) {
	// Unlike getRecordAll, this uses no getDCRightSQL clause. Rows are limited by mhnewcorpid,
	// either to corpid or to the company list from getOprCorpListToTxt, placed as-is into an IN
	// list.
	String where = "1=1";
	// 处理人只能在自己的管理范围内处理事务
	BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
	String corpRight = "";
	corpRight = userMga.getOprCorpListToTxt(userbean,
		Short.valueOf((short) 80), "1");
	// shflag filters mhqrflag here. mhshflag is fixed to 9 below whatever shflag is.
	if (shflag != null && shflag != 0) {
	    where += " and  f.mhqrflag=" + shflag;
	}
	// corpid must be non-null. An empty value falls back to the companies the user may operate on.
	if(!corpid.equals("")) {
	    where += " and f.mhnewcorpid='" + quoteHql(corpid.trim()) + "'";
	} else {
	    where += " and f.mhnewcorpid in (" + corpRight + ")";
	}
	where += " and f.mhshflag=9 "; // 调剂转移的申请单是通过审核后的
	if (strtime != null && !strtime.equals("0")) {
	    String syear = strtime.trim().substring(0, 4);
	    String smonth = strtime.trim().substring(4,
		    strtime.trim().length());
	    where += " and  year(f.mhdate)=" + Integer.parseInt(syear);
	    if (!smonth.equals("00")) {
		where += " and  month(f.mhdate)=" + Integer.parseInt(smonth);
	    }
	}

	where += " and f.mhdjlx=" + mhdjlx.toString(); // 单据类别的条件判断
	// psql must be non-null; when present, it is ANDed after the whole clause in parentheses.
	if (!psql.equals("")) {
	    where = "(" + where + ") and (" + psql + ")";
	}
	String hql = "from SbSbmoveH f where " + where + " order by f.mhnum";
	String countHql = "select count(f.mhid) from SbSbmoveH f where " + where;
	List rows = getDao().getObjHQL(countHql);
	int count = (Integer) rows.get(0);
	pageobject.setRowCount(count);
	return getDao().getPageObjHQL(hql, pageobject);
    }

    /**
     * The id returned by updateSbmoveH is discarded here, and the bean itself is returned.
     */
    public SbSbmoveH addSbmoveH(SbSbmoveH SbmoveH) {
	updateSbmoveH(SbmoveH);
	return SbmoveH;
    }

    /**
     * 保存后返回该记录的ID（MHID）
     */
    public Integer updateSbmoveH(SbSbmoveH SbmoveH) {
	
	dao.updateObject(SbmoveH);
	// mhid is read after the DAO call, so any id set during the save is what the caller gets.
	return SbmoveH.getMhid();
    }

    public void removeSbmoveH(List idList) throws DaoException,
	    RefrenceException {
	if (idList != null && idList.size() > 0) {
	    Iterator it = idList.iterator();
	    while (it.hasNext()) {
		Integer id = Integer.parseInt(it.next().toString());
		SbSbmoveH SbmoveH = dao.findById(id);
		try {
		    dao.removeObject(SbmoveH);
		} catch (DaoException e) {
		    throw e;
		}
	    }
	}
    }
    public SbmoveHDAO getDao() {
	return dao;
    }

    public void setDao(SbmoveHDAO dao) {
	this.dao = dao;
    }

    public SbSbmoveH findByCode(String tzCode) throws NoRecordException,
	    MoreRecordException, InvalidException {
	// Returns only when the code matches exactly one record. No match throws NoRecordException,
	// two or more throw MoreRecordException, and a single null element throws InvalidException.
	List list = dao.findByCode(tzCode);
	if (list == null || list.size() == 0)
	    throw new NoRecordException();
	if (list.size() > 1)
	    throw new MoreRecordException();
	SbSbmoveH SbmoveH = (SbSbmoveH) list.get(0);
	if (SbmoveH != null)
	    return SbmoveH;
	else
	    throw new InvalidException();
    }

    public boolean recordExistByCode(String code) {
	SbSbmoveH SbmoveH = null;
	try {
	    // Duplicates and a null entry still count as existing; only the no-match case returns
	    // false.
	    SbmoveH = findByCode(code);
	} catch (NoRecordException e) {
	    return false;
	} catch (MoreRecordException e) {
	    return true;
	} catch (InvalidException e) {
	    return true;
	}
	if (SbmoveH != null)
	    return true;
	else
	    return false;
    }

    public boolean recordExistByCodeId(String pkSbmoveH, Integer id) {
	// Counts headers whose mhnum equals pkSbmoveH, leaving out the one whose mhid is id. One or
	// more such headers makes the method return true.
	String countHql = "select count(f.mhid) from SbSbmoveH f where f.mhnum='"
		+ quoteHql(pkSbmoveH) + "' and f.mhid<>" + id;
	List rows = getDao().getObjHQL(countHql);
	int count = (Integer) rows.get(0);
	if (count >= 1) {
	    return true; // 已经存在
	} else {
	    return false;
	}
    }

    public SbSbmoveH findById(Integer id) {
	return dao.findById(id);
    }

    /**
     * Doubles single quotes so the value stays inside a quoted HQL literal: a'b becomes a''b. null
     * is returned unchanged.
     */
    private static String quoteHql(String value) {
	return value == null ? null : value.replace("'", "''");
    }

}
