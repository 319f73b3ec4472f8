/*
 * Defines the service contract for SbWxrsCl records over an SbWxrsClDAO set through setDao. It has
 * no add method: records are saved as a List together with a pkWxrsH String, and read back by that
 * String or by an Integer bjdocid.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbWxrsClDAO;
import com.velrorix.sbgl.entity.SbWxrsCl;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 维修人时材料业务逻辑接口
 */
public interface SbWxrsClManager  {
	public void update(SbWxrsCl sbwxrscl);
	public void remove(List list) throws DaoException, RefrenceException;
	public SbWxrsClDAO getDao();
	public void setDao(SbWxrsClDAO dao);
	public List getRecordByPkWxrsH(String pkWxrsH);
	public List getRecordByBjdocid(Integer bjdocid);
	/**
	 * Takes the whole List at once along with the String that getRecordByPkWxrsH reads by.
	 */
	public void saveByPkWxrsH(List list, String pkWxrsH);
	public SbWxrsCl findById(String pkClB) ;
}
