/*
 * Defines the service contract for SbWxrsB records over an SbWxrsBDAO set through setDao, with
 * add, update, removal, and fetch or delete by a header id String.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbWxrsBDAO;
import com.velrorix.sbgl.entity.SbWxrsB;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * @category 维修人时实绩业务逻辑接口
 */
public interface SbWxrsBManager  {
	public SbWxrsB add(SbWxrsB sbwxrsb);
	public void update(SbWxrsB sbwxrsb);
	public void remove(List list) throws DaoException;
	public SbWxrsBDAO getDao();
	public void setDao(SbWxrsBDAO dao);
	public List getAll();
	public List getRecByHID(String hID) ;
	public void deleteRecByHID(String hID) ;
	public SbWxrsB findById(String pkGjrsB) ;
	/**
	 * Takes an Integer id, while the other lookups in this contract take Strings.
	 */
	public List getSbWxDetail(Integer id);
}
