/*
 * Declares the business operations for Bdzn records, all carried out through a BdZnDAO that is
 * injected with setDao and read back with getDao. The operations cover creating a record from an
 * existing code, updating, removing, flat and tree listings, paged key search, lookups and
 * existence checks. The interface holds no state of its own.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdZnDAO;
import com.velrorix.sbgl.entity.Bdzn;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdZnManager {
	/**
	 * addZn returns the new Bdzn built from an old code and a second string. The contract does not
	 * say how the two strings are combined.
	 */
	public Bdzn addZn(String oldZnCode, String zndb);
	
	public void updateZn(Bdzn zn, String oldznname);

	public boolean getOprFc(Bdzn zn);

	/**
	 * Takes a raw List and declares DaoException and RefrenceException, so every caller must
	 * handle both checked failures.
	 */
	public void removeZn(List zns) throws DaoException, RefrenceException;

	BdZnDAO getDao();
	
	void setDao(BdZnDAO znDAO);
	
	List getAll();
	
	List getTree();
	
	List getRecByKey(String code, String name, PageObject page);
	
	Integer getCurrentLevel(Bdzn lastSelectedZn);

	/**
	 * A caller gets back a single Bdzn or one of the three declared exceptions. findByName below
	 * has the same contract.
	 */
	public Bdzn findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException;

	public Bdzn findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	public boolean recordExistByCode(String code);

	public boolean recordExistByName(String name);
	
	/**
	 * The Id variants take an Integer id alongside the code or name, which recordExistByCode and
	 * recordExistByName do not.
	 */
	public boolean recordExistByCodeId(String code, Integer id);
	
	public boolean recordExistByNameId(String name, Integer id);
	
	public Bdzn findById(Integer id);
}
