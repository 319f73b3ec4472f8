/*
 * Serves SbSbbgnote records through an injected SbsbbgnoteDAO. The list methods build HQL text and
 * pass it to getObjHQL, and the write methods hand entities to the DAO one at a time. Queries pick
 * notes either by a single parent sbtzid or, in getRecordAll_Bgmx, by every Sbsbtz that a
 * user-rights clause and optional corp and dept ids admit, then narrow by year, month and bgtype.
 * Both query methods order by bgdate. Every method reads the dao field, so setDao has to run
 * before any of them.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbsbbgnoteDAO;
import com.velrorix.sbgl.business.SbsbbgnoteManager;
import com.velrorix.sbgl.entity.SbSbbgnote;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class SbsbbgnoteManagerImpl implements SbsbbgnoteManager
{
  private SbsbbgnoteDAO dao = null;
  
  public List getAllSbsbbgnote()
  {
  	List uClass = this.getDao().getObjects(SbSbbgnote.class);
 
  	return uClass;
  }
  
  /**
   * A null sbtzid and a zero sbtzid both become the condition sbtzid=0, so such a call returns
   * only notes whose parent id is 0. For 5 the query is "from SbSbbgnote f where
   * f.sbsbtz.sbtzid=5 order by f.bgdate".
   */
  public List getRecordAll(Integer sbtzid){
  	String sql = " 1=1 ";
  	if (sbtzid == null || sbtzid == 0) {
  		sql = " f.sbsbtz.sbtzid=0";
  	}else{
  		sql = " f.sbsbtz.sbtzid=" + sbtzid;
  	}
  	
  	String hql = "from SbSbbgnote f where " + sql + " order by f.bgdate";
  	
  	return this.getDao().getObjHQL(hql);
  }
  
  public List getRecordAll_Bgmx(String corpid,String deptid,Integer bgtype, String strtime,BdUser userbean) {
      BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
      // The rights clause is requested for alias "f", which is why the inner Sbsbtz select uses f
      // while the outer query switches to v.
      String userrightsql = userMga.getDCRightSQL(userbean, "H", "f", (short) 80);
      
      String sbtzSql = "select f.sbtzid from Sbsbtz f where ("+userrightsql+")";
      // quotes are doubled so the values stay inside the HQL string literal
      if(corpid!=null&&!corpid.equals(""))
          sbtzSql += " and  f.bdDept.bdCorp.corpid='"+corpid.replace("'", "''")+"'";
      if(deptid!=null&&!deptid.equals(""))
          sbtzSql += " and  f.bdDept.deptid='"+deptid.replace("'", "''")+"'";
      
      // The filtered Sbsbtz ids become an HQL subquery, so the notes are narrowed in one database
      // query rather than by loading parents first.
      String hql = "from SbSbbgnote v where v.sbsbtz.sbtzid in (" +sbtzSql+")";
      
      // strtime is yyyy followed by the month, "00" meaning the whole year
      if(strtime!=null&&!strtime.equals("0")){
          // The value is trimmed before it is split, so surrounding spaces are ignored. Fewer than
          // four characters throws StringIndexOutOfBoundsException, and non-digits throw
          // NumberFormatException. A value ending in "07" adds month(v.bgdate)=7.
          String syear=strtime.trim().substring(0,4);
          String smonth=strtime.trim().substring(4,strtime.trim().length());
          hql += " and  year(v.bgdate)="+Integer.parseInt(syear);
          if(!smonth.equals("00"))
              hql += " and  month(v.bgdate)="+Integer.parseInt(smonth);
      }
      
      // A null or zero bgtype leaves the note type unfiltered.
      if(bgtype!=null&&bgtype!=0){
          hql += " and  v.bgtype="+bgtype;
      }
      hql += " order by v.bgdate";
      return this.getDao().getObjHQL(hql);      
  }
  
  /**
   * Adding and updating share the single updateObject call, and the instance passed in is returned
   * unchanged.
   */
  public SbSbbgnote addSbsbbgnote(SbSbbgnote Sbsbbgnote)
    {
	  updateSbsbbgnote(Sbsbbgnote);
  	  return Sbsbbgnote;
    }
  
  public void updateSbsbbgnote(SbSbbgnote Sbsbbgnote) 
    {   
	  this.dao.updateObject(Sbsbbgnote);
    }
  
  public void removeSbsbbgnote(List idList) throws com.velrorix.util.exception.DaoException
    {
      // A null or empty list does nothing. Each element goes through toString and parseInt, so
      // Integer and numeric String ids both work. A non-numeric element throws
      // NumberFormatException after the earlier ids in the list have already been passed to
      // removeObject.
      if (idList == null || idList.size() <= 0){
        return ;
      }
      Iterator it = idList.iterator();

      while (it.hasNext())
      {
        Integer id = Integer.parseInt(it.next().toString());

        SbSbbgnote Sbsbbgnote = this.dao.findById(id);

        try
        {
          this.dao.removeObject(Sbsbbgnote);
        }
        catch (DaoException ex)
        {
          throw ex;
        }
      }
    }
    
    public SbsbbgnoteDAO getDao()
    {
      return dao;
    }
    
    public void setDao(SbsbbgnoteDAO dao)
    {
      this.dao = dao;
    }
    
    public SbSbbgnote findById(Integer id)
    {
      return this.dao.findById(id);
    }
    
  
}
