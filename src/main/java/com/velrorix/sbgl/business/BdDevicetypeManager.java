/*
 * Declares the business operations on Bddevicetype records: add and update under a parent code,
 * and batch removal declared to raise DaoException or RefrenceException. It also covers a tree and
 * a flat list, paged search, level lookup, and queries by tzcode, tzname and id. getDao and setDao
 * read and replace the BdDevicetypeDAO it works with.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdDevicetypeDAO;
import com.velrorix.sbgl.entity.Bddevicetype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdDevicetypeManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bddevicetype addDevicetype(String parentCode,String dicname);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateDevicetype(Bddevicetype dic, String parentCode);

	/**
	 * 判断一条数据字典记录的父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bddevicetype dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeDevicetype(List treenodeidAry) throws DaoException, RefrenceException;

	/**
	 * Getter and setter for the DAO, so it can be injected after the implementing object exists.
	 */
	public BdDevicetypeDAO getDao();
	public void setDao(BdDevicetypeDAO dao);

	/**
	 * 得到全部的设备分类信息
	 * 
	 */
	public List getAll();
	

	 /**
	  * 根据编码和名称条件得到全部的设备分类信息
	  */
	 public List getRecByKey(String cDevicetypeCode,String cDevicetypeName,PageObject pageObj);
	 /**
	  * getTree and getAll both return a raw List, so the element type is not fixed by these
	  * signatures and callers must cast.
	  */
	 public List getTree();
	 /**
		 * 根据属性得到当前节点级别，第一级为1，然后递增
		 * 
		 */
	 public Integer getCurrentLevel(Bddevicetype dic);
	 /**
	  * The tzcode and tzname finders declare NoRecordException, MoreRecordException and
	  * InvalidException, while findById declares none.
	  */
	 public Bddevicetype findByTzcode(String tzcode) throws NoRecordException,
		MoreRecordException, InvalidException;

	public Bddevicetype findByTzname(String tzname) throws NoRecordException,
			MoreRecordException, InvalidException;

	public boolean recordExistByCode(String tzcode);

	public boolean recordExistByName(String tzname);

	public boolean recordExistByCodeId(String tzcode,Integer id);

	public boolean recordExistByNameId(String tzname,Integer id);
	
	/**
	 * 根据id查询记录
	 * 
	 * @param id
	 * @return Bddevicetype
	 */
	public Bddevicetype findById(Integer id);
}
