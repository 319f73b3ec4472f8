/*
 * Declares update, removal, listing, paged key search, lookups and existence checks for Bdzttype
 * records through an injected BdZttypeDAO. Unlike the Bdzn and Bjclass managers beside it, it
 * declares no add, tree or level method. Records therefore arrive here already built.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdZttypeDAO;
import com.velrorix.sbgl.entity.Bdzttype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdZttypeManager {
	public void updateZttype(Bdzttype zttype);

	/**
	 * Removes a raw List of records. Callers must handle DaoException and RefrenceException.
	 */
	public void removeZttype(List bdztlxs) throws DaoException,  RefrenceException;

	public boolean getOprFc(Bdzttype zttype);

	BdZttypeDAO getDao();
	
	List getAll();
	/**
	 * Takes code and name filters plus a PageObject and returns an untyped List.
	 */
	List getRecByKey(String code, String name, PageObject page);
	
	void setDao(BdZttypeDAO ttDAO);
	
	public Bdzttype findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException;

	public Bdzttype findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	public boolean recordExistByCode(String code);

	public boolean recordExistByName(String name);
	
	/**
	 * Both Id variants take an Integer id next to the code or name.
	 */
	public boolean recordExistByCodeId(String code, Integer id);
	
	public boolean recordExistByNameId(String name, Integer id);
	
	public Bdzttype findById(Integer id);
}
