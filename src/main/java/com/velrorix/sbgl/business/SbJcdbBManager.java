/*
 * Declares add, update, removal, listing and String id lookup for SbJcdbB records through an
 * injected SbJcdbBDAO. It also reads and deletes records by a String hid, queries them by sbtzid,
 * and provides paged Wj and Dj listings with matching int counters.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbJcdbBDAO;
import com.velrorix.sbgl.entity.SbJcdbB;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;

import java.util.List;

public interface SbJcdbBManager {
	SbJcdbB add(SbJcdbB record);

	void update(SbJcdbB record);

	void remove(List records) throws DaoException;

	SbJcdbBDAO getDao();

	void setDao(SbJcdbBDAO dao);

	List getAll();
	
	List getRecByHID(String hid);
	
	/**
	 * Deletes every record under the given hid and returns nothing.
	 */
	void deleRecByHID(String hid);
	
	SbJcdbB findById(String id);
	
	List getRecBySbtzID(String sbtzid);
	
	List getWjRecord(String hid,PageObject page,BdUser user);
	
	/**
	 * Takes an extra Integer dwid that getWjRecord does not.
	 */
	List getDjRecord(String hid,PageObject page,BdUser user,Integer dwid);
	
	/**
	 * Both counters take a hid and two date strings and return an int.
	 */
	public int getWjXms(String hid,String date1,String date2);
	
	public int getDjXms(String hid,String date1,String date2);
}
