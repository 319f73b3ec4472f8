/*
 * Hibernate DAO whose only operation loads one SbFzsbtz entity by its Integer primary key through
 * the inherited findByPrimaryKey.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbFzsbtz;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbfzsbtzDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbfzsbtzDAO.class);

	public SbFzsbtz findById(Integer id) {
		return (SbFzsbtz) findByPrimaryKey(SbFzsbtz.class, id);
	}

	
}
