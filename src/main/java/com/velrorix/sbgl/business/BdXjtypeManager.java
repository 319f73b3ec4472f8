/*
 * Declares the business operations on Bdxjtype records: add and update under a parent code, a
 * parent-flag check, batch removal, a tree, a flat list, paged search by code and name, level
 * lookup, and finders and existence checks. getDao and setDao expose the BdXjtypeDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdXjtypeDAO;
import com.velrorix.sbgl.entity.Bdxjtype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdXjtypeManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdxjtype addXjtype(String parentCode,String dicname);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateXjtype(Bdxjtype dic, String parentCode);

	/**
	 * 判断一条数据字典记录的父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdxjtype dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeXjtype(List treenodeidAry) throws DaoException, RefrenceException;
		/**
		 * Property pair for the BdXjtypeDAO, letting it be set after construction.
		 */
		public BdXjtypeDAO getDao();
		public void setDao(BdXjtypeDAO dao);
		

		/**
		 * 
		 * 得到全部的巡检类型信息，并生成树单位显示
		 * 
		 */
		 public List getTree();
		 /**
		  * Returns a raw List, so the element type is not fixed by this signature and callers must
		  * cast.
		  */
		 public List getAll();
		 /**
		  * 根据编码和名称条件得到全部的巡检类型信息
		  */
		 public List getRecByKey(String cXjtypeCode,String cXjtypeName,PageObject pageObj);
		 /**
			 * 根据属性得到数据字典当前节点级别，第一级为1，然后递增
			 * 
			 */
		 public Integer getCurrentLevel(Bdxjtype dic);
		 /**
		  * findByCode and findByName declare NoRecordException, MoreRecordException and
		  * InvalidException; findById declares none.
		  */
		 public Bdxjtype findByCode(String code) throws NoRecordException,
				MoreRecordException, InvalidException;

			public Bdxjtype findByName(String name) throws NoRecordException,
					MoreRecordException, InvalidException;

			public boolean recordExistByCode(String code);

			public boolean recordExistByName(String name);

			/**
			 * The Id forms take an Integer id in addition to the code or name, and all four checks
			 * return a primitive boolean.
			 */
			public boolean recordExistByCodeId(String code,Integer id);

			public boolean recordExistByNameId(String name,Integer id);
			
			/**
			 * 根据id查询记录
			 * 
			 * @param id
			 * @return Bdxjtype
			 */
			public Bdxjtype findById(Integer id);
		
}
