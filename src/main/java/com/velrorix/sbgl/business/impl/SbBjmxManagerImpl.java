/*
 * Keeps the links between SbBjmx records on the sbsbtz side and the bjdoc side. Two HQL lookups
 * return the links for one sbtzid or for one bjdocid. Two save methods replace every link on one
 * side: they first delete all sb_sbbjmx rows for that id through plain JDBC, then insert one row
 * for each list element. All work goes through the injected SbBjmxDAO, so setDao must run before
 * any other method, and update, remove and findById pass straight to it.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbBjmxDAO;
import com.velrorix.sbgl.business.SbBjmxManager;
import com.velrorix.sbgl.entity.SbBjmx;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * <p>Description: 备件知识信息与设备知识信息关联  业务逻辑类</p>
 */
public class SbBjmxManagerImpl implements SbBjmxManager {
	private SbBjmxDAO dao = null;
	
	private static Logger log = LogManager.getLogger(SbBjmxManagerImpl.class);
	
	/**
	 * 根据设备编码(sbtzid-设备投资id)获得备件改造-->设备投资信息
	 * @param sbtzid
	 * @return List<SbBjmx>
	 */
	public List getRecordBySbtzid(Integer sbtzid) {
		String hql = null;
		// Results are sorted by the linked sbsbtz's tzcode, and a null sbtzid becomes the literal
		// text null in the query.
		hql = "from SbBjmx a where a.sbsbtz.sbtzid="+sbtzid+" order by a.sbsbtz.tzcode";
		return getDao().getObjHQL(hql);
	}
	
	/**
	 * 根据备件台帐编码(bjdocid-备件台帐id)获得备件改造-->设备投资信息
	 * @param bjdocid
	 * @return List<SbBjmx>
	 */
	public List getRecordByBjdocid(Integer bjdocid) {
		String hql = null;
		hql = "from SbBjmx a where a.bjdoc.bjdocid="+bjdocid+" order by a.bjdoc.bjcode";
		return getDao().getObjHQL(hql);
	}
	
//	 根据设备编码(sbtzid-设备投资id)保存备件与设备对应关系
	public void saveBySbtzid(List bjmxList, Integer sbtzid){
		// The delete runs first and always, so a null or empty list leaves this sbtzid with no
		// links. Only each element's bjdoc bjdocid is read. For example, sbtzid 5 with elements
		// whose bjdocids are 7 and 9 ends as rows (5,7) and (5,9). A repeated element gives a
		// repeated row.
		String sql = "delete from sb_sbbjmx where sbtzid="+sbtzid;
		dao.getJdbcTemplate().execute(sql);
		if(bjmxList!=null&&bjmxList.size()>0){
			Iterator it = bjmxList.iterator();
			while(it.hasNext()){
				SbBjmx qxbean = (SbBjmx)it.next();
				sql = "insert into sb_sbbjmx (sbtzid,bjdocid) values("+sbtzid+",";
				sql+=qxbean.getBjdoc().getBjdocid()+")";
				this.dao.getJdbcTemplate().update(sql);
			}
		}
	}

	
	//根据备件台帐id(bjdocid-备件台帐id)保存备件与设备对应关系
	public void saveByBjdocid(List bjmxList, Integer bjdocid) {
		// This mirrors saveBySbtzid: it is keyed on bjdocid and reads each element's sbsbtz sbtzid
		// instead.
		String sql = "delete from sb_sbbjmx where bjdocid="+bjdocid;
		dao.getJdbcTemplate().execute(sql);
		if(bjmxList!=null&&bjmxList.size()>0){
			Iterator it = bjmxList.iterator();
			while(it.hasNext()){
				SbBjmx qxbean = (SbBjmx)it.next();
				sql = "insert into sb_sbbjmx (bjdocid,sbtzid) values("+bjdocid+",";
				sql+=qxbean.getSbsbtz().getSbtzid()+")";
				this.dao.getJdbcTemplate().update(sql);
			}
		}
	}
	
	/**
	 * 保存更新
	 * @param sbbjmx
	 */
	public void update(SbBjmx sbbjmx){
		dao.updateObject(sbbjmx);
	}
	
	
	
	/**
	 * 删除
	 * @param idList
	 */
	public void remove(List idList) throws DaoException,RefrenceException  {
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				// Each id is turned into text and parsed as an Integer, so a non-numeric entry
				// throws NumberFormatException after the earlier entries have already been
				// removed.
				Integer id = Integer.parseInt(it.next().toString());
				SbBjmx Js = this.dao.findById(id);
				try {
					// The DaoException is rethrown unchanged, so the first failure ends the loop
					// with the earlier items already passed to removeObject.
					this.dao.removeObject(Js);
				} catch (DaoException e) {
					throw e;
				}
			}
		}
	}

	public SbBjmxDAO getDao() {
		return dao;
	}

	public void setDao(SbBjmxDAO dao) {
		this.dao = dao;
	}

	public SbBjmx findById(Integer id) {
		return this.dao.findById(id);
	}
	
	
}
