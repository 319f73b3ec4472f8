/*
 * Answers company lookups through the injected BdCorpDAO, which must be set before either call.
 */
package com.velrorix.base.pub.business.impl;

import com.velrorix.base.pub.DAO.BdCorpDAO;
import com.velrorix.base.pub.business.BdCorpManager;
import com.velrorix.base.pub.entity.BdCorp;

import java.util.List;

/**
 * The companies.
 */
public class BdCorpManagerImpl implements BdCorpManager {

	private BdCorpDAO dao = null;

	public BdCorpDAO getDao() {
		return dao;
	}

	public void setDao(BdCorpDAO dao) {
		this.dao = dao;
	}

	/**
	 * A null id returns null without a query; " C1 " is trimmed to C1 before the key lookup.
	 */
	public BdCorp findByID(String corpid) {
		return corpid == null ? null : dao.findById(corpid.trim());
	}

	public List getAll() {
		return dao.getObjHQL("from BdCorp order by coCode");
	}
}
