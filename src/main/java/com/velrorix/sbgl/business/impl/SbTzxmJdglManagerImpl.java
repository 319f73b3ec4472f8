/*
 * Maintains SbTzxmJdgl records as a tree within each tzxmhid. A record's parent is the record
 * whose jdCode is its own code minus the last two characters. update and remove keep the parent's
 * jdend column in step: it becomes 0 when a child is saved under it and 1 when its last child
 * moves away or is removed. Counts use HQL and the flag writes use plain JDBC. Level lookup and
 * the existence checks for code and name work within one tzxmhid. setDao must run first.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbTzxmJdglDAO;
import com.velrorix.sbgl.business.SbTzxmJdglManager;
import com.velrorix.sbgl.entity.SbTzxmJdgl;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbTzxmJdglManagerImpl implements SbTzxmJdglManager {
	private SbTzxmJdglDAO dao = null;
	private static Logger log = LogManager.getLogger(SbTzxmJdglManagerImpl.class);
	/**
	 * Returns true when no other record in the same tzxmhid with fc=0 has a code starting with
	 * this record's code. For example, for 0101 a record 010102 with fc=0 gives false. A null
	 * record gives false, and jdCode and tzxmhid must be non-null because they are trimmed.
	 */
	public boolean getOprFc(SbTzxmJdgl jdgl) {
		if(jdgl==null){
				return false;
		}
		//看其下属阶段部门
		String sql="select count(*) from SbTzxmJdgl f where f.jdCode like '"+escapeHql(jdgl.getJdCode().trim())+"%' and " +
				"f.jdglid<>'"+escapeHql(jdgl.getJdglid())+"'" + " and tzxmhid='"+escapeHql(jdgl.getTzxmhid().trim()) +"' and f.fc=0 ";
		List results=this.getDao().getObjHQL(sql);
		int count=((Integer) results.get(0)).intValue();
		if(count==0){
			return true;
		}else{
			return false;
		}
	}
	
	public List getAll() {
		return this.getDao().getObjects(SbTzxmJdgl.class);
	}

	/**
	 * Ordering by jdCode puts a code before any longer code that extends it, so a parent precedes
	 * its children.
	 */
	public List getRecordAll(String tzxmhid) {
		String sql1 = null;
		sql1 = "from SbTzxmJdgl a where a.tzxmhid='" + escapeHql(tzxmhid)+"'";
		sql1 += "  order by a.jdCode";
		return this.getDao().getObjHQL(sql1);
	}

	public void update(SbTzxmJdgl jdgl,String oldCode) {
		String jdcode=jdgl.getJdCode().trim();
		// The bean is saved first, so the count below already sees its new code.
		dao.updateObject(jdgl);
		String sql;
		// A code longer than two characters has a parent. For example, saving 010203 sets jdend=0
		// on 0102, because that record now has a child.
		if (jdcode.length()>2){
			sql="update Sb_Tzxm_Jdgl set jdend=0 where jd_code=? and tzxmhid=?";
			dao.getJdbcTemplate().update(sql, new Object[]{jdcode.substring(0,jdcode.length()-2), jdgl.getTzxmhid().trim()});	
		}
		// When the code changed, the old parent may have lost its only child.
		if(!oldCode.equals(jdcode) && oldCode.length()>2){
			//进行修改
			sql="select count(f.jdglid) from SbTzxmJdgl f where f.jdCode like '"+escapeHql(oldCode.substring(0,oldCode.length()-2))+"%'"+ " and f.tzxmhid='"+escapeHql(jdgl.getTzxmhid().trim())+"'";
			List results=this.getDao().getObjHQL(sql);
			
			Integer count=((Integer)results.get(0)).intValue();
			if(count<=1){
				//更改父阶段部门标志 终点标志1
				sql="update Sb_Tzxm_Jdgl set jdend=1 where jd_code=? and tzxmhid=?";
				dao.getJdbcTemplate().update(sql, new Object[]{oldCode.substring(0,oldCode.length()-2), jdgl.getTzxmhid().trim()});	
				log.info(sql);
			}
		}
	}

	/**
	 * 功能： 得到原阶段部门对应的等级
	 * @param dept
	 */
	public Integer getCurrentLevel(SbTzxmJdgl dept) {
		// The code needs at least two characters; a shorter one makes substring throw
		// StringIndexOutOfBoundsException.
		String jdcode=dept.getJdCode().trim();
		jdcode=jdcode.substring(0,jdcode.length()-2);
		String sql;
		List list ;
		SbTzxmJdgl tempbean=null;
		// With no parent record the level stays 1. Otherwise it is the parent's jdlevel plus one,
		// e.g. a parent at level 2 gives level 3.
		Integer nlevel = 1;
		sql = "from SbTzxmJdgl f where f.jdCode='" + escapeHql(jdcode)+"' and f.tzxmhid='"+escapeHql(dept.getTzxmhid())+"'";
		list = this.getDao().getObjHQL(sql);

			if (list.size() >= 1) {
				tempbean = (SbTzxmJdgl) list.get(0);
				nlevel = tempbean.getJdlevel().intValue() + 1;
			}
		return nlevel;
	}

	public void remove(List idList) throws DaoException, RefrenceException {
		if (idList == null||idList.size()<=0)
			return;
		Iterator it = idList.iterator();
		String sql="";
		while (it.hasNext()) {
			String id = it.next().toString();
			SbTzxmJdgl jdgl = dao.findById(id);
			try{
				// The record is removed before the count, so the count below no longer includes
				// it.
				dao.removeObject(jdgl);
			}catch(DaoException e){
				throw e;
			}
			// Uses the same parent check as update. For example, removing 0102, the only child of
			// 01, leaves only 01 under "01%", so the count is 1 and 01 gets jdend=1.
			String decode=jdgl.getJdCode().trim();
			if(decode.length()>2){
				sql="select count(f.jdglid) from SbTzxmJdgl f where f.jdCode like '"+escapeHql(decode.substring(0,decode.length()-2))+"%'"+" and f.tzxmhid='"+escapeHql(jdgl.getTzxmhid().trim())+"'";
				List results=this.getDao().getObjHQL(sql);
				Integer count=((Integer)results.get(0)).intValue();
				if(count<=1){
					//更改父阶段部门标志 终点标志1
					sql="update Sb_Tzxm_Jdgl set jdend=1 where jd_code=? and tzxmhid=?";
					dao.getJdbcTemplate().update(sql, new Object[]{decode.substring(0,decode.length()-2), jdgl.getTzxmhid().trim()});	
					log.info(sql);
				}
			}
		}

	}


	public SbTzxmJdglDAO getDao() {
		return dao;
	}

	public void setDao(SbTzxmJdglDAO dao) {
		this.dao = dao;
	}

	public SbTzxmJdgl findByCode(String decode) throws NoRecordException,
			MoreRecordException, InvalidException {
		// Exactly one match is required. No match throws NoRecordException, several matches throw
		// MoreRecordException, and a null element throws InvalidException.
		List list = dao.findByCode(decode);
		if (list == null || list.size() == 0)
			throw new NoRecordException();
		if (list.size() > 1)
			throw new MoreRecordException();
		SbTzxmJdgl jdgl = (SbTzxmJdgl) list.get(0);
		if (jdgl != null)
			return jdgl;
		throw new InvalidException();
	}

	public SbTzxmJdgl findByName(String fuName) throws NoRecordException,
			MoreRecordException, InvalidException {
		// Uses the same one-match rule as findByCode, applied to the name lookup.
		List list = dao.findByName(fuName);
		if (list == null || list.size() == 0)
			throw new NoRecordException();
		if (list.size() > 1)
			throw new MoreRecordException();
		SbTzxmJdgl jdgl = (SbTzxmJdgl) list.get(0);
		if (jdgl != null)
			return jdgl;
		throw new InvalidException();
	}

	// 判断表中是否存在以pkFunc为编码的记录
	public boolean recordExistByCode(String pkFunc,String corpid) {
		// corpid is compared with tzxmhid, so the check is limited to one tzxmhid.
		String sql = "select count(f.jdglid) from SbTzxmJdgl f where f.jdCode='"
				+ escapeHql(pkFunc) + "'" + "  and f.tzxmhid='"+escapeHql(corpid)+"'";
		int count = this.getDao().getRecordCount(sql);
		if (count >= 1)
			return true;
		else
			return false;
	}

	// 判断表中是否存在以co_name为名称的记录
	public boolean recordExistByName(String name,String corpid) {
		String sql = "select count(f.jdglid) from SbTzxmJdgl f where f.jdName='"
				+ escapeHql(name) + "'" + "  and f.tzxmhid='"+escapeHql(corpid)+"'";
		int count = this.getDao().getRecordCount(sql);
		if (count >= 1)
			return true;
		else
			return false;
	}

	// 判断表中是否存在以pkFunc为编码的其他记录
	public boolean recordExistByCodeId(String pkFunc, String jdglid,
			String tzxmhid) {
		// Excluding jdglid means a record being edited does not clash with its own code.
		String sql = "select count(f.jdglid) from SbTzxmJdgl f where f.jdCode='"
				+ escapeHql(pkFunc) + "' and f.jdglid<>'" + escapeHql(jdglid) + "'" 
				+ " and f.tzxmhid='"+escapeHql(tzxmhid)+"'";
		int count = this.getDao().getRecordCount(sql);
		if (count >= 1)
			return true;
		else
			return false;
	}

	// 判断表中是否存在以co_name为名称的其他记录
	public boolean recordExistByNameId(String name, String jdglid,
			String tzxmhid) {
		String sql = "select count(f.jdglid) from SbTzxmJdgl f where f.jdName='"
				+ escapeHql(name) + "' and f.jdglid<>'" + escapeHql(jdglid) + "'" 
				+ " and f.tzxmhid='"+escapeHql(tzxmhid)+"'";
		// Reads the count from the first row of getObjHQL instead of calling getRecordCount.
		List results = this.getDao().getObjHQL(sql);

		int count = ((Integer) results.get(0)).intValue();
		if (count > 0)
			return true;
		else
			return false;
	}

	public SbTzxmJdgl findById(String id) {
		
		return dao.findById(id);
	}

	private static String escapeHql(Object value) {
		// Doubles single quotes so each value fits inside the quoted HQL literals above, e.g. a'b
		// becomes a''b.
		return value == null ? null : value.toString().replace("'", "''");
	}



}
