/*
 * Handles the child rows (SbWxrsB) of a daily maintenance-record header. Besides plain reads and
 * saves, deleteRecByHID resets the previous and next due dates of each linked
 * scheduled-maintenance item (SbWxdbB, through the sbWxdbBManager bean) before it deletes the rows
 * with JDBC. The DAO is injected with setDao.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbWxrsBDAO;
import com.velrorix.sbgl.business.SbWxdbBManager;
import com.velrorix.sbgl.business.SbWxrsBManager;
import com.velrorix.sbgl.entity.SbWxdbB;
import com.velrorix.sbgl.entity.SbWxrsB;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SbWxrsBManagerImpl implements SbWxrsBManager {

	private SbWxrsBDAO dao = null;

	/**
	 * 取出全部对象。
	 * @return List
	 */
	public List getAll() {
		return getDao().getObjects(SbWxrsB.class);

	}
	/*
	 * 取出指定设备台帐保养记录的保修日事相关记录
	 */
	public List getSbWxDetail(Integer sbtzid){
		// A null or zero id keeps the false 1=2 condition and so yields an empty list.
		String sql="1=2";
		if (sbtzid!=null && sbtzid.intValue()!=0){
			sql = " f.sbWxrsH.sbsbtz.sbtzid="+sbtzid.toString();
		}
		String hql="from SbWxrsB f where "+sql+" order by f.sbWxrsH.rsdate";
		return getDao().getObjHQL(hql);
	}
	/*
	 * 根据保修日事总表记录ID取其下的子表记录
	 */
	public List getRecByHID(String mhid){
		String sql = "1=1";
		if (mhid!=null && !mhid.equals("")){
			sql = " f.sbWxrsH.pkWxrsH='"+mhid.replace("'", "''")+"'";
		}
		String hql = "from SbWxrsB f where "+sql+" order by f.xmname";
		return getDao().getObjHQL(hql);	
	}
	/*
	 * 根据保修日事总表记录ID删除其下的子表记录
	 */
	public void deleteRecByHID(String mhid){
		if (mhid==null || mhid.equals("")) return;
		//获得其保养日事子表
		List blist = getRecByHID(mhid);
		if (blist==null || blist.size()==0) return;
		SbWxdbBManager dbbMga= (SbWxdbBManager) SpringHelper.getBean("sbWxdbBManager");//保修定保B表
		Iterator it = blist.iterator();
		SbWxrsB bBean = null;
		String pkWxdbB = "";
		while (it.hasNext()) {
			bBean = (SbWxrsB) it.next();
			pkWxdbB = "";
			// A null or blank link means the row is not tied to a scheduled item, and that row is
			// skipped.
			if (bBean.getPkWxdbB()!=null) pkWxdbB = bBean.getPkWxdbB().trim();
			if (!pkWxdbB.equals("")){
				SbWxdbB jydbbean = dbbMga.findById(pkWxdbB);
				if (jydbbean != null) {
					//更新其表头开始日期和下次日期。
					//原则：看同一jydbbean下的最新保养日事的日期（日期2）和原有定保的开始日期（日期1）
					//在两者中就近者为准，即下次到期日期=日期2+保养周期，
					Date rsdate=dao.getLastDate(mhid,pkWxdbB);
					// The base date is the later of the date from getLastDate and the item's start
					// date, or the start date when getLastDate returns null.
					if (rsdate==null) {
						//无最新保养日期
						rsdate=jydbbean.getXmstartdate();
					}else {
						if (rsdate.before(jydbbean.getXmstartdate())) {
							rsdate = jydbbean.getXmstartdate();
						}
					}
					Calendar calendar=Calendar.getInstance();
					calendar.setTime(rsdate);								
					// Adding the cycle xmzq, which must be non-null, to DATE lets Calendar roll
					// into later months. With start day S, last record day S+9 and a cycle of 30,
					// prev becomes S+9 and next becomes S+39.
					calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + jydbbean.getXmzq().intValue());	
					jydbbean.setXmprvdate(rsdate);
					jydbbean.setXmnextdate(calendar.getTime());
					dbbMga.update(jydbbean);				
				}
			}
		}
		String sql = "delete from sb_Wxrs_b where pk_Wxrs_h='"+mhid.replace("'", "''")+"'";
		getDao().getJdbcTemplate().execute(sql);
	}	
	/**
	 * 当业务表新增时初始化该业务子表
	 * 参数：SbmoveB-对象
	 */
	public SbWxrsB add(SbWxrsB SbmoveB) {
		update(SbmoveB);
		return SbmoveB;
	}
	
	/**
	 * 更新SbmoveB
	 * 参数：SbmoveB-对象
	 */
	public void update(SbWxrsB SbmoveB) {
		dao.updateObject(SbmoveB);
	}

	/**
	 * 根据对象标识字符串列表删除对象列表
	 * 参数：idList - 对象标识字符串列表
	 */
	public void remove(List idList) throws DaoException {
		if (idList != null && idList.size() > 0) {
			String id;
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				id = it.next().toString();
				SbWxrsB SbmoveB = dao.findById(id);
				try {
					dao.removeObject(SbmoveB);
				} catch (DaoException daoE) {
					throw daoE;
				}
			}
		}
	}

	public SbWxrsBDAO getDao() {
		return dao;
	}

	public void setDao(SbWxrsBDAO dao) {
		this.dao = dao;
	}

	public SbWxrsB findById(String id) {
		return dao.findById(id);
	}

}
