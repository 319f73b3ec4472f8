/*
 * Defines the service contract for SbWxdbCl records over an SbWxdbClDAO set through setDao. It has
 * no add method: records are saved as a List together with a pkwxdbh String, and read back by that
 * String or by an Integer bjdocid.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbWxdbClDAO;
import com.velrorix.sbgl.entity.SbWxdbCl;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 维修大修材料业务逻辑接口
 */
public interface SbWxdbClManager  {
	public void update(SbWxdbCl sbwxdbcl);
	public void remove(List list) throws DaoException, RefrenceException;
	public SbWxdbClDAO getDao();
	public void setDao(SbWxdbClDAO dao);
	public List getRecordByPkWxdbH(String pkwxdbh);
	public List getRecordByBjdocid(Integer bjdocid);
	/**
	 * Takes the whole List at once along with the String that getRecordByPkWxdbH reads by.
	 */
	public void saveByPkWxdbH(List list, String pkwxdbh);
	public SbWxdbCl findById(String pkClB);
}
