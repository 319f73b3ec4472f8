/*
 * Hibernate DAO whose only operation loads one Sbwdfj entity by its Integer primary key through
 * the inherited findByPrimaryKey.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Sbwdfj;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbwdfjDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbwdfjDAO.class);

	public Sbwdfj findById(Integer id) {
		return (Sbwdfj) findByPrimaryKey(Sbwdfj.class, id);
	}

	
}
