/*
 * Defines the service contract for SbWxjhBj records over an SbWxjhBjDAO set through setDao. It has
 * no add method, only update, removal and lookup by a pkWxjhH String or by id.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbWxjhBjDAO;
import com.velrorix.sbgl.entity.SbWxjhBj;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 维修计划备件业务逻辑接口
 */
public interface SbWxjhBjManager  {
	public void update(SbWxjhBj sbwxjhbj);
	/**
	 * Callers of this removal must handle both DaoException and RefrenceException.
	 */
	public void remove(List list) throws DaoException, RefrenceException;
	public SbWxjhBjDAO getDao();
	public void setDao(SbWxjhBjDAO dao);
	public List getRecordByPkWxjhH(String pkWxjhH);
	public SbWxjhBj findById(String pkJhBjB);
}
