/*
 * Acts as the service layer for Bjplandw records: it offers a paged listing filtered by corpid,
 * bjclassid and bjcode, plus save, lookup by id and bulk delete, all carried out by the injected
 * BjPlandwDAO. add and update both save through updateObject, and add returns the instance it was
 * given.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BjPlandwDAO;
import com.velrorix.sbgl.business.BjPlandwManager;
import com.velrorix.sbgl.entity.Bjplandw;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class BjPlandwManagerImpl implements BjPlandwManager
{
    
    private BjPlandwDAO dao = null;

    public List getAll()
    {
        return getDao().getObjects(Bjplandw.class);
    }
	
    public List getRecord(String corpid,Integer bjclassid,String bjcode,PageObject pageobject)
    {
		
		// The DAO builds the filter and the paging from these arguments; pageobject is passed on
		// as it is.
		return getDao().getRecord(corpid,bjclassid,bjcode,pageobject);
    }

    public Bjplandw add(Bjplandw plandw)
    {
		update(plandw);
		
		return plandw;
    }

    public void update(Bjplandw plandw)
    {
		dao.updateObject(plandw);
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
				Bjplandw plandw = dao.findById(id);
				try
				{
					dao.removeObject(plandw);
				}
				catch (DaoException e)
				{
					throw e;
				}
			}
    	}
    }
    
    

    public BjPlandwDAO getDao() {
        return dao;
    }

    public void setDao(BjPlandwDAO dao) {
        this.dao = dao;
    }

    public Bjplandw findById(Integer id)
    {
		return dao.findById(id);
    }

}
