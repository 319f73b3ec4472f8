/*
 * Defines the service contract for SbSbmoveB records over an SbmoveBDAO set through setDao, with
 * add, update, list-based removal, and fetch or delete by an Integer key.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbmoveBDAO;
import com.velrorix.sbgl.entity.SbSbmoveB;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * @category 设备报停实绩业务逻辑接口
 */
public interface SbmoveBManager {
	public SbSbmoveB addSbmoveB(SbSbmoveB sbmoveb);
	public void updateSbmoveB(SbSbmoveB sbmoveb);
	public void removeSbmoveB(List list) throws DaoException;
	public SbmoveBDAO getDao();
	public List getAllSbmoveB();
	public List getRecordAll(Integer key);
	public void deleRecordAll(Integer key);
	public void setDao(SbmoveBDAO dao);
	public SbSbmoveB findById(Integer id);
	/**
	 * Takes an Integer id, like the other keys in this contract.
	 */
	public List getSbmoveDetail(Integer id);
}
