/*
 * Defines the service contract for SbWhdbH records: add, update, batch removal, listing, a search
 * bounded by a PageObject and a BdUser, and lookup by String id, over an SbWhdbHDAO set through
 * setDao.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWhdbHDAO;
import com.velrorix.sbgl.entity.SbWhdbH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 维护大修头信息业务逻辑接口
 */
public interface SbWhdbHManager  {
	public SbWhdbH add(SbWhdbH sbwhdbh);
	public void update(SbWhdbH sbwhdbh);
	public void remove(List list) throws DaoException, RefrenceException;
	public SbWhdbHDAO getDao() ;
	public void setDao(SbWhdbHDAO dao) ;
	public List getAll() ;
	public List getRecByKey(String key, PageObject pobj, BdUser user) ;
	public SbWhdbH findById(String pkMtn);
	/**
	 * Year and month are passed as Strings, and the result is an Integer that may be null, not an
	 * int.
	 */
	public Integer getSbtzidExist(String sbTzClassID,String year, String month) ;
}
