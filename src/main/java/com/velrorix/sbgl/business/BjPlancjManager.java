/*
 * Declares add, update, removal, listing and id lookup for Bjplancj records through an injected
 * BjPlancjDAO. getRecord pages results using a code, an Integer corpId and a start date.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BjPlancjDAO;
import com.velrorix.sbgl.entity.Bjplancj;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;

import java.util.List;

public interface BjPlancjManager {
	public Bjplancj add(Bjplancj doc);

	public void update(Bjplancj doc);

	/**
	 * Only DaoException is declared; RefrenceException is not.
	 */
	public void remove(List docs) throws DaoException;

	BjPlancjDAO getDao();
	
	void setDao(BjPlancjDAO docDAO);
	
	List getAll();
	
	List getRecord(String code, Integer corpId, String startDate, PageObject page);
	
	public Bjplancj findById(Integer id);
}
