package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbBjcrkB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * SbBjcrkB entities.
 */

public class BjcrkBDAO extends BaseHibernateDAO {
	/**
	 * Only primary-key lookup of SbBjcrkB detail rows is offered. The debug line logs the
	 * requested id.
	 */
	private static final Log log = LogFactory.getLog(BjcrkBDAO.class);

	public BjcrkBDAO() {
	}
	/**
	 * 按ID获取子表记录
	 *
	 * @param id
	 * @return
	 */
	public SbBjcrkB findById(Integer id) {
		log.debug("getting bjcrk_b instance with id: " + id);
		return (SbBjcrkB) findByPrimaryKey(SbBjcrkB.class, id);
	}
}
