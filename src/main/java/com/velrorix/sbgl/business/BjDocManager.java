/*
 * Declares the business operations for Bjdoc records through an injected BjDocDAO. These cover
 * add, update, removal, listing, raw query execution, paged search by department, code, name and
 * start date, and lookups. A group of reporting methods returns Lists or int counts. Every
 * existence check here takes a startDate string that the Bdzn and Bjclass managers do not. Three
 * pairs of methods (Dwyj, Cjyj, Sbyj) each couple an int count with a List fetch over identical
 * parameters.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.BjDocDAO;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BjDocManager {
	public Bjdoc add(Bjdoc doc);

	public void update(Bjdoc doc);

	public void remove(List docs) throws DaoException, RefrenceException;

	BjDocDAO getDao();
	
	void setDao(BjDocDAO docDAO);
	
	List getAll();
	
	/**
	 * Takes a query string and returns an untyped List of whatever it yields.
	 */
	List getRecordByHQL(String hql);
	
	/**
	 * Filters by an Integer deptId, code, name and startDate, with paging through the PageObject.
	 */
	List getRecByKey(Integer deptId, String code, String name, PageObject page, String startDate);

	public Bjdoc findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException;

	public Bjdoc findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	/**
	 * The extra startDate argument is part of every existence check in this interface.
	 */
	public boolean recordExistByCode(String code, String startDate);

	public boolean recordExistByName(String name, String startDate);
	
	public boolean recordExistByCodeId(String code, Integer id, String startDate);
	
	public boolean recordExistByNameId(String name, Integer id, String startDate);
	
	public Bjdoc findById(Integer id);
	
	/**
	 * Takes a code, an Integer zzsb and a start and end date string.
	 */
	public List getMxz(String code, Integer zzsb, String startDate, String endDate);
	
	/**
	 * Takes a code, department and corporation ids, and a date range.
	 */
	public List getZz(String code,Integer deptId,Integer corpId,String startDate,String endDate);
	
	public List getCjfx(String code,Integer zzsb);
	
	public List getDwfx(String code,Integer zzsb);
	
	public List getSbfx(String code);
	
	public List getAllKc(Integer zzsb);
	
	/**
	 * Each count method is paired with a List method that has the same arguments, including the
	 * BdUser.
	 */
	public int getDwyjCount(String code,BdUser user);
	public List getDwyjList(String code,BdUser user);
	/**
	 * This pair takes two date strings instead of a code.
	 */
	public int getCjyjCount(String date1,String date2,BdUser user);
	public List getCjyjList(String date1,String date2,BdUser user);
	public int getSbyjCount(String code,BdUser user);
	public List getSbyjList(String code,BdUser user);
}
