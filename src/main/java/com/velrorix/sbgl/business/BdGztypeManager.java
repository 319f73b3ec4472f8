/*
 * Declares the business operations on Bdgztype records: add and update under a parent code, batch
 * removal, a tree, a flat list, paged search, level lookup, and finders and existence checks by
 * code, name and id. The BdGztypeDAO it works with is exposed through getDao and setDao.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdGztypeDAO;
import com.velrorix.sbgl.entity.Bdgztype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdGztypeManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdgztype addGztype(String parentCode,String gztypename);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateGztype(Bdgztype dic, String parentCode);

	/**
	 * 判断一条数据字典记录的父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdgztype dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeGztype(List treenodeidAry) throws DaoException, RefrenceException;
		/**
		 * Getter and setter pair, so the DAO can be supplied after the implementing object is
		 * built.
		 */
		public BdGztypeDAO getDao();
		public void setDao(BdGztypeDAO dao);
		

		/**
		 * 
		 * 得到全部的故障类型信息，并生成树单位显示
		 * 
		 */
		 public List getTree();
		 /**
		  * Returns a raw List, so callers must cast the elements.
		  */
		 public List getAll();
		 /**
		  * 根据编码和名称条件得到全部的故障信息
		  */
		 public List getRecByKey(String cGztypeCode,String cGztypeName,PageObject pageObj);
		 /**
			 * 根据属性得到数据字典当前节点级别，第一级为1，然后递增
			 * 
			 */
		 public Integer getCurrentLevel(Bdgztype dic);

		 /**
		  * Declares NoRecordException, MoreRecordException and InvalidException, as findByName
		  * does, while findById declares none.
		  */
		 public Bdgztype findByCode(String code) throws NoRecordException,
				MoreRecordException, InvalidException;

			public Bdgztype findByName(String name) throws NoRecordException,
					MoreRecordException, InvalidException;

			public boolean recordExistByCode(String code);

			public boolean recordExistByName(String name);

			/**
			 * The Id forms take an Integer id in addition to the code or name and return only a
			 * boolean.
			 */
			public boolean recordExistByCodeId(String code,Integer id);

			public boolean recordExistByNameId(String name,Integer id);
			
			/**
			 * 根据id查询记录
			 * 
			 * @param id
			 * @return Bdgztype
			 */
			public Bdgztype findById(Integer id);
		
}
