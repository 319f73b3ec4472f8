/*
 * Answers department lookups through the injected BdDeptDAO, which must be set before use.
 */
package com.velrorix.base.pub.business.impl;

import com.velrorix.base.pub.DAO.BdDeptDAO;
import com.velrorix.base.pub.business.BdDeptManager;
import com.velrorix.base.pub.entity.BdDept;

import java.util.List;

/**
 * The departments.
 */
public class BdDeptManagerImpl implements BdDeptManager {

	private BdDeptDAO dao = null;

	public BdDeptDAO getDao() {
		return dao;
	}

	public void setDao(BdDeptDAO dao) {
		this.dao = dao;
	}

	public BdDept findByID(String deptid) {
		return deptid == null ? null : dao.findById(deptid.trim());
	}

	public List getUsedListByCorp(String corpid, String fcbz) {
		// Only corpid filters, compared as given without trimming, and the departments come back
		// sorted by deCode.
		return dao.getHibernateTemplate().find("from BdDept f where f.bdCorp.corpid=? order by f.deCode", corpid);
	}
}
