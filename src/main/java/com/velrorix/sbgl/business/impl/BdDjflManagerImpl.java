/*
 * Business layer for Bddjfl records whose codes form a tree, where a parent's code is the child's
 * code minus its last two characters ("0102" sits under "01"). Counts and lookups run as HQL
 * strings built with quote() through the injected BdDjflDAO. The parent's djflend flag on table
 * sb_Bddjfl is written through the DAO's JdbcTemplate with bound parameters. addDjfl, updateDjfl
 * and removeDjfl keep that flag at 0 while a parent has children and at 1 once its last child
 * leaves. setDao must run first, since every DAO-backed method reads dao.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdDjflDAO;
import com.velrorix.sbgl.business.BdDjflManager;
import com.velrorix.sbgl.entity.Bddjfl;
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

public class BdDjflManagerImpl implements BdDjflManager {
	private BdDjflDAO dao = null;
	private static Logger log = LogManager.getLogger(BdDjflManagerImpl.class);

	/**
	 * Counts records other than Func whose code starts with Func's trimmed code and whose fc is 0,
	 * and returns true only when that count is 0; a null Func gives false. Example: for code "01"
	 * and id 7, a row "0103" with fc=0 makes it return false.
	 */
	public boolean getOprFc(Bddjfl Func) {
		if (Func == null)
			return false;
		StringBuilder sb = new StringBuilder();
		sb.append("select count(*)")
				.append(" from Bddjfl f where f.djflcode like '").append(
						quote(Func.getDjflcode().trim()))
				.append("%' and f.djflid<>'").append(Func.getDjflid()).append(
						"'").append(" and f.fc=0 ");
		String sql_2 = sb.toString();
		List nRs = this.getDao().getObjHQL(sql_2);
		int Count = (Integer) nRs.get(0);
		if (Count == 0)
			return true;
		else
			return false;

	}

	public List getAll() {
		String sql_2 = "from Bddjfl order by djflcode";
		return this.getDao().getObjHQL(sql_2);
	}
	
	public List getTree() {
		return this.getDao().getTree();
	}
	/**
	 * Sets pageobject's row count from a count query, then returns that page ordered by djflcode.
	 * The filter applies only for a non-null key and a non-blank keyword; otherwise every row is
	 * counted and paged.
	 */
	public List getRecByKey(String key, String keyword, PageObject pageobject) {
		String sql_1 = null;
		String sql_2 = null;
		if (key != null && keyword.trim().length() > 0) {
			// key is spliced into the query text unquoted, so only Java-identifier names pass;
			// something like "djflname or 1" throws IllegalArgumentException.
			if (!isPropertyName(key))
				throw new IllegalArgumentException(key);
			// Single quotes are doubled and the keyword is wrapped in %, so "ab" matches any value
			// containing ab.
			String pattern = quote(keyword);
			sql_1 = new StringBuilder("from Bddjfl where ").append(key)
					.append(" like '%").append(pattern).append(
							"%' order by djflcode").toString();
			sql_2 = new StringBuilder("select count(f.djflid)").append(
					" from Bddjfl f where f.").append(key).append(" like '%")
					.append(pattern).append("%' ").toString();
		} else {
			sql_1 = "from Bddjfl order by djflcode";
			sql_2 = "select count(f.djflcode)"
					+ " from Bddjfl f ";
		}
		List nRs = this.getDao().getObjHQL(sql_2);
		int Count = (Integer) nRs.get(0);
		pageobject.setRowCount(Count);
		return this.getDao().getPageObjHQL(sql_1, pageobject);
	}

	/**
	 * Passing the new code as oldCode makes updateDjfl skip its old-parent check, so only the new
	 * parent is marked as having children.
	 */
	public Bddjfl addDjfl(String tzcode, String tzname) {
		Bddjfl Corp = new Bddjfl();
		Corp.setDjflcode(tzcode);
		Corp.setDjflname(tzname);
		this.updateDjfl(Corp, tzcode);
		return Corp;

	}

	/**
	 * Saves Djfl, then fixes djflend on the parents involved. Example: moving "0102" to "0301"
	 * sets djflend=0 on "03"; because the code changed, it counts rows whose code starts with
	 * "01", and if 0 or 1 remain, "01" gets djflend=1. Codes of two characters or fewer have no
	 * parent, so the matching step is skipped.
	 */
	public void updateDjfl(Bddjfl Djfl, String oldCode) {
		this.dao.updateObject(Djfl);
		String Djflcode = Djfl.getDjflcode().trim();
		if (Djflcode.length() > 2) {
			String sql = "update sb_Bddjfl set djflend=0 where djflcode=?";
			this.dao.getJdbcTemplate().update(sql,
					new Object[] { Djflcode.substring(0, Djflcode.length() - 2) });

		}
		if (!oldCode.equals(Djflcode) && oldCode.length() > 2) {
			StringBuilder sb_2 = new StringBuilder();
			sb_2.append("select count(f.djflid)").append(" from Bddjfl f ")
					.append("where f.djflcode like '").append(
							quote(oldCode.substring(0, oldCode.length() - 2)))
					.append("%'");
			String sql_2 = sb_2.toString();
			List nRs = this.getDao().getObjHQL(sql_2);
			Integer Count = ((Integer) nRs.get(0)).intValue();
			// At most one row under the old prefix is taken to mean the old parent has no children
			// left.
			if (Count <= 1) {
				String sql = "update sb_Bddjfl set djflend=1 where djflcode=?";
				this.dao.getJdbcTemplate().update(sql,
						new Object[] { oldCode.substring(0, oldCode.length() - 2) });
			}

		}
	}

	/**
	 * The parent is the trimmed code without its last two characters; the level is that parent's
	 * djfllevel plus one, or 1 when the lookup does not return exactly one row. Example: "0102"
	 * under "01" at level 1 gives 2. A code shorter than two characters makes substring throw.
	 */
	public Integer getCurrentLevel(Bddjfl Djfl) {
		String Djflcode = Djfl.getDjflcode().trim();
		Djflcode = Djflcode.substring(0, Djflcode.length() - 2);
		List list = dao.findByCode(Djflcode);
		Integer nlevel = 1;
		if (list.size() == 1) {
			Bddjfl tempbean = (Bddjfl) list.get(0);
			nlevel = tempbean.getDjfllevel() + 1;
		}
		return nlevel;
	}

	/**
	 * Handles ids in list order, each parsed from its toString. The first id that getIsUsed
	 * reports as referenced throws RefrenceException, after earlier ids were already removed.
	 * After each removal, a parent whose prefix now counts 0 or 1 rows is set to djflend=1, and
	 * the statement is logged.
	 */
	public void removeDjfl(List idList) throws DaoException, RefrenceException {
		if ((idList != null) && (idList.size() > 0)) {
			for (Iterator it = idList.iterator(); it.hasNext();) {
				Integer id = Integer.parseInt(it.next().toString());
				String sql_2 = "";
				if (this.getDao().getIsUsed(id)) {
					throw new RefrenceException("记录已被引用,删除操作失败！");
				} else {

					Bddjfl Djfl = dao.findById(id);

					try {
						dao.removeObject(Djfl);
					} catch (DaoException e) {

						throw e;
					}
					String decode = Djfl.getDjflcode().trim();
					if (decode.length() > 2) {
						StringBuilder sb = new StringBuilder();
						sb.append("select count(f.djflid)").append(
								" from Bddjfl f ").append(
								"where f.djflcode like '").append(
								quote(decode.substring(0, decode.length() - 2)))
								.append("%'");
						sql_2 = sb.toString();
						List nRs = this.getDao().getObjHQL(sql_2);
						Integer Count = ((Integer) nRs.get(0)).intValue();
						if (Count <= 1) {
							String sql = "update sb_Bddjfl set djflend=1 where djflcode=?";
							this.dao.getJdbcTemplate().update(sql,
									new Object[] { decode.substring(0,
											decode.length() - 2) });
							BdDjflManagerImpl.log.info(sql);
						}
					}
				}

			}

		}
	}

	public BdDjflDAO getDao() {
		return dao;
	}

	public void setDao(BdDjflDAO dao) {
		this.dao = dao;
	}

	/**
	 * Returns the single match; no match or a null list throws NoRecordException, several matches
	 * throw MoreRecordException, and a null sole element throws InvalidException.
	 */
	public Bddjfl findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByCode(code);
		Bddjfl corp = null;
		if (list == null || list.size() == 0) {
			throw new NoRecordException();

		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		corp = (Bddjfl) list.get(0);
		if (corp != null)
			return corp;
		throw new InvalidException();

	}

	public Bddjfl findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByName(name);
		Bddjfl corp = null;

		if (list == null || list.size() == 0) {
			throw new NoRecordException();

		}

		if (list.size() > 1) {
			throw new MoreRecordException();
		}

		corp = (Bddjfl) list.get(0);

		if (corp != null)
			return corp;
		throw new InvalidException();

	}

	/**
	 * Only the no-match case gives false; duplicates and a null element count as existing.
	 */
	public boolean recordExistByCode(String code) {
		Bddjfl corp = null;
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
		Bddjfl corp = null;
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
	 * For edits: true when a record with a different djflid already has this exact code, so a
	 * record never clashes with itself.
	 */
	public boolean recordExistByCodeId(String code, Integer id) {
		StringBuilder sb = new StringBuilder();
		sb.append("select count(f.djflid)")
				.append(" from Bddjfl f where f.djflcode='").append(quote(code))
				.append("' and f.djflid<>").append(id);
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
		sb.append("select count(f.djflid)")
				.append(" from Bddjfl f where f.djflname='").append(quote(name))
				.append("' and f.djflid<>").append(id);
		String sql_2 = sb.toString();
		List nRs = this.getDao().getObjHQL(sql_2);
		int Count = (Integer) nRs.get(0);
		if (Count > 0) {
			return true;
		} else
			return false;
	}
	public Bddjfl findById(Integer id) {
		return dao.findById(id);
	}

	/**
	 * Doubles single quotes so "ab'c" stays inside its HQL literal as 'ab''c'; null is returned
	 * unchanged.
	 */
	private static String quote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Accepts only non-empty Java identifiers: "djflname" passes, while "djflname desc" fails at
	 * the space.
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
