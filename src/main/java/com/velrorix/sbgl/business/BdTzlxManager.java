/*
 * Declares a flat contract over Bdtzlx records with unsuffixed update and remove. It also has a
 * list of all records, paged search, finders and existence checks. It has no add, tree or level
 * method. getDao and setDao expose the BdTzlxDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdTzlxDAO;
import com.velrorix.sbgl.entity.Bdtzlx;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdTzlxManager {

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void update(Bdtzlx tzlx);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void remove(List treenodeidAry) throws DaoException, RefrenceException;
	/**
	 * getDao and setDao are separated by the list methods but form one property pair for the DAO.
	 */
	public BdTzlxDAO getDao();
    public List getAll();
    /**
     * Takes code and name filters plus a PageObject named po, and returns a raw List.
     */
    public List getRecByKey(String cTzlxCode,String cTzlxName,PageObject po);
    public void setDao(BdTzlxDAO dao); 
   
    /**
     * findByCode and findByName declare NoRecordException, MoreRecordException and
     * InvalidException; findById declares none.
     */
    public Bdtzlx findByCode(String code) throws NoRecordException,
		MoreRecordException, InvalidException;

	public Bdtzlx findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	public boolean recordExistByCode(String code);

	public boolean recordExistByName(String name);

	/**
	 * The Id forms take an Integer id alongside the value and return only a boolean.
	 */
	public boolean recordExistByCodeId(String code,Integer id);

	public boolean recordExistByNameId(String name,Integer id);
	
	/**
	 * 根据id查询记录
	 * 
	 * @param id
	 * @return Bdtzlx
	 */
	public Bdtzlx findById(Integer id);
		
	
}
