/*
 * Declares add, update, removal, listing and String id lookup for SbJyrsB records through an
 * injected SbJyrsBDAO. Records can be read or deleted by a String hid, and getSbjyDetail returns
 * details for an Integer sbjyid.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbJyrsBDAO;
import com.velrorix.sbgl.entity.SbJyrsB;
import com.velrorix.util.exception.DaoException;

import java.util.List;

public interface SbJyrsBManager {
	SbJyrsB add(SbJyrsB record);

	void update(SbJyrsB record);

	void remove(List records) throws DaoException;

	SbJyrsBDAO getDao();

	void setDao(SbJyrsBDAO dao);

	List getAll();
	
	List getRecByHID(String hid);
	
	/**
	 * Returns nothing after deleting by hid.
	 */
	void deleteRecByHID(String hid);
	
	SbJyrsB findById(String id);
	
	List getSbjyDetail(Integer sbjyid);
}
