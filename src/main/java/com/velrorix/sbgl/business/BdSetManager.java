/*
 * Declares the business operations on Bdsettype records: update, batch removal, a parent-flag
 * check, a flat list, a search by one cDtypeCode string, an operation menu, a user query for a
 * BdUser, level lookup, finders and existence checks. Unlike the other managers here, its
 * getRecByKey takes no PageObject, and every existence check also takes a popupFlag string.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.BdSetDAO;
import com.velrorix.sbgl.entity.Bdsettype;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdSetManager {
	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateSet(Bdsettype set);
	 

	/**
	 * 判断树节点的父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdsettype node);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeSet(List treenodeidAry) throws DaoException, RefrenceException;
	public BdSetDAO getDao();
	public List getAll();
	public List getRecByKey(String cDtypeCode);
	/**
	 * Takes a reportFlag string, an Integer record id and a dName string, and returns a raw List.
	 */
	public List getOprMenu(String reportFlag,Integer currDicRecId,String dName);
	 /**
	  * Takes the BdUser passed as loginuser and returns a raw List.
	  */
	 public List getUserNotUsed(BdUser loginuser);  
	 public Integer getCurrentLevel(Bdsettype set);
	 public void setDao(BdSetDAO dao);
	 public Bdsettype findByCode(String code) throws NoRecordException,
		MoreRecordException, InvalidException;

	public Bdsettype findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	/**
	 * Each of the four existence checks adds a popupFlag String to its value arguments and returns
	 * a boolean.
	 */
	public boolean recordExistByCode(String code,String popupFlag);

	public boolean recordExistByName(String name,String popupFlag);

	public boolean recordExistByCodeId(String code,Integer id,String popupFlag);

	public boolean recordExistByNameId(String name,Integer id,String popupFlag);
	
	/**
	 * 根据id查询记录
	 * 
	 * @param id
	 * @return Bdsettype
	 */
	public Bdsettype findById(Integer id);
		
}
