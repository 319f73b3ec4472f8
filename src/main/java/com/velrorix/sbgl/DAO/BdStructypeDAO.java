/*
 * Looks up Bdstructype entities by primary key, code or name through the inherited Hibernate
 * helpers, and tells whether any Sbsbtz record refers to a structure type id.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdstructype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data access object (DAO) for domain model class Bdstructype.
 * 
 * @see com.velrorix.sbgl.entity.Bdstructype
 */
public class BdStructypeDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BdStructypeDAO.class);
	// property constants
	public static final String CODE = "structypecode";
	/**
	 * These are the Bdstructype property names that findByName and findByCode pass to
	 * findByProperty.
	 */
	public static final String NAME = "structypename";


    public Bdstructype findById(Integer id) {
        // Writes the requested id at debug level before the lookup runs.
        log.debug("getting Bdstructype instance with id: " + id);
        return (Bdstructype) findByPrimaryKey(Bdstructype.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdstructype.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdstructype.class, CODE, code);
    }


	public boolean getIsUsed(Integer id) {
        // Counts the Sbsbtz records reached through their Bdstructype association with this id; a
        // count of 3 returns true and a count of 0 returns false.
        String countSql = "select count(f.sbtzid) from Sbsbtz  f where f.Bdstructype.structypeid=" + id;
        int count = getRecordCount(countSql);
        if (count > 0) {
            return true;
        }
        return false;
    }
}
