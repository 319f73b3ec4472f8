/*
 * Looks up Bdsgyytype entities by primary key, code or name. It also reads sb_bdsgyytype as flat
 * tree-node rows through Spring's JdbcTemplate, with JsqxRowMapper shaping each row.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdsgyytype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bdsgyytype.
 * 
 * @see com.velrorix.sbgl.entity.Bdsgyytype
 */
public class BdSgyytypeDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(BdSgyytypeDAO.class);
	// property constants
	public static final String CODE = "sgyytypecode";
	/**
	 * These are the Bdsgyytype property names that the code and name searches pass to
	 * findByProperty.
	 */
	public static final String NAME = "sgyytypename";

    

    public Bdsgyytype findById(Integer id) {

        // The cast relies on findByPrimaryKey returning an instance of the class it is given.
        return (Bdsgyytype) findByPrimaryKey(Bdsgyytype.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdsgyytype.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdsgyytype.class, CODE, code);
    }


	public List getTree() {
        String sql = "";
             
        // Every row gets the literal 1 both as corpid and as nodetype; the other aliases rename
        // the sgyytype columns to the node names, sorted by sgyytypecode.
        sql = "select 1 as corpid,sgyytypeid as nodeid,1 as nodetype, sgyytypecode as nodecode,sgyytypename as nodename,sgyytypeend as nodeend,sgyytypelevel as nodelevel  from sb_bdsgyytype  order by sgyytypecode";
        // The list gets one element per row, so it is empty when sb_bdsgyytype has no rows.
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));

        return list;
    }
	public boolean getIsUsed(Integer id) {
		return false;
	}

}
