package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdzcfl;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * A data access object (DAO) providing persistence and search support for
 * Bdzcfl entities.
 */

public class BdZcflDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BdZcflDAO.class);
	// property constants
	public static final String CODE = "zcflcode";
	public static final String NAME = "zcflname";

	public BdZcflDAO() {
	}

	/**
	 * 获取记录ByID
	 * @param id
	 * @return
	 */
	public Bdzcfl findById( Integer id) {
		return (Bdzcfl) findByPrimaryKey(Bdzcfl.class, id);
	}

	/**
	 * 通过名称获取记录
	 * @param name 名称
	 * @return　List 记录列表
	 */
	public List findByName(Object name){
		return findByProperty(Bdzcfl.class,NAME, name);
	}

	/**
	 * 通过代码获取记录
	 * @param code 代码
	 * @return　List 记录列表
	 */
	public List findByCode(Object code) {
		return findByProperty(Bdzcfl.class,CODE, code);
	}
	
	
	/**从数据库返回树形结构
	    */
	   public List getTree() {
		   String sql="";
		   // The columns take the shared node aliases read by JsqxRowMapper. corpid is always
		   // empty, nodetype always 1, and rows come back sorted by zcflcode.
		   sql="select ''  as corpid,zcflid as nodeid,1 as nodetype, zcflcode as nodecode,zcflname as nodename,"
			   +"zcflend as nodeend,zcfllevel as nodelevel  from sb_bdzcfl  order by zcflcode";
		   return getJdbcTemplate().query(sql,new RowMapperResultReader(new JsqxRowMapper()));
	   }
	
	/**
	 * 判断资产分类是否被引用过
	 * @param key
	 * @return
	 */
	public boolean getIsUsed(Integer key){
		// A zcfl counts as used as soon as one Sbsbtz row points to it. key is an Integer, so only
		// digits are joined into the HQL.
		String hql="select count(f.sbtzid) from Sbsbtz  f where f.bdzcfl.zcflid=" +key;
		int count =this.getRecordCount(hql);
		// Any count above zero is enough. The exact number is not kept.
		if (count>0){
			return true;
		}else{
			return false;
		}
	}
}
