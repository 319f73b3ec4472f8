/*
 * Serves Sbwdfj records through an injected SbwdfjDAO, which every method reads, so setDao must
 * run first. getRecordAll builds an HQL query for one parent sbtzid and an optional filetypeid,
 * ordered by nrow. Add and update share one updateObject call, and removal looks up each listed id
 * and removes it.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbwdfjDAO;
import com.velrorix.sbgl.business.SbwdfjManager;
import com.velrorix.sbgl.entity.Sbwdfj;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class SbwdfjManagerImpl implements SbwdfjManager
{
  private SbwdfjDAO dao = null;
  
  public List getAll()
  {
  	List uClass = this.getDao().getObjects(Sbwdfj.class);
 
  	return uClass;
  }
  
  public List getRecordAll(Integer sbtzid,Integer filetypeid){
  	String sql = " 1=1 ";
  	// A null or zero sbtzid becomes sbtzid=0, and a null or zero filetypeid adds no filter. For 7
  	// and 2 the condition reads " f.sbsbtz.sbtzid=7 and f.bdfiletype.filetypeid=2".
  	if (sbtzid == null || sbtzid == 0) {
  		sql = " f.sbsbtz.sbtzid=0";
  	}else{
  		sql = " f.sbsbtz.sbtzid=" + sbtzid;
  	}
  	if (filetypeid != null && filetypeid != 0) {
  		sql  +=  " and f.bdfiletype.filetypeid=" + filetypeid;
  	}
  	String hql = "from Sbwdfj f where " + sql + " order by f.nrow";
  	
  	return this.getDao().getObjHQL(hql);
  }
  
  public Sbwdfj addSbwdfj(Sbwdfj Sbwdfj)
    {
	  updateSbwdfj(Sbwdfj);
  	  return Sbwdfj;
    }
  
  public void updateSbwdfj(Sbwdfj sbwdfj) 
    {   
	  this.dao.updateObject(sbwdfj);
    }
  
  public void removeSbwdfj(List idList) throws com.velrorix.util.exception.DaoException
    {
      // A null or empty list returns at once. Each element is parsed from its toString, so a
      // non-numeric element throws NumberFormatException after the earlier ones have been removed.
      if (idList == null || idList.size() <= 0){
        return ;
      }
      Iterator it = idList.iterator();

      while (it.hasNext())
      {
        Integer id = Integer.parseInt(it.next().toString());

        Sbwdfj Sbwdfj = this.dao.findById(id);

        try
        {
          this.dao.removeObject(Sbwdfj);
        }
        catch (DaoException ex)
        {
          throw ex;
        }
      }
    }
    
    public SbwdfjDAO getDao()
    {
      return dao;
    }
    
    public void setDao(SbwdfjDAO dao)
    {
      this.dao = dao;
    }
    
    public Sbwdfj findById(Integer id)
    {
      return this.dao.findById(id);
    }
    
  
}
