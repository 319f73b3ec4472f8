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
	public static final String JSCODE = "structypecode";
	public static final String JSNAME = "structypename";


    public Bdstructype findById(Integer id) {
        log.debug("getting Bdstructype instance with id: " + id);
        return (Bdstructype) findByPrimaryKey(Bdstructype.class, id);
    }

    public List findByName(Object coname) {
        return findByProperty(Bdstructype.class, JSNAME, coname);
    }

    public List findByCode(Object pkcorp) {
        return findByProperty(Bdstructype.class, JSCODE, pkcorp);
    }


	public boolean getIsUsed(Integer id) {
        // HQL over Sbsbtz: any record referencing this structure type makes it count as used.
        String countSql = "select count(f.sbtzid) from Sbsbtz  f where f.Bdstructype.structypeid=" + id;
        int count = getRecordCount(countSql);
        if (count > 0) {
            return true;
        }
        return false;
    }
}
