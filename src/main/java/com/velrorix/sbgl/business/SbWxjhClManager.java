/*
 * Defines the service contract for SbWxjhCl records over an SbWxjhClDAO set through setDao. It has
 * no add method: records are saved as a List together with a pkWxjhH String, and read back by that
 * String or by an Integer bjdocid.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbWxjhClDAO;
import com.velrorix.sbgl.entity.SbWxjhCl;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 维修计划材料业务逻辑接口
 */
public interface SbWxjhClManager {
	
	public void update(SbWxjhCl sbwxjhcl);
	public void remove(List list) throws DaoException, RefrenceException;
	public SbWxjhClDAO getDao();
	public void setDao(SbWxjhClDAO dao);
	public List getRecordByPkWxjhH(String pkWxjhH);
	public List getRecordByBjdocid(Integer bjdocid);
	/**
	 * Takes the whole List at once along with the String that getRecordByPkWxjhH reads by.
	 */
	public void saveByPkWxjhH(List list, String pkWxjhH);
	public SbWxjhCl findById(String pkClB);
}
