/*
 * Declares add, update, removal, listing and String id lookup for SbRhdbB records through an
 * injected SbRhdbBDAO. Records can be read and deleted by a String hid and queried by sbtzid.
 * Paged Wj and Dj listings each have an int counter over a hid and two dates.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbRhdbBDAO;
import com.velrorix.sbgl.entity.SbRhdbB;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;

import java.util.List;

public interface SbRhdbBManager {
	SbRhdbB add(SbRhdbB record);

	void update(SbRhdbB record);

	void remove(List records) throws DaoException;

	SbRhdbBDAO getDao();

	void setDao(SbRhdbBDAO dao);

	List getAll();
	
	List getRecByHID(String hid);
	
	/**
	 * Deletes by hid and returns nothing.
	 */
	void deleRecByHID(String hid);
	
	SbRhdbB findById(String id);
	
	List getRecBySbtzID(String sbtzid);
	
	List getWjRecord(String hid,PageObject page,BdUser user);
	
	/**
	 * Takes an Integer dwid that getWjRecord does not.
	 */
	List getDjRecord(String hid,PageObject page,BdUser user,Integer dwid);
	
	public int getWjXms(String hid,String date1,String date2);
	
	/**
	 * Returns an int for a hid and a date range.
	 */
	public int getDjXms(String hid,String date1,String date2);
}
