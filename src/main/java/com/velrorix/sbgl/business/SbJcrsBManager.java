/*
 * Declares add, update, removal, listing and String id lookup for SbJcrsB records through an
 * injected SbJcrsBDAO. Records can be read or deleted by a String hid, and getSbjcDetail returns
 * details for an Integer sbjcid.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbJcrsBDAO;
import com.velrorix.sbgl.entity.SbJcrsB;
import com.velrorix.util.exception.DaoException;

import java.util.List;

public interface SbJcrsBManager {
	SbJcrsB add(SbJcrsB record);

	void update(SbJcrsB record);

	void remove(List records) throws DaoException;

	SbJcrsBDAO getDao();

	void setDao(SbJcrsBDAO dao);

	List getAll();
	
	List getRecByHID(String hid);
	
	/**
	 * Returns nothing after deleting by hid.
	 */
	void deleteRecByHID(String hid);
	
	SbJcrsB findById(String id);
	
	List getSbjcDetail(Integer sbjcid);
}
