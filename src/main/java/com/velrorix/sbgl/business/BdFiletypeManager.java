/*
 * Declares a smaller contract over Bdfiletype records than the tree-based managers. It has update,
 * batch removal, a flat list, paged search, finders and existence checks. It has no add, tree,
 * parent-flag or level method.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BdFiletypeDAO;
import com.velrorix.sbgl.entity.Bdfiletype;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface BdFiletypeManager {
	/**
	 * 修改一条数据字典记录
	 * 
	 */
	 public void updateFiletype(Bdfiletype filetype);

	/**
	 * 删除数据字典记录
	 * 
	 */
	 public void removeFiletype(List treenodeidAry) throws DaoException, RefrenceException;
		/**
		 * getDao and setDao are separated by getAll and getRecByKey but still form one property
		 * pair for the BdFiletypeDAO.
		 */
		public BdFiletypeDAO getDao();
	    public List getAll();
	    /**
	     * Takes code and name filters plus a PageObject for paging, and returns a raw List.
	     */
	    public List getRecByKey(String cFiletypeCode,String cFiletypeName,PageObject pageObj);
		public void setDao(BdFiletypeDAO dao);  
		/**
		 * findByCode and findByName declare NoRecordException, MoreRecordException and
		 * InvalidException; findById declares none.
		 */
		public Bdfiletype findByCode(String code) throws NoRecordException,
				MoreRecordException, InvalidException;

			public Bdfiletype findByName(String name) throws NoRecordException,
					MoreRecordException, InvalidException;

			public boolean recordExistByCode(String code);

			public boolean recordExistByName(String name);

			public boolean recordExistByCodeId(String code,Integer id);

			public boolean recordExistByNameId(String name,Integer id);
			
			/**
			 * 根据id查询记录
			 * 
			 * @param id
			 * @return Bdfiletype
			 */
			public Bdfiletype findById(Integer id);
		
}
