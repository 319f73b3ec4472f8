/*
 * Looks up Bdsghgtype entities by primary key, sghgtypecode or sghgtypename. It also lists
 * sb_bdsghgtype as flat tree-node rows, read with Spring's JdbcTemplate instead of Hibernate.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdsghgtype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bdsghgtype.
 * 
 * @see com.velrorix.sbgl.entity.Bdsghgtype
 */
public class BdSghgtypeDAO  extends BaseHibernateDAO{
	private static final Log log = LogFactory.getLog(BdSghgtypeDAO.class);
    // property constants
    public static final String CODE = "sghgtypecode";
    /**
     * These are the property names that findByCode and findByName pass to findByProperty.
     */
    public static final String NAME = "sghgtypename";

    

    public Bdsghgtype findById(Integer id) {

        return (Bdsghgtype) findByPrimaryKey(Bdsghgtype.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdsghgtype.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdsghgtype.class, CODE, code);
    }


	public List getTree() {
        String sql = "";
        // The node aliases rename the sghgtype columns; corpid is an empty string and nodetype is
        // 1 on every row, and rows are sorted by sghgtypecode.
        sql = "select '' as corpid,sghgtypeid as nodeid,1 as nodetype, sghgtypecode as nodecode,sghgtypename as nodename,sghgtypeend as nodeend,sghgtypelevel as nodelevel  from sb_bdsghgtype  order by sghgtypecode";
        // Each row becomes one list element through JsqxRowMapper, so an empty table gives an
        // empty list.
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));
        return list;
    }
	public boolean getIsUsed(Integer id) {
		return false;
	}
}
