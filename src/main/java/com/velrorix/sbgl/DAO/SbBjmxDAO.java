package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbBjmx;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * SbBjmx entities.
 */

public class SbBjmxDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbBjmxDAO.class);

	public SbBjmxDAO() {
	}

	/**
	 * 获取记录ByID
	 * @param id
	 * @return
	 */
	public SbBjmx findById(Integer id) {
		// Only primary-key lookup is offered. Unlike the other detail DAOs, nothing is logged.
		return (SbBjmx) findByPrimaryKey(SbBjmx.class, id);
	}
}
