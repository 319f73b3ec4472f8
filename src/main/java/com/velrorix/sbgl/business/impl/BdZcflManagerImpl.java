/*
 * Keeps Bdzcfl records in a code hierarchy where a record's parent has the same code minus its
 * last two characters, so "0102" sits under "01". Queries are built as HQL strings and run through
 * the injected BdZcflDAO. Paged searches count rows first, store the total in the caller's
 * PageObject, then fetch the page. Saving and deleting also rewrite the parent's zcflend flag with
 * plain SQL through the DAO's JdbcTemplate: 0 once it has a child, 1 when none is left. setDao
 * must run before any other method.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdZcflDAO;
import com.velrorix.sbgl.business.BdZcflManager;
import com.velrorix.sbgl.entity.Bdzcfl;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BdZcflManagerImpl implements BdZcflManager {
	private BdZcflDAO dao = null;
    
	private static Logger log = LogManager.getLogger(BdZcflManagerImpl.class);

	/**
	 * True when no row with another zcflid has a code starting with this record's code and fc=0,
	 * and false for a null record. For code "01", one row "0104" with fc=0 makes the result false.
	 */
	public boolean getOprFc(Bdzcfl Func){
		if(Func==null) return false;
		String sql_2 = new StringBuilder("select count(*) from Bdzcfl f where f.zcflcode like '").append(hqlLiteral(Func.getZcflcode().trim())).append("%' and f.zcflid<>'").append(hqlLiteral(String.valueOf(Func.getZcflid()))).append("'")
		.append(" and f.fc=0 ").toString();
		List nRs = getDao().getObjHQL(sql_2);
		// The single count result is cast to Integer, as in every count query in this class.
		int Count = ((Integer) nRs.get(0)).intValue();
		if(Count==0) return true;
		return false;
	}
	
	public List getAll() {
		String sql_2 = "from Bdzcfl order by zcflcode";
		return getDao().getObjHQL(sql_2);
	}
	public List getTree() {
		return getDao().getTree();
	}

	public List getRecByKey(String key, String keyword ,PageObject pageobject){
		String sql_1 = null;
		String sql_2 = null;
		// When key is null the keyword is never read and the whole table is paged by code; when
		// key is set, keyword must be non-null.
		if((key!=null)&&(keyword.trim().length()>0)) {
			// The key goes into the query unquoted, so only identifier-like names pass; the
			// keyword is escaped by hqlLiteral.
			if (!isPropertyName(key)) throw new IllegalArgumentException("invalid search key: " + key);
			sql_1 = new StringBuilder("from Bdzcfl where ").append(key).append(" like '%").append(hqlLiteral(keyword)).append("%' order by zcflcode").toString();
			sql_2 = new StringBuilder("select count(f.zcflid) from Bdzcfl f where f.").append(key).append(" like '%").append(hqlLiteral(keyword)).append("%' ").toString();
		} else {
			sql_1 = "from Bdzcfl order by zcflcode";
			sql_2 = "select count(f.zcflcode) from Bdzcfl f ";
		}
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer) nRs.get(0)).intValue();
		// The total is stored before the page query runs with the same pageobject.
		pageobject.setRowCount(Count);
		return getDao().getPageObjHQL(sql_1, pageobject);
	}

	public Bdzcfl addZcfl(String tzcode, String tzname) {
		Bdzcfl Corp = new Bdzcfl();
		Corp.setZcflcode(tzcode);
		Corp.setZcflname(tzname);

		// Passing the new code as oldCode makes updateZcfl skip the old-parent check and only flag
		// the parent; for example, adding "0102" sets zcflend=0 on "01".
		updateZcfl(Corp,tzcode);
		return Corp;
	}

	/**
	 * oldCode must be non-null. Example: moving "0103" to "0201" marks "02" as having a child,
	 * then counts codes starting with "01"; if only "01" itself matches, its zcflend goes back to
	 * 1.
	 */
	public void updateZcfl(Bdzcfl Zcfl,String oldCode) {
		dao.updateObject(Zcfl);
		String zcflcode = Zcfl.getZcflcode().trim();
		// the parent code (last two digits cut off) now has a child
		if (zcflcode.length()>2){
			String sql = "update sb_Bdzcfl set zcflend=0 where zcflcode=?";
			dao.getJdbcTemplate().update(sql, new Object[] { zcflcode.substring(0,zcflcode.length()-2) });
		}
		if(!oldCode.equals(zcflcode) && oldCode.length()>2){//修改了编码
			String sql_2 = new StringBuilder("select count(f.zcflid) from Bdzcfl f where f.zcflcode like '").
				append(hqlLiteral(oldCode.substring(0,oldCode.length()-2))).append("%'").toString();
			List nRs = getDao().getObjHQL(sql_2);
			// The prefix match also hits the old parent row itself, which is why a count of one
			// means no child remains.
			Integer Count = ((Integer) nRs.get(0)).intValue();
	        // only the old parent itself is left, so it becomes an end node again
	        if (Count<=1){
	        	String sql = "update sb_Bdzcfl set zcflend=1 where zcflcode=?";
	        	dao.getJdbcTemplate().update(sql, new Object[] { oldCode.substring(0,oldCode.length()-2) });
	        }
		}	
	}
	/**
	 * Gives the parent's level plus one when exactly one row holds the parent code, and 1
	 * otherwise: a parent "01" at level 1 makes "0102" level 2. A trimmed code shorter than two
	 * characters makes substring throw.
	 */
	public Integer getCurrentLevel(Bdzcfl Zcfl){
		String zcflcode =Zcfl.getZcflcode().trim();
		zcflcode = zcflcode.substring(0,zcflcode.length()-2);
		List list = dao.findByCode(zcflcode);
		Integer nlevel = 1;
		if (list.size() == 1) {
			Bdzcfl tempbean = (Bdzcfl) list.get(0);
			nlevel = tempbean.getZcfllevel().intValue() + 1;
		}	
		return nlevel;
	}

	/**
	 * Ids come from each element's toString through Integer.parseInt. A referenced id stops the
	 * loop with RefrenceException after earlier ids have already been removed. Each removal then
	 * applies the same end-flag reset as updateZcfl to the removed record's parent.
	 */
	public void removeZcfl(List idList) throws DaoException,RefrenceException {
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			Integer id;
			Bdzcfl Zcfl;
			while (it.hasNext()) {
				id = Integer.parseInt(it.next().toString());
				String sql_2 = "";
				if (getDao().getIsUsed(id)) 
					throw new RefrenceException("记录已被引用,删除操作失败！");
				Zcfl = dao.findById(id);
				try {
					dao.removeObject(Zcfl);
				}
				 catch (DaoException e) {					
					throw e;
			    }
			   String decode=Zcfl.getZcflcode().trim();
			   if (decode.length()> 2){
					sql_2 = new StringBuilder("select count(f.zcflid) from Bdzcfl f where f.zcflcode like '")
					.append(hqlLiteral(decode.substring(0, decode.length()-2))).append("%'").toString();
					
					List nRs = getDao().getObjHQL(sql_2);
					Integer Count = ((Integer) nRs.get(0)).intValue();
			        if (Count<=1){
			        	String sql = "update sb_Bdzcfl set zcflend=1 where zcflcode=?";
		        	 dao.getJdbcTemplate().update(sql, new Object[] { decode.substring(0, decode.length()-2) });
		        	log.info(sql);
			        }	
			   }	
			}
		}
	}

	public BdZcflDAO getDao() {
		return dao;
	}

	public void setDao(BdZcflDAO dao) {
		this.dao = dao;
	}

	/**
	 * Exactly one match is required: none throws NoRecordException, several throw
	 * MoreRecordException, and a null element throws InvalidException. findByName follows the same
	 * rule.
	 */
	public Bdzcfl findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByCode(code);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		Bdzcfl corp = (Bdzcfl) list.get(0);
		if (corp == null) {
			throw new InvalidException();
		} else {
			return corp;
		}
	}

	public Bdzcfl findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByName(name);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		Bdzcfl corp = (Bdzcfl) list.get(0);
		if (corp == null) {
			throw new InvalidException();
		} else {
			return corp;
		}
	}

	/**
	 * False only when nothing matches; several matches or a null element still count as existing.
	 */
	public boolean recordExistByCode(String code) {
		Bdzcfl corp = null;
		try {
			corp = findByCode(code);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if (corp != null) {
			return true;
		}
		return false;
	}

	public boolean recordExistByName(String name) {
		Bdzcfl corp = null;
		try {
			corp = findByName(name);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if (corp != null) {
			return true;
		}
		return false;
	}

	/**
	 * Excludes the given id so a record being saved is not counted as clashing with itself.
	 */
	public boolean recordExistByCodeId(String code,Integer id) {
		String sql_2 = new StringBuilder("select count(f.zcflid) from Bdzcfl f where f.zcflcode='").append(hqlLiteral(code)).append("' and f.zcflid<>").append(id).toString();
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer) nRs.get(0)).intValue();
		if(Count>=1) return true;
		return false;
	}

	public boolean recordExistByNameId(String name,Integer id) {
		String sql_2 = new StringBuilder("select count(f.zcflid) from Bdzcfl f where f.zcflname='").append(hqlLiteral(name)).append("' and f.zcflid<>").append(id).toString();
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer) nRs.get(0)).intValue();
		if(Count>0) return true;
		return false;
	}

	public Bdzcfl findById(Integer id) {
		return dao.findById(id);
	}

	/**
	 * Doubles apostrophes so a value stays inside its quoted literal, e.g. O'Neil becomes O''Neil;
	 * null is returned as null.
	 */
	private static String hqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Accepts an identifier with optional dots, like zcflname; an empty key or one holding spaces
	 * or quotes is rejected.
	 */
	private static boolean isPropertyName(String key) {
		if (key.length() == 0 || !Character.isJavaIdentifierStart(key.charAt(0))) return false;
		for (int i = 1; i < key.length(); i++) {
			char c = key.charAt(i);
			if (c != '.' && !Character.isJavaIdentifierPart(c)) return false;
		}
		return true;
	}
}
