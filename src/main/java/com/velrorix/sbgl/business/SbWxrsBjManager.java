/*
 * Defines the service contract for SbWxrsBj records over an SbWxrsBjDAO set through setDao. It has
 * no add method, only update, removal and lookup by a pkWxrsH String or by id.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbWxrsBjDAO;
import com.velrorix.sbgl.entity.SbWxrsBj;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 维修人时备件业务逻辑接口
 */
public interface SbWxrsBjManager  {
	public void update(SbWxrsBj sbwxrsbj);
	/**
	 * Callers of this removal must handle both DaoException and RefrenceException.
	 */
	public void remove(List list) throws DaoException, RefrenceException;
	public SbWxrsBjDAO getDao();
	public void setDao(SbWxrsBjDAO dao);
	public List getRecordByPkWxrsH(String pkWxrsH) ;
	public SbWxrsBj findById(String pkJhBjB) ;
}
