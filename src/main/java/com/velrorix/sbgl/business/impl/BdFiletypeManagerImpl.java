/*
 * Business layer for the flat list of Bdfiletype records, with no parent/child bookkeeping.
 * Queries are HQL strings built from quoted values and run through the injected BdFiletypeDAO,
 * which setDao must supply before use. Lookups by code or name require exactly one match. The
 * exist checks turn those outcomes into booleans, and removal refuses any record that the DAO
 * reports as referenced.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdFiletypeDAO;
import com.velrorix.sbgl.business.BdFiletypeManager;
import com.velrorix.sbgl.entity.Bdfiletype;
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

public class BdFiletypeManagerImpl implements BdFiletypeManager {
	private BdFiletypeDAO dao = null;
	private static Logger log = LogManager.getLogger(BdFiletypeManagerImpl.class);

	public List getAll() {
		String sql_2 = "from Bdfiletype order by filetypecode";
		return this.getDao().getObjHQL(sql_2);
	}

	/**
	 * Runs the count query first to set pageobject's row count, then returns the page ordered by
	 * filetypecode. A null key or blank keyword pages through every row.
	 */
	public List getRecByKey(String key, String keyword, PageObject pageobject) {
		String sql_1 = null;
		String sql_2 = null;
		if (key != null && keyword.trim().length() > 0) {
			// The key becomes part of the query text, so anything other than a plain Java
			// identifier throws IllegalArgumentException.
			if (!isPropertyName(key))
				throw new IllegalArgumentException(key);
			String pattern = quote(keyword);
			sql_1 = new StringBuilder("from Bdfiletype where ").append(key)
					.append(" like '%").append(pattern).append(
							"%' order by filetypecode").toString();
			sql_2 = new StringBuilder("select count(f.filetypecode)").append(
					" from Bdfiletype f where f.").append(key).append(" like '%")
					.append(pattern).append("%' ").toString();
		} else {
			sql_1 = "from Bdfiletype order by filetypecode";
			sql_2 = "select count(f.filetypecode)"
					+ " from Bdfiletype f ";
		}
		List nRs = this.getDao().getObjHQL(sql_2);
		int Count = (Integer) nRs.get(0);
		pageobject.setRowCount(Count);
		return this.getDao().getPageObjHQL(sql_1, pageobject);
	}

	public void updateFiletype(Bdfiletype filetype) {
		this.dao.updateObject(filetype);
	}

	/**
	 * Parses each id from its toString and handles ids in list order; a null or empty list does
	 * nothing. The first referenced id throws RefrenceException, leaving the rest of the list
	 * untouched.
	 */
	public void removeFiletype(List idList) throws DaoException,
			RefrenceException {
		if ((idList != null) && (idList.size() > 0)) {
			for (Iterator it = idList.iterator(); it.hasNext();) {
				Integer id = Integer.parseInt(it.next().toString());
				if (this.getDao().getIsUsed(id)) {
					throw new RefrenceException("记录已被引用,删除操作失败！");
				} else {
					Bdfiletype filetype = dao.findById(id);
					try {
						dao.removeObject(filetype);
					} catch (DaoException e) {
						throw e;
					}
				}
			}
		}
	}

	public BdFiletypeDAO getDao() {
		return dao;
	}

	public void setDao(BdFiletypeDAO dao) {
		this.dao = dao;
	}

	/**
	 * Exactly one match is returned; none throws NoRecordException, several throw
	 * MoreRecordException, and a null element throws InvalidException.
	 */
	public Bdfiletype findByCode(String jscode) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByCode(jscode);
		Bdfiletype Js = null;
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		Js = (Bdfiletype) list.get(0);
		if (Js != null)
			return Js;
		throw new InvalidException();
	}

	public Bdfiletype findByName(String fuName) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByName(fuName);
		Bdfiletype Js = null;
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		Js = (Bdfiletype) list.get(0);
		if (Js != null)
			return Js;
		throw new InvalidException();
	}

	/**
	 * Maps findByCode's outcomes to a boolean; only the no-match case gives false.
	 */
	public boolean recordExistByCode(String pkJs) {
		Bdfiletype Js = null;
		try {
			Js = findByCode(pkJs);
		} catch (NoRecordException nre) {
			return false;
		} catch (MoreRecordException mre) {
			return true;
		} catch (InvalidException ie) {
			return true;
		}
		if (Js != null)
			return true;
		else
			return false;
	}

	public boolean recordExistByName(String name) {
		Bdfiletype Js = null;
		try {
			Js = findByName(name);
		} catch (NoRecordException nre) {
			return false;
		} catch (MoreRecordException mre) {
			return true;
		} catch (InvalidException ie) {
			return true;
		}
		if (Js != null)
			return true;
		else
			return false;
	}

	/**
	 * True when a record with a different filetypeid already uses this code, so an edit may keep
	 * its own code. Here the count comes from getRecordCount, not from the first element of
	 * getObjHQL as in the name check.
	 */
	public boolean recordExistByCodeId(String pkJs, Integer id) {
		StringBuilder sb = new StringBuilder();
		sb.append("select count(f.filetypecode)")
				.append(" from Bdfiletype f where f.filetypecode='")
				.append(quote(pkJs)).append("' and f.filetypeid<>").append(id);
		String sql_2 = sb.toString();
		int Count=this.getDao().getRecordCount(sql_2);
		if (Count >= 1) {
			return true;
		} else
			return false;
	}

	/**
	 * Same test on filetypename, reading the count as the Integer first element of the HQL result.
	 */
	public boolean recordExistByNameId(String name, Integer id) {
		StringBuilder sb = new StringBuilder();
		sb.append("select count(f.filetypecode)")
				.append(" from Bdfiletype f where f.filetypename='").append(
						quote(name)).append("' and f.filetypeid<>").append(id);
		String sql_2 = sb.toString();
		List nRs = this.getDao().getObjHQL(sql_2);
		int Count = (Integer) nRs.get(0);
		if (Count > 0) {
			return true;
		} else
			return false;
	}

	public Bdfiletype findById(Integer id) {
		return dao.findById(id);
	}

	/**
	 * Doubles single quotes: "a'b" is embedded as 'a''b'; null stays null.
	 */
	private static String quote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Allows only non-empty Java identifiers, so "f.filetypename" is rejected at the dot.
	 */
	private static boolean isPropertyName(String key) {
		if (key.length() == 0 || !Character.isJavaIdentifierStart(key.charAt(0)))
			return false;
		for (int i = 1; i < key.length(); i++) {
			if (!Character.isJavaIdentifierPart(key.charAt(i)))
				return false;
		}
		return true;
	}

}
