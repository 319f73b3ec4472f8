/*
 * Manages SbTzxmTzqk records through the injected SbTzxmTzqkDAO. It lists them by tzxmhid in order
 * of the nyear of their linked sbTzjhH, bulk-deletes them by tzxmhid with plain JDBC, and saves,
 * loads or removes single records. setDao must run before any other call.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbTzxmTzqkDAO;
import com.velrorix.sbgl.business.SbTzxmTzqkManager;
import com.velrorix.sbgl.entity.SbTzxmTzqk;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class SbTzxmTzqkManagerImpl implements SbTzxmTzqkManager {
	private SbTzxmTzqkDAO dao = null;

	public List getRecordAll(String mhid) {
		// When mhid is null, "1=1" keeps the where clause valid and every record is returned.
		String sql="1=1";
		if(mhid!=null){
			sql=" f.tzxmhid='"+escapeHql(mhid)+"'";
		}
		// Sorting follows the association path f.sbTzjhH, so the order is by the linked record's
		// nyear.
		String hql = "from SbTzxmTzqk f where "+sql+" order by f.sbTzjhH.nyear";
		return getDao().getObjHQL(hql);
	}

	public void deleRecordAll(String mhid) {
		// A null or empty mhid deletes nothing. The bound JDBC parameter needs no escaping.
		if(mhid!=null&&!mhid.equals("")){
			String sql="delete from sb_tzxm_tzqk where tzxmhid=?";
			getDao().getJdbcTemplate().update(sql, new Object[]{mhid});
		}		
	}

	private static String escapeHql(Object value) {
		// Doubles single quotes for the quoted HQL literal, e.g. x'y becomes x''y.
		return value == null ? null : value.toString().replace("'", "''");
	}
	
	public SbTzxmTzqk add(SbTzxmTzqk fjbean) {
		// add is the same call as update, and it returns the bean it was given.
		this.update(fjbean);
		return fjbean;
	}
	
	public void update(SbTzxmTzqk fjbean) {
		dao.updateObject(fjbean);
		
	}
	
	public void remove(List idList) throws DaoException {
		// A null or empty list does nothing.
		if (idList == null||idList.size()<=0)
			return;
		Iterator it = idList.iterator();
		while (it.hasNext()) {
			// Each element's toString is the id. The first DaoException stops the loop and is
			// rethrown.
			String id = it.next().toString();
			SbTzxmTzqk sbTzxmTzqk = dao.findById(id);
			try{
			dao.removeObject(sbTzxmTzqk);
			}catch(DaoException e){
				throw e;
			}
		}
		
	}

	public SbTzxmTzqkDAO getDao() {
		return dao;
	}

	public void setDao(SbTzxmTzqkDAO dao) {
		this.dao = dao;
	}

	public SbTzxmTzqk findById(String id) {
		
		return dao.findById(id);
	}
	


}
