/*
 * Serves SbJcrsB rows that belong to a SbJcrsH header. Besides the DAO pass-through,
 * deleteRecByHID deletes all rows of one header. Before it does so, it recomputes xmprvdate and
 * xmnextdate on each SbJcdbB that those rows name through pkJcdbB, using the sbJcdbBManager bean
 * fetched from SpringHelper.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbJcrsBDAO;
import com.velrorix.sbgl.business.SbJcdbBManager;
import com.velrorix.sbgl.business.SbJcrsBManager;
import com.velrorix.sbgl.entity.SbJcdbB;
import com.velrorix.sbgl.entity.SbJcrsB;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Title: SbJcrsBManagerImpl</p>
 * <p>Description: 设备检测结果信息</p>
 */

public class SbJcrsBManagerImpl implements SbJcrsBManager {
	private SbJcrsBDAO dao = null;

	/**
	 * 返回全部设备检测结果信息

	 * @return List
	 */

	public List getAll() {
		return getDao().getObjects(SbJcrsB.class);
	}

	/**
	 * 根据设备id,返回设备相关检测结果

	 * @return List
	 */

	public List getSbjcDetail(Integer sbtzid) {
		// The default 1=2 makes a null or zero sbtzid return an empty list rather than every row.
		// Results are ordered by the header's rsdate.
		String sql="1=2";
		if (sbtzid!=null&&sbtzid.intValue()!=0){
			sql=" f.sbJcrsH.sbsbtz.sbtzid="+sbtzid.toString();
		}
		String hql="from SbJcrsB f where "+sql+" order by f.sbJcrsH.rsdate";
		return getDao().getObjHQL(hql);
	}

	/**
	 * 根据检测单关联的设备，返回相关的参考项目
	 * @param String mhid
	 * @return List
	 */

	public List getRecByHID(String mhid) {
		String sql="1=1";
		if (mhid!=null&&!mhid.equals("")){
			// Single quotes are doubled before mhid is quoted. A null or empty mhid keeps 1=1 and
			// returns all rows.
			sql=" f.sbJcrsH.pkJcrsH='"+mhid.replace("'", "''")+"'";
		}
		String hql="from SbJcrsB f where "+sql+" order by f.xmname";
		return this.getDao().getObjHQL(hql);
	}
	public void deleteRecByHID(String mhid){
		if (mhid!=null&&!mhid.equals("")){
			List blist= this.getRecByHID(mhid);
			// When the header has no rows, the method returns before the delete, and no definition
			// dates are touched.
			if (blist==null||blist.size()==0){
				return;
			} 
			//修改检测定义表中，每个检测项目的检测需求日期
			//取得检测定义管理类
			SbJcdbBManager dbbMga = (SbJcdbBManager)SpringHelper.getBean("sbJcdbBManager");
			SbJcrsB bBean=null;
			SbJcdbB jydbbean=null;
			Iterator it=blist.iterator();
			while(it.hasNext()){
				bBean=(SbJcrsB)it.next();
				String pkJcdbB="";
				if (bBean.getPkJcdbB()!=null){
					pkJcdbB=bBean.getPkJcdbB().trim();
				}
				// Rows with a null or blank pkJcdbB are skipped, as are ids that find no SbJcdbB.
				if (!pkJcdbB.equals("")){  //如果对应的检测定义id不为空，
					jydbbean = dbbMga.findById(pkJcdbB);
					if (jydbbean!=null){
						// The date from getLastDate for this header and definition is clamped so
						// that it is never earlier than xmstartdate. When it is null, xmstartdate
						// is used.
						Date rsdate=dao.getLastDate(mhid,pkJcdbB);
						if (rsdate==null){
							rsdate=jydbbean.getXmstartdate();
						} else if (rsdate.before(jydbbean.getXmstartdate())){
							rsdate=jydbbean.getXmstartdate();
						}
						Calendar calendar=Calendar.getInstance();
						calendar.setTime(rsdate);
						// The next date is the chosen date plus xmzq days, which must not be null.
						// For example, 10 March plus 30 becomes March 40, which the lenient
						// Calendar turns into 9 April.
						calendar.set(Calendar.DATE,calendar.get(Calendar.DATE)+jydbbean.getXmzq().intValue());
						jydbbean.setXmprvdate(rsdate);
						jydbbean.setXmnextdate(calendar.getTime());
						dbbMga.update(jydbbean);
					}
				}
			}
			// The rows are deleted only after every linked definition has been updated.
			String sql="delete from sb_Jcrs_b where pk_Jcrs_h=?";
			this.getDao().getJdbcTemplate().update(sql, new Object[] { mhid });
		}
	}

	public SbJcrsB add(SbJcrsB SbmoveB) {
		update(SbmoveB);
		return SbmoveB;
	}

	public void update(SbJcrsB SbmoveB) {
		dao.updateObject(SbmoveB);
	}

	public void remove(List idList) throws DaoException{
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				String id = it.next().toString();
				SbJcrsB SbmoveB = this.dao.findById(id);
				try {
					this.dao.removeObject(SbmoveB);
				} catch (DaoException e) {
					throw e;
				}
			}
		}
	}

	public SbJcrsBDAO getDao() {
		return dao;
	}

	public void setDao(SbJcrsBDAO dao) {
		this.dao = dao;
	}

	public SbJcrsB findById(String id) {
		return this.dao.findById(id);
	}
	
}
