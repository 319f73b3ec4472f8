/*
 * Declares add, update, removal, listing and String id lookup for SbRhrsB records through an
 * injected SbRhrsBDAO. Records can be read or deleted by a String hid, and getSbrhDetail returns
 * details for an Integer sbrhid.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbRhrsBDAO;
import com.velrorix.sbgl.entity.SbRhrsB;
import com.velrorix.util.exception.DaoException;

import java.util.List;

public interface SbRhrsBManager {
	SbRhrsB add(SbRhrsB record);

	void update(SbRhrsB record);

	void remove(List records) throws DaoException;

	SbRhrsBDAO getDao();

	void setDao(SbRhrsBDAO dao);

	List getAll();
	
	List getRecByHID(String hid);
	
	/**
	 * Returns nothing after deleting by hid.
	 */
	void deleteRecByHID(String hid);
	
	SbRhrsB findById(String id);
	
	List getSbrhDetail(Integer sbrhid);
}
