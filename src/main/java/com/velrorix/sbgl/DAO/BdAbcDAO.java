/*
 * Looks up Bdabc entities by primary key, code or name through the inherited Hibernate helpers. It
 * also reads the whole sb_bdabc table as a flat list of tree nodes with Spring's JdbcTemplate, and
 * checks whether any Sbsbtz record refers to a Bdabc id.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdabc;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bdabc.
 * 
 * @see com.velrorix.sbgl.entity.Bdabc
 */
public class BdAbcDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(BdAbcDAO.class);
	// property constants
	public static final String CODE = "abccode";
	public static final String NAME = "abcname";

    

    public Bdabc findById(Integer id) {

        return (Bdabc) findByPrimaryKey(Bdabc.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdabc.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdabc.class, CODE, code);
    }


	public List getTree() {
        String sql = "";
             
        // The aliases put this table's columns under the shared node names that JsqxRowMapper
        // receives; every row gets an empty corpid and a nodetype of 1, and rows are sorted by
        // abccode.
        sql = "select ''  as corpid,abcid as nodeid,1 as nodetype, abccode as nodecode,abcname as nodename,abcend as nodeend,abclevel as nodelevel  from sb_bdabc  order by abccode";
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));

        return list;
    }
	public boolean getIsUsed(Integer id) {
        // Counts the Sbsbtz records whose bdabc link carries this id; a count of 2 returns true
        // and a count of 0 returns false.
        String countSql = "select count(f.sbtzid) from Sbsbtz  f where f.bdabc.abcid=" + id;
        int count = getRecordCount(countSql);
        if (count > 0) {
            return true;
        }
        return false;

    }
}
