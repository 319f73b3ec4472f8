package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdshcdtype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bdshcdtype.
 * 
 * @see com.velrorix.sbgl.entity.Bdshcdtype
 */
public class BdShcdtypeDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(BdShcdtypeDAO.class);
	// property constants
	public static final String TZCODE = "shcdtypecode";
	public static final String TZNAME = "shcdtypename";

    

    public Bdshcdtype findById(Integer id) {

        return (Bdshcdtype) findByPrimaryKey(Bdshcdtype.class, id);
    }

    public List findByName(Object coname) {
        return findByProperty(Bdshcdtype.class, TZNAME, coname);
    }

    public List findByCode(Object pkcorp) {
        return findByProperty(Bdshcdtype.class, TZCODE, pkcorp);
    }


	public List getTree() {
        String sql = "";
             
        sql = "select '' as corpid,shcdtypeid as nodeid,1 as nodetype, shcdtypecode as nodecode,shcdtypename as nodename,shcdtypeend as nodeend,shcdtypelevel as nodelevel  from sb_bdshcdtype  order by shcdtypecode";
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));

        return list;
    }
	public boolean getIsUsed(Integer id) {
		return false;
	}
}
