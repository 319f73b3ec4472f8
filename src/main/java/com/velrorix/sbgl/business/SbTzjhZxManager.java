/*
 * Defines the service contract for SbTzjhZx records: add, update, batch removal, full and keyed
 * list retrieval, and lookup by a String id, over an SbTzjhZxDAO set through setDao.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbTzjhZxDAO;
import com.velrorix.sbgl.entity.SbTzjhZx;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 投资计划制修情况纪录业务逻辑接口
 */
public interface SbTzjhZxManager  {
	public SbTzjhZx add(SbTzjhZx sbtzjhzx);
	public void update(SbTzjhZx sbtzjhzx);
	/**
	 * Callers of this removal must handle both DaoException and RefrenceException.
	 */
	public void remove(List list) throws DaoException, RefrenceException;
	public SbTzjhZxDAO getDao();
	public void setDao(SbTzjhZxDAO dao);
	public List getAll();
	public List getList(String key);
	public SbTzjhZx findById(String pkZx);
}
