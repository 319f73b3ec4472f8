package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.Bjplancj;
import com.velrorix.util.PageObject;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * Bjplancj entities.
 */

public class BjPlancjDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(BjPlancjDAO.class);

	public BjPlancjDAO() {
	}

	/**
	 * 获取记录ByID
	 * @param id
	 * @return
	 */
	public Bjplancj findById( Integer id) {
		log.debug("getting bjplancj instance with id: " + id);
		return (Bjplancj) findByPrimaryKey(Bjplancj.class, id);
	}

	/**
	 * 取得计划部件记录
	 * @param deptid 部门ID
	 * @param bjclassid 部件分类ID
	 * @param bjcode 部件代码或名称
	 * @return　List 记录列表
	 */
	 public List getRecord(String deptid,Integer bjclassid,String bjcode,PageObject pageobject){
		 String hql="1=1";
		 if (deptid!=null && !deptid.equals("")){
			 hql=" f.bdDept.deptid='" + deptid.replace("'", "''") + "'";
		 }else{
			 // A null or blank deptid still adds a filter, on an empty dept id, so it does not
			 // list every department.
			 hql=" f.bdDept.deptid=''";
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
		 String hql0=" from Bjplancj f  where " + hql +" order by f.bjdoc.bjcode";
		 // This is the same where clause without the ordering, so the total matches the rows the
		 // paged query can return.
		 String hql1="select count(*) from Bjplancj f where " + hql;
		 List count=getObjHQL(hql1);
		 // The count comes back as a single Integer. It is the total across all pages.
		 int rowcount=((Integer)count.get(0)).intValue();
		 pageobject.setRowCount(rowcount);
		 return getPageObjHQL(hql0,pageobject);
	 }

}
