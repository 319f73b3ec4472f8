/*
 * Declares add, update, removal, listing and id lookup for Bjplandw records through an injected
 * BjPlandwDAO. getRecord pages results using a code, an Integer deptId and a start date.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.BjPlandwDAO;
import com.velrorix.sbgl.entity.Bjplandw;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;

import java.util.List;

public interface BjPlandwManager {
	public Bjplandw add(Bjplandw doc);

	public void update(Bjplandw doc);

	/**
	 * Only DaoException is declared for removal.
	 */
	public void remove(List docs) throws DaoException;

	BjPlandwDAO getDao();
	
	void setDao(BjPlandwDAO docDAO);
	
	List getAll();
	
	List getRecord(String code, Integer deptId, String startDate, PageObject page);
	
	public Bjplandw findById(Integer id);
}
