/*
 * Declares the business operations for SbSupplier records through an injected SbSupplierDAO. These
 * cover update, removal, listing, raw query execution, paged search, and lookups and existence
 * checks by code, name or id. It has no add method. Every existence check takes a startDate
 * string, and the code and name finders separate none, several or invalid results into checked
 * exceptions.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbSupplierDAO;
import com.velrorix.sbgl.entity.SbSupplier;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface SbSupplierManager {
	void update(SbSupplier supplier);

	/**
	 * Removal takes a raw List and declares DaoException and RefrenceException.
	 */
	void remove(List suppliers) throws DaoException, RefrenceException;

	SbSupplierDAO getDao();

	void setDao(SbSupplierDAO dao);
	
	List getAll();
	/**
	 * Takes a query string and returns an untyped List.
	 */
	List getRecordByHQL(String hql);
	/**
	 * Filters by code, name and startDate, with paging through the PageObject.
	 */
	List getPageRecord(String code, String name, PageObject page, String startDate);

	/**
	 * Returns one SbSupplier or throws NoRecordException, MoreRecordException or InvalidException.
	 * findByName has the same contract.
	 */
	public SbSupplier findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException;

	public SbSupplier findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	/**
	 * The startDate argument is required on every existence check here.
	 */
	public boolean recordExistByCode(String code, String startDate);

	public boolean recordExistByName(String name, String startDate);
	
	/**
	 * The Id variants add an Integer id to the code or name and the startDate.
	 */
	public boolean recordExistByCodeId(String code, Integer id, String startDate);
	
	public boolean recordExistByNameId(String name, Integer id, String startDate);
	
	public SbSupplier findById(Integer id);
}
