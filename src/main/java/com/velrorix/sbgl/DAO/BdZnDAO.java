package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdzn;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * A data access object (DAO) providing persistence and search support for
 * Bdzn entities.
 */

public class BdZnDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BdZnDAO.class);
	// property constants
	public static final String CODE = "zncode";
	public static final String NAME = "znname";

	public BdZnDAO() {
	}

	/**
	 * 获取记录ByID
	 * @param id
	 * @return
	 */
	public Bdzn findById( Integer id) {
		return (Bdzn) findByPrimaryKey(Bdzn.class, id);
	}

	/**
	 * 通过名称获取记录
	 * @param name 名称
	 * @return　List 记录列表
	 */
	public List findByName(Object name){
		return findByProperty(Bdzn.class,NAME, name);
	}

	/**
	 * 通过代码获取记录
	 * @param code 代码
	 * @return　List 记录列表
	 */
	public List findByCode(Object code) {
		return findByProperty(Bdzn.class,CODE, code);
	}
	
	
	/**从数据库返回树形结构
	    */
	   public List getTree() {
		   String sql="";
		   // The columns take the shared node aliases read by JsqxRowMapper. corpid is always
		   // empty, nodetype always 1, and rows come back sorted by zncode.
		   sql="select ''  as corpid,znid as nodeid,1 as nodetype, zncode as nodecode,znname as nodename,"
			   +"znend as nodeend,znlevel as nodelevel  from sb_bdzn  order by zncode";
		   return getJdbcTemplate().query(sql,new RowMapperResultReader(new JsqxRowMapper()));
	   }
	
	/**
	 * 判断是否被引用过
	 * @param key
	 * @return
	 */
	public boolean getIsUsed(Integer key){
		// A zn counts as used while any Sbsbtz row references it. key is an Integer, so only
		// digits enter the HQL.
		String hql="select count(f.sbtzid) from Sbsbtz  f where f.bdzn.znid=" +key;
		int count =this.getRecordCount(hql);
		// One reference is enough to return true.
		if (count>0){
			return true;
		}else{
			return false;
		}
	}
}
