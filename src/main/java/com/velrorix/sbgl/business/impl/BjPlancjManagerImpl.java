/*
 * Acts as the service layer for Bjplancj records: it offers a paged listing filtered by deptid,
 * bjclassid and bjcode, plus save, lookup by id and bulk delete, all carried out by the injected
 * BjPlancjDAO. add and update both save through updateObject, and add returns the instance it was
 * given.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BjPlancjDAO;
import com.velrorix.sbgl.business.BjPlancjManager;
import com.velrorix.sbgl.entity.Bjplancj;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class BjPlancjManagerImpl implements BjPlancjManager
{
    
    private BjPlancjDAO dao = null;

    public List getAll()
    {
        return getDao().getObjects(Bjplancj.class);
    }
	
    public List getRecord(String deptid,Integer bjclassid,String bjcode,PageObject pageobject)
    {
		
		// The DAO builds the filter and the paging from these arguments; pageobject is passed on
		// as it is.
		return getDao().getRecord(deptid,bjclassid,bjcode,pageobject);
    }

    public Bjplancj add(Bjplancj plancj)
    {
		update(plancj);
		
		return plancj;
	}

	public void update(Bjplancj plancj)
		{
			dao.updateObject(plancj);
	}

	/**
	 * Deletes ids in list order without any reference check, and the first DaoException is
	 * rethrown, so later ids are not processed. Entries are parsed from toString, so a non-numeric
	 * entry throws NumberFormatException.
	 */
	public void remove(List idList) throws DaoException
	{
	if((idList != null) && (idList.size()>0))
	{
			Iterator it = idList.iterator();
			while(it.hasNext())
			{
				Integer id = Integer.parseInt((it.next()).toString());
				Bjplancj plancj = dao.findById(id);
				try
				{
					dao.removeObject(plancj);
				}
				catch (DaoException e)
				{
					throw e;
				}
			}
		}
	}
    
    

    public BjPlancjDAO getDao() {
        return dao;
    }

    public void setDao(BjPlancjDAO dao) {
        this.dao = dao;
    }

    public Bjplancj findById(Integer id)
    {
		return dao.findById(id);
	}

}
