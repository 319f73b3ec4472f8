/*
 * Handles SbBjcrkB rows, each of which belongs to an SbBjcrkH header through its sbbjcrkh
 * property. getDjRecord lists one header's rows in bjcrkbid order, and deleDjRecord removes all of
 * them with one SQL statement. Single rows are saved, fetched and deleted through the injected
 * BjcrkBDAO.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BjcrkBDAO;
import com.velrorix.sbgl.business.BjcrkBManager;
import com.velrorix.sbgl.entity.SbBjcrkB;
import com.velrorix.sbgl.entity.SbSbmoveB;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class BjcrkBManagerImpl implements BjcrkBManager
{
    
    private BjcrkBDAO dao = null;

    public List getAll()
    {
        return getDao().getObjects(SbBjcrkB.class);
    }
    
    /**
     * A null or 0 mhid leaves the "1=1" condition in place, so every row of every header is
     * returned. Otherwise, mhid 5 gives "from SbBjcrkB f where  f.sbbjcrkh.bjcrkhid=5 order by
     * bjcrkbid".
     */
    public List getDjRecord(Integer mhid)
    {
		String sql;
		
		sql="1=1";

		if(mhid!=null && mhid!=0)
		{
			sql = " f.sbbjcrkh.bjcrkhid=" + mhid;		 
	   }

	   
	   String sql_1 = "from SbBjcrkB f where "+sql+" order by bjcrkbid";
	   
	   return getDao().getObjHQL(sql_1);
    }

    /**
     * Deletes with plain SQL on table sb_bjcrk_b through JdbcTemplate instead of the DAO's object
     * methods. A null or 0 mhid does nothing, so no unfiltered delete is ever issued.
     */
    public void deleDjRecord(Integer mhid)
    {
		if(mhid!=null && mhid!=0)
		{
		    String sql = "delete from sb_bjcrk_b where bjcrkhid=" + mhid;		    
		    getDao().getJdbcTemplate().execute(sql);
	    }
    }

    public SbBjcrkB add(SbBjcrkB bean)
    {
		update(bean);
		
		return bean;
    }

    public void update(SbBjcrkB bean)
    {
		dao.updateObject(bean);
    }

    /**
     * Deletes ids in list order, and the first DaoException is rethrown, so later ids are not
     * processed; entries are parsed from their toString.
     */
    public void remove(List idList) throws DaoException
    {
	if((idList != null) && (idList.size()>0))
	{
			Iterator it = idList.iterator();
			while(it.hasNext())
			{
				Integer id = Integer.parseInt((it.next()).toString());
				SbBjcrkB bean = dao.findById(id);
				try
				{
					dao.removeObject(bean);
				}
				catch (DaoException e)
				{
					throw e;
				}
			}
    	}
    }
    
    

    public BjcrkBDAO getDao() {
        return dao;
    }

    public void setDao(BjcrkBDAO dao) {
        this.dao = dao;
    }

    public SbBjcrkB findById(Integer id)
    {
		return dao.findById(id);
    }


}
