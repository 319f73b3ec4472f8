/*
 * Defines the service contract for SbFzsbtz records over an SbfzsbtzDAO set through setDao.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbfzsbtzDAO;
import com.velrorix.sbgl.entity.SbFzsbtz;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * Method names carry the entity suffix, and keys and ids are Integers rather than the Strings used
 * by sibling contracts.
 */
public interface SbfzsbtzManager {
	
	public SbFzsbtz addSbfzsbtz(SbFzsbtz sbfztzzy);
	public void updateSbfzsbtz(SbFzsbtz sbfztzzy);
	public void removeSbfzsbtz(List list) throws DaoException;
	public SbfzsbtzDAO getDao();
	public List getAllSbfzsbtz();
	public List getRecordAll(Integer key);
	public void setDao(SbfzsbtzDAO dao);
	public SbFzsbtz findById(Integer id);
}
