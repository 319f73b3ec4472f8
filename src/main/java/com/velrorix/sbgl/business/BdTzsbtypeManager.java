/*
 * Declares the business operations on Bdtzsbtype records: add and update under a parentDicCode, a
 * parent-flag check, batch removal, a flat list, a tree, paged search, level lookup, and finders
 * and existence checks by code, name and id. getDao and setDao expose the BdTzsbtypeDAO it works
 * with.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdTzsbtypeDAO;
import com.velrorix.sbgl.entity.Bdtzsbtype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdTzsbtypeManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdtzsbtype addTzsbtype(String parentDicCode,String dicname);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateTzsbtype(Bdtzsbtype dic, String parentDicCode);

	/**
	 * 判断一条数据字典记录的父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdtzsbtype dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeTzsbtype(List treenodeidAry) throws DaoException, RefrenceException;
		/**
		 * Getter and setter pair, so the DAO can be injected after the implementing object is
		 * built.
		 */
		public BdTzsbtypeDAO getDao();
		public void setDao(BdTzsbtypeDAO dao);
		

		/**
		 * 
		 * 得到全部
		 * 
		 */
		 public List getAll();
		 /**
		  * Returns a raw List, so the element type is left to the implementation and callers cast.
		  */
		 public List getTree();
		 /**
		  * 根据编码和名称条件得到全部信息
		  */
		 public List getRecByKey(String cTzsbtypeCode,String cTzsbtypeName,PageObject pageObj);
		 /**
			 * 根据属性得到数据字典当前节点级别，第一级为1，然后递增
			 * 
			 */
		 public Integer getCurrentLevel(Bdtzsbtype dic);
		 /**
		  * Declares NoRecordException, MoreRecordException and InvalidException, as findByName
		  * does, while findById declares none.
		  */
		 public Bdtzsbtype findByCode(String code) throws NoRecordException,
				MoreRecordException, InvalidException;

			public Bdtzsbtype findByName(String name) throws NoRecordException,
					MoreRecordException, InvalidException;

			public boolean recordExistByCode(String code);

			public boolean recordExistByName(String name);

			/**
			 * The Id forms add an Integer id to the code or name, and each of the four checks
			 * answers with a boolean.
			 */
			public boolean recordExistByCodeId(String code,Integer id);

			public boolean recordExistByNameId(String name,Integer id);
			
			/**
			 * 根据id查询记录
			 * 
			 * @param id
			 * @return Bdtzsbtype
			 */
			public Bdtzsbtype findById(Integer id);
		
}
