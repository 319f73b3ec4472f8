package com.velrorix.base.pub.DAO;

import com.velrorix.base.pub.entity.BdCorp;

/**
 * Data access object (DAO) for companies.
 */
public class BdCorpDAO extends BaseHibernateDAO {

	public BdCorp findById(String id) {
		return (BdCorp) findByPrimaryKey(BdCorp.class, id);
	}
}
