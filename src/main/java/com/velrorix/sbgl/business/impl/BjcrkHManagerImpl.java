/*
 * Handles SbBjcrkH header records, and centres on getRecordAll. That method builds an HQL where
 * clause from department, corporation, crktype, crkshflag, year/month and a free condition, stores
 * the match count in the PageObject and then fetches one page. The list of visible departments
 * comes from the bdUserManager bean, which is looked up through SpringHelper at call time rather
 * than injected. Saves, lookups by id and code, and deletes go to the injected BjcrkHDAO, and
 * update returns the record's bjcrkhid after saving.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.BjcrkHDAO;
import com.velrorix.sbgl.business.BjcrkHManager;
import com.velrorix.sbgl.entity.SbBjcrkH;
import com.velrorix.sbgl.entity.SbSbmoveH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

public class BjcrkHManagerImpl implements BjcrkHManager
{
    
    /**
     * DAO for header records; it stays null until setDao injects it.
     */
    private BjcrkHDAO dao = null;

    // escapes single quotes for use inside an HQL string literal
    private static String escapeHql(String value)
    {
        if (value == null)
            return null;
        // Doubling each quote keeps the value inside one quoted literal, so a'b becomes a''b.
        return value.replace("'", "''");
    }

    public List getAll()
    {
        return getDao().getObjects(SbBjcrkH.class);
    }
	
    /**
     * Builds up conditions in sql_1; each later condition wraps the earlier text in parentheses
     * before adding "and". The same text drives both the count query and the page query, so the
     * row count matches the rows listed. userbean must have a department with a corporation.
     */
    public List getRecordAll(String corpid,String deptid,String strtime,Integer shflag,Integer djlx,String psql,PageObject pageobject,BdUser userbean)
    {
		String sql_1;
	
		String sqldept="0";
		
		BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
	    // Passes the user's own corpid with (short) 80 and "1"; the returned text is placed
	    // unchanged inside an HQL in (...) list.
	    sqldept= userMga.getOprDeptListToTxt(userbean,userbean.getBdDept().getBdCorp().getCorpid().trim(),(short) 80,"1");

	    sql_1 = "1=1";
	    
		// A given deptid restricts the list to that one department; otherwise the user's
		// department list limits the rows, and a non-empty corpid narrows them further.
		if (deptid!=null && !deptid.equals("")) 
		//单位条件
		   sql_1 = sql_1 + " and  f.bdDept.deptid='" + escapeHql(deptid.trim()) + "'";
		else 
		//责任范围条件
		{
		   sql_1 = sql_1 + " and  f.bdDept.deptid in (" + sqldept + ")";
		   if (corpid!=null && !corpid.equals(""))
		      sql_1 = sql_1 + " and  f.bdDept.bdCorp.corpid='" + escapeHql(corpid.trim()) + "'";
		}
		
		//出库还是入库
		if (!djlx.equals(0))
		    sql_1 = sql_1 + " and f.crktype=" + djlx.toString() ;

		//审核标志
		if (shflag!=null && shflag!=0)
		    sql_1 = "(" + sql_1 + ") and  f.crkshflag=" + shflag ;

		//年月
		if (strtime!=null && !strtime.equals("0"))
		{
		    String syear = strtime.trim().substring(0,4);
		    String smonth = strtime.trim().substring(4,strtime.trim().length());
		    sql_1 = "(" + sql_1 + ") and year(f.crkdate)=" + Integer.parseInt(syear);
		    if (!smonth.equals("00"))
		        sql_1 = "(" + sql_1 + ") and  month(f.crkdate)=" + Integer.parseInt(smonth) ;
		}

		//综合条件
		if (!psql.equals(""))
		    sql_1 = "(" + sql_1 + ") and (" + psql + ")" ;


		//排序
		String sql="";
		// With one crktype selected the list is ordered by crknum; when both kinds are shown it is
		// grouped by crktype first.
		if (!djlx.equals(0))
		    sql = "from SbBjcrkH f where " + sql_1 + " order by f.crknum";
		else
		    sql = "from SbBjcrkH f where " + sql_1 + " order by f.crktype,f.crknum";
	   
	   //求记录总行数
	   String sql_2 = "select count(*) from SbBjcrkH f where " + sql_1 ;
	   int Count2 = getDao().getRecordCount(sql_2);
	   pageobject.setRowCount(Count2);
	   
	   return getDao().getPageObjHQL(sql,pageobject);
    }

    public SbBjcrkH add(SbBjcrkH bean)
    {
		update(bean);
		
		return bean;
    }

    /**
     * Reads bjcrkhid from the bean after updateObject, so the caller gets the id that the saved
     * record holds.
     */
    public Integer update(SbBjcrkH bean)
    {
		dao.updateObject(bean);
		
		//返回当前记录的bjcrkhid
		return bean.getBjcrkhid();
	}

	/**
	 * Deletes header ids in list order without any reference check, and the first DaoException is
	 * rethrown, so later ids are not processed.
	 */
	public void remove(List idList) throws DaoException,RefrenceException
	{
	   	if((idList != null) && (idList.size()>0))
	   	{
	   			Iterator it = idList.iterator();
	   			while(it.hasNext())
	   			{
	   				Integer id = Integer.parseInt((it.next()).toString());
	   				SbBjcrkH bean = dao.findById(id);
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
    
    

    public BjcrkHDAO getDao() {
        return dao;
    }

    public void setDao(BjcrkHDAO dao) {
        this.dao = dao;
    }


	/**
	 * Zero matches throw NoRecordException, more than one throw MoreRecordException and a null
	 * first entry throws InvalidException; otherwise that header is returned.
	 */
	public SbBjcrkH findByCode(String tzCode)
			throws NoRecordException, MoreRecordException, InvalidException {
		List list = dao.findByCode(tzCode);
		if(list == null || list.size() == 0)
			throw new NoRecordException();
		
		if(list.size() > 1)
			throw new MoreRecordException();
		
		SbBjcrkH bean = (SbBjcrkH)list.get(0);
		if(bean != null)
			return bean;
		else
			throw new InvalidException();
	}

	
	
	
	/**
	 * Returns false only when findByCode finds nothing; one match, several matches or a null entry
	 * all count as existing.
	 */
	public boolean recordExistByCode(String code) {
		SbBjcrkH bean = null;
		try {
			bean = findByCode(code);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if(bean != null)
			return true;
		else
			return false;
	}

    public SbBjcrkH findById(Integer id)
    {
		return dao.findById(id);
    }


}
