/*
 * Hibernate DAO whose only operation loads one SbWxjhBj entity by its String primary key through
 * the inherited findByPrimaryKey.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWxjhBj;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbWxjhBjDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbWxjhBjDAO.class);

	public SbWxjhBj findById(String id) {
		return (SbWxjhBj) findByPrimaryKey(SbWxjhBj.class, id);
	}

	
}
