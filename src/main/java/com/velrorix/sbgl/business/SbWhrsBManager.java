/*
 * Defines the service contract for SbWhrsB records over an SbWhrsBDAO set through setDao, with
 * add, update, removal, and fetch or delete by a header id String.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbWhrsBDAO;
import com.velrorix.sbgl.entity.SbWhrsB;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * @category 维护人时实绩业务逻辑接口
 */
public interface SbWhrsBManager  {
	public SbWhrsB add(SbWhrsB sbwhrsb);
	public void update(SbWhrsB sbwhrsb);
	public void remove(List list) throws DaoException;
	public SbWhrsBDAO getDao();
	public void setDao(SbWhrsBDAO dao);
	public List getAll() ;
	public List getRecByHID(String hID) ;
	public void deleteRecByHID(String hID) ;
	public SbWhrsB findById(String pkGjrsB);
	/**
	 * Takes an Integer id, while the other lookups in this contract take Strings.
	 */
	public List getSbwhDetail(Integer id);
}
