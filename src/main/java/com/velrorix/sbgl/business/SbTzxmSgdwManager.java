/*
 * Defines the service contract for SbTzxmSgdw records over an SbTzxmSgdwDAO set through setDao,
 * with add, update, list-based removal and lookup by String id.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbTzxmSgdwDAO;
import com.velrorix.sbgl.entity.SbTzxmSgdw;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * @category 投资项目摘要设计或施工单位表业务逻辑接口
 */
public interface SbTzxmSgdwManager  {
	public SbTzxmSgdw add(SbTzxmSgdw sbsgh);
	public void update(SbTzxmSgdw sbsgh);
	public void remove(List list) throws DaoException;
	public SbTzxmSgdwDAO getDao();
	public List getRecordAll(String key) ;
	/**
	 * Void counterpart of getRecordAll that takes the same String key.
	 */
	public void deleRecordAll(String key);
	public void setDao(SbTzxmSgdwDAO dao);
	public SbTzxmSgdw findById(String pkSjgch);
}
