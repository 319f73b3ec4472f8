package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bjplandw;
import com.velrorix.util.PageObject;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * Bjplandw entities.
 */

public class BjPlandwDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BjPlandwDAO.class);

	public BjPlandwDAO() {
	}

	/**
	 * 获取记录ByID
	 * @param id
	 * @return
	 */
	public Bjplandw findById( Integer id) {
		log.debug("getting bjplandw instance with id: " + id);
		return (Bjplandw) findByPrimaryKey(Bjplandw.class, id);
	}

	/**
	 * 取得计划部件记录
	 * @param corpid 单位ID
	 * @param bjclassid 部件分类ID
	 * @param bjcode 部件代码或名称
	 * @return　List 记录列表
	 */
	 public List getRecord(String corpid,Integer bjclassid,String bjcode,PageObject pageobject){
		 String hql="1=1";
		 if (corpid!=null && !corpid.equals("")){
			 hql=" f.bdcorp.corpid='" + corpid.replace("'", "''") + "'";
		 }else{
			 // A null or blank corpid still adds a filter, on an empty corp id, so it does not
			 // list every unit.
			 hql=" f.bdcorp.corpid=''";
		 }
		 // Null or 0 means any class. Otherwise the class id is joined as digits only.
		 if (bjclassid!=null && !bjclassid.equals(0)){
			 hql+=" and  f.bjdoc.bjclass.bjclassid=" + bjclassid;
		 }
		 if (bjcode!=null && !bjcode.equals("")){
			 // quotes doubled so the value stays inside the HQL literal
			 String code=bjcode.replace("'", "''");
			 // Substring match on either code or name. For example, "ab" finds "xaby".
			 hql+=" and  (f.bjdoc.bjcode like '%" + code + "%' " +
			 		"  or f.bjdoc.bjname like '%" + code + "%')";
		 }
		 String hql0=" from Bjplandw f  where " + hql +" order by f.bjdoc.bjcode";
		 // This counts with the same where clause, unordered, so the total matches what the paged
		 // query can return.
		 String hql1="select count(f.bjplandwid) from Bjplandw f where " + hql;
		 List count=getObjHQL(hql1);
		 // The count comes back as a single Integer. It is the total across all pages.
		 int rowcount=((Integer)count.get(0)).intValue();
		 pageobject.setRowCount(rowcount);
		 return getPageObjHQL(hql0,pageobject);
	 }
}
