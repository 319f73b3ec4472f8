/*
 * Serves Bddjfl entities by lookup on primary key, djflcode or djflname. It also gives a flat node
 * list of sb_bddjfl ordered by code and a usage check against Sbsbtz records.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bddjfl;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bddjfl.
 * 
 * @see com.velrorix.sbgl.entity.Bddjfl
 */
public class BdDjflDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(BdDjflDAO.class);
	// property constants
	public static final String CODE = "djflcode";
	public static final String NAME = "djflname";

    

    public Bddjfl findById(Integer id) {

        // The cast relies on findByPrimaryKey returning an instance of the class it is given, here
        // Bddjfl.
        return (Bddjfl) findByPrimaryKey(Bddjfl.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bddjfl.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bddjfl.class, CODE, code);
    }


	public List getTree() {
        String sql = "";
             
        // Every row gets the literal 1 as nodetype and an empty corpid, so rows from this table
        // carry the same aliased column set as the other node queries.
        sql = "select ''  as corpid,djflid as nodeid,1 as nodetype, djflcode as nodecode,djflname as nodename,djflend as nodeend,djfllevel as nodelevel  from sb_bddjfl  order by djflcode";
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));

        return list;
    }
	public boolean getIsUsed(Integer id) {
        // Returns true when at least one Sbsbtz has bddjfl.djflid equal to id; a count of 0 gives
        // false.
        String countSql = "select count(f.sbtzid) from Sbsbtz  f where f.bddjfl.djflid=" + id;
        int count = getRecordCount(countSql);
        if (count > 0) {
            return true;
        }
        return false;

    }
}
