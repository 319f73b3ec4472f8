/*
 * Defines the service contract for SbTzxmCyqk records over an SbTzxmCyqkDAO set through setDao,
 * with add, update, list-based removal and lookup by String id.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbTzxmCyqkDAO;
import com.velrorix.sbgl.entity.SbTzxmCyqk;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * @category 投资项目摘要参与投资机构情况纪录档案业务逻辑接口
 */
public interface SbTzxmCyqkManager  {
	public SbTzxmCyqk add(SbTzxmCyqk sbcyh);
	public void update(SbTzxmCyqk sbcyh);
	public void remove(List list) throws DaoException;
	public SbTzxmCyqkDAO getDao() ;
	public List getRecordAll(String key) ;
	/**
	 * Void counterpart of getRecordAll that takes the same String key.
	 */
	public void deleRecordAll(String key) ;
	public void setDao(SbTzxmCyqkDAO dao) ;
	public SbTzxmCyqk findById(String pkCy);
}
