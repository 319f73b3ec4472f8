/*
 * Hibernate DAO whose only operation loads one SbWxdbCl entity by its String primary key through
 * the inherited findByPrimaryKey.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbWxdbCl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbWxdbClDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbWxdbClDAO.class);

	public SbWxdbCl findById(String id) {
		return (SbWxdbCl) findByPrimaryKey(SbWxdbCl.class, id);
	}
}
