/*
 * Looks up Bdsgtype entities by primary key, sgtypecode or sgtypename. It also reads sb_bdsgtype
 * as a flat list of tree nodes through Spring's JdbcTemplate.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdsgtype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bdsgtype.
 * 
 * @see com.velrorix.sbgl.entity.Bdsgtype
 */
public class BdSgtypeDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(BdSgtypeDAO.class);
	// property constants
	public static final String CODE = "sgtypecode";
	/**
	 * These are the Bdsgtype property names that findByName and findByCode hand to the inherited
	 * findByProperty.
	 */
	public static final String NAME = "sgtypename";

    

    public Bdsgtype findById(Integer id) {

        // The cast relies on findByPrimaryKey returning an object of the class passed to it.
        return (Bdsgtype) findByPrimaryKey(Bdsgtype.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdsgtype.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdsgtype.class, CODE, code);
    }


	public List getTree() {
        String sql = "";
             
        // The columns are renamed to the shared node aliases, with an empty corpid and a nodetype
        // of 1 on every row, and sorted by sgtypecode.
        sql = "select ''  as corpid,sgtypeid as nodeid,1 as nodetype, sgtypecode as nodecode,sgtypename as nodename,sgtypeend as nodeend,sgtypelevel as nodelevel  from sb_bdsgtype  order by sgtypecode";
        // RowMapperResultReader gathers the JsqxRowMapper result for each row into the returned
        // list, in query order.
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));

        return list;
    }
	public boolean getIsUsed(Integer id) {
		return false;
	}
}
