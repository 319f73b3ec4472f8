/*
 * Declares add, update, removal, listing and paged search for SbGzjl records through an injected
 * SbGzjlDAO. It also declares reporting methods. getTjfxXML returns its result as a String,
 * getGzjlCount returns an int, and getTjhzDept returns a List. Its ids are Strings, not Integers.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbGzjlDAO;
import com.velrorix.sbgl.entity.SbGzjl;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface SbGzjlManager {
	SbGzjl add(SbGzjl record);

	void update(SbGzjl record);

	void remove(List records) throws DaoException, RefrenceException;

	SbGzjlDAO getDao();

	void setDao(SbGzjlDAO dao);

	List getAll();

	/**
	 * Takes a code, a PageObject and the BdUser.
	 */
	List getRecByKey(String code, PageObject page, BdUser user);
	
	SbGzjl findById(String id);
	
	/**
	 * Returns a String and takes a date range, a filterType, an Integer dept, the BdUser and
	 * applyAll as a String.
	 */
	public String getTjfxXML(String startDate, String endDate, String filterType, Integer dept, BdUser user, String applyAll);
	
	/**
	 * Counts over a date range, a deptCode and a corpId, with applyAll passed as a String.
	 */
	public int getGzjlCount(String startDate, String endDate, String deptCode, Integer corpId, String applyAll);
	
	public List getTjhzDept(String startDate, String endDate, Integer deptId, BdUser user);
}
