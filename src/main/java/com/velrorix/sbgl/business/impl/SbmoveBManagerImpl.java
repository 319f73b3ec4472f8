/*
 * Business layer for SbSbmoveB rows, which link to an SbSbmoveH header by mhid and to f.sbsbtz by
 * sbtzid. Reads and single-row saves go through HQL on the injected SbmoveBDAO. Deleting all rows
 * of one header skips the entity layer and runs plain SQL on sb_sbmove_b through the DAO's
 * JdbcTemplate.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbmoveBDAO;
import com.velrorix.sbgl.business.SbmoveBManager;
import com.velrorix.sbgl.entity.SbSbmoveB;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class SbmoveBManagerImpl implements SbmoveBManager {
    private SbmoveBDAO dao = null;

    public List getAllSbmoveB() {
	return getDao().getObjects(SbSbmoveB.class);
    }

    /**
     * 根据条件查询所有SbmoveBList
     */
    public List getRecordAll(Integer mhid) {
	String condition = "1=1";
	// Unlike getSbmoveDetail, a null or 0 mhid keeps "1=1", so every SbSbmoveB row is returned,
	// ordered by mbid.
	if (mhid != null && mhid !=0) {
	    condition = " f.sbsbmoveh.mhid=" + mhid;
	}
	String hql = "from SbSbmoveB f where " + condition + " order by mbid";
	return getDao().getObjHQL(hql);
    }
    /**
     * 根据条件查询所有SbmoveBList，转移明细查看
     */
	public List getSbmoveDetail(Integer sbtzid) {
		// The starting "1=2" is always replaced; null or 0 filters on sbtzid=0. Rows come back in
		// header date order through f.sbsbmoveh.mhdate.
		String condition = "1=2";
	    if (sbtzid != null && sbtzid != 0) {
		condition = " f.sbsbtz.sbtzid=" + sbtzid;
	    }else{
		   condition = " f.sbsbtz.sbtzid=0";
	    }
	    String hql = "from SbSbmoveB f where "+condition+" order by f.sbsbmoveh.mhdate";
		return getDao().getObjHQL(hql);
	}
    
    /**
     * 根据主表id来删除该主表记录下的所有子表记录
     * @param mhid
     */
    public void deleRecordAll(Integer mhid) {
	// Skipping null and 0 keeps the SQL from running without a header id. The delete acts on the
	// table directly, not through dao.removeObject.
	if (mhid != null && mhid!=0) {
	    String sql = "delete from sb_sbmove_b where mhid=" + mhid;
	    getDao().getJdbcTemplate().execute(sql);
	}
    }

    public SbSbmoveB addSbmoveB(SbSbmoveB SbmoveB) {
	updateSbmoveB(SbmoveB);
	return SbmoveB;
    }

    public void updateSbmoveB(SbSbmoveB SbmoveB) {
	dao.updateObject(SbmoveB);
    }

    public void removeSbmoveB(List idList) throws DaoException {
	if (idList != null && idList.size() > 0) {
	    Iterator it = idList.iterator();
	    while (it.hasNext()) {
		// Ids are parsed to Integer and fetched one by one. The first DaoException is rethrown and
		// stops the remaining ids.
		Integer id = Integer.parseInt(it.next().toString());
		SbSbmoveB SbmoveB = dao.findById(id);
		try {
		    dao.removeObject(SbmoveB);
		} catch (DaoException e) {
		    throw e;
		}
	    }
	}
    }
    public SbmoveBDAO getDao() {
	return dao;
    }

    public void setDao(SbmoveBDAO dao) {
	this.dao = dao;
    }

    public SbSbmoveB findById(Integer id) {
	return dao.findById(id);
    }
    
}
