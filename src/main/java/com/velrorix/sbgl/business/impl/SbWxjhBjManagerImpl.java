/*
 * Looks up, updates and removes the part records (SbWxjhBj) attached to a maintenance-plan header,
 * handing each step to the injected SbWxjhBjDAO.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbWxjhBjDAO;
import com.velrorix.sbgl.business.SbWxjhBjManager;
import com.velrorix.sbgl.entity.SbWxjhBj;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbWxjhBjManagerImpl implements SbWxjhBjManager {

	private SbWxjhBjDAO dao = null;
	private static Logger log = LogManager.getLogger(SbWxjhBjManagerImpl.class);
	
	//取指定保修单的部件记录
	public List getRecordByPkWxjhH(String PkWxjhH){
		String hql=null;
		// String.valueOf turns a null id into the text "null", so the query then matches only a
		// header whose key is literally that string; single quotes are doubled to stay inside the
		// literal.
		hql="from SbWxjhBj a where a.sbWxjhH.pkWxjhH='"+String.valueOf(PkWxjhH).replace("'", "''")+"' ";
		return getDao().getObjHQL(hql);
	}

	/**
	 * 更新SbWxjhBj
	 * 
	 * 参数：sBj-对象
	 */
	public void update(SbWxjhBj sBj) {
		dao.updateObject(sBj);
	}

	/**
	 * 根据对象标识字符串列表删除对象列表
	 * 参数：idList - 对象标识字符串列表
	 */
	public void remove(List idList) throws DaoException, RefrenceException {
		// Ids are removed one by one in list order; a DaoException from any removal ends the loop,
		// and ids after it are not processed.
		if (idList != null && idList.size() > 0) {
			String id;
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				id = it.next().toString();
				SbWxjhBj bean = dao.findById(id);
				try {
					dao.removeObject(bean);
				} catch (DaoException daoE) {
					throw daoE;
				}
			}
		}
	}

	public SbWxjhBjDAO getDao() {
		return dao;
	}

	public void setDao(SbWxjhBjDAO dao) {
		this.dao = dao;
	}

	public SbWxjhBj findById(String id) {
		return dao.findById(id);
	}

}
