/*
 * Defines the service contract for SbWxjhB records over an SbWxjhBDAO set through setDao, with
 * add, update, removal, and fetch or delete by a header id String.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbWxjhBDAO;
import com.velrorix.sbgl.entity.SbWxjhB;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * @category 维修计划实绩业务逻辑接口
 */
public interface SbWxjhBManager  {
	public SbWxjhB add(SbWxjhB sbwxjhb);
	public void update(SbWxjhB sbwxjhb);
	public void remove(List list) throws DaoException;
	public SbWxjhBDAO getDao();
	public void setDao(SbWxjhBDAO dao);
	public List getAll();
	public List getRecByHID(String hID);
	public void deleteRecByHID(String hID);
	public SbWxjhB findById(String pkJhB);
	/**
	 * Takes an Integer id, while the other lookups in this contract take Strings.
	 */
	public List getSbWxDetail(Integer id);
}
