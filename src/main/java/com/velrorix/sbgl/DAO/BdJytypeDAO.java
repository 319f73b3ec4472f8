/*
 * Looks up Bdjytype entities by primary key, jytypecode or jytypename, and lists sb_bdjytype as
 * flat tree-node rows through Spring's JdbcTemplate.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdjytype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * Data access object (DAO) for domain model class Bdjytype.
 * 
 * @see com.velrorix.sbgl.entity.Bdjytype
 */
public class BdJytypeDAO  extends BaseHibernateDAO{
	 private static final Log log = LogFactory.getLog(BdJytypeDAO.class);
	    // property constants
	    public static final String CODE = "jytypecode";
	    /**
	     * These are the names of the Bdjytype properties that findByCode and findByName search on.
	     */
	    public static final String NAME = "jytypename";

	    public Bdjytype findById(Integer id) {

	        return (Bdjytype) findByPrimaryKey(Bdjytype.class, id);
	    }

	    public List findByName(Object name) {
	        return findByProperty(Bdjytype.class, NAME, name);
	    }

	    public List findByCode(Object code) {
	        return findByProperty(Bdjytype.class, CODE, code);
	    }


		public List getTree() {
	        String sql = "";
	        // The aliases give the jytype columns the node names that JsqxRowMapper is handed,
	        // with an empty corpid and nodetype fixed at 1; rows come back sorted by jytypecode.
	        sql = "select '' as corpid,jytypeid as nodeid,1 as nodetype, jytypecode as nodecode,jytypename as nodename,jytypeend as nodeend,jytypelevel as nodelevel  from sb_bdjytype  order by jytypecode";
	        // RowMapperResultReader turns each row into one list element through JsqxRowMapper, so
	        // the list length equals the row count of sb_bdjytype.
	        List list = this.getJdbcTemplate().query(sql,
	                new RowMapperResultReader(new JsqxRowMapper()));
	        return list;
	    }
		public boolean getIsUsed(Integer id) {
			return false;
		}
}
