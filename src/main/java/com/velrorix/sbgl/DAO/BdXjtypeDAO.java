package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdxjtype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * A data access object (DAO) providing persistence and search support for Bdxjtype
 * entities.
 */

public class BdXjtypeDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BdXjtypeDAO.class);
	// property constants
	public static final String CODE = "xjtypecode";
	/**
	 * Hibernate property names handed to findByProperty, not column names. They must match the
	 * Bdxjtype fields.
	 */
	public static final String NAME = "xjtypename";
	
	public BdXjtypeDAO() {
	}

	/**
	 * 获取记录ByID
	 * @param id
	 * @return
	 */
	public Bdxjtype findById( Integer id) {
		return (Bdxjtype) findByPrimaryKey(Bdxjtype.class, id);
	}

	/**
	 * 通过名称获取记录
	 * @param name 名称
	 * @return　List 记录列表
	 */
	public List findByName(Object name){
		return findByProperty(Bdxjtype.class,NAME, name);
	}

	/**
	 * 通过代码获取记录
	 * @param code 代码
	 * @return　List 记录列表
	 */
	public List findByCode(Object code) {
		return findByProperty(Bdxjtype.class,CODE, code);
	}
	
	
	/**从数据库返回树形结构
	    */
	   public List getTree() {
		   String sql="";
		   // The columns take the same node aliases as the other category trees, so one
		   // JsqxRowMapper maps them all. Here corpid is always empty and nodetype always 1.
		   sql="select '' as corpid,xjtypeid as nodeid,1 as nodetype, xjtypecode as nodecode,xjtypename as nodename,"
			   +"xjtypeend as nodeend,xjtypelevel as nodelevel  from sb_bdxjtype  order by xjtypecode";
		   return getJdbcTemplate().query(sql,new RowMapperResultReader(new JsqxRowMapper()));
	   }
	
	/**
	 * 判断是否被引用过，始终返回false
	 * @param key
	 * @return
	 */
	public boolean getIsUsed(Integer key){
		// No reference count is made, so a xjtype is never reported as used.
		return false;
	}
}
