/*
 * Manages SbTzjhZx rows, looking them up by their tzjhhid text and persisting through the
 * SbTzjhZxDAO that setDao injects.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbTzjhZxDAO;
import com.velrorix.sbgl.business.SbTzjhZxManager;
import com.velrorix.sbgl.entity.SbTzjhZx;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

public class SbTzjhZxManagerImpl implements SbTzjhZxManager
{
	private SbTzjhZxDAO	dao			= null;

	public List getAll()
	{
		return getDao().getObjects(SbTzjhZx.class);
	}

	public List getList(String tzjhhid)
	{
		// String.valueOf turns a null tzjhhid into the text "null", so the query looks for that
		// text instead of throwing. Single quotes are doubled before the value goes into the
		// literal.
		String hql = "from SbTzjhZx f where f.tzjhhid='" + String.valueOf(tzjhhid).replace("'", "''") + "'";
		return getDao().getObjHQL(hql);
	}
	
	public SbTzjhZx add(SbTzjhZx bean){
		// Persists through updateObject and returns the same instance passed in.
		update(bean);
		return bean;
	}
	public void update(SbTzjhZx bean)
	{
		dao.updateObject(bean);
	}
	public void remove(List idList) throws DaoException, RefrenceException
	{
		// A null or empty list returns at once. Otherwise each id is looked up and removed in
		// order, and the first DaoException ends the loop.
		if (idList == null || idList.size() <= 0)
			return;
		 
		for (Iterator it = idList.iterator(); it.hasNext();)
		{
			String id = it.next().toString();
			SbTzjhZx SbTzjhZx = dao.findById(id);
			try
			{
				dao.removeObject(SbTzjhZx);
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
	public SbTzjhZxDAO getDao()
	{
		return dao;
	}
	/**
	 * @param dao
	 *            the dao to set
	 */
	public void setDao(SbTzjhZxDAO dao)
	{
		this.dao = dao;
	}
	public SbTzjhZx findById(java.lang.String id)
	{
		return dao.findById(id);
	}
}
