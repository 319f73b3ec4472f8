/*
 * Declares add, update, removal, listing and paged key search for SbJcdbH records through an
 * injected SbJcdbHDAO. Ids are Strings. getSbtzidExist checks an sbtzid within a date range.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbJcdbHDAO;
import com.velrorix.sbgl.entity.SbJcdbH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface SbJcdbHManager {
	SbJcdbH add(SbJcdbH record);

	void update(SbJcdbH record);

	/**
	 * Removal declares DaoException and RefrenceException.
	 */
	void remove(List records) throws DaoException, RefrenceException;

	SbJcdbHDAO getDao();

	void setDao(SbJcdbHDAO dao);

	List getAll();

	List getRecByKey(String code,PageObject page,BdUser user);
	
	SbJcdbH findById(String id);
	
	/**
	 * Returns an Integer rather than a boolean, over a start and end date string.
	 */
	Integer getSbtzidExist(String sbtzid,String startDate,String endDate);
}
