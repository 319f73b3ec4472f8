package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdtzlx;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data access object (DAO) for domain model class Bdtzlx.
 * 
 * @see com.velrorix.sbgl.entity.Bdtzlx
 */
public class BdTzlxDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BdTzlxDAO.class);
	// property constants
	public static final String JSCODE = "tzlxCode";
	public static final String JSNAME = "tzlxName";

    

    public Bdtzlx findById(Integer id) {

        return (Bdtzlx) findByPrimaryKey(Bdtzlx.class, id);
    }

    public List findByName(Object coname) {
        return findByProperty(Bdtzlx.class, JSNAME, coname);
    }

    public List findByCode(Object pkcorp) {
        return findByProperty(Bdtzlx.class, JSCODE, pkcorp);
    }


	/**
	 * This always returns false, whatever the id.
	 */
	public boolean getIsUsed(Integer id) {
      
		return false;

    }
}
