/*
 * Hibernate DAO whose only operation loads one SbWxjhCl entity by its String primary key through
 * the inherited findByPrimaryKey.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWxjhCl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbWxjhClDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbWxjhClDAO.class);

	public SbWxjhCl findById(String id) {
		return (SbWxjhCl) findByPrimaryKey(SbWxjhCl.class, id);
	}
}
