/*
 * Declares the business operations on Bdsgyytype records: add under a parent code, update with a
 * sgyytypename, a parent-flag check, batch removal, a tree, a flat list, paged search, level
 * lookup, and finders and existence checks by code, name and id. getDao and setDao expose the
 * BdSgyytypeDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdSgyytypeDAO;
import com.velrorix.sbgl.entity.Bdsgyytype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdSgyytypeManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdsgyytype addSgyytype(String parentCode,String sgyytypename);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateSgyytype(Bdsgyytype dic, String sgyytypename);

	/**
	 * 判断父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdsgyytype dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeSgyytype(List treenodeidAry) throws DaoException, RefrenceException;
		/**
		 * Property pair for the BdSgyytypeDAO, letting it be injected after construction.
		 */
		public BdSgyytypeDAO getDao();
		public void setDao(BdSgyytypeDAO dao);
		/**
		 * Returns a raw List, so the element type is not fixed by this signature.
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
		public List getRecByKey(String sgyytypecode,String sgyytypename,PageObject pageObj);
		 /**
			 * 根据属性得到当前节点级别，第一级为1，然后递增
			 * 
			 */
		public Integer getCurrentLevel(Bdsgyytype dic);
		/**
		 * Declares NoRecordException, MoreRecordException and InvalidException, as findByName
		 * does, while findById declares none.
		 */
		public Bdsgyytype findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException;

		public Bdsgyytype findByName(String name) throws NoRecordException,
				MoreRecordException, InvalidException;

		public boolean recordExistByCode(String code);

		public boolean recordExistByName(String name);

		/**
		 * The Id forms take an Integer id in addition to the value, and all four checks return a
		 * primitive boolean.
		 */
		public boolean recordExistByCodeId(String code,Integer id);

		public boolean recordExistByNameId(String name,Integer id);
		
		/**
		 * 根据id查询记录
		 * 
		 * @param id
		 * @return Bdsgyytype
		 */
		public Bdsgyytype findById(Integer id);
		
}
