/*
 * Serves maintenance-plan headers (SbWxjhH): duplicate checks on equipment ids, summary and XML
 * statistics, pending-repair counts and paged searches limited to the user's rights. Most methods
 * pass their arguments straight to the injected SbWxjhHDAO. getRecByKey also fetches the
 * bdUserManager bean from SpringHelper and adds the user's data-right condition before it queries.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWxjhHDAO;
import com.velrorix.sbgl.business.SbWxjhHManager;
import com.velrorix.sbgl.entity.SbWxjhH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbWxjhHManagerImpl implements SbWxjhHManager {

	private SbWxjhHDAO dao = null;
	private static Logger log = LogManager.getLogger(SbWxjhHManagerImpl.class);

	public Integer getSbtzidExist(String from, String sbtzid, String pkWxjhH){
		Integer flag = 0;
		//from = add表示新增时判断
		//from = mod表示修改时判断
		if (from.equals("add")){
			flag = dao.sbtzidExist(sbtzid);			
		} else {
			flag = dao.sbtzidExistByPK(sbtzid, pkWxjhH);					
		}
		return flag;
	}

	/**
	 * 取出全部对象。
	 * @return List
	 */
	public List getAll() {
		return getDao().getObjects(SbWxjhH.class);
	}
	public List getTjhzListCorp(Integer nyear,Integer nmonth,String returnType,BdUser userbean){
		return getDao().getTjhzListCorp(nyear,nmonth,returnType,userbean);
	}
	public List getTjhzListDept(String corpid,Integer nyear,Integer nmonth,String returnType,BdUser userbean){
		return getDao().getTjhzListDept(corpid,nyear,nmonth,returnType, userbean);
	}
	/**
	 * 根据用户级别、DC同时检索
	 */
	public List getRecByKey(String hql, PageObject pageobject, BdUser userbean){
		//获取车辆的用户DC检索SQL，这些查询公用
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H", "f.sbsbtz",(short) 80);
		// Both parts are wrapped in parentheses so that an or inside the caller's hql stays bound
		// inside the and with the rights condition.
		String filter = "(" +hql+") and ("+	userRightHQL+ ")";		
		String countHql = "select count(*) from SbWxjhH f where " + filter;
		List countResult = getDao().getObjHQL(countHql);
		String listHql = "from SbWxjhH f where " + filter;
		// The count query runs first, and its single result, cast to Integer, is stored on
		// pageobject before the page query, so getPageObjHQL receives the total row count for the
		// same filter.
		int count = ((Integer) countResult.get(0)).intValue();
		pageobject.setRowCount(count);
		return getDao().getPageObjHQL(listHql, pageobject);
	}	
	
	/**
	 * 当业务表新增时初始化该业务总表
	 * 参数：bean-对象
	 */
	public SbWxjhH add(SbWxjhH bean) {
		update(bean);
		return bean;
	}

	/**
	 * 读取XML报表取得装备保养年度到期明细
	 * @param String corpid-企业ID，deptid-区队ID，strtime-时间，
	 */	
	public String getTjfxXML(String corpid,String deptid,String strtime,
			Integer tjfxflag,BdUser userbean,String sOutType){
		return getDao().getTjfxResult(corpid,deptid,strtime,tjfxflag,userbean,sOutType);
	}	

	/**
	 * 读取待检修装备的数量
	 * @param String corpid-企业ID，Dept-区队ID，Strtime-时间，
	 */	
	public Integer getJysbs(String corpid,String deptid,String strtime,String userRightSbtzSQL){
		Integer nyear=0;
		Integer nmonth=0;
        // Null or "0" leaves year and month at 0 for the DAO. Otherwise the first four characters
        // are the year and the rest the month, so "12345" gives 1234 and 5. A string shorter than
        // five characters after trimming throws.
        if (strtime==null || strtime.equals("0")) {
        }
        else {
        	nyear=Integer.parseInt(strtime.trim().substring(0,4));
        	nmonth=Integer.parseInt(strtime.trim().substring(4,strtime.trim().length()));
        }		
		return getDao().getJys(corpid,deptid,nyear,nmonth,userRightSbtzSQL);
	}	
	
	/**
	 * 更新SbWxjhH
	 * 
	 * 参数：bean-对象
	 */
	public void update(SbWxjhH bean) {
		dao.updateObject(bean);
	}

	/**
	 * 根据对象标识字符串列表删除对象列表
	 * 参数：idList - 对象标识字符串列表
	 */
	public void remove(List idList) throws DaoException ,
			RefrenceException {
		if (idList != null && idList.size() > 0) {
			String id;
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				id = it.next().toString();
				SbWxjhH SbmoveH = dao.findById(id);
				try {
					dao.removeObject(SbmoveH);
				} catch (DaoException daoE) {
					throw daoE;
				}
			}
		}
	}

	public SbWxjhHDAO getDao() {
		return dao;
	}

	public void setDao(SbWxjhHDAO dao) {
		this.dao = dao;
	}

	public SbWxjhH findById(String id) {
		return dao.findById(id);
	}

}
