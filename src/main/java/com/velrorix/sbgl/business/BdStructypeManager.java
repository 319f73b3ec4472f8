/*
 * Declares a flat contract over Bdstructype records: update, batch removal, a list of all records,
 * paged search, finders and existence checks. It has no add, tree, parent-flag or level method.
 * getDao and setDao expose the BdStructypeDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdStructypeDAO;
import com.velrorix.sbgl.entity.Bdstructype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdStructypeManager {

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateStructype(Bdstructype dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeStructype(List treenodeidAry) throws DaoException, RefrenceException;
	/**
	 * getDao and setDao are separated by the two list methods but still form one property pair for
	 * the DAO.
	 */
	public BdStructypeDAO getDao();
    public List getAll();
    /**
     * Takes code and name filters plus a PageObject named po, and returns a raw List.
     */
    public List getRecByKey(String cStructypeCode,String cStructypeName,PageObject po);
    public void setDao(BdStructypeDAO dao); 
    /**
     * Declares NoRecordException, MoreRecordException and InvalidException, as findByName does,
     * while findById declares none.
     */
    public Bdstructype findByCode(String code) throws NoRecordException,
		MoreRecordException, InvalidException;

	public Bdstructype findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	public boolean recordExistByCode(String code);

	public boolean recordExistByName(String name);

	/**
	 * The Id forms add an Integer id to the code or name, and each check returns a boolean.
	 */
	public boolean recordExistByCodeId(String code,Integer id);

	public boolean recordExistByNameId(String name,Integer id);
	
	/**
	 * 根据id查询记录
	 * 
	 * @param id
	 * @return Bdstructype
	 */
	public Bdstructype findById(Integer id);
		
	
}
