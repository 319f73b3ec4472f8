/*
 * Declares the business operations on Bdzcfl records: add and update under a parent code, a
 * parent-flag check, batch removal, a flat list, a tree, paged search, level lookup, and finders
 * and existence checks by code, name and id. getDao and setDao expose the BdZcflDAO.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdZcflDAO;
import com.velrorix.sbgl.entity.Bdzcfl;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdZcflManager {
	/**
	 * 增加一条数据字典记录
	 * 
	 */
	 public Bdzcfl addZcfl(String parentCode,String zcflname);

	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateZcfl(Bdzcfl dic, String parentCode);

	/**
	 * 判断一条数据字典记录的父节点是否为false
	 * 
	 */
	 public boolean getOprFc(Bdzcfl dic);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeZcfl(List treenodeidAry) throws DaoException, RefrenceException;
		/**
		 * Getter and setter pair, so the DAO can be supplied after the implementing object exists.
		 */
		public BdZcflDAO getDao();
		public void setDao(BdZcflDAO dao);
	    public List getAll();
		/**
		 * getAll and getTree both return a raw List, so callers must cast the elements.
		 */
		public List getTree();
		 /**
		  * 根据编码和名称条件得到全部的资产分类信息
		  */
		 public List getRecByKey(String cZcflCode,String cZcflName,PageObject pageObj);
		 /**
			 * 根据属性得到数据字典当前节点级别，第一级为1，然后递增
			 * 
			 */
		 public Integer getCurrentLevel(Bdzcfl dic);
		 /**
		  * Declares NoRecordException, MoreRecordException and InvalidException, as findByName
		  * does, while findById declares none.
		  */
		 public Bdzcfl findByCode(String code) throws NoRecordException,
				MoreRecordException, InvalidException;

			public Bdzcfl findByName(String name) throws NoRecordException,
					MoreRecordException, InvalidException;

			public boolean recordExistByCode(String code);

			public boolean recordExistByName(String name);

			/**
			 * The Id forms add an Integer id to the value, and each existence check returns only a
			 * boolean.
			 */
			public boolean recordExistByCodeId(String code,Integer id);

			public boolean recordExistByNameId(String name,Integer id);
			
			/**
			 * 根据id查询记录
			 * 
			 * @param id
			 * @return Bdzcfl
			 */
			public Bdzcfl findById(Integer id);
  

}
