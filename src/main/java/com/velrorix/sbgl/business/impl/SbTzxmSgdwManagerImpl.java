/*
 * Manages SbTzxmSgdw records through the injected SbTzxmSgdwDAO. It lists them by tzxmhid with
 * HQL, bulk-deletes them by tzxmhid with plain JDBC, and saves, loads or removes single records.
 * setDao must run before any other call.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbTzxmSgdwDAO;
import com.velrorix.sbgl.business.SbTzxmSgdwManager;
import com.velrorix.sbgl.entity.SbTzxmSgdw;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class SbTzxmSgdwManagerImpl implements SbTzxmSgdwManager {
	private SbTzxmSgdwDAO dao = null;

	public List getRecordAll(String mhid) {
		// When mhid is null, "1=1" keeps the where clause valid and every record is returned,
		// ordered by sgdwid.
		String sql="1=1";
		if(mhid!=null){
			sql=" f.tzxmhid='"+escapeHql(mhid)+"'";
		}
		String hql = "from SbTzxmSgdw f where "+sql+" order by sgdwid";
		return getDao().getObjHQL(hql);
	}

	public void deleRecordAll(String mhid) {
		// A null or empty mhid deletes nothing. The bound JDBC parameter needs no escaping.
		if(mhid!=null&&!mhid.equals("")){
			String sql="delete from sb_tzxm_sgdw where tzxmhid=?";
			getDao().getJdbcTemplate().update(sql, new Object[]{mhid});
		}		
	}

	private static String escapeHql(Object value) {
		// Doubles single quotes so the value fits inside a quoted HQL literal, e.g. x'y becomes
		// x''y.
		return value == null ? null : value.toString().replace("'", "''");
	}
	
	public SbTzxmSgdw add(SbTzxmSgdw fjbean) {
		// add is the same call as update, and it returns the bean it was given.
		this.update(fjbean);
		return fjbean;
	}
	
	public void update(SbTzxmSgdw fjbean) {
		dao.updateObject(fjbean);
		
	}
	
	public void remove(List idList) throws DaoException {
		// A null or empty list does nothing.
		if (idList == null||idList.size()<=0)
			return;
		Iterator it = idList.iterator();
		while (it.hasNext()) {
			// Each element's toString is the id. The first DaoException stops the loop and goes to
			// the caller.
			String id = it.next().toString();
			SbTzxmSgdw sbTzxmSgdw = dao.findById(id);
			try{
			dao.removeObject(sbTzxmSgdw);
			}catch(DaoException e){
				throw e;
			}
		}
		
	}

	public SbTzxmSgdwDAO getDao() {
		return dao;
	}

	public void setDao(SbTzxmSgdwDAO dao) {
		this.dao = dao;
	}

	public SbTzxmSgdw findById(String id) {
		
		return dao.findById(id);
	}
	


}
