/*
 * Acts as the service layer for Bjdoc records and passes almost every query straight to BjDocDAO,
 * which handles paging, corpid scoping and the remaining lookups. The manager adds only three
 * pieces of logic: add returns the object it saved, remove refuses records the DAO reports as
 * referenced, and findByCode/findByName turn zero, several or null results into separate
 * exceptions. Existence checks that take a corpid are answered by the DAO itself, not through the
 * finders. setDao must be called before use.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.BjDocDAO;
import com.velrorix.sbgl.business.BjDocManager;
import com.velrorix.sbgl.entity.Bjdoc;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

public class BjDocManagerImpl implements BjDocManager
{
    
    /**
     * DAO that every call is sent to; it stays null until setDao injects it.
     */
    private BjDocDAO dao = null;

    public List getAll()
    {
        return getDao().getObjects(Bjdoc.class);
    }
	
    /**
     * Filtering by bjclassid, key/keyword and corpid, and paging, all happen in the DAO; this
     * method passes pageobject on to it.
     */
    public List getRecByKey(Integer bjclassid,String key,String keyword,PageObject pageobject,String corpid)
    {
	return getDao().getPageRecord(bjclassid,key,keyword,pageobject,corpid);
    }
    
    /**
     * Runs the given HQL as it is; the caller supplies the complete query text.
     */
    public List getRecordByHQL(String hql)
    {
	return getDao().getObjHQL(hql);
    }
   
    public List getAllKc(Integer bjdocid)
    {
	return getDao().getAllKc(bjdocid);
    }
    
    public List getDwfx(String corpid,Integer alerttype)
    {
	return getDao().getDwfx(corpid,alerttype);
    }
    
    public List getCjfx(String deptid,Integer alerttype)
    {
	return getDao().getCjfx(deptid,alerttype);
    }
    
    /**
     * Each count method here has a list method with the same arguments, and the DAO answers both.
     */
    public int getDwyjCount(String corpid,BdUser userbean)
    {
	return getDao().getDwyjCount(corpid,userbean);
    }
    
    public List getDwyjList(String corpid,BdUser userbean)
    {
	return getDao().getDwyjList(corpid,userbean);
    }
    
    public int getCjyjCount(String corpid,String deptid,BdUser userbean)
    {
	return getDao().getCjyjCount(corpid,deptid,userbean);
    }
    
    public List getCjyjList(String corpid,String deptid,BdUser userbean)
    {
	return getDao().getCjyjList(corpid,deptid,userbean);
    }
    
    public int getSbyjCount(String corpid,BdUser userbean)
    {
	return getDao().getSbyjCount(corpid,userbean);
    }
    
    public List getSbyjList(String corpid,BdUser userbean)
    {
	return getDao().getSbyjList(corpid,userbean);
    }

    public List getSbfx(String deptid)
    {
	return getDao().getSbfx(deptid);
    }
    
    public List getMxz(String deptid,Integer bjdocid,String startdate,String enddate)
    {
	return getDao().getMxz(deptid,bjdocid,startdate,enddate);
    }
    
    public List getZz(String deptid,Integer bjclassid,Integer bjdocid,String startdate,String enddate)
    {
	return getDao().getZz(deptid,bjclassid,bjdocid,startdate,enddate);
    }

    /**
     * Saves through update and returns the same instance it was given.
     */
    public Bjdoc add(Bjdoc bjdoc)
    {
	update(bjdoc);
	
	return bjdoc;
    }

    public void update(Bjdoc bjdoc)
    {
	dao.updateObject(bjdoc);
    }

    /**
     * Handles ids in list order, parsing each from its toString. A record the DAO reports as
     * referenced stops the loop with RefrenceException before it is deleted, and a DaoException
     * from the delete is rethrown, which also stops the loop.
     */
    public void remove(List idList) throws DaoException,RefrenceException
    {
	if((idList != null) && (idList.size()>0))
	{
		Iterator it = idList.iterator();
		while(it.hasNext())
		{
			Integer id = Integer.parseInt((it.next()).toString());
			//检查记录是否被引用
			if(getDao().getIsUsed(id))
			{
				throw new RefrenceException("记录已被引用,删除操作失败！");
			}
			Bjdoc bjdoc = dao.findById(id);
			try
			{
				dao.removeObject(bjdoc);
			}
			catch (DaoException e)
			{
				throw e;
			}
		}
	}
    }
    
    public BjDocDAO getDao() 
    {
	return dao;
    }

    public void setDao(BjDocDAO dao) 
    {
        this.dao = dao;
    }

    public Bjdoc findById(Integer id)
    {
	return dao.findById(id);
    }

    /**
     * Zero matches throw NoRecordException, more than one throw MoreRecordException and a null
     * first entry throws InvalidException; otherwise that record is returned.
     */
    public Bjdoc findByCode(String code)
    				throws NoRecordException, MoreRecordException, InvalidException {
    		List list = dao.findByCode(code);
    		if(list == null || list.size() == 0)
    			throw new NoRecordException();
    		
    		if(list.size() > 1)
    			throw new MoreRecordException();
    		
    		Bjdoc bean = (Bjdoc)list.get(0);
    		if(bean != null)
    			return bean;
    		else
    			throw new InvalidException();
    	}
    	
    	
    	
    	/**
    	 * Has the same outcomes as findByCode, but uses the DAO's name lookup.
    	 */
    	public Bjdoc findByName(String name) throws NoRecordException,
    			MoreRecordException, InvalidException {
    		List list =  dao.findByName(name);
    		if(list == null || list.size() == 0)
    			throw new NoRecordException();
    		
    		if(list.size() > 1)
    			throw new MoreRecordException();
    		
    		Bjdoc corp = (Bjdoc)list.get(0);
    		if(corp != null)
    			return corp;
    		else
    			throw new InvalidException();
    	}


    	/**
    	 * The DAO checks existence within corpid; the Id variants below also pass the record id to
    	 * it.
    	 */
    	public boolean recordExistByCode(String code,String corpid) 
    	{
    		return getDao().recordExistByCode(code,corpid);
    	}


    	
    	
    	public boolean recordExistByName(String name,String corpid) 
    	{
    		return getDao().recordExistByName(name,corpid);
    	}
    	
    	
    	public boolean recordExistByCodeId(String code, Integer id,String corpid)
    	{
    		return getDao().recordExistByCodeId(code,id,corpid);
    	}


    	
    	
    	public boolean recordExistByNameId(String name, Integer id,String corpid) 
    	{
    		return getDao().recordExistByNameId(name,id,corpid);
    	}

}
