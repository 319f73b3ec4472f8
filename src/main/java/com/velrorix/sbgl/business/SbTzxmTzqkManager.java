/*
 * Defines the service contract for SbTzxmTzqk records over an SbTzxmTzqkDAO set through setDao,
 * with add, update, list-based removal and lookup by String id.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbTzxmTzqkDAO;
import com.velrorix.sbgl.entity.SbTzxmTzqk;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * @category 投资项目摘要投资情况表业务逻辑接口
 */
public interface SbTzxmTzqkManager  {
	public SbTzxmTzqk add(SbTzxmTzqk sbtzqkh);
	public void update(SbTzxmTzqk sbtzqkh);
	public void remove(List list) throws DaoException;
	public SbTzxmTzqkDAO getDao();
	public List getRecordAll(String key);
	/**
	 * Void counterpart of getRecordAll that takes the same String key.
	 */
	public void deleRecordAll(String key);
	public void setDao(SbTzxmTzqkDAO dao);
	public SbTzxmTzqk findById(String pkFjh);
}
