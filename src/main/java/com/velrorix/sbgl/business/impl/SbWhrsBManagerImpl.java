/*
 * Service for SbWhrsB detail rows over SbWhrsBDAO. It reads rows by the owning header's key or by
 * an sbtzid. deleteRecByHID first recomputes the dates of each linked SbWhdbB record through the
 * sbWhdbBManager bean and then deletes every row of the header with plain SQL. The dao field must
 * be injected through setDao first.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbWhrsBDAO;
import com.velrorix.sbgl.business.SbWhdbBManager;
import com.velrorix.sbgl.business.SbWhrsBManager;
import com.velrorix.sbgl.entity.SbWhdbB;
import com.velrorix.sbgl.entity.SbWhrsB;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SbWhrsBManagerImpl implements SbWhrsBManager
{
    private SbWhrsBDAO dao = null;
    
    /**
     * 列出全部记录
     * @return
     */
    public List getAll() {
        return getDao().getObjects(SbWhrsB.class);            
    }  
   public List getSbwhDetail(Integer sbtzid){

	  String sql="1=2";	  
          // A null or zero sbtzid leaves the filter "1=2", so the query returns no rows rather
          // than all of them. Matches are ordered by the header's rsdate.
          if(!(sbtzid==null)&&sbtzid.intValue()!=0)
     	     sql=" f.sbWhrsH.sbsbtz.sbtzid="+sbtzid.toString();
	 
    	 String hql="from SbWhrsB f where " +sql+" order by f.sbWhrsH.rsdate";	
     	
    	  return getDao().getObjHQL(hql);
   }
    
   public List getRecByHID(String mhid){
    	
	   String sql="1=1";
       // Here the default is the opposite: a null or empty mhid leaves "1=1" and returns every
       // detail row. A given key is escaped by quoteHql before it is placed inside the quotes.
       if((!(mhid==null))&&(!mhid.equals("")))
    	     sql=" f.sbWhrsH.pkWhrsH='"+quoteHql(mhid)+"'";
	 
    	 String hql="from SbWhrsB f where " +sql+" order by f.xmname";	
    	  return getDao().getObjHQL(hql);
    } 
   /**
    * 根据主表ID删除明细记录
    * @param mhid
    */
   public void deleteRecByHID(String mhid){
       if((mhid==null)||(mhid.equals(""))) return;
       //删除前先回写委托单维护下次任务到期时间
       List blist=getRecByHID(mhid);
       // The rows are read before the delete because each one carries the pkWhdbB that locates its
       // linked SbWhdbB. With no rows the method returns early, and the delete statement below is
       // not run.
       if((blist==null)||(blist.size()==0)) return;
       SbWhdbBManager dbbMga = (SbWhdbBManager) SpringHelper.getBean("sbWhdbBManager");
       Iterator it=blist.iterator();
       SbWhrsB bBean;
       String pkWhdbB; 
       SbWhdbB jydbbean;
       Date rsdate;
       Calendar calendar;
       while(it.hasNext())
       {
	       bBean=(SbWhrsB)it.next();
	       // Reset on each pass so that an earlier row's key never carries over. Null keys, and
	       // keys that are blank after trimming, skip the date update.
	       pkWhdbB="";
	       if(bBean.getPkWhdbB()!=null)
	       {
	    	   pkWhdbB=bBean.getPkWhdbB().trim();
	       }
	       if(!pkWhdbB.equals(""))
	       {
	       	   jydbbean=dbbMga.findById(pkWhdbB);
	       	   if(jydbbean!=null)
	       	   {
	       		   // The base date comes from getLastDate for this header and pkWhdbB. When that
	       		   // is null, or earlier than the linked record's xmstartdate, xmstartdate is used
	       		   // instead, so the base date never precedes the start date.
	       		   rsdate= dao.getLastDate(mhid, pkWhdbB);
	       		   if(rsdate==null)
	       		   {
	       		       rsdate=jydbbean.getXmstartdate();
	       		   }else
	       		   {
	           		   if(rsdate.before(jydbbean.getXmstartdate()))
	           		   {
	           		       rsdate=jydbbean.getXmstartdate();
	           		   }
	       		   }
	       		   
	      	       calendar = Calendar.getInstance();
	      	       calendar.setTime(rsdate);
	      	       // Adds xmzq days to the base date, and lenient Calendar rolls any overflow into
	      	       // the next month. For example, day 28 plus 5 in a 30-day month gives day 3 of
	      	       // the following month.
	      	       calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + jydbbean.getXmzq().intValue());
	      	       // The base date is saved as xmprvdate and the shifted date as xmnextdate,
	      	       // through the other manager's update.
	      	       jydbbean.setXmprvdate(rsdate);
	       	       jydbbean.setXmnextdate(calendar.getTime());		       		
	       	       dbbMga.update(jydbbean);
	       	   }
	       }	       	       	            
       }        
       // Runs only after all linked records have been updated. It deletes by pk_Whrs_h with mhid
       // bound as a parameter.
       String sql="delete from sb_Whrs_b where pk_Whrs_h=?";
       this.getDao().getJdbcTemplate().update(sql, new Object[]{mhid});
   }
       
    /**
     * 新增明细记录
     * @param SbmoveB
     * @return
     */
    public SbWhrsB add(SbWhrsB SbmoveB) {
    	// Saving a new row uses the same updateObject path as editing one.
    	this.update(SbmoveB);
        return SbmoveB;
    }

    /**
     * 修改明细记录
     * @param SbmoveB
     */
    public void update(SbWhrsB SbmoveB) {
        dao.updateObject(SbmoveB);        
    }

    /**
     * A null or empty list is a no-op. Each id is loaded and removed in order, and the first
     * DaoException stops the loop.
     */
    public void remove(List idList) throws DaoException {
        if(idList==null||idList.size()<=0) return;
        Iterator it=idList.iterator(); 
        while(it.hasNext())
        {
            String id=it.next().toString();
            SbWhrsB SbmoveB = dao.findById(id);

            try {
                dao.removeObject(SbmoveB);        
            }catch (DaoException e) {
                throw e;
            }
        }
    }

    public SbWhrsBDAO getDao() {
        return dao;
    }

    public void setDao(SbWhrsBDAO dao) {
        this.dao = dao;
    }
    public SbWhrsB findById(String id) {
        return dao.findById(id);
    }

    /**
     * Doubles each single quote so a value can sit inside a quoted HQL literal: a'b becomes a''b.
     * Null stays null.
     */
    private static String quoteHql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
