/*
 * Manages the material rows (SbWxrsCl) of a daily maintenance-record header: it reads them by
 * header or by material document, and saveByPkWxrsH rebuilds a header's whole set with JDBC SQL on
 * sb_Wxrs_Cl. The injected DAO serves both the HQL queries and the JDBC template.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbWxrsClDAO;
import com.velrorix.sbgl.business.SbWxrsClManager;
import com.velrorix.sbgl.entity.SbWxrsCl;
import com.velrorix.util.IdFactory;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbWxrsClManagerImpl implements SbWxrsClManager {

	private SbWxrsClDAO dao = null;
	private static Logger log = LogManager.getLogger(SbWxrsClManagerImpl.class);
	
	//取指定保修日事单的材料记录
	public List getRecordByPkWxrsH(String PkWxrsH){
		String hql=null;
		hql="from SbWxrsCl a where a.sbWxrsH.pkWxrsH='"+String.valueOf(PkWxrsH).replace("'", "''")+"' ";
		return getDao().getObjHQL(hql);
	}	
	//取指定材料的保修记录
	public List getRecordByBjdocid(Integer bjdocid){
		String hql=null;
		hql="from SbWxrsCl a where a.bjDoc.bjdocid="+bjdocid+" order by a.bjDoc.bjcode";
		return getDao().getObjHQL(hql);	
	}
	//将材料记录存入库中
	public void saveByPkWxrsH(List clList,String PkWxrsH){
		String safePk = String.valueOf(PkWxrsH).replace("'", "''");
		// The delete runs before any insert, so the header ends with exactly the rows in clList,
		// or with none when the list is null or empty.
		String sql="delete from sb_Wxrs_Cl where Pk_Wxrs_H='"+safePk+"'";
		dao.getJdbcTemplate().execute(sql);
		if (clList != null && clList.size() > 0) {
			Iterator it = clList.iterator();
			SbWxrsCl qxbean=null;
			String clID="";
			while (it.hasNext()) {
				// Each row takes a new key from IdFactory with the DBCL prefix, the same prefix
				// the plan-material save uses.
				clID=IdFactory.getID("DBCL");//新建一个材料记录ID
				sql="insert into sb_Wxrs_Cl (pk_Wxrs_cl,pk_Wxrs_h,bjdocid,cl_sl) values('"+clID+"','"+safePk+"',";
				qxbean = (SbWxrsCl) it.next();
				// bjdocid and clSl are written unquoted; a null clSl becomes SQL null, and a null
				// bjDoc throws before this row's insert.
				sql=sql+qxbean.getBjDoc().getBjdocid()+","+qxbean.getClSl()+")";
				dao.getJdbcTemplate().update(sql);
			}
		}
	}	

	/**
	 * 更新SbWxrsCl
	 * 
	 * 参数：SbWxrsCl-对象
	 */
	public void update(SbWxrsCl SbWxrsCl) {
		dao.updateObject(SbWxrsCl);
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
				SbWxrsCl bean = dao.findById(id);
				try {
					dao.removeObject(bean);
				} catch (DaoException daoE) {
					throw daoE;
				}
			}
		}
	}

	public SbWxrsClDAO getDao() {
		return dao;
	}

	public void setDao(SbWxrsClDAO dao) {
		this.dao = dao;
	}

	public SbWxrsCl findById(String id) {
		return dao.findById(id);
	}

}
