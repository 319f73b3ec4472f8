/*
 * Declares the business operations on Bddjfl records: add under a parent code, update with a
 * dicname, removal by a list, a tree, search by code and name with paging, and finders and
 * existence checks by code, name and id. getDao and setDao hold the BdDjflDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdDjflDAO;
import com.velrorix.sbgl.entity.Bddjfl;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdDjflManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bddjfl addDjfl(String parentCode,String dicname);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateDjfl(Bddjfl dic, String dicname);

	/**
	 * 判断一条数据字典记录的父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bddjfl dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeDjfl(List treenodeidAry) throws DaoException, RefrenceException;
		/**
		 * Property pair for the BdDjflDAO, so it can be injected after construction.
		 */
		public BdDjflDAO getDao();
		public void setDao(BdDjflDAO dao);

		/**
		 * 
		 * 得到全部的单据分类信息
		 * 
		 */
		 public List getAll();
		 /**
		  * 根据编码和名称条件得到全部的单据分类信息
		  */
		 public List getRecByKey(String cDjflCode,String cDjflName,PageObject pageObj);
		 /**
		  * Returns a raw List, so the element type is left to the implementation.
		  */
		 public List getTree();
		 /**
			 * 根据属性得到数据字典当前节点级别，第一级为1，然后递增
			 * 
			 */
		 public Integer getCurrentLevel(Bddjfl dic);
		 /**
		  * Declared to throw NoRecordException, MoreRecordException and InvalidException, as
		  * findByName is.
		  */
		 public Bddjfl findByCode(String code) throws NoRecordException,
				MoreRecordException, InvalidException;

			public Bddjfl findByName(String name) throws NoRecordException,
					MoreRecordException, InvalidException;

			public boolean recordExistByCode(String code);

			public boolean recordExistByName(String name);

			/**
			 * The Id forms take an Integer id alongside the code or name and, like the other two
			 * checks, answer only with a boolean.
			 */
			public boolean recordExistByCodeId(String code,Integer id);

			public boolean recordExistByNameId(String name,Integer id);
			
			/**
			 * 根据id查询记录
			 * 
			 * @param id
			 * @return Bddjfl
			 */
			public Bddjfl findById(Integer id);
}
