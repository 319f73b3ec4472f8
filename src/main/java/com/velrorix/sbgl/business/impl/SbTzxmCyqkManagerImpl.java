/*
 * Manages SbTzxmCyqk rows grouped under a tzxmhid value. Group reads use HQL, a group's bulk
 * delete uses parameterised SQL on the DAO's JdbcTemplate, and single-row work uses the
 * SbTzxmCyqkDAO injected by setDao.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbTzxmCyqkDAO;
import com.velrorix.sbgl.business.SbTzxmCyqkManager;
import com.velrorix.sbgl.entity.SbTzxmCyqk;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class SbTzxmCyqkManagerImpl implements SbTzxmCyqkManager
{
	private SbTzxmCyqkDAO	dao			= null;

	public List getRecordAll(String mhid)
	{
		String key = "1=1";
		// Only a null mhid returns all rows. An empty string filters on tzxmhid equal to empty
		// text, whereas deleRecordAll ignores an empty key. Results are ordered by cyRs.
		if (mhid != null)
		{
			key = " f.tzxmhid='" + mhid.replace("'", "''") + "'";
		}

		String hql = "from SbTzxmCyqk f where " + key + " order by f.cyRs";
		return getDao().getObjHQL(hql);
	}

	public void deleRecordAll(String mhid)
	{
		// A null or empty mhid does nothing, so the delete never runs without a group key.
		if(mhid != null && !mhid.equals("")){
			 String sql = "delete from sb_tzxm_cyqk where tzxmhid=?";
			 getDao().getJdbcTemplate().update(sql, new Object[] { mhid });
		}
	}
	
	public SbTzxmCyqk add(SbTzxmCyqk fjbean){
		 update(fjbean);
		 return fjbean;
	}
	
	public void update(SbTzxmCyqk fjbean)
	{
		dao.updateObject(fjbean);
	}
	
	public void remove(List idList) throws DaoException
	{
		// A null or empty list returns at once. Ids are removed in order, and the first
		// DaoException stops the rest.
		if (idList == null || idList.size() <= 0)
			return;
		 
		for (Iterator it = idList.iterator(); it.hasNext();)
		{
			String id = it.next().toString();
			SbTzxmCyqk SbTzxmCyqk = dao.findById(id);
			try
			{
				dao.removeObject(SbTzxmCyqk);
			}
			catch (DaoException e)
			{
				throw e;
			}
		}
	}

	/**
	 * @return the dao
	 */
	public SbTzxmCyqkDAO getDao()
	{
		return dao;
	}

	/**
	 * @param dao
	 *            the dao to set
	 */
	public void setDao(SbTzxmCyqkDAO dao)
	{
		this.dao = dao;
	}

	public SbTzxmCyqk findById(java.lang.String id)
	{
		return dao.findById(id);
	}
}
