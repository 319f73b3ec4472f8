package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbBjcrkH;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * SbBjcrkH entities.
 */

public class BjcrkHDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BjcrkHDAO.class);
	// property constants
	public static final String CRKNUM = "crknum";

	public BjcrkHDAO() {
	}
	/**
	 * 按ID获取主表记录
	 *
	 * @param id
	 * @return
	 */
	public SbBjcrkH findById(Integer id) {
		log.debug("getting SbBjcrkH instance with id: " + id);
		return (SbBjcrkH) findByPrimaryKey(SbBjcrkH.class, id);
	}
	
	/**
	 * 通过单号获取主表记录
	 * @param code 单号
	 * @return　List
	 */
	public List findByCode(Object code){
		// Matches on the crknum property. The result is a list, so callers must handle several
		// headers sharing one number.
		return findByProperty(SbBjcrkH.class,CRKNUM, code);
	}
}
