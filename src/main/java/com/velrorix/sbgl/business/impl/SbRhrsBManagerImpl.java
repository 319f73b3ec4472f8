/*
 * Manages SbRhrsB detail rows that belong to an SbRhrsH header, reading them either by header key
 * or by sbtzid. Before deleteRecByHID wipes a header's rows, it recomputes each linked SbRhdbB
 * row's previous and next dates. It does this through the sbRhdbBManager bean, starting from the
 * last date the DAO reports. Persistence runs through the SbRhrsBDAO set by setDao.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbRhrsBDAO;
import com.velrorix.sbgl.business.SbRhdbBManager;
import com.velrorix.sbgl.business.SbRhrsBManager;
import com.velrorix.sbgl.entity.SbRhdbB;
import com.velrorix.sbgl.entity.SbRhrsB;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SbRhrsBManagerImpl implements SbRhrsBManager
{
    private SbRhrsBDAO	dao		= null;

	public List getAll()
	{
		return getDao().getObjects(SbRhrsB.class);
	}

	public List getRecByHID(String mhid)
	{
		// With no header key the condition 1=1 returns every row. Single quotes in mhid are
		// doubled before the value goes into the HQL literal.
		String key = "1=1";
		if(mhid!=null && !mhid.equals("")){
		     key = " f.sbRhrsH.pkRhrsH='" + mhid.replace("'", "''") + "'";
		}
		String hql = "from SbRhrsB f where " + key + " order by f.xmname";
		return getDao().getObjHQL(hql);
	}
	
	public List getSbrhDetail(Integer sbtzid)
	{
		// The condition 1=2 matches nothing, so a null or zero sbtzid yields an empty list rather
		// than every row.
		String key = "1=2";
		if(sbtzid!=null && sbtzid.intValue()!=0){
		     key = " f.sbRhrsH.sbsbtz.sbtzid=" + sbtzid.toString() ;
		}
		String hql = "from SbRhrsB f where " + key + " order by f.sbRhrsH.rsdate";
		return getDao().getObjHQL(hql);
	}
	
	public void deleteRecByHID(String mhid){
		// An empty key, or a header with no detail rows, returns before any SbRhdbB row is read or
		// any delete is issued.
		if(mhid==null || mhid.equals("")){
			return;
		}
		List blist = getRecByHID(mhid);
		if(blist == null || blist.size() == 0){
			return;
		}
		SbRhdbBManager dbbMga = (SbRhdbBManager) SpringHelper.getBean("sbRhdbBManager");
		//回写设备计划表的计划日期
		for(Iterator it = blist.iterator();it.hasNext();){
			SbRhrsB bBean = (SbRhrsB) it.next();
			String pkRhdbB = "";
			if(bBean.getPkRhdbB() != null){
				pkRhdbB = bBean.getPkRhdbB().trim();
			}
			// Rows with a missing or blank pkRhdbB skip the date rewrite, but the final statement
			// still deletes them.
			if(!pkRhdbB.equals("")){
				SbRhdbB rhdbbean = dbbMga.findById(pkRhdbB);
				if(rhdbbean != null){
					//获取该设备最近一次保养日
					Date rsdate = dao.getLastDate(mhid, pkRhdbB);
					// rsdate never falls before xmstartdate: a null date or an earlier date is
					// replaced by the start date. Example: a last date on day 5 with a start on
					// day 12 uses day 12.
					if(rsdate == null){
						rsdate = rhdbbean.getXmstartdate();
					}else if(rsdate.before(rhdbbean.getXmstartdate())){
						rsdate = rhdbbean.getXmstartdate();
					}
					//计算下次计划日期
					java.util.Calendar calendar = java.util.Calendar.getInstance();
					calendar.setTime(rsdate);
					// Calendar is lenient by default, so a day past month end rolls over. Example:
					// day 28 plus an xmzq of 10 in a 30-day month gives day 8 of the next month.
					calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + rhdbbean.getXmzq());
					rhdbbean.setXmprvdate(rsdate);
					rhdbbean.setXmnextdate(calendar.getTime());
					dbbMga.update(rhdbbean);
				}
			}
			
		}
		//删除子表记录
		String sql = "delete from sb_Rhrs_b where pk_Rhrs_h=?";
	    getDao().getJdbcTemplate().update(sql, new Object[] { mhid });
	}
	
	public SbRhrsB add(SbRhrsB SbmoveB){
		update(SbmoveB);
		return SbmoveB;
	}
	public void update(SbRhrsB SbmoveB)
	{
		dao.updateObject(SbmoveB);
	}
	/**
	 * Each id is looked up and removed in order, and the first DaoException ends the loop.
	 */
	public void remove(List idList) throws DaoException
	{
		if (idList == null || idList.size() <= 0)
			return;
		 
		for (Iterator it = idList.iterator(); it.hasNext();)
		{
			String id = it.next().toString();
			SbRhrsB SbmoveB = dao.findById(id);
			try
			{
				dao.removeObject(SbmoveB);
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
	public SbRhrsBDAO getDao()
	{
		return dao;
	}
	/**
	 * @param dao
	 *            the dao to set
	 */
	public void setDao(SbRhrsBDAO dao)
	{
		this.dao = dao;
	}
	public SbRhrsB findById(java.lang.String id)
	{
		return dao.findById(id);
	}
}
