/*
 * Looks up Bdtzlx entities by primary key, code or name through the inherited Hibernate helpers.
 */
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
	public static final String CODE = "tzlxCode";
	/**
	 * Unlike the other lookup constants, these property names are written in camel case, tzlxCode
	 * and tzlxName, and are passed unchanged to findByProperty.
	 */
	public static final String NAME = "tzlxName";

    

    public Bdtzlx findById(Integer id) {

        // The cast relies on findByPrimaryKey returning an instance of the class it is given.
        return (Bdtzlx) findByPrimaryKey(Bdtzlx.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdtzlx.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdtzlx.class, CODE, code);
    }


	public boolean getIsUsed(Integer id) {
      
		return false;

    }
}
