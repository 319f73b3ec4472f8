/*
 * Manages SbTzjhH headers and also sums the zx_rsje amounts stored in sb_tzjh_zx rows for one
 * header. Paged listing narrows the caller's condition with the user's rights clause. getLjwc and
 * getBywc run plain SQL through the DAO's JdbcTemplate. The remaining report and count methods
 * forward their arguments to the SbTzjhHDAO set by setDao.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbTzjhHDAO;
import com.velrorix.sbgl.business.SbTzjhHManager;
import com.velrorix.sbgl.entity.SbTzjhH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SbTzjhHManagerImpl implements SbTzjhHManager
{
	private SbTzjhHDAO	dao			= null;

	public List getAll()
	{
		return getDao().getObjects(SbTzjhH.class);
	}
	public List getRecByKey(String key, PageObject pageobject,BdUser userbean)
	{
		BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
		// Here the rights clause is built on alias f itself rather than on a linked path, so the
		// header record is the one being checked.
		String userRightHQL = bdUserMga.getDCRightSQL(userbean, "H" , "f" ,(short)80);
		key = "(" + key + ") and ("+userRightHQL+")";
		
		String hql1 = "select count(*) from SbTzjhH f where " + key;
		List list1 = getDao().getObjHQL(hql1);
		String hql = "from SbTzjhH f where " + key;
		// The count result is cast to Integer and set on pageobject before the page query runs.
		int count = ((Integer) list1.get(0)).intValue();
		pageobject.setRowCount(count);
		return getDao().getPageObjHQL(hql, pageobject);
	}
	
	public Double getLjwc(String tzjhhid){
		Double ljwc =0.0;
		// coalesce counts null amounts as 0 inside the sum. When no rows match, SUM yields null,
		// the map entry is null and 0.0 is returned.
		String sql = "select sum(coalesce(zx_rsje,0)) as zx_rsje  from sb_tzjh_zx   "
				+ "where tzjhhid=?";
		List list = getDao().getJdbcTemplate().queryForList(sql, new Object[] { tzjhhid });
		if(list!=null && list.size()>0){
			Map fl = (Map)list.get(0);
			if(fl.get("zx_rsje")!=null){
				// The value is parsed from its text form, so whatever numeric type the driver
				// returns ends up as a Double.
				ljwc = Double.parseDouble(fl.get("zx_rsje").toString());
			}
		}
		return ljwc;
	}
	
	public Double getBywc(String tzjhhid,Integer nyear,Integer nmonth){
		Double bywc =0.0;
		// The sum covers only rows whose zx_date falls in month nmonth of year nyear, all three
		// values bound as parameters. Example: nmonth 3 sums just that month's rows. No match
		// returns 0.0 as in getLjwc.
		String sql = "select sum(coalesce(zx_rsje,0)) as zx_rsje  from sb_tzjh_zx   "+
        "where tzjhhid=? and year(zx_date)=?"+
         " and month(zx_date)=?";
		List list = getDao().getJdbcTemplate().queryForList(sql, new Object[] { tzjhhid, nyear, nmonth });
		if(list!=null && list.size()>0){
			Map fl = (Map)list.get(0);
			if(fl.get("zx_rsje")!=null){
				bywc = Double.parseDouble(fl.get("zx_rsje").toString());
			}
		}
		return bywc;
	}
	
	public SbTzjhH add(SbTzjhH bean){
		update(bean);
		return bean;
	}
	 
	public String getTjfxXML(String corpid,String deptid ,Integer nyear,Integer tzlxid,Integer tjfs,BdUser userbean){
		String outxml = "";
		outxml = getDao().getTjfxResult( corpid, deptid , nyear ,
				tzlxid,tjfs,userbean) ;
		return outxml ;
	}
	
	public List getTjhzDept(String corpid,String strtime,Integer flag,BdUser userbean){	
		return getDao().getTjhzDept(corpid, strtime ,flag,userbean );
	}
	
	public List getTjhzCorp(String strtime,Integer flag,String userRightSbtzSQL){	
		return getDao().getTjhzCorp(strtime ,flag,userRightSbtzSQL);
	}

	
	public int getTzjhCount(String corpid,String deptid ,String strtime ,Integer flag,String userRightSbtzSQL){	
		return getDao().getGzjlCount(corpid, deptid , strtime,flag,userRightSbtzSQL);
	}

	public void update(SbTzjhH bean)
	{
		dao.updateObject(bean);
	}
	public void remove(List idList) throws DaoException, RefrenceException
	{
		// A null or empty list does nothing. Ids are removed in order, and the first DaoException
		// ends the loop.
		if (idList == null || idList.size() <= 0)
			return;
		 
		for (Iterator it = idList.iterator(); it.hasNext();)
		{
			String id = it.next().toString();
			SbTzjhH sbtzjhH = dao.findById(id);
			try
			{
				dao.removeObject(sbtzjhH);
			}
			catch (DaoException e)
			{
				throw e;
			}
		}
	}
	/**
	 * @return the dao
	 */
	public SbTzjhHDAO getDao()
	{
		return dao;
	}
	/**
	 * @param dao
	 *            the dao to set
	 */
	public void setDao(SbTzjhHDAO dao)
	{
		this.dao = dao;
	}
	public SbTzjhH findById(java.lang.String id)
	{
		return dao.findById(id);
	}
}
