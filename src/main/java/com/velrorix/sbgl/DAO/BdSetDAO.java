/*
 * Looks up Bdsettype entities by primary key, code or name through the inherited Hibernate
 * helpers, and tells whether any Sbsbtz record refers to a set type id.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdsettype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data access object (DAO) for domain model class Bdsettype.
 * 
 * @see com.velrorix.sbgl.entity.Bdsettype
 */
public class BdSetDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BdSetDAO.class);

	// property constants
	public static final String CODE = "pksettype";
	public static final String NAME = "settypename";
	
    public Bdsettype findById(Integer id) {
        // Writes the requested id at debug level before the lookup runs.
        log.debug("getting Bdfunc instance with id: " + id);
        return (Bdsettype) findByPrimaryKey(Bdsettype.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdsettype.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdsettype.class, CODE, code);
    }

	public boolean getIsUsed(Integer id) {
        // Any count above 0, for instance 1, returns true; only a count of exactly 0 returns
        // false.
        String countSql = "select count(f.sbtzid) from Sbsbtz  f where f.bdsettype.settypeid=" + id;
        int count = getRecordCount(countSql);
        if (count > 0) {
            return true;
        }
        return false;
    }

}
