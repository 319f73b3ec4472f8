/*
 * Declares the business operations on Bdgzyytype records: add and update under a parent code, a
 * parent-flag check, batch removal, a tree, a flat list, paged search, level lookup, and finders
 * and existence checks. Removal is declared to raise DaoException or RefrenceException. getDao and
 * setDao expose the BdGzyytypeDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdGzyytypeDAO;
import com.velrorix.sbgl.entity.Bdgzyytype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdGzyytypeManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdgzyytype addGzyytype(String parentCode, String dicname);

	/**
	 * 判断一条数据字典记录的父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdgzyytype dic);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateGzyytype(Bdgzyytype dic, String parentCode);

		/**
		 * 删除数据字典记录
		 * 
		 */
		 public void removeGzyytype(List treenodeidAry) throws DaoException, RefrenceException;
		/**
		 * Property pair for the BdGzyytypeDAO, letting it be injected after construction.
		 */
		public BdGzyytypeDAO getDao();
		public void setDao(BdGzyytypeDAO dao);
	
		/**
		 * 
		 * 得到全部的故障原因类型信息，并生成树单位显示
		 * 
		 */
		 public List getTree();
		 
		 /**
		  * Returns a raw List, so the element type is not fixed by this signature.
		  */
		 public List getAll();
		 /**
		  * 根据编码和名称条件得到全部的故障原因信息
		  */
		 public List getRecByKey(String cGzyytypeCode,String cGzyytypeName,PageObject pageObj);
		 /**
			 * 根据属性得到数据字典当前节点级别，第一级为1，然后递增
			 * 
			 */
		 public Integer getCurrentLevel(Bdgzyytype dic);

		 /**
		  * findByCode and findByName declare NoRecordException, MoreRecordException and
		  * InvalidException; findById declares none.
		  */
		 public Bdgzyytype findByCode(String code) throws NoRecordException,
				MoreRecordException, InvalidException;

			public Bdgzyytype findByName(String name) throws NoRecordException,
					MoreRecordException, InvalidException;

			public boolean recordExistByCode(String code);

			public boolean recordExistByName(String name);

			/**
			 * The Id forms add an Integer id to the code or name, and all four checks return a
			 * primitive boolean.
			 */
			public boolean recordExistByCodeId(String code,Integer id);

			public boolean recordExistByNameId(String name,Integer id);
			
			/**
			 * 根据id查询记录
			 * 
			 * @param id
			 * @return Bdgzyytype
			 */
			public Bdgzyytype findById(Integer id);
		
}
