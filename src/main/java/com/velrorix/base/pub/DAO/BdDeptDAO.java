package com.velrorix.base.pub.DAO;

import com.velrorix.base.pub.entity.BdDept;

/**
 * Data access object (DAO) for departments.
 */
public class BdDeptDAO extends BaseHibernateDAO {

	public BdDept findById(String id) {
		return (BdDept) findByPrimaryKey(BdDept.class, id);
	}
}
