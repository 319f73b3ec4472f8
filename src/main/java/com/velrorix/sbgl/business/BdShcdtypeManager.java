/*
 * Declares the business operations on Bdshcdtype records under unsuffixed names (add, update,
 * remove) next to getOprFc. It also has a tree, a flat list, a paged search and level lookup, and
 * finders and existence checks. getDao and setDao expose the BdShcdtypeDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdShcdtypeDAO;
import com.velrorix.sbgl.entity.Bdshcdtype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdShcdtypeManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdshcdtype add(String parentCode,String dicname);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void update(Bdshcdtype dic, String dicname);

	/**
	 * 判断父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdshcdtype dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void remove(List treenodeidAry) throws DaoException, RefrenceException;
	/**
	 * Getter and setter pair, so the DAO can be supplied after the implementing object exists.
	 */
	public BdShcdtypeDAO getDao();
	public void setDao(BdShcdtypeDAO dao);
	/**
	 * Returns a raw List, so callers must cast its elements.
	 */
	public List getTree();
	/**
	 * 得到全部
	 * 
	 */
	public List getAll();
	/**
	 * 根据编码和名称条件得到全部
	 */
	public List getRecByKey(String dicName,String dicDsc,PageObject pageObj);
	/**
	 * 根据属性得到数据字典当前节点级别，第一级为1，然后递增
	 * 
	 */
	public Integer getCurrentLevel(Bdshcdtype dic);
	/**
	 * findByCode and findByName declare NoRecordException, MoreRecordException and
	 * InvalidException; findById declares none.
	 */
	public Bdshcdtype findByCode(String code) throws NoRecordException,
		MoreRecordException, InvalidException;

	public Bdshcdtype findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	public boolean recordExistByCode(String code);

	public boolean recordExistByName(String name);

	/**
	 * The Id forms take an Integer id alongside the code or name and return only a boolean.
	 */
	public boolean recordExistByCodeId(String code,Integer id);

	public boolean recordExistByNameId(String name,Integer id);
	
	/**
	 * 根据id查询记录
	 * 
	 * @param id
	 * @return Bdshcdtype
	 */
	public Bdshcdtype findById(Integer id);
		
}
