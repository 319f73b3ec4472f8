/*
 * Declares the business operations for Bjclass records through a BjClassDAO set with setDao. The
 * operations cover creating a record from an old code, updating with the previous name, removal,
 * tree and flat listings, paged search, current-level lookup, and finders and existence checks by
 * code, name or id. Implementations hold the DAO as their only declared collaborator.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BjClassDAO;
import com.velrorix.sbgl.entity.Bjclass;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BjClassManager {
	/**
	 * Returns the created Bjclass from an old class code and a second string. How the two are
	 * combined is left to the implementation.
	 */
	public Bjclass addClass(String oldClsCode, String clsdb);
	
	/**
	 * Receives the old name alongside the edited Bjclass.
	 */
	public void updateClass(Bjclass cls, String oldClsname);

	public boolean getOprFc(Bjclass cls);

	/**
	 * Declares DaoException and RefrenceException as the checked failures of removal.
	 */
	public void removeClass(List classes) throws DaoException, RefrenceException;

	BjClassDAO getDao();
	
	void setDao(BjClassDAO clsDAO);
	
	List getTree();
	
	List getAll();
	
	List getRecByKey(String code, String name, PageObject page);
	
	/**
	 * Takes the last selected Bjclass and answers with an Integer.
	 */
	Integer getCurrentLevel(Bjclass lastSelectedclass);

	public Bjclass findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException;

	public Bjclass findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	public boolean recordExistByCode(String code);

	public boolean recordExistByName(String name);
	
	public boolean recordExistByCodeId(String code, Integer id);
	
	public boolean recordExistByNameId(String name, Integer id);
	
	public Bjclass findById(Integer id);
}
