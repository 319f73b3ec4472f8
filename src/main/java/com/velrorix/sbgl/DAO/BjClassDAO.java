package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bjclass;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;

/**
 * A data access object (DAO) providing persistence and search support for
 * Bjclass entities.
 */

public class BjClassDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BjClassDAO.class);
	// property constants
	public static final String CODE = "classcode";
	public static final String NAME = "classname";

	public BjClassDAO() {
	}

	/**
	 * 获取记录ByID
	 * @param id
	 * @return
	 */
	public Bjclass findById( Integer id) {
		return (Bjclass) findByPrimaryKey(Bjclass.class, id);
	}

	/**
	 * 通过名称获取记录
	 * @param name 名称
	 * @return　List 记录列表
	 */
	public List findByName(Object name){
		return findByProperty(Bjclass.class,NAME, name);
	}

	/**
	 * 通过代码获取记录
	 * @param code 代码
	 * @return　List 记录列表
	 */
	public List findByCode(Object code) {
		return findByProperty(Bjclass.class,CODE, code);
	}
	
	
	/**从数据库返回树形结构
	    */
	   public List getTree() {
		   String sql="";
		   // Unlike the other category trees, corpid here is the constant 1, not an empty string.
		   // nodetype is always 1 and rows come sorted by classcode.
		   sql="select 1 as corpid,bjclassid as nodeid,1 as nodetype, classcode as nodecode,classname as nodename,"
			   +"classend as nodeend,classlevel as nodelevel  from sb_bjclass  order by classcode";
		   return getJdbcTemplate().query(sql,new RowMapperResultReader(new JsqxRowMapper()));
	   }
	
	/**
	 * 判断部件分类是否被引用过，如有引用返回true,未引用false
	 * @param key
	 * @return
	 */
	public boolean getIsUsed(Integer key){
		// Usage is counted over Bjdoc rows, not Sbsbtz. Any Bjdoc in this class blocks treating it
		// as unused.
		String hql="select count(*) from Bjdoc  f where f.bjclass.bjclassid=" +key;
		int count =this.getRecordCount(hql);
		if (count>0){
			return true;
		}else{
			return false;
		}
	}
}
