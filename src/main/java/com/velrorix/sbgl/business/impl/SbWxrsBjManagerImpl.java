/*
 * Looks up, updates and removes the part records (SbWxrsBj) of a daily maintenance-record header,
 * handing each step to the injected SbWxrsBjDAO.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbWxrsBjDAO;
import com.velrorix.sbgl.business.SbWxrsBjManager;
import com.velrorix.sbgl.entity.SbWxrsBj;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbWxrsBjManagerImpl implements SbWxrsBjManager {

	private SbWxrsBjDAO dao = null;
	private static Logger log = LogManager.getLogger(SbWxrsBjManagerImpl.class);
	
	//取指定保修日事单的部件记录
	public List getRecordByPkWxrsH(String PkWxrsH){
		String hql=null;
		// String.valueOf turns a null id into the text "null", so only a header keyed by that
		// literal string matches; single quotes are doubled to stay inside the literal.
		hql="from SbWxrsBj a where a.sbWxrsH.pkWxrsH='"+String.valueOf(PkWxrsH).replace("'", "''")+"' ";
		return getDao().getObjHQL(hql);
	}

	/**
	 * 更新SbWxrsBj
	 * 
	 * 参数：sBj-对象
	 */
	public void update(SbWxrsBj sBj) {
		dao.updateObject(sBj);
	}

	/**
	 * 根据对象标识字符串列表删除对象列表
	 * 参数：idList - 对象标识字符串列表
	 */
	public void remove(List idList) throws DaoException, RefrenceException {
		// Removal follows list order, and a DaoException from any id ends the loop, so later ids
		// are not processed.
		if (idList != null && idList.size() > 0) {
			String id;
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				id = it.next().toString();
				SbWxrsBj bean = dao.findById(id);
				try {
					dao.removeObject(bean);
				} catch (DaoException daoE) {
					throw daoE;
				}
			}
		}
	}

	public SbWxrsBjDAO getDao() {
		return dao;
	}

	public void setDao(SbWxrsBjDAO dao) {
		this.dao = dao;
	}

	public SbWxrsBj findById(String id) {
		return dao.findById(id);
	}

}
