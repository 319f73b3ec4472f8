/*
 * Looks up Bdgzyytype entities by primary key, code or name. It also lists sb_bdgzyytype as flat
 * tree-node rows, which JsqxRowMapper maps through Spring's JdbcTemplate.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdgzyytype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bdgzyytype.
 * 
 * @see com.velrorix.sbgl.entity.Bdgzyytype
 */
public class BdGzyytypeDAO extends BaseHibernateDAO {

	private static final Log log = LogFactory.getLog(BdGzyytypeDAO.class);
	// property constants
	public static final String CODE = "gzyytypecode";
	public static final String NAME = "gzyytypename";

    

    public Bdgzyytype findById(Integer id) {

        // Casts to Bdgzyytype, because findByPrimaryKey is told which entity class to load.
        return (Bdgzyytype) findByPrimaryKey(Bdgzyytype.class, id);
    }

    public List findByName(Object name) {
        return findByProperty(Bdgzyytype.class, NAME, name);
    }

    public List findByCode(Object code) {
        return findByProperty(Bdgzyytype.class, CODE, code);
    }


	public List getTree() {
        String sql = "";
             
        // Both corpid and nodetype are the literal 1 on every row; the other aliases rename the
        // gzyytype columns to the shared node names, ordered by gzyytypecode.
        sql = "select 1 as corpid,gzyytypeid as nodeid,1 as nodetype, gzyytypecode as nodecode,gzyytypename as nodename,gzyytypeend as nodeend,gzyytypelevel as nodelevel  from sb_bdgzyytype  order by gzyytypecode";
        // The list holds one mapped object per row, so it is empty when the table is.
        List list = this.getJdbcTemplate().query(sql,
                new RowMapperResultReader(new JsqxRowMapper()));

        return list;
    }
	public boolean getIsUsed(Integer id) {
		return false;
	}


}
