/*
 * Business layer for Bdgztype records whose codes encode a tree, where each level adds two
 * characters ("0203" is a child of "02"). Counts and lookups run as HQL built with quote() through
 * the injected BdGztypeDAO. The parent's gztypeend flag on sb_Bdgztype is written with bound
 * parameters through the DAO's JdbcTemplate. Saving and removal keep that flag at 0 while a parent
 * has children and at 1 after the last child leaves. setDao must run before the DAO-backed
 * methods.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdGztypeDAO;
import com.velrorix.sbgl.business.BdGztypeManager;
import com.velrorix.sbgl.entity.Bdgztype;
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

public class BdGztypeManagerImpl implements BdGztypeManager {
	private BdGztypeDAO dao = null;
	private static Logger log = LogManager.getLogger(BdGztypeManagerImpl.class);

	/**
	 * True when no record other than Func has a code starting with Func's trimmed code and fc
	 * equal to 0; false for a null Func. Example: for code "02" and id 4, a row "0205" with fc=0
	 * gives false.
	 */
	public boolean getOprFc(Bdgztype Func) {
		if (Func == null)
			return false;
		StringBuilder sb = new StringBuilder();
		sb.append("select count(*)")
				.append(" from Bdgztype f where f.gztypecode like '").append(
						quote(Func.getGztypecode().trim()))
				.append("%' and f.gztypeid<>'").append(Func.getGztypeid())
				.append("'").append(" and f.fc=0 ");
		String sql_2 = sb.toString();
		List nRs = this.getDao().getObjHQL(sql_2);
		int Count = (Integer) nRs.get(0);
		if (Count == 0)
			return true;
		else
			return false;

	}

	public List getTree() {
		return this.getDao().getTree();
	}

	public List getAll() {
		String sql_2 = "from Bdgztype order by gztypecode";
		return this.getDao().getObjHQL(sql_2);
	}

	/**
	 * Sets pageobject's row count from a count query, then fetches that page sorted by gztypecode.
	 * The filter is used only for a non-null key and a non-blank keyword.
	 */
	public List getRecByKey(String key, String keyword, PageObject pageobject) {
		String sql_1 = null;
		String sql_2 = null;
		if (key != null && keyword.trim().length() > 0) {
			// Because key is spliced into the query, only Java-identifier names are accepted.
			if (!isPropertyName(key))
				throw new IllegalArgumentException(key);
			// Single quotes are doubled and the value is wrapped in %, so "x" matches any property
			// value that contains x.
			String pattern = quote(keyword);
			sql_1 = new StringBuilder("from Bdgztype where ").append(key)
					.append(" like '%").append(pattern).append(
							"%' order by gztypecode").toString();
			sql_2 = new StringBuilder("select count(f.gztypeid)").append(
					" from Bdgztype f where f.").append(key).append(" like '%")
					.append(pattern).append("%' ").toString();
		} else {
			sql_1 = "from Bdgztype order by gztypecode";
			sql_2 = "select count(f.gztypecode)"
					+ " from Bdgztype f ";
		}
		List nRs = this.getDao().getObjHQL(sql_2);
		int Count = (Integer) nRs.get(0);
		pageobject.setRowCount(Count);
		return this.getDao().getPageObjHQL(sql_1, pageobject);
	}

	/**
	 * oldCode equals the new code here, so updateGztype only marks the new parent as non-leaf.
	 */
	public Bdgztype addGztype(String tzcode, String tzname) {
		Bdgztype Corp = new Bdgztype();
		Corp.setGztypecode(tzcode);
		Corp.setGztypename(tzname);
		this.updateGztype(Corp, tzcode);
		return Corp;

	}

	/**
	 * Saves the record, then fixes gztypeend on the parents. Example: renaming "0201" to "0501"
	 * sets gztypeend=0 on "05", then counts rows starting with "02"; if 0 or 1 remain, "02" gets
	 * gztypeend=1.
	 */
	public void updateGztype(Bdgztype Gztype, String oldCode) {
		this.dao.updateObject(Gztype);
		String Gztypecode = Gztype.getGztypecode().trim();
		if (Gztypecode.length() > 2) {
			String sql = "update sb_Bdgztype set gztypeend=0 where gztypecode=?";
			this.dao.getJdbcTemplate().update(sql,
					new Object[] { Gztypecode.substring(0, Gztypecode.length() - 2) });

		}
		if (!oldCode.equals(Gztypecode) && oldCode.length() > 2) {
			StringBuilder sb_2 = new StringBuilder();
			sb_2.append("select count(f.gztypeid)").append(
					" from Bdgztype f ").append("where f.gztypecode like '")
					.append(
							quote(oldCode.substring(0, oldCode.length() - 2))).append(
							"%'");
			String sql_2 = sb_2.toString();
			List nRs = this.getDao().getObjHQL(sql_2);
			Integer Count = ((Integer) nRs.get(0)).intValue();
			// At most one row under the old prefix is taken to mean the old parent has no
			// remaining children.
			if (Count <= 1) {
				String sql = "update sb_Bdgztype set Gztypeend=1 where gztypecode=?";
				this.dao.getJdbcTemplate().update(sql,
						new Object[] { oldCode.substring(0, oldCode.length() - 2) });
			}

		}
	}

	/**
	 * The level is the gztypelevel of the parent (the code without its last two characters) plus
	 * one, or 1 if that lookup returns other than exactly one row. Example: "020105" under "0201"
	 * at level 2 gives 3. Codes shorter than two characters make substring throw.
	 */
	public Integer getCurrentLevel(Bdgztype Gztype) {
		String Gztypecode = Gztype.getGztypecode().trim();
		Gztypecode = Gztypecode.substring(0, Gztypecode.length() - 2);
		List list = dao.findByCode(Gztypecode);
		Integer nlevel = 1;
		if (list.size() == 1) {
			Bdgztype tempbean = (Bdgztype) list.get(0);
			nlevel = tempbean.getGztypelevel() + 1;
		}
		return nlevel;
	}

	/**
	 * Removes ids in list order, each parsed from its toString. A referenced id throws
	 * RefrenceException at once, after earlier ids were already handled. After each removal, if
	 * the code had a parent whose prefix now counts 0 or 1 rows, that parent gets gztypeend=1 and
	 * the statement is logged.
	 */
	public void removeGztype(List idList) throws DaoException, RefrenceException {
		if ((idList != null) && (idList.size() > 0)) {
			for (Iterator it = idList.iterator(); it.hasNext();) {
				Integer id = Integer.parseInt(it.next().toString());
				String sql_2 = "";
				if (this.getDao().getIsUsed(id)) {
					throw new RefrenceException("记录已被引用,删除操作失败！");
				} else {

					Bdgztype Gztype = dao.findById(id);

					try {
						dao.removeObject(Gztype);
					} catch (DaoException e) {

						throw e;
					}
					String decode = Gztype.getGztypecode().trim();
					if (decode.length() > 2) {
						StringBuilder sb = new StringBuilder();
						sb.append("select count(f.gztypeid)").append(
								" from Bdgztype f ").append(
								"where f.gztypecode like '").append(
										quote(decode.substring(0, decode.length() - 2)))
								.append("%'");
						sql_2 = sb.toString();
						List nRs = this.getDao().getObjHQL(sql_2);
						Integer Count = ((Integer) nRs.get(0)).intValue();
						if (Count <= 1) {
							String sql = "update sb_Bdgztype set Gztypeend=1 where gztypecode=?";
							this.dao.getJdbcTemplate().update(sql,
									new Object[] { decode.substring(0,
											decode.length() - 2) });
							BdGztypeManagerImpl.log.info(sql);
						}
					}
				}

			}

		}
	}

	public BdGztypeDAO getDao() {
		return dao;
	}

	public void setDao(BdGztypeDAO dao) {
		this.dao = dao;
	}

	/**
	 * Returns the only match; an empty or null list throws NoRecordException, several matches
	 * throw MoreRecordException, and a null element throws InvalidException.
	 */
	public Bdgztype findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByCode(code);
		Bdgztype corp = null;
		if (list == null || list.size() == 0) {
			throw new NoRecordException();

		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		corp = (Bdgztype) list.get(0);
		if (corp != null)
			return corp;
		throw new InvalidException();

	}

	public Bdgztype findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByName(name);
		Bdgztype corp = null;

		if (list == null || list.size() == 0) {
			throw new NoRecordException();

		}

		if (list.size() > 1) {
			throw new MoreRecordException();
		}

		corp = (Bdgztype) list.get(0);

		if (corp != null)
			return corp;
		throw new InvalidException();

	}

	/**
	 * False only when nothing matches; a match, several matches or a null element all give true.
	 */
	public boolean recordExistByCode(String code) {
		Bdgztype corp = null;
		try {
			corp = findByCode(code);
		} catch (NoRecordException nre) {

			return false;
		} catch (MoreRecordException mre) {

			return true;
		} catch (InvalidException ie) {

			return true;
		}
		if (corp != null)
			return true;
		else
			return false;
	}

	public boolean recordExistByName(String name) {
		Bdgztype corp = null;
		try {
			corp = findByName(name);
		} catch (NoRecordException nre) {

			return false;
		} catch (MoreRecordException mre) {

			return true;
		} catch (InvalidException ie) {

			return true;
		}
		if (corp != null)
			return true;
		else
			return false;
	}

	/**
	 * For edits: true when a record with a different gztypeid already holds this exact code.
	 */
	public boolean recordExistByCodeId(String code, Integer id) {
		StringBuilder sb = new StringBuilder();
		sb.append("select count(f.gztypeid)")
				.append(" from Bdgztype f where f.gztypecode='").append(quote(code))
				.append("' and f.gztypeid<>").append(id);
		String sql_2 = sb.toString();
		List nRs = this.getDao().getObjHQL(sql_2);
		int Count = (Integer) nRs.get(0);
		if (Count >= 1) {
			return true;
		} else
			return false;
	}

	public boolean recordExistByNameId(String name, Integer id) {

		StringBuilder sb = new StringBuilder();
		sb.append("select count(f.gztypeid)")
				.append(" from Bdgztype f where f.gztypename='").append(quote(name))
				.append("' and f.gztypeid<>").append(id);
		String sql_2 = sb.toString();
		List nRs = this.getDao().getObjHQL(sql_2);
		int Count = (Integer) nRs.get(0);
		if (Count > 0) {
			return true;
		} else
			return false;
	}

	public Bdgztype findById(Integer id) {
		return dao.findById(id);
	}

	/**
	 * Doubles single quotes so values stay inside HQL literals; null passes through.
	 */
	private static String quote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * True only for a non-empty Java identifier; "gztypecode;" fails on the semicolon.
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
