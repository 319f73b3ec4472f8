/*
 * Hibernate DAO whose only operation loads one SbWxrsCl entity by its String primary key through
 * the inherited findByPrimaryKey.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWxrsCl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbWxrsClDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbWxrsClDAO.class);

	public SbWxrsCl findById(String id) {
		return (SbWxrsCl) findByPrimaryKey(SbWxrsCl.class, id);
	}
}
