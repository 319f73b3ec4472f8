/*
 * Declares the business operations on Bdsgtype records: add under a parent code, update with a
 * sgtypename, a parent-flag check, batch removal, a tree, a flat list, paged search, level lookup,
 * and finders and existence checks. getDao and setDao expose the BdSgtypeDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdSgtypeDAO;
import com.velrorix.sbgl.entity.Bdsgtype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdSgtypeManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdsgtype addSgtype(String parentCode,String sgtypename);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateSgtype(Bdsgtype dic, String sgtypename);

	/**
	 * 判断父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdsgtype dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeSgtype(List treenodeidAry) throws DaoException, RefrenceException;
		/**
		 * Getter and setter pair, so the DAO can be injected after the implementing object is
		 * built.
		 */
		public BdSgtypeDAO getDao();
		public void setDao(BdSgtypeDAO dao);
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
		public List getRecByKey(String sgtypecode,String sgtypename,PageObject pageObj);
		 /**
			 * 根据属性得到当前节点级别，第一级为1，然后递增
			 * 
			 */
		public Integer getCurrentLevel(Bdsgtype dic);
		/**
		 * findByCode and findByName declare NoRecordException, MoreRecordException and
		 * InvalidException; findById declares none.
		 */
		public Bdsgtype findByCode(String code) throws NoRecordException,
		MoreRecordException, InvalidException;

	public Bdsgtype findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException;

	public boolean recordExistByCode(String code);

	public boolean recordExistByName(String name);

	/**
	 * The Id forms add an Integer id to the code or name, and each existence check returns a
	 * boolean.
	 */
	public boolean recordExistByCodeId(String code,Integer id);

	public boolean recordExistByNameId(String name,Integer id);
	
	/**
	 * 根据id查询记录
	 * 
	 * @param id
	 * @return Bdsgtype
	 */
	public Bdsgtype findById(Integer id);
		
}
