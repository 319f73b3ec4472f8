/*
 * Business layer for SbSbmoveFj rows attached to an SbSbmoveH header through f.sbSbmoveH.mhid,
 * using the injected SbmoveFjDAO. It lists the rows of one header and deletes them all with a
 * single SQL statement through the DAO's JdbcTemplate. It also saves single rows and removes rows
 * id by id.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbmoveFjDAO;
import com.velrorix.sbgl.business.SbmoveFjManager;
import com.velrorix.sbgl.entity.SbSbmoveFj;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class SbmoveFjManagerImpl implements SbmoveFjManager {
    private SbmoveFjDAO dao = null;

    public List getAllSbmoveFj() {
	return getDao().getObjects(SbSbmoveFj.class);
    }

    /**
     * 根据条件查询所有SbmoveFjList
     */
    public List getRecordAll(Integer mhid) {
	String condition = "1=1";
	// A null or 0 mhid keeps "1=1", so every row is returned, ordered by mfjid.
	if (mhid != null && mhid !=0) {
	    condition = " f.sbSbmoveH.mhid=" + mhid;
	}
	String hql = "from SbSbmoveFj f where " + condition + " order by mfjid";
	return getDao().getObjHQL(hql);
    }
    /**
     * 根据主表id来删除该主表记录下的所有子表记录
     * @param mhid
     */
    public void deleRecordAll(Integer mhid) {
	// The null and 0 guard keeps the delete on sb_sbmove_fj from running without a header id. It
	// works on the table directly rather than through removeObject.
	if (mhid != null && mhid!=0) {
	    String sql = "delete from sb_sbmove_fj where mhid=" + mhid;
	    getDao().getJdbcTemplate().execute(sql);
	}
    }

    public SbSbmoveFj addSbmoveFj(SbSbmoveFj SbmoveFj) {
	updateSbmoveFj(SbmoveFj);
	return SbmoveFj;
    }

    public void updateSbmoveFj(SbSbmoveFj SbmoveFj) {
	dao.updateObject(SbmoveFj);
    }

    public void removeSbmoveFj(List idList) throws DaoException {
	if (idList != null && idList.size() > 0) {
	    Iterator it = idList.iterator();
	    while (it.hasNext()) {
		// Each id is parsed to Integer and fetched before removal. A non-numeric id throws
		// NumberFormatException, and the first DaoException is rethrown and ends the loop.
		Integer id = Integer.parseInt(it.next().toString());
		SbSbmoveFj SbmoveFj = dao.findById(id);
		try {
		    dao.removeObject(SbmoveFj);
		} catch (DaoException e) {
		    throw e;
		}
	    }
	}
    }
    public SbmoveFjDAO getDao() {
	return dao;
    }

    public void setDao(SbmoveFjDAO dao) {
	this.dao = dao;
    }

    public SbSbmoveFj findById(Integer id) {
	return dao.findById(id);
    }
    
}
