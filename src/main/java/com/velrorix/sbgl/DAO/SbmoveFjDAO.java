/*
 * Hibernate DAO whose only operation loads one SbSbmoveFj entity by its Integer primary key
 * through the inherited findByPrimaryKey.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbSbmoveFj;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbmoveFjDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbmoveFjDAO.class);

	public SbSbmoveFj findById(Integer id) {
		return (SbSbmoveFj) findByPrimaryKey(SbSbmoveFj.class, id);
	}

	
}
