/*
 * Hibernate DAO whose only operation loads one SbSbbgnote entity by its Integer primary key
 * through the inherited findByPrimaryKey.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbSbbgnote;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SbsbbgnoteDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbsbbgnoteDAO.class);

	public SbSbbgnote findById(Integer id) {
		return (SbSbbgnote) findByPrimaryKey(SbSbbgnote.class, id);
	}

	
}
