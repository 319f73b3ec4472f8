/*
 * Manages SbSupplier records keyed by Integer id. Paging, HQL lookups and the corpid-scoped
 * existence checks go straight to the injected SbSupplierDAO. remove refuses any id the DAO
 * reports as in use. findByCode and findByName turn the DAO's result list into exactly one
 * supplier or an exception.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbSupplierDAO;
import com.velrorix.sbgl.business.SbSupplierManager;
import com.velrorix.sbgl.entity.SbSupplier;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbSupplierManagerImpl implements SbSupplierManager
{
	private SbSupplierDAO	dao			= null;
	private static Logger log = LogManager.getLogger(SbSupplierManagerImpl.class
			.getName());
	public List getAll()
	{
		return getDao().getAll();
	}

	public List getPageRecord(String key, String keyword, PageObject pageobject,
			String corpid)
	{
		return getDao().getPageRecord(key, keyword, pageobject, corpid);
	}

	/**
	 * key is run as a complete HQL statement, not as a condition appended to one.
	 */
	public List getRecordByHQL(String key)
	{
		return getDao().getObjHQL(key);
	}
	
	public void update(SbSupplier supplier) {
		dao.updateObject(supplier);
	}
	 
	public void remove(List idList) throws DaoException, RefrenceException {
		if (idList == null || idList.size() <= 0)
			return;

		for (Iterator it = idList.iterator(); it.hasNext();) {
			// Each element's text must parse as an integer, or NumberFormatException is thrown
			// before any check runs.
			Integer id = Integer.parseInt(it.next().toString());
			// The reference check runs per id just before its delete. An in-use id throws
			// RefrenceException after earlier ids in the list have already been removed.
			if(getDao().getIsUsed(id)){
				throw new RefrenceException("记录已被引用,删除操作失败！");
			}

			SbSupplier bean = dao.findById(id);
			try {
				dao.removeObject(bean);
			} catch (DaoException e) {
				throw e;
			}
		}
	}
	
	/**
	 * @return the dao
	 */
	public SbSupplierDAO getDao()
	{
		return dao;
	}

	/**
	 * @param dao
	 *            the dao to set
	 */
	public void setDao(SbSupplierDAO dao)
	{
		this.dao = dao;
	}
	
	public SbSupplier findByCode(String code) throws NoRecordException,
	MoreRecordException, InvalidException {
		// A null or empty result throws NoRecordException, and two or more results throw
		// MoreRecordException. A single null element throws InvalidException. Otherwise that one
		// supplier is returned.
		List list = dao.findByCode(code);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		} else if (list.size() > 1) {
			throw new MoreRecordException();
		}
		SbSupplier bean = (SbSupplier) list.get(0);
		if (bean == null) {
			throw new InvalidException();
		}
		return bean;
	}

	public SbSupplier findByName(String name) throws NoRecordException,
	MoreRecordException, InvalidException {
		// Applies the same one-result rules as findByCode, using the name lookup.
		List list = dao.findByName(name);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		} else if (list.size() > 1) {
			throw new MoreRecordException();
		}
		SbSupplier corp = (SbSupplier) list.get(0);
		if (corp == null) {
			throw new InvalidException();
		}
		return corp;
	}
	
	public boolean recordExistByCode(String code,String corpid)
	{
		return getDao().recordExistByCode(code,corpid);
	}
	
	public boolean recordExistByName(String name,String corpid)
	{
		return getDao().recordExistByName(name,corpid);
	}
	
	/**
	 * The Id variants also pass the record's id, along with corpid, to the DAO's existence check.
	 */
	public boolean recordExistByCodeId(String code, Integer id,String corpid)
	{
		return getDao().recordExistByCodeId(code, id,corpid);
	}

	public boolean recordExistByNameId(String name, Integer id,String corpid)
	{
		return getDao().recordExistByNameId(name, id,corpid);
	}
	
	public SbSupplier findById(Integer id) {
		return dao.findById(id);
	}

}
