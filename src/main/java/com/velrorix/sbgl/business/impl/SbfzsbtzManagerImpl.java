/*
 * Business layer for SbFzsbtz rows that keeps storage in an SbfzsbtzDAO, which must be injected
 * through setDao before use. Listing is always tied to one f.sbsbtz.sbtzid, and lookups use
 * Integer ids.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbfzsbtzDAO;
import com.velrorix.sbgl.business.SbfzsbtzManager;
import com.velrorix.sbgl.entity.SbFzsbtz;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class SbfzsbtzManagerImpl implements SbfzsbtzManager {
    private SbfzsbtzDAO dao = null;

    public List getAllSbfzsbtz() {
	return getDao().getObjects(SbFzsbtz.class);
    }

    /**
     * 根据条件查询所有SbfzsbtzList
     */
    public List getRecordAll(Integer sbtzid) {
	String condition = "1=1";
	// Both branches overwrite "1=1", so a null or 0 sbtzid does not list everything; it filters on
	// sbtzid=0.
	if (sbtzid != null && sbtzid != 0) {
	    condition = " f.sbsbtz.sbtzid=" + sbtzid;
	}else{
	    condition = " f.sbsbtz.sbtzid=0";
	}
	String hql = "from SbFzsbtz f where " + condition + " order by f.tzcode";
	return getDao().getObjHQL(hql);
    }

    public SbFzsbtz addSbfzsbtz(SbFzsbtz Sbfzsbtz) {
	updateSbfzsbtz(Sbfzsbtz);
	return Sbfzsbtz;
    }

    public void updateSbfzsbtz(SbFzsbtz Sbfzsbtz) {
	dao.updateObject(Sbfzsbtz);
    }

    public void removeSbfzsbtz(List idList) throws DaoException {
	if (idList != null && idList.size() > 0) {
	    Iterator it = idList.iterator();
	    while (it.hasNext()) {
		// Each id is parsed to Integer; a non-numeric id throws NumberFormatException before that
		// item is looked up. The first DaoException is rethrown and ends the loop.
		Integer id = Integer.parseInt(it.next().toString());
		SbFzsbtz Sbfzsbtz = dao.findById(id);
		try {
		    dao.removeObject(Sbfzsbtz);
		} catch (DaoException e) {
		    throw e;
		}
	    }
	}
    }
    public SbfzsbtzDAO getDao() {
	return dao;
    }

    public void setDao(SbfzsbtzDAO dao) {
	this.dao = dao;
    }

    public SbFzsbtz findById(Integer id) {
	return dao.findById(id);
    }

}
