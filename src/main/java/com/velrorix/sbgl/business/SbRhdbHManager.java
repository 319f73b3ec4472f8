/*
 * Declares add, update, removal, listing and paged key search for SbRhdbH records through an
 * injected SbRhdbHDAO, with String ids. getSbtzidExist checks an sbtzid within a date range.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbRhdbHDAO;
import com.velrorix.sbgl.entity.SbRhdbH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface SbRhdbHManager {
	SbRhdbH add(SbRhdbH record);

	void update(SbRhdbH record);

	/**
	 * Removal declares DaoException and RefrenceException.
	 */
	void remove(List records) throws DaoException, RefrenceException;

	SbRhdbHDAO getDao();

	void setDao(SbRhdbHDAO dao);

	List getAll();

	List getRecByKey(String code,PageObject page,BdUser user);
	
	SbRhdbH findById(String id);
	
	/**
	 * Returns an Integer rather than a boolean, over a start and end date string.
	 */
	Integer getSbtzidExist(String sbtzid,String startDate,String endDate);
}
