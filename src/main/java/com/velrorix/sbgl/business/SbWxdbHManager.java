/*
 * Defines the service contract for SbWxdbH records: add, update, batch removal, listing, a search
 * bounded by a PageObject and a BdUser, and lookup by String id, over an SbWxdbHDAO set through
 * setDao.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWxdbHDAO;
import com.velrorix.sbgl.entity.SbWxdbH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 维修大修业务逻辑接口
 */
public interface SbWxdbHManager {
	public SbWxdbH add(SbWxdbH sbwxdbh);
	public void update(SbWxdbH sbwxdbh);
	public void remove(List list) throws DaoException,RefrenceException;
	public SbWxdbHDAO getDao();;
	public void setDao(SbWxdbHDAO dao);
	public List getAll();
	public List getRecByKey(String key, PageObject pobj, BdUser user) ;
	public SbWxdbH findById(String pkWxdbH);
	/**
	 * Year and month are passed as Strings, and the Integer result may be null.
	 */
	public Integer getSbtzidExist(String sbTzClassID,String year, String month) ;
}
