/*
 * Defines the service contract for SbSbmoveFj records over an SbmoveFjDAO set through setDao, with
 * add, update, list-based removal, and fetch or delete by an Integer key.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbmoveFjDAO;
import com.velrorix.sbgl.entity.SbSbmoveFj;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * @category 设备报停附件业务逻辑接口
 */
public interface SbmoveFjManager  {
	public SbSbmoveFj addSbmoveFj(SbSbmoveFj sbmovefj);
	public void updateSbmoveFj(SbSbmoveFj sbmovefj);
	public void removeSbmoveFj(List list)throws DaoException;
	public SbmoveFjDAO getDao();
	public List getAllSbmoveFj();
	public List getRecordAll(Integer key);
	/**
	 * Void counterpart of getRecordAll that takes the same Integer key.
	 */
	public void deleRecordAll(Integer key);
	public void setDao(SbmoveFjDAO dao);
	public SbSbmoveFj findById(Integer id);
}
