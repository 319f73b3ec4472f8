/*
 * Defines the service contract for SbTzxmFj records over an SbTzxmFjDAO set through setDao, with
 * add, update, list-based removal and lookup by String id.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbTzxmFjDAO;
import com.velrorix.sbgl.entity.SbTzxmFj;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * @category 投资项目摘要块投资项目摘要附件档案业务逻辑接口
 */
public interface SbTzxmFjManager  {
	public SbTzxmFj add(SbTzxmFj sbtzxmfj);
	public void update(SbTzxmFj sbtzxmfj);
	public void remove(List list) throws DaoException;
	public SbTzxmFjDAO getDao() ;
	public List getRecordAll(String key) ;
	/**
	 * Void counterpart of getRecordAll that takes the same String key.
	 */
	public void deleRecordAll(String key) ;
	public void setDao(SbTzxmFjDAO dao) ;
	public SbTzxmFj findById(String pkZyfj);
}
