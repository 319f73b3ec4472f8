/*
 * Hibernate DAO whose only operation loads one SbWxrsBj entity by its String primary key through
 * the inherited findByPrimaryKey.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWxrsBj;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbWxrsBjDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbWxrsBjDAO.class);

	public SbWxrsBj findById(String id) {
		return (SbWxrsBj) findByPrimaryKey(SbWxrsBj.class, id);
	}

	
}
