/*
 * Service for SbWxdbH header records: it forwards existence checks, saves, lookups and deletes to
 * SbWxdbHDAO. getRecByKey builds a paged HQL listing limited by a per-user rights clause. The dao
 * field must be set through setDao first, since the non-accessor methods call through it. The
 * listing counts matches first and then fetches a page, both using one shared where clause.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWxdbHDAO;
import com.velrorix.sbgl.business.SbWxdbHManager;
import com.velrorix.sbgl.entity.SbWxdbH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbWxdbHManagerImpl implements SbWxdbHManager
{
    private SbWxdbHDAO dao = null;
    private static Logger log = LogManager.getLogger(SbWxdbHManagerImpl.class);
    /**
     * "add" calls sbtzidExist with sbtzid alone, and any other mode calls sbtzidExistByPK with
     * pkWxdbH as well. A null from throws NullPointerException.
     */
    public Integer getSbtzidExist(String from,String sbtzid,String pkWxdbH)
    {
        Integer flag = 0;
        if(from.equals("add"))
        {
        	flag = dao.sbtzidExist(sbtzid);
        }else
        {
        	flag = dao.sbtzidExistByPK(sbtzid, pkWxdbH);
        }
        return flag;
    }  
    /**
     * 列出全部记录
     * @return
     */
    public List getAll() {
        return getDao().getObjects(SbWxdbH.class);            
    }

    public List getRecByKey(String hql, PageObject pageobject, BdUser userbean) {
    	BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
    	// The clause refers to f.sbsbtz, so the count and page queries both alias the entity as f.
    	String userRightHQL = bdUserMga.getDCRightSQL(userbean, "H", "f.sbsbtz", (short) 80);
    	// Wrapping both parts in parentheses stops an OR in the caller's filter from escaping the
    	// rights clause.
    	hql = "(" + hql + ") and (" + userRightHQL + ")";
    	//总记录数	    	
		String countHql = "select count(*) from SbWxdbH f where " + hql;		
		List alist = this.getDao().getObjHQL(countHql);
		
		hql = "from SbWxdbH f where " + hql;		
		
	    // The count must come back as one Integer row. It is stored on pageobject before the page
	    // fetch, which receives the same object.
	    int rowCount = ((Integer)alist.get(0)).intValue();
	    pageobject.setRowCount(rowCount);
	    
	    return this.getDao().getPageObjHQL(hql,pageobject);

    }

    /**
     * add reuses update, so saving a new bean and editing one both go through updateObject.
     */
    public SbWxdbH add(SbWxdbH bean) {
    	this.update(bean);
        return bean;
    }

    public void update(SbWxdbH bean) {
        dao.updateObject(bean);    
    }

    /**
     * A null or empty list is a no-op. Each id is loaded and removed in order, and the first
     * DaoException stops the remaining removals.
     */
    public void remove(List idList) throws DaoException,RefrenceException {
        if(idList==null||idList.size()<=0) return;
        Iterator it=idList.iterator(); 
        while(it.hasNext())
        {
            String id=it.next().toString();
            SbWxdbH SbmoveH = dao.findById(id);

            try {
                dao.removeObject(SbmoveH);        
            }catch (DaoException e) {
                throw e;
            }
        }
    }

    public SbWxdbHDAO getDao() {
        return dao;
    }

    public void setDao(SbWxdbHDAO dao) {
        this.dao = dao;
    }
    public SbWxdbH findById(String id) {
        return dao.findById(id);
    }
}
