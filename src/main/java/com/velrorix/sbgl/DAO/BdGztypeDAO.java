/*
 * Looks up Bdgztype entities by primary key, gztypecode or gztypename. It also reads every
 * sb_bdgztype row as a flat tree node through Spring's JdbcTemplate, which bypasses Hibernate for
 * that list.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdgztype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bdgztype.
 * 
 * @see com.velrorix.sbgl.entity.Bdgztype
 */
public class BdGztypeDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(BdGztypeDAO.class);
	// property constants
	public static final String CODE = "gztypecode";
	/**
	 * These are the property names that findByCode and findByName hand to the inherited
	 * findByProperty helper.
	 */
	public static final String NAME = "gztypename";

    

    public Bdgztype findById(Integer id) {

        return (Bdgztype) findByPrimaryKey(Bdgztype.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdgztype.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdgztype.class, CODE, code);
    }


	public List getTree() {
        String sql = "";
             
        // The columns are aliased to the shared node names that JsqxRowMapper receives; corpid is
        // an empty string and nodetype is the literal 1 on every row, and gztypecode sets the
        // order.
        sql = "select ''   as corpid,gztypeid as nodeid,1 as nodetype, gztypecode as nodecode,gztypename as nodename,gztypeend as nodeend,gztypelevel as nodelevel  from sb_bdgztype  order by gztypecode";
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));

        return list;
    }
	public boolean getIsUsed(Integer id) {
		return false;
	}
}
