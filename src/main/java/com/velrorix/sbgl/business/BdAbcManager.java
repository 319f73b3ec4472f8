/*
 * Declares the business operations on Bdabc records: add and update against a parent code, batch
 * removal, a tree view, paged search by code and name, and lookups by code, name and id. getDao
 * and setDao expose the BdAbcDAO that an implementation works with.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdAbcDAO;
import com.velrorix.sbgl.entity.Bdabc;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdAbcManager {

	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdabc addAbc(String parentCode,String abcname);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateAbc(Bdabc dic, String parentCode);

	/**
	 * 判断一条数据字典记录的父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdabc dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeAbc(List treenodeidAry) throws DaoException, RefrenceException;

	/**
	 * Getter and setter pair, so the BdAbcDAO can be supplied after the implementing object has
	 * been created.
	 */
	public BdAbcDAO getDao();
	public void setDao(BdAbcDAO dao);

	/**
	 * 取ABC类别树:得到全部的abc类别信息，并生成树单位显示
	 * 
	 */
	 public List getTree();
	 /**
		 * 得到全部的ABC类别信息
		 * 
		 */
		public List getAll();
	 /**
	  * 根据编码和名称条件得到全部的ABC类别信息
	  */
	 public List getRecByKey(String cAbcCode,String cAbcName,PageObject pageObj);
	 
	 /**
		 * 根据属性得到ABC当前节点级别，第一级为1，然后递增
		 * 
		 */
	 public Integer getCurrentLevel(Bdabc dic);
	 /**
	  * Only the code and name finders declare NoRecordException, MoreRecordException and
	  * InvalidException; findById declares none.
	  */
	 public Bdabc findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException;

	public Bdabc findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	public boolean recordExistByCode(String code);

	public boolean recordExistByName(String name);

	/**
	 * Each of the four existence checks answers with a primitive boolean rather than a record, and
	 * the Id forms add an Integer id to the value.
	 */
	public boolean recordExistByCodeId(String code,Integer id);

	public boolean recordExistByNameId(String name,Integer id);
	
	/**
	 * 根据id查询记录
	 * 
	 * @param id
	 * @return Bdabc
	 */
	public Bdabc findById(Integer id);
}
