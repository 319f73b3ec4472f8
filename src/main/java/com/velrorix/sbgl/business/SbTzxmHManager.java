/*
 * Defines the service contract for SbTzxmH records: add, update, batch removal, full listing, a
 * keyed search and lookup by String id, over an SbTzxmHDAO set through setDao.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbTzxmHDAO;
import com.velrorix.sbgl.entity.SbTzxmH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 投资项目摘要表业务逻辑接口
 */
public interface SbTzxmHManager  {
	public SbTzxmH add(SbTzxmH sbtzxmh);
	public void update(SbTzxmH sbtzxmh);
	public void remove(List list) throws DaoException, RefrenceException;
	public SbTzxmHDAO getDao();
	public void setDao(SbTzxmHDAO dao);
	public List getAll();
	/**
	 * The search takes a PageObject and a BdUser along with the key, so one call can be bounded by
	 * both a page and a user.
	 */
	public List getRecByKey(String key, PageObject pobj, BdUser user);
	public SbTzxmH findById(String pkXmh);
}
