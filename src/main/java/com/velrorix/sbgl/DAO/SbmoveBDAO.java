/*
 * Hibernate DAO whose only operation loads one SbSbmoveB entity by its Integer primary key through
 * the inherited findByPrimaryKey.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbSbmoveB;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbmoveBDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbmoveBDAO.class);

	public SbSbmoveB findById(Integer id) {
		return (SbSbmoveB) findByPrimaryKey(SbSbmoveB.class, id);
	}

	
}
