/*
 * Serves SbJcdbB rows, each reached through sbJcdbH to a sbsbtz and carrying xmname, xmnextdate
 * and related fields. getWjRecord lists rows whose xmnextdate is before now. getDjRecord lists
 * rows whose xmnextdate falls in the month that lies flag months from the current one. Both add
 * the user-rights clause from bdUserManager, count first, then page the rows sorted by tzcode. The
 * other methods look up rows by header id or by sbtzid, delete all rows of one header through
 * JDBC, or pass straight to the DAO.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbJcdbBDAO;
import com.velrorix.sbgl.business.SbJcdbBManager;
import com.velrorix.sbgl.entity.SbJcdbB;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;
import com.velrorix.util.exception.DaoException;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * <p>Title: SbJcdbBManagerImpl</p>
 * <p>Description: 设备检测参数定义信息</p>
 */

public class SbJcdbBManagerImpl implements SbJcdbBManager {
	private SbJcdbBDAO dao = null;
	/**
	 * 返回全部设备检测参数定义信息
	 * @return List
	 */

	public List getAll() {
		return getDao().getObjects(SbJcdbB.class);
	}

	/**
	 * 按条件返回设备检测参数定义信息(按设备编码顺序输出)
	 * @param String  hql,pageobject,userbean
	 * @return List
	 */

	public List getWjRecord(String hql, PageObject pageobject,BdUser userbean) {
		
		BdUserManager bdUserMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H", "f.sbJcdbH.sbsbtz", (short)80);
		
		Calendar calendar = Calendar.getInstance();
		// The current moment is turned into text by dataConvert.getParaValueDTOS and quoted as a
		// literal, so only rows with an xmnextdate strictly before it match.
		hql="("+hql+") and ("+userRightHQL+") and f.xmnextdate<'"+dataConvert.getParaValueDTOS(calendar.getTime())+"'";
		
		String sql = "select count(*) from SbJcdbB f where " + hql;
		List list = getDao().getObjHQL(sql);
		sql = "from SbJcdbB f where " + hql+" order by f.sbJcdbH.sbsbtz.tzcode";
		int temp = ((Integer) list.get(0)).intValue();
		pageobject.setRowCount(temp);
		return getDao().getPageObjHQL(sql, pageobject);
	}
	 /**
     * 统计未检数量
     * 
     */
	public int getWjXms(String corpid,
			String deptid, String userRightSbtzSQL) {
		return getDao().getWjXms( corpid, deptid, userRightSbtzSQL);
	}
	 /**
     * 统计已检数量
     * 
     */
	public int getDjXms(String corpid,
			String deptid, String userRightSbtzSQL) {
		return getDao().getDjXms( corpid, deptid, userRightSbtzSQL);
	}
	/**
	 * 按条件返回设备检测参数定义信息(按设备编码顺序输出)
	 * @param String  hql,pageobject,userbean，flag 延迟加缩小月
	 * @return List
	 */

	public List getDjRecord(String hql, PageObject pageobject,BdUser userbean,Integer flag) {
		
		BdUserManager bdUserMga = (BdUserManager)SpringHelper.getBean("bdUserManager");
		String userRightHQL = bdUserMga.getDCRightSQL(userbean,"H", "f.sbJcdbH.sbsbtz", (short)80);
		
		Calendar calendar = Calendar.getInstance();
		// The day is set to 1 before the month moves, so a day such as 31 cannot spill into the
		// following month. Without this, 31 January plus one month would become 31 February, which
		// the lenient Calendar turns into early March.
		calendar.set(Calendar.DATE,1);
		// flag must not be null, because it is unboxed here. Months past December carry into the
		// year. For example, November (10) plus 3 gives 13, which becomes February of the next
		// year, so nyear is the next year and nmonth is 2. A negative flag moves back in the same
		// way.
		calendar.set(Calendar.MONTH,calendar.get(Calendar.MONTH)+flag);
		Integer nyear= calendar.get(Calendar.YEAR);    //取得年份
		// Calendar months start at 0, so 1 is added to match the 1-based month() in the query.
		Integer nmonth = calendar.get(Calendar.MONTH)+1;        //取得月份
		hql="("+hql+") and ("+userRightHQL+") and "+
		"year(f.xmnextdate)="+nyear.toString()+" and month(f.xmnextdate)="+
		nmonth.toString();
		
		String sql = "select count(*) from SbJcdbB f where " + hql;
		List list = getDao().getObjHQL(sql);
		sql = "from SbJcdbB f where " + hql+" order by f.sbJcdbH.sbsbtz.tzcode";
		int temp = ((Integer) list.get(0)).intValue();
		pageobject.setRowCount(temp);
		return getDao().getPageObjHQL(sql, pageobject);
	}
	/**
	 * 根据检测单关联的设备，返回相关的参考项目
	 * @param String mhid
	 * @return List
	 */

	public List getRecByHID(String mhid) {
		// With a null or empty mhid the condition stays 1=1, so every row is returned. Otherwise
		// single quotes are doubled before the id is quoted.
		String sql="1=1";
		if (mhid!=null&&!mhid.equals("")){
			sql=" f.sbJcdbH.pkJcdbH='"+mhid.replace("'", "''")+"'";
		}
		String hql="from SbJcdbB f where "+sql+" order by f.xmname";
		return this.getDao().getObjHQL(hql);
	}

	/**
	 * 根据设备id，返回相关的参考项目
	 * @param String sbtzid
	 * @return List
	 */

	public List getRecBySbtzID(String sbtzid) {
		// A non-numeric or null sbtzid makes parseInt throw NumberFormatException, and id falls
		// back to 0. The query then asks for sbtzid 0.
		Integer id = 0;
		try {
			id = Integer.parseInt(sbtzid);
		} catch (NumberFormatException ex) {
			id = 0;
		}
		String sql = " f.sbJcdbH.sbsbtz.sbtzid=" + id.toString();
		String hql = "from SbJcdbB f where " + sql + " order by f.xmname";
		return this.getDao().getObjHQL(hql);
	}
	
	/**
	 * 根据检测单关联的设备，删除相关的检测参数定义
	 * @param String mhid
	 */

	public void deleRecByHID(String mhid) {
		// With a null or empty mhid nothing is deleted. Otherwise every row of that header is
		// removed in one statement with mhid as a bound parameter.
		if (mhid!=null&&!mhid.equals("")){
		String sql = "delete from sb_Jcdb_b where pk_Jcdb_h=?";
		this.getDao().getJdbcTemplate().update(sql, new Object[] { mhid });
		}
	}

	public SbJcdbB add(SbJcdbB SbmoveB) {
		update(SbmoveB);
		return SbmoveB;
	}

	public void update(SbJcdbB SbmoveB) {
		dao.updateObject(SbmoveB);
	}

	/**
	 * Only DaoException is declared, and the first failure stops the loop after the earlier ids
	 * have been removed.
	 */
	public void remove(List idList) throws DaoException {
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				String id = it.next().toString();
				SbJcdbB SbmoveB = this.dao.findById(id);
				try {
					this.dao.removeObject(SbmoveB);
				} catch (DaoException e) {
					throw e;
				}
			}
		}
	}

	public SbJcdbBDAO getDao() {
		return dao;
	}

	public void setDao(SbJcdbBDAO dao) {
		this.dao = dao;
	}

	public SbJcdbB findById(String id) {
		return this.dao.findById(id);
	}
	
}
