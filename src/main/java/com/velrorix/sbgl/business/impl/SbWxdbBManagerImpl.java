/*
 * Service for SbWxdbB detail rows over SbWxdbBDAO. getWjRecord lists rows whose xmnextdate has
 * already passed, and getDjRecord lists rows whose xmnextdate falls in a month offset from the
 * current one. Each combines the caller's filter, a user-rights clause and a date test, counts the
 * matches, then fetches a page ordered by f.sbWxdbH.sbsbtz.tzcode. Other methods read rows by
 * header key or sbtzid, or bulk-delete a header's rows with plain SQL, and the dao field must be
 * injected first.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWxdbBDAO;
import com.velrorix.sbgl.business.SbWxdbBManager;
import com.velrorix.sbgl.entity.SbWxdbB;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;
import com.velrorix.util.exception.DaoException;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class SbWxdbBManagerImpl implements SbWxdbBManager
{
    private SbWxdbBDAO dao = null;
    
    /**
     * 列出全部记录
     * @return
     */
    public List getAll() {
        return getDao().getObjects(SbWxdbB.class);            
    }  
   //下次到期日已过的项目
   public List getWjRecord(String hql, PageObject pageobject, BdUser userbean) 
   {
    	BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
    	// Detail rows reach sbsbtz through their header, so the rights clause uses the path
    	// f.sbWxdbH.sbsbtz.
    	String userRightHQL = bdUserMga.getDCRightSQL(userbean, "H", "f.sbWxdbH.sbsbtz", (short) 80);
    	Calendar calendar = Calendar.getInstance();
    	// The current moment is formatted by dataConvert.getParaValueDTOS and compared as a quoted
    	// literal. Only rows strictly before now match.
    	hql = "(" + hql + ") and (" + userRightHQL + ") and f.xmnextdate<'"+dataConvert.getParaValueDTOS(calendar.getTime())+"'";
    	//总记录数	    	
		String countHql = "select count(*) from SbWxdbB f where " + hql;
		List alist = this.getDao().getObjHQL(countHql);
		
		// Only the fetch query gets the order by; the count is run on the plain filter.
		hql = "from SbWxdbB f where " + hql+" order by f.sbWxdbH.sbsbtz.tzcode";
		
	    // Assumes an Integer count, which is stored on pageobject before the page fetch.
	    int rowCount = ((Integer)alist.get(0)).intValue();
	    pageobject.setRowCount(rowCount);
	    
	    return this.getDao().getPageObjHQL(hql,pageobject);

    }
   public int getWjXms(String corpid,String deptid,String userRightSbtzSQL)
    {
       // Both counts are computed entirely by the DAO from corpid, deptid and the rights SQL.
       return this.getDao().getWjXms(corpid,deptid,userRightSbtzSQL);
    }
	public int getDjXms(String corpid,String deptid,String userRightSbtzSQL)
    {
       return this.getDao().getDjXms(corpid,deptid,userRightSbtzSQL);
    }
   public List getDjRecord(String hql, PageObject pageobject, BdUser userbean,Integer flag) 
   {
	    	BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
	    	String userRightHQL = bdUserMga.getDCRightSQL(userbean, "H", "f.sbWxdbH.sbsbtz", (short) 80);
	    	Calendar calendar = Calendar.getInstance(); 
	    	// The day is set to 1 before the month shift so the shift cannot overflow. From day
	    	// 31, adding one month would otherwise hit a 30-day month and roll into the month
	    	// after.
	    	calendar.set(Calendar.DATE, 1);
	    	// flag is a month offset from now: 0 gives this month. Calendar carries into the year,
	    	// so month index 11 plus 1 becomes index 0 of the next year.
	    	calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + flag.intValue());
	    	Integer nyear=calendar.get(Calendar.YEAR);
	    	// Calendar months are zero-based, so 1 is added to match the month() values compared
	    	// below.
	    	Integer nmonth=calendar.get(Calendar.MONTH)+1;    	
	    	
	    	// Matches rows by the year() and month() of xmnextdate for the computed month.
	    	hql = "(" + hql + ") and (" + userRightHQL + ") and year(f.xmnextdate)="+nyear.toString()+" and month(f.xmnextdate)="+nmonth.toString()+"";
	    	//总记录数	    	
			String countHql = "select count(*) from SbWxdbB f where " + hql;
			List alist = this.getDao().getObjHQL(countHql);
			
	    	
			hql = "from SbWxdbB f where " + hql+" order by f.sbWxdbH.sbsbtz.tzcode";
			
		    int rowCount = ((Integer)alist.get(0)).intValue();
		    pageobject.setRowCount(rowCount);
		    
		    return this.getDao().getPageObjHQL(hql,pageobject);

    }
   public List getRecByHID(String mhid){
    	
	   String sql="1=1";
       // A null or empty mhid leaves "1=1" and returns every detail row. Otherwise the key is
       // escaped and placed in quotes.
       if((!(mhid==null))&&(!mhid.equals("")))
    	     sql=" f.sbWxdbH.pkWxdbH='"+quoteHql(mhid)+"'";
	 
    	 String hql="from SbWxdbB f where " +sql+" order by f.xmname";	
    	  
    	  return getDao().getObjHQL(hql);
   } 
   
   
    //根据设备ID取保养内容
   public List getRecBySbtzID(String sbtzid){
	   Integer id=0;
	    try
		  {
			  // Non-numeric input, including null, which makes parseInt throw
			  // NumberFormatException, falls back to 0. The query then filters on sbtzid=0 instead
			  // of failing.
			  id=Integer.parseInt(sbtzid);
		  }catch(NumberFormatException ex)
		  {
			  id=0;
		  }
	   String sql=" f.sbWxdbH.sbsbtz.sbtzid="+id.toString();	  
   	 
   	   String hql="from SbWxdbB f where " +sql+" order by f.xmname";	 
   	  
   	  return getDao().getObjHQL(hql);
   }
    public void deleRecByHID(String mhid){   	
    	 // A null or empty key returns at once. Unlike deleteRecByHID for SbWhrsB, no linked
    	 // records are updated before the bound delete.
    	 if((mhid==null)||(mhid.equals(""))) return;
    	 String sql="delete from sb_Wxdb_b where pk_Wxdb_h=?";
    	 this.getDao().getJdbcTemplate().update(sql, new Object[]{mhid});     	       
    }   
    /**
     * 新增明细记录
     * @param SbmoveB
     * @return
     */
    public SbWxdbB add(SbWxdbB SbmoveB) {
    	// New rows are saved through the same updateObject path as edits.
    	this.update(SbmoveB);
        return SbmoveB;
    }

    /**
     * 修改明细记录
     * @param SbmoveB
     */
    public void update(SbWxdbB SbmoveB) {
        dao.updateObject(SbmoveB);        
    }

    /**
     * A null or empty list does nothing. Each id is loaded and removed in turn, and the first
     * DaoException ends the loop.
     */
    public void remove(List idList) throws DaoException {
        if(idList==null||idList.size()<=0) return;
        Iterator it=idList.iterator(); 
        while(it.hasNext())
        {
            String id=it.next().toString();
            SbWxdbB SbmoveB = dao.findById(id);

            try {
                dao.removeObject(SbmoveB);        
            }catch (DaoException e) {
                throw e;
            }
        }
    }

    public SbWxdbBDAO getDao() {
        return dao;
    }

    public void setDao(SbWxdbBDAO dao) {
        this.dao = dao;
    }
    public SbWxdbB findById(String id) {
        return dao.findById(id);
    }

    /**
     * Doubles single quotes for use inside a quoted HQL literal: a'b becomes a''b. Null is
     * returned as null.
     */
    private static String quoteHql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
