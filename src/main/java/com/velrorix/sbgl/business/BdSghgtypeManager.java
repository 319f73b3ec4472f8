/*
 * Declares the business operations on Bdsghgtype records under unsuffixed names (add, update,
 * remove) next to getOprFc. It also has a tree, a flat list, paged search, level lookup, and
 * finders and existence checks by code, name and id. getDao and setDao expose the BdSghgtypeDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdSghgtypeDAO;
import com.velrorix.sbgl.entity.Bdsghgtype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdSghgtypeManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdsghgtype add(String parentCode,String sghgname);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void update(Bdsghgtype dic, String sghgname);

	/**
	 * 判断父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdsghgtype dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void remove(List treenodeidAry) throws DaoException, RefrenceException;
	/**
	 * Property pair for the BdSghgtypeDAO, so it can be set after construction.
	 */
	public BdSghgtypeDAO getDao();
	public void setDao(BdSghgtypeDAO dao);
	/**
	 * Returns a raw List, so the element type is left to the implementation.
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
	public List getRecByKey(String sghgtypecode,String sghgtypename,PageObject pageObj);
	/**
	 * 根据属性得到当前节点级别，第一级为1，然后递增
	 * 
	 */
	public Integer getCurrentLevel(Bdsghgtype dic);
	/**
	 * Declares NoRecordException, MoreRecordException and InvalidException, as findByName does,
	 * while findById declares none.
	 */
	public Bdsghgtype findByCode(String code) throws NoRecordException,
	MoreRecordException, InvalidException;

public Bdsghgtype findByName(String name) throws NoRecordException,
		MoreRecordException, InvalidException;

public boolean recordExistByCode(String code);

public boolean recordExistByName(String name);

/**
 * The Id forms take an Integer id alongside the code or name and still return only a boolean.
 */
public boolean recordExistByCodeId(String code,Integer id);

public boolean recordExistByNameId(String name,Integer id);

/**
 * 根据id查询记录
 * 
 * @param id
 * @return Bdsghgtype
 */
public Bdsghgtype findById(Integer id);
		
}
