/*
 * Loads SbTzjhZx records by string primary key through the inherited Hibernate lookup.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbTzjhZx;

/**
 * 项目与资项的对应关系DAO
 * 
 */
public class SbTzjhZxDAO extends BaseHibernateDAO {

	public SbTzjhZx findById(String id) {
		return (SbTzjhZx) findByPrimaryKey(SbTzjhZx.class, id);
	}

}
