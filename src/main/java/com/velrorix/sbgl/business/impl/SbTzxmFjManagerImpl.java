/*
 * Manages SbTzxmFj records through the injected SbTzxmFjDAO. It can list them by mainid with HQL,
 * bulk-delete them by mainid with plain JDBC, and save, load or remove single records. setDao must
 * run first, because every method uses the dao field.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbTzxmFjDAO;
import com.velrorix.sbgl.business.SbTzxmFjManager;
import com.velrorix.sbgl.entity.SbTzxmFj;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class SbTzxmFjManagerImpl implements SbTzxmFjManager {
	private SbTzxmFjDAO dao = null;

	public List getRecordAll(String mhid) {
		// The "1=1" placeholder keeps the where clause valid when mhid is null, so every record
		// comes back, ordered by fjid.
		String sql="1=1";
		if(mhid!=null){
			sql=" f.mainid='"+escapeHql(mhid)+"'";
		}
		String hql = "from SbTzxmFj f where "+sql+" order by fjid";
		return getDao().getObjHQL(hql);
	}

	public void deleRecordAll(String mhid) {
		// A null or empty mhid deletes nothing. The id is bound as a JDBC parameter, so it is not
		// escaped.
		if(mhid!=null&&!mhid.equals("")){
			String sql="delete from sb_tzxm_fj where mainid=?";
			getDao().getJdbcTemplate().update(sql, new Object[]{mhid});
		}		
	}

	private static String escapeHql(Object value) {
		// Doubles each single quote so the value can sit inside a quoted HQL literal, e.g. ab'c
		// becomes ab''c. A null value stays null.
		return value == null ? null : value.toString().replace("'", "''");
	}
	
	public SbTzxmFj add(SbTzxmFj fjbean) {
		// add is the same call as update, and it returns the bean it was given.
		this.update(fjbean);
		return fjbean;
	}
	
	public void update(SbTzxmFj fjbean) {
		dao.updateObject(fjbean);
		
	}
	
	public void remove(List idList) throws DaoException {
		// A null or empty list does nothing.
		if (idList == null||idList.size()<=0)
			return;
		Iterator it = idList.iterator();
		while (it.hasNext()) {
			// Each element's toString is used as the id. Records are removed one at a time, and
			// the first DaoException stops the loop and reaches the caller.
			String id = it.next().toString();
			SbTzxmFj sbTzxmFj = dao.findById(id);
			try{
			dao.removeObject(sbTzxmFj);
			}catch(DaoException e){
				throw e;
			}
		}
		
	}

	public SbTzxmFjDAO getDao() {
		return dao;
	}

	public void setDao(SbTzxmFjDAO dao) {
		this.dao = dao;
	}

	public SbTzxmFj findById(String id) {
		
		return dao.findById(id);
	}
	


}
