/*
 * Looks up Bdfiletype entities by primary key, code or name through the inherited Hibernate
 * helpers, and tells whether any Sbwdfj record refers to a file type id.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdfiletype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data access object (DAO) for domain model class Bdfiletype.
 * 
 * @see com.velrorix.sbgl.entity.Bdfiletype
 */
public class BdFiletypeDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BdFiletypeDAO.class);
	// property constants
	public static final String CODE = "filetypecode";
	/**
	 * CODE and NAME name the Bdfiletype properties that findByCode and findByName pass to
	 * findByProperty.
	 */
	public static final String NAME = "filetypename";

    

    public Bdfiletype findById(Integer id) {

        return (Bdfiletype) findByPrimaryKey(Bdfiletype.class, id);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdfiletype.class, CODE, code);
    }

    public List findByName(Object name) {
        return findByProperty(Bdfiletype.class, NAME, name);
    }

    
	public boolean getIsUsed(Integer id) {
        // Counts every Sbwdfj row whose bdfiletype link has this id with count(*); any nonzero
        // count, such as 1, returns true.
        String countSql = "select count(*) from Sbwdfj  f where f.bdfiletype.filetypeid=" + id;
        int count = getRecordCount(countSql);
        if (count > 0) {
            return true;
        }
        return false;

    }
}
