/*
 * Declares add, update, removal, listing and paged key search for SbRhrsH records through an
 * injected SbRhrsHDAO. It also provides an sbtzid check within a date range and reporting methods.
 * getTjfxXML returns a String, getJysbs returns an Integer, and the corporation and department
 * lists are keyed by year and month. Ids are Strings.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbRhrsHDAO;
import com.velrorix.sbgl.entity.SbRhrsH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface SbRhrsHManager {
	SbRhrsH add(SbRhrsH record);

	void update(SbRhrsH record);

	/**
	 * Removal declares DaoException and RefrenceException.
	 */
	void remove(List records) throws DaoException, RefrenceException;

	SbRhrsHDAO getDao();

	void setDao(SbRhrsHDAO dao);

	List getAll();
	
	List getRecByKey(String key,PageObject page,BdUser user);
	
	SbRhrsH findById(String id);
	
	/**
	 * Returns an Integer rather than a boolean.
	 */
	Integer getSbtzidExist(String sbtzid,String startDate,String endDate);
	
	/**
	 * Returns a String and takes a date range, deptCode, corpId, BdUser and applyAll.
	 */
	public String getTjfxXML(String startDate,String endDate,String deptCode,Integer corpId,BdUser user,String applyAll);
	
	public Integer getJysbs(String startDate,String endDate,String deptCode,String applyAll);
	
	public List getTjhzListCorp(Integer year,Integer month,String applyAll,BdUser user);
	
	/**
	 * Adds a deptParentCode to the year, month, applyAll and BdUser arguments taken by
	 * getTjhzListCorp.
	 */
	public List getTjhzListDept(String deptParentCode,Integer year,Integer month,String applyAll,BdUser user);
}
