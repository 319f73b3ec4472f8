/*
 * Reads, saves and deletes the child rows of a maintenance-plan header (SbWxjhB) through the
 * injected SbWxjhBDAO, which must be set with setDao before any call. Queries are built as HQL
 * text and run through getObjHQL, while deleteRecByHID skips the ORM and runs a JDBC delete on the
 * same table.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbWxjhBDAO;
import com.velrorix.sbgl.business.SbWxjhBManager;
import com.velrorix.sbgl.entity.SbWxjhB;
import com.velrorix.util.exception.DaoException;

import java.util.Iterator;
import java.util.List;

public class SbWxjhBManagerImpl implements SbWxjhBManager {

	private SbWxjhBDAO dao = null;

	/**
	 * 取出全部对象。
	 * @return List
	 */
	public List getAll() {
		return getDao().getObjects(SbWxjhB.class);

	}
	/*
	 * 取出指定设备台帐保养记录的保修计划的相关记录
	 */
	public List getSbWxDetail(Integer sbtzid){
		// A null or zero id keeps the always-false 1=2 condition, so the query returns an empty
		// list rather than every row.
		String sql="1=2";
		if (sbtzid!=null && sbtzid.intValue()!=0){
			sql = " f.sbWxjhH.sbsbtz.sbtzid="+sbtzid.toString();
		}
		String hql="from SbWxjhB f where "+sql+" order by f.sbWxjhH.rsdate";
		return getDao().getObjHQL(hql);
	}
	/*
	 * 根据保修计划总表记录ID取其下的子表记录
	 */
	public List getRecByHID(String mhid){
		// Unlike getSbWxDetail, a null or empty header id falls back to 1=1 and returns every
		// child row, sorted by xmname.
		String sql = "1=1";
		if (mhid!=null && !mhid.equals("")){
			// Doubling each single quote keeps an id such as a'b inside the one quoted literal.
			sql = " f.sbWxjhH.pkWxjhH='"+mhid.replace("'", "''")+"'";
		}
		String hql = "from SbWxjhB f where "+sql+" order by f.xmname";
		return getDao().getObjHQL(hql);	
	}
	/*
	 * 根据保修计划总表记录ID删除其下的子表记录
	 */
	public void deleteRecByHID(String mhid){
		if (mhid==null || mhid.equals("")) return;
		String sql = "delete from sb_Wxjh_b where pk_Wxjh_h='"+mhid.replace("'", "''")+"'";
		getDao().getJdbcTemplate().execute(sql);
	}	
	
	/**
	 * 当业务表新增时初始化该业务子表
	 * 参数：SbmoveB-对象
	 */
	public SbWxjhB add(SbWxjhB SbmoveB) {
		// add only delegates to update, so new and existing rows go through the same updateObject
		// call.
		update(SbmoveB);
		return SbmoveB;
	}
	
	/**
	 * 更新SbmoveB
	 * 参数：SbmoveB-对象
	 */
	public void update(SbWxjhB SbmoveB) {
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
				SbWxjhB SbmoveB = dao.findById(id);
				try {
					dao.removeObject(SbmoveB);
				} catch (DaoException daoE) {
					throw daoE;
				}
			}
		}
	}

	public SbWxjhBDAO getDao() {
		return dao;
	}

	public void setDao(SbWxjhBDAO dao) {
		this.dao = dao;
	}

	public SbWxjhB findById(String id) {
		return dao.findById(id);
	}

}
