/*
 * Looks up, counts, pages, saves and deletes Bdzttype records through the injected BdZttypeDAO.
 * Queries are HQL strings naming the entity BdZttype, with quoted values escaped by hqlLiteral and
 * search property names checked by isPropertyName. Saves and deletes touch only the record itself,
 * and no other row is updated. setDao must be called before use.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdZttypeDAO;
import com.velrorix.sbgl.business.BdZttypeManager;
import com.velrorix.sbgl.entity.Bdzttype;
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

public class BdZttypeManagerImpl implements BdZttypeManager {
	private BdZttypeDAO dao = null;
    
	private static Logger log = LogManager.getLogger(BdZttypeManagerImpl.class);

	/**
	 * True when no row with another zttypeid has a code starting with this record's code and fc=0;
	 * a null record gives false.
	 */
	public boolean getOprFc(Bdzttype Func){
		if(Func==null) return false;
		String sql_2 = new StringBuilder("select count(*) from BdZttype f where f.zttypecode like '").append(hqlLiteral(Func.getZttypecode().trim())).append("%' and f.zttypeid<>'").append(hqlLiteral(String.valueOf(Func.getZttypeid()))).append("'")
		.append(" and f.fc=0 ").toString();
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer) nRs.get(0)).intValue();
		if(Count==0) return true;
		return false;
	}
	/**
	 * Loads every row through the DAO's generic getObjects, with no ordering set here.
	 */
	public List getAll() {
		return getDao().getObjects (Bdzttype.class);
	}

	public List getRecByKey(String key, String keyword ,PageObject pageobject){
		String sql_1 = null;
		String sql_2 = null;
		// A null key skips the keyword and pages everything by zttypecode; a set key needs a
		// keyword that is non-null and not blank.
		if((key!=null)&&(keyword.trim().length()>0)) {
			// The key is spliced into the query, so it must look like a property path.
			if (!isPropertyName(key)) throw new IllegalArgumentException("invalid search key: " + key);
			sql_1 = new StringBuilder("from BdZttype where ").append(key).append(" like '%").append(hqlLiteral(keyword)).append("%' order by zttypecode").toString();
			sql_2 = new StringBuilder("select count(f.zttypecode) from BdZttype f where f.").append(key).append(" like '%").append(hqlLiteral(keyword)).append("%' ").toString();
		} else {
			sql_1 = "from BdZttype order by zttypecode";
			sql_2 = "select count(f.zttypecode) from BdZttype f ";
		}
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer) nRs.get(0)).intValue();
		// The total goes into pageobject before the page itself is fetched.
		pageobject.setRowCount(Count);
		return getDao().getPageObjHQL(sql_1, pageobject);
	}

	public void updateZttype(Bdzttype Js) {
		dao.updateObject(Js);
	}

	/**
	 * Ids are parsed from each element's toString. The first id that getIsUsed reports as
	 * referenced aborts with RefrenceException, leaving earlier ids already removed.
	 */
	public void removeZttype(List idList) throws DaoException,RefrenceException {
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			Integer id;
			Bdzttype Js;
			while (it.hasNext()) {
				id = Integer.parseInt(it.next().toString());
				if (getDao().getIsUsed(id)) 
					throw new RefrenceException("记录已被引用,删除操作失败！");
				Js = dao.findById(id);
				try {
					dao.removeObject(Js);
				}catch (DaoException e) {					
					throw e;
			    }
			}
		}
	}

	public BdZttypeDAO getDao() {
		return dao;
	}

	public void setDao(BdZttypeDAO dao) {
		this.dao = dao;
	}

	/**
	 * Exactly one match is returned; zero matches, several matches or a null entry raise
	 * NoRecordException, MoreRecordException or InvalidException. findByName follows the same
	 * rule.
	 */
	public Bdzttype findByCode(String zttypecode) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByCode(zttypecode);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		Bdzttype Js = (Bdzttype) list.get(0);
		if (Js == null) {
			throw new InvalidException();
		} else {
			return Js;
		}
	}

	public Bdzttype findByName(String fuName) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByName(fuName);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		Bdzttype Js = (Bdzttype) list.get(0);
		if (Js == null) {
			throw new InvalidException();
		} else {
			return Js;
		}
	}

	/**
	 * Only the no-match case returns false; duplicates or a null entry count as existing.
	 * recordExistByName works the same way.
	 */
	public boolean recordExistByCode(String pkJs) {
		Bdzttype Js = null;
		try {
			Js = findByCode(pkJs);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if (Js != null) {
			return true;
		}
		return false;
	}

	public boolean recordExistByName(String name) {
		Bdzttype Js = null;
		try {
			Js = findByName(name);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if (Js != null) {
			return true;
		}
		return false;
	}

	/**
	 * Counts through getRecordCount rather than casting a list element, and excludes the given id
	 * so a record does not clash with itself.
	 */
	public boolean recordExistByCodeId(String pkJs,Integer id) {
		String sql_2 = new StringBuilder("select count(f.zttypecode) from BdZttype f where f.zttypecode='").append(hqlLiteral(pkJs)).append("' and f.zttypeid<>").append(id).toString();
		int Count = getDao().getRecordCount(sql_2);
		if(Count>=1) return true;
		return false;
	}

	/**
	 * Here the count comes back as a list whose first element is cast to Integer.
	 */
	public boolean recordExistByNameId(String name,Integer id) {
		String sql_2 = new StringBuilder("select count(f.zttypecode) from BdZttype f where f.zttypename='").append(hqlLiteral(name)).append("' and f.zttypeid<>").append(id).toString();
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer) nRs.get(0)).intValue();
		if(Count>0) return true;
		return false;
	}

	public Bdzttype findById(Integer id) {
		return dao.findById(id);
	}

	/**
	 * Doubles apostrophes, so x'y becomes x''y inside the quoted literal; null stays null.
	 */
	private static String hqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Allows identifier characters and dots after an identifier-start character; empty strings are
	 * refused.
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
