/*
 * Service layer for SbWhdbH records that hands lookups, saves and deletes to the injected
 * SbWhdbHDAO and builds paged HQL listings limited by a per-user rights clause. The dao field must
 * be set through setDao before use, because every method apart from the accessors calls through
 * it. getRecByKey runs two queries in order, a count and then a page fetch, and both share one
 * combined where clause.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWhdbHDAO;
import com.velrorix.sbgl.business.SbWhdbHManager;
import com.velrorix.sbgl.entity.SbWhdbH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbWhdbHManagerImpl implements SbWhdbHManager
{
    private SbWhdbHDAO dao = null;
    private static Logger log = LogManager.getLogger(SbWhdbHManagerImpl.class);
    /**
     * The literal "add" selects sbtzidExist with only sbtzid. Any other value selects
     * sbtzidExistByPK, which also receives pkWhdbH. A null from throws NullPointerException, and
     * the DAO's Integer is returned unchanged.
     */
    public Integer getSbtzidExist(String from,String sbtzid,String pkWhdbH)
    {
        Integer flag = 0;
        if(from.equals("add"))
        {
        	flag = dao.sbtzidExist(sbtzid);
        }else
        {
        	flag = dao.sbtzidExistByPK(sbtzid, pkWhdbH);
        }
        return flag;
    }  
    /**
     * 列出全部记录
     * @return
     */
    public List getAll() {
        return getDao().getObjects(SbWhdbH.class);            
    }

    public List getRecByKey(String hql, PageObject pageobject, BdUser userbean) {
    	BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
    	// The rights clause refers to f.sbsbtz, so both queries below must alias the entity as f
    	// for the clause to bind.
    	String userRightHQL = bdUserMga.getDCRightSQL(userbean, "H", "f.sbsbtz", (short) 80);
    	// Parenthesising both sides keeps an OR in the caller's filter inside the rights check: "a
    	// or b" becomes "(a or b) and (rights)".
    	hql = "(" + hql + ") and (" + userRightHQL + ")";
    	//总记录数	    	
		String countHql = "select count(*) from SbWhdbH f where " + hql;		
		List alist = this.getDao().getObjHQL(countHql);
		
		hql = "from SbWhdbH f where " + hql;
		
	    // The count query must yield one Integer row, and the cast fails on any other type. The
	    // count is stored on pageobject before the page fetch, which receives the same object.
	    int rowCount = ((Integer)alist.get(0)).intValue();
	    pageobject.setRowCount(rowCount);
	    
	    return this.getDao().getPageObjHQL(hql,pageobject);

    }

    /**
     * add goes through update, so new and existing beans are both saved by updateObject, and the
     * same instance is returned.
     */
    public SbWhdbH add(SbWhdbH bean) {
    	this.update(bean);
        return bean;
    }

    public void update(SbWhdbH bean) {
        dao.updateObject(bean);    
    }

    /**
     * A null or empty list returns without touching the DAO. Otherwise each id is taken by
     * toString, loaded and removed in turn, and the first DaoException ends the loop before the
     * remaining ids are handled.
     */
    public void remove(List idList) throws DaoException,RefrenceException {
        if(idList==null||idList.size()<=0) return;
        Iterator it=idList.iterator(); 
        while(it.hasNext())
        {
            String id=it.next().toString();
            SbWhdbH SbmoveH = dao.findById(id);

            try {
                dao.removeObject(SbmoveH);        
            }catch (DaoException e) {
                throw e;
            }
        }
    }

    public SbWhdbHDAO getDao() {
        return dao;
    }

    public void setDao(SbWhdbHDAO dao) {
        this.dao = dao;
    }
    public SbWhdbH findById(String id) {
        return dao.findById(id);
    }
}
