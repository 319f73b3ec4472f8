/*
 * Declares update, removal and id lookup for SbBjmx records through an injected SbBjmxDAO. It has
 * no add method; records are read and saved in bulk keyed either by an Integer sbtzid or by an
 * Integer bjdocid.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbBjmxDAO;
import com.velrorix.sbgl.entity.SbBjmx;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public interface SbBjmxManager {
	void update(SbBjmx record);

	void remove(List records) throws DaoException, RefrenceException;

	SbBjmxDAO getDao();

	void setDao(SbBjmxDAO dao);

	List getRecordBySbtzid(Integer sbtzid);
	
	List getRecordByBjdocid(Integer bjdocid);
	
	/**
	 * Both save methods take the full List of records together with the key that they are saved
	 * under.
	 */
	void saveBySbtzid(List records,Integer sbtzid);
	
	void saveByBjdocid(List records,Integer bjdocid);
	
	SbBjmx findById(Integer id);
}
