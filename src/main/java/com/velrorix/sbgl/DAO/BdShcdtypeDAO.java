/*
 * Looks up Bdshcdtype entities by primary key, shcdtypecode or shcdtypename. It also lists
 * sb_bdshcdtype as flat tree-node rows, read through Spring's JdbcTemplate rather than Hibernate.
 */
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
	public static final String CODE = "shcdtypecode";
	/**
	 * These are the property names that findByCode and findByName give to the inherited
	 * findByProperty helper.
	 */
	public static final String NAME = "shcdtypename";

    

    public Bdshcdtype findById(Integer id) {

        // The cast relies on findByPrimaryKey returning an instance of the class passed in, here
        // Bdshcdtype.
        return (Bdshcdtype) findByPrimaryKey(Bdshcdtype.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdshcdtype.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdshcdtype.class, CODE, code);
    }


	public List getTree() {
        String sql = "";
             
        // The aliases rename the shcdtype columns to the shared node names; corpid is an empty
        // string and nodetype is 1 on every row, ordered by shcdtypecode.
        sql = "select '' as corpid,shcdtypeid as nodeid,1 as nodetype, shcdtypecode as nodecode,shcdtypename as nodename,shcdtypeend as nodeend,shcdtypelevel as nodelevel  from sb_bdshcdtype  order by shcdtypecode";
        // RowMapperResultReader adds one JsqxRowMapper result per row to the returned list.
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));

        return list;
    }
	public boolean getIsUsed(Integer id) {
		return false;
	}
}
