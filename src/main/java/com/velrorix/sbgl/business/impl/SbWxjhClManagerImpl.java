/*
 * Manages the material rows (SbWxjhCl) of a maintenance-plan header: it reads them by header or by
 * material document, and saveByPkWxjhH replaces a header's whole set with plain JDBC SQL on
 * sb_Wxjh_Cl. The DAO is injected with setDao and serves both the HQL queries and the JDBC
 * template.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbWxjhClDAO;
import com.velrorix.sbgl.business.SbWxjhClManager;
import com.velrorix.sbgl.entity.SbWxjhCl;
import com.velrorix.util.IdFactory;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbWxjhClManagerImpl implements SbWxjhClManager {

	private SbWxjhClDAO dao = null;
	private static Logger log = LogManager.getLogger(SbWxjhClManagerImpl.class);
	
	//取指定保修单的材料记录
	public List getRecordByPkWxjhH(String PkWxjhH){
		String hql=null;
		hql="from SbWxjhCl a where a.sbWxjhH.pkWxjhH='"+String.valueOf(PkWxjhH).replace("'", "''")+"' ";
		return getDao().getObjHQL(hql);
	}	
	//取指定材料的保修记录
	public List getRecordByBjdocid(Integer bjdocid){
		String hql=null;
		hql="from SbWxjhCl a where a.bjDoc.bjdocid="+bjdocid+" order by a.bjDoc.bjcode";
		return getDao().getObjHQL(hql);	
	}
	//将材料记录存入库中
	public void saveByPkWxjhH(List clList,String PkWxjhH){
		String safePk = String.valueOf(PkWxjhH).replace("'", "''");
		// Deleting first makes the save a full replacement: afterward the rows are exactly those
		// in clList, and a null or empty list leaves the header with no material rows.
		String sql="delete from sb_Wxjh_Cl where Pk_Wxjh_H='"+safePk+"'";
		dao.getJdbcTemplate().execute(sql);
		if (clList != null && clList.size() > 0) {
			Iterator it = clList.iterator();
			SbWxjhCl qxbean=null;
			String clID="";
			while (it.hasNext()) {
				// Each inserted row gets a new key from IdFactory with the DBCL prefix.
				clID=IdFactory.getID("DBCL");//新建一个材料记录ID
				sql="insert into sb_Wxjh_Cl (pk_Wxjh_cl,pk_Wxjh_h,bjdocid,cl_sl) values('"+clID+"','"+safePk+"',";
				qxbean = (SbWxjhCl) it.next();
				// bjdocid and clSl are appended unquoted; a null clSl becomes the SQL word null,
				// while a null bjDoc throws before this row's insert runs.
				sql=sql+qxbean.getBjDoc().getBjdocid()+","+qxbean.getClSl()+")";
				dao.getJdbcTemplate().update(sql);
			}
		}
	}	

	/**
	 * 更新SbWxjhCl
	 * 
	 * 参数：SbWxjhCl-对象
	 */
	public void update(SbWxjhCl SbWxjhCl) {
		dao.updateObject(SbWxjhCl);
	}

	/**
	 * 根据对象标识字符串列表删除对象列表
	 * 参数：idList - 对象标识字符串列表
	 */
	public void remove(List idList) throws DaoException, RefrenceException {
		if (idList != null && idList.size() > 0) {
			String id;
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				id = it.next().toString();
				SbWxjhCl bean = dao.findById(id);
				try {
					dao.removeObject(bean);
				} catch (DaoException daoE) {
					throw daoE;
				}
			}
		}
	}

	public SbWxjhClDAO getDao() {
		return dao;
	}

	public void setDao(SbWxjhClDAO dao) {
		this.dao = dao;
	}

	public SbWxjhCl findById(String id) {
		return dao.findById(id);
	}

}
