/*
 * Declares add, update, removal, listing and paged key search for SbJydbH records through an
 * injected SbJydbHDAO, with String ids. getSbtzidExist checks an sbtzid within a date range.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbJydbHDAO;
import com.velrorix.sbgl.entity.SbJydbH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface SbJydbHManager {
	SbJydbH add(SbJydbH record);

	void update(SbJydbH record);

	/**
	 * Removal declares DaoException and RefrenceException.
	 */
	void remove(List records) throws DaoException, RefrenceException;

	SbJydbHDAO getDao();

	void setDao(SbJydbHDAO dao);

	List getAll();

	List getRecByKey(String code,PageObject page,BdUser user);
	
	SbJydbH findById(String id);
	
	/**
	 * Returns an Integer rather than a boolean, over a start and end date string.
	 */
	Integer getSbtzidExist(String sbtzid,String startDate,String endDate);
}
