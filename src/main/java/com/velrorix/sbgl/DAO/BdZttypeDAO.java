package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bdzttype;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * Bdzttype entities.
 */

public class BdZttypeDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BdZttypeDAO.class);
	// property constants
	public static final String CODE = "zttypecode";
	/**
	 * Property names handed to findByProperty. They must match the Bdzttype fields.
	 */
	public static final String NAME = "zttypename";

	public BdZttypeDAO() {
	}
	/**
	 * 获取记录ByID
	 * @param id
	 * @return
	 */
	public Bdzttype findById(Integer id) {
		log.debug("getting Bdzttype instance with id: " + id);
		return (Bdzttype) findByPrimaryKey(Bdzttype.class, id);
	}

	/**
	 * 通过名称获取记录
	 * @param name 名称
	 * @return　List 记录列表
	 */
	public List findByName(Object name){
		return findByProperty(Bdzttype.class, NAME,name);
	}

	/**
	 * 通过代码获取记录
	 * @param code 代码
	 * @return　List 记录列表
	 */
	public List findByCode(Object code) {
		return findByProperty(Bdzttype.class, CODE, code);
	}
	

	/**
	 * 判断是否被引用过
	 * @param key
	 * @return
	 */
	public boolean getIsUsed(Integer key){
		// Used as soon as one Sbsbtz row references this zttype. Any count above zero returns
		// true.
		String hql="select count(f.sbtzid) from Sbsbtz  f where f.BdZttype.zttypeid=" +key;
		int count =this.getRecordCount(hql);
		if (count>0){
			return true;
		}else{
			return false;
		}
	}
}
