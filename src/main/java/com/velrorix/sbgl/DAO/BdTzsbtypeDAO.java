/*
 * Looks up Bdtzsbtype entities by primary key, tzsbtypecode or tzsbtypename. It also lists
 * sb_bdtzsbtype as flat tree-node rows with Spring's JdbcTemplate, and checks whether any Sbsbtz
 * record refers to a given type id.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdtzsbtype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bdtzsbtype.
 * 
 * @see com.velrorix.sbgl.entity.Bdtzsbtype
 */
public class BdTzsbtypeDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(BdTzsbtypeDAO.class);
	// property constants
	public static final String CODE = "tzsbtypecode";
	/**
	 * These are the Bdtzsbtype property names that findByCode and findByName hand to
	 * findByProperty.
	 */
	public static final String NAME = "tzsbtypename";

    

    public Bdtzsbtype findById(Integer id) {

        return (Bdtzsbtype) findByPrimaryKey(Bdtzsbtype.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdtzsbtype.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdtzsbtype.class, CODE, code);
    }


	public List getTree() {
        String sql = "";
             
        // The aliases rename the tzsbtype columns to the shared node names that JsqxRowMapper
        // reads; corpid is an empty string and nodetype is 1 on every row, ordered by
        // tzsbtypecode.
        sql = "select '' as corpid,tzsbtypeid as nodeid,1 as nodetype, tzsbtypecode as nodecode,tzsbtypename as nodename,tzsbtypeend as nodeend,tzsbtypelevel as nodelevel  from sb_bdtzsbtype  order by tzsbtypecode";
        // One mapped object is produced per row, so the list is empty when the table is.
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));

        return list;
    }
	public boolean getIsUsed(Integer id) {
        // Counts the Sbsbtz records whose bdtzsbtype link has this id; any count above zero, such
        // as 1, returns true.
        String countSql = "select count(f.sbtzid) from Sbsbtz  f where f.bdtzsbtype.tzsbtypeid=" + id;
        int count = getRecordCount(countSql);
        if (count > 0) {
            return true;
        }
        return false;

    }

}
