/*
 * Manages SbWhdbB records. Each one links to an sbWhdbH record, and through that to an sbsbtz
 * record. getWjRecord and getDjRecord page through records matching a caller's HQL, a permission
 * condition from the bdUserManager bean, and a test on xmnextdate. Each counts first, then fetches
 * a page sorted by tzcode. getWjXms and getDjXms hand their counting straight to the dao. The
 * other methods list by header or sbtz id, bulk-delete by header, and save, load or remove single
 * records through the dao supplied by setDao.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWhdbBDAO;
import com.velrorix.sbgl.business.SbWhdbBManager;
import com.velrorix.sbgl.entity.SbWhdbB;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;
import com.velrorix.util.exception.DaoException;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class SbWhdbBManagerImpl implements SbWhdbBManager {
	private SbWhdbBDAO dao = null;

	public List getAll() {
		return this.getDao().getObjects(SbWhdbB.class);
	}

	public List getWjRecord(String hql,
			PageObject pageobject, BdUser userbean) {
		/**
		 * 权限过滤进
		 */
		BdUserManager bdUserMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		// The permission condition addresses the record's f.sbWhdbH.sbsbtz path, not f itself.
		String userRightHQL=bdUserMga.getDCRightSQL(userbean, "H", "f.sbWhdbH.sbsbtz", (short)80);
		
		Calendar calendar=Calendar.getInstance();
		// Keeps records whose xmnextdate is earlier than the current moment, formatted by
		// dataConvert.getParaValueDTOS into a quoted literal.
		String hqlWhere="("+hql+") and ("+userRightHQL+") and f.xmnextdate<'"+dataConvert.getParaValueDTOS(calendar.getTime())+"'";
		String countHql = "select count(*) from SbWhdbB f where " + hqlWhere;
		// get row count
		List results = this.getDao().getObjHQL(countHql);

		String hql3 = "from SbWhdbB f where " + hqlWhere+" order by f.sbWhdbH.sbsbtz.tzcode";
		// The first row of the count query is stored as the total before the page is fetched.
		int count2 = ((Integer) results.get(0)).intValue();
		pageobject.setRowCount(count2);
		return this.getDao().getPageObjHQL(hql3, pageobject);
	}

	public int getWjXms(String corpid,String deptid,String userRightSbtzSQL){
		return this.getDao().getWjXms(corpid, deptid,userRightSbtzSQL);
	}
	
	public int getDjXms(String corpid,String deptid,String userRightSbtzSQL){
		return this.getDao().getDjXms(corpid, deptid,userRightSbtzSQL);
	}

	public List getDjRecord(String hql,
			PageObject pageobject, BdUser userbean,Integer flag) {
		/**
		 * 权限过滤进
		 */
		BdUserManager bdUserMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
		// Applies the same permission path as getWjRecord.
		String userRightHQL=bdUserMga.getDCRightSQL(userbean, "H", "f.sbWhdbH.sbsbtz", (short)80);
		// Setting the day to 1 before the shift means a late day such as the 31st cannot spill
		// into the following month. The lenient Calendar rolls an overflowing month into the next
		// year: in November, a flag of 2 gives month index 12, which becomes January, so nmonth is
		// 1. flag must be non-null, because it is unboxed.
		Calendar calendar=Calendar.getInstance();
		//设置日期为本月1日
		calendar.set(Calendar.DATE, 1);
		//设置本月第一天，根据flag值看看，到后面是0表示当月，-1表示上个月，2表示下下个月
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + flag);
		//获取年月值
		Integer nyear=calendar.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added to match the month() value compared below.
		Integer nmonth=calendar.get(Calendar.MONTH) + 1;
		// nyear and nmonth are plain integers, so they are concatenated without quotes.
		String hqlWhere="("+hql+") and ("+userRightHQL+") and year(f.xmnextdate)="+nyear.toString()+" and month(f.xmnextdate)="+nmonth.toString();
		String countHql = "select count(*) from SbWhdbB f where " + hqlWhere;
		// get row count
		List results = this.getDao().getObjHQL(countHql);

		String hql3 = "from SbWhdbB f where " + hqlWhere+" order by f.sbWhdbH.sbsbtz.tzcode";
		int count2 = ((Integer) results.get(0)).intValue();
		pageobject.setRowCount(count2);
		return this.getDao().getPageObjHQL(hql3, pageobject);
	}
	
	public List getRecByHID(String mhid) {
		String sql="1=1";
		// A null or empty mhid matches every record, ordered by xmname.
		if(mhid!=null&&!mhid.equals("")){
			sql=" f.sbWhdbH.pkWhdbH='"+escapeHql(mhid)+"'";
		}
		String hql = "from SbWhdbB f where "+sql+" order by f.xmname";
		return getDao().getObjHQL(hql);
	}

	public List getRecBySbtzID(String sbtzid) {
		// A non-numeric sbtzid, including null, which makes parseInt throw NumberFormatException,
		// falls back to 0. The query then looks for sbtzid 0.
		Integer id=0;
		try{
	    id= Integer.parseInt(sbtzid);
		}catch(NumberFormatException ex){
			id=0;
		}
		
		// The parsed integer is concatenated without quotes, so it needs no escaping.
		String sql=" f.sbWhdbH.sbsbtz.sbtzid="+id.toString();
		String hql = "from SbWhdbB f where "+sql+" order by f.xmname";
		return getDao().getObjHQL(hql);
		
	}

	public void deleRecByHID(String mhid) {
		// A null or empty mhid deletes nothing. The header id is bound as a JDBC parameter.
		if(mhid!=null&&!mhid.equals("")){
			String sql="delete from sb_whdb_b where pk_Whdb_h=?";
			getDao().getJdbcTemplate().update(sql, new Object[]{mhid});
		}		
	}

	private static String escapeHql(Object value) {
		// Doubles single quotes for the quoted mhid literal in getRecByHID, e.g. a'b becomes a''b.
		return value == null ? null : value.toString().replace("'", "''");
	}
	
	public SbWhdbB add(SbWhdbB bean) {
		// add is the same call as update, and it returns the bean it was given.
		this.update(bean);
		return bean;
	}
	
	public void update(SbWhdbB bean) {
		dao.updateObject(bean);
		
	}
	
	public void remove(List idList) throws DaoException {
		// A null or empty list does nothing.
		if (idList == null||idList.size()<=0)
			return;
		Iterator it = idList.iterator();
		while (it.hasNext()) {
			// Each element's toString is the id. The first DaoException stops the loop and reaches
			// the caller.
			String id = it.next().toString();
			SbWhdbB sbWhdbB = dao.findById(id);
			try{
			dao.removeObject(sbWhdbB);
			}catch(DaoException e){
				throw e;
			}
		}
		
	}

	public SbWhdbBDAO getDao() {
		return dao;
	}

	public void setDao(SbWhdbBDAO dao) {
		this.dao = dao;
	}

	public SbWhdbB findById(String id) {
		
		return dao.findById(id);
	}
	


}
