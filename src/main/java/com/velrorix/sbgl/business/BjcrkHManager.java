/*
 * Declares the business operations for SbBjcrkH records through an injected BjcrkHDAO. These cover
 * add, update, removal, listing, a wide filtered and paged search, lookup by code and id, and a
 * code existence check. findByCode separates a missing record, several matching records and an
 * invalid request into three checked exceptions.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.BjcrkHDAO;
import com.velrorix.sbgl.entity.SbBjcrkH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BjcrkHManager {
	SbBjcrkH add(SbBjcrkH record);

	/**
	 * Unlike add, which returns the record, update returns an Integer.
	 */
	Integer update(SbBjcrkH record);

	/**
	 * Removal declares DaoException and RefrenceException.
	 */
	void remove(List records) throws DaoException, RefrenceException;

	BjcrkHDAO getDao();

	void setDao(BjcrkHDAO dao);

	List getAll();

	/**
	 * Filters by code, a begin and end date, an Integer zzsb, deptId, a String docid and the
	 * BdUser, with paging through the PageObject.
	 */
	List getRecordAll(String code, String beginDate, String endDate, 
			Integer zzsb, Integer deptId, String docid, PageObject page,BdUser user);
	
	public SbBjcrkH findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException;

	/**
	 * Takes only the code, with no id or date argument.
	 */
	public boolean recordExistByCode(String code);
	
	SbBjcrkH findById(Integer id);
}
