/*
 * Declares the business operations on Bdjytype records: add and update under a parent code, a
 * parent-flag check, batch removal, a tree, a flat list, paged search by code and name, level
 * lookup, and finders and existence checks by code, name and id. getDao and setDao expose the
 * BdJytypeDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdJytypeDAO;
import com.velrorix.sbgl.entity.Bdjytype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdJytypeManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdjytype addJytype(String parentCode,String dicname);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateJytype(Bdjytype dic, String parentCode);

	/**
	 * 判断一条数据字典记录的父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdjytype dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeJytype(List treenodeidAry) throws DaoException, RefrenceException;
		/**
		 * Getter and setter pair, so the DAO can be injected after the implementing object exists.
		 */
		public BdJytypeDAO getDao();
		public void setDao(BdJytypeDAO dao);
		

		/**
		 * 
		 * 得到全部的检验类型信息，并生成树单位显示
		 * 
		 */
		 public List getTree();
		 /**
			 * 得到全部的检验类型信息
			 * 
			 */
			public List getAll();
		 /**
		  * 根据编码和名称条件得到全部的检验类型信息
		  */
		 public List getRecByKey(String cJytypeCode,String cJytypeName,PageObject pageObj);
		 /**
			 * 根据属性得到数据字典当前节点级别，第一级为1，然后递增
			 * 
			 */
		 public Integer getCurrentLevel(Bdjytype dic);
		 /**
		  * Declares NoRecordException, MoreRecordException and InvalidException, as findByName
		  * does, while findById declares none.
		  */
		 public Bdjytype findByCode(String code) throws NoRecordException,
				MoreRecordException, InvalidException;

			public Bdjytype findByName(String name) throws NoRecordException,
					MoreRecordException, InvalidException;

			public boolean recordExistByCode(String code);

			public boolean recordExistByName(String name);

			/**
			 * The Id forms take an Integer id in addition to the value, and each of the four
			 * checks answers with a boolean.
			 */
			public boolean recordExistByCodeId(String code,Integer id);

			public boolean recordExistByNameId(String name,Integer id);
			
			/**
			 * 根据id查询记录
			 * 
			 * @param id
			 * @return Bdjytype
			 */
			public Bdjytype findById(Integer id);
		
}
