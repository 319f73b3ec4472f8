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
	    public static final String JYCODE = "jytypecode";
	    public static final String JYNAME = "jytypename";

	    public Bdjytype findById(Integer id) {

	        return (Bdjytype) findByPrimaryKey(Bdjytype.class, id);
	    }

	    public List findByName(Object coname) {
	        return findByProperty(Bdjytype.class, JYNAME, coname);
	    }

	    public List findByCode(Object pkcorp) {
	        return findByProperty(Bdjytype.class, JYCODE, pkcorp);
	    }


		public List getTree() {
	        String sql = "";
	        // This uses the shared node alias set. corpid is an empty string, nodetype is always
	        // 1, and rows are ordered by jytypecode.
	        sql = "select '' as corpid,jytypeid as nodeid,1 as nodetype, jytypecode as nodecode,jytypename as nodename,jytypeend as nodeend,jytypelevel as nodelevel  from sb_bdjytype  order by jytypecode";
	        List list = this.getJdbcTemplate().query(sql,
	                new RowMapperResultReader(new JsqxRowMapper()));
	        return list;
	    }
		/**
		 * This always returns false, whatever the id.
		 */
		public boolean getIsUsed(Integer id) {
			return false;
		}
}
