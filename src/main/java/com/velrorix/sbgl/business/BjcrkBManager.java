/*
 * Declares add, update, removal, listing and id lookup for SbBjcrkB records through an injected
 * BjcrkBDAO. getDjRecord and deleDjRecord both key on an Integer docid.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BjcrkBDAO;
import com.velrorix.sbgl.entity.SbBjcrkB;
import com.velrorix.util.exception.DaoException;

import java.util.List;

public interface BjcrkBManager {
	SbBjcrkB add(SbBjcrkB record);

	void update(SbBjcrkB record);

	void remove(List records) throws DaoException;

	BjcrkBDAO getDao();

	void setDao(BjcrkBDAO dao);

	List getAll();

	List getDjRecord(Integer docid);
	
	/**
	 * Returns nothing, so the caller learns of no count of affected rows.
	 */
	void deleDjRecord(Integer docid);
	
	SbBjcrkB findById(Integer id);
}
