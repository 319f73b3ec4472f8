/*
 * Manages a tree of Bdtzsbtype records whose codes grow two characters per level, so a parent's
 * code is the child's code minus its last two characters. All work goes through the injected
 * BdTzsbtypeDAO, mixing HQL built as strings (with single quotes doubled) and parameterised JDBC
 * updates on sb_Bdtzsbtype. Saving and removing keep each parent's tzsbtypeend flag in step: 0
 * once a child is saved under it, 1 once no child shares its prefix. setDao must run before any
 * other method.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdTzsbtypeDAO;
import com.velrorix.sbgl.business.BdTzsbtypeManager;
import com.velrorix.sbgl.entity.Bdtzsbtype;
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

public class BdTzsbtypeManagerImpl implements BdTzsbtypeManager {

	private BdTzsbtypeDAO dao = null;

	private static Logger log = LogManager.getLogger(BdTzsbtypeManagerImpl.class);

	/**
	 * Counts other rows (different id) whose code starts with this record's code and whose fc is
	 * 0, and returns true only when there are none; a null record gives false. For code "01", a
	 * row "0103" with fc=0 makes the result false.
	 */
	public boolean getOprFc(Bdtzsbtype tzsbtype) {
		if (tzsbtype == null) {
			return false;
		}
		String sql = "select count(*) from Bdtzsbtype f where f.tzsbtypecode like '"
				+ tzsbtype.getTzsbtypecode().trim().replace("'", "''") + "%' " + "and f.tzsbtypeid<>'" + tzsbtype.getTzsbtypeid() + "'"
				+ " and f.fc=0 ";

		List results = this.getDao().getObjHQL(sql);
		int count = ((Integer) results.get(0)).intValue();
		if (count == 0) {
			return true;
		}
		return false;

	}

	public List getAll() {
		String sql = "from Bdtzsbtype order by tzsbtypecode";
		return this.getDao().getObjHQL(sql);
	}

	public List getTree() {

		return getDao().getTree();
	}

	/**
	 * The count runs first and is stored in pageobject, so the paged query is sliced against the
	 * full total. A null key or blank keyword lists every record by code; with a non-null key,
	 * keyword must not be null because it is trimmed.
	 */
	public List getRecByKey(String key, String keyword, PageObject pageobject) {
		String hql = null;
		String countHql = null;
		if (key != null && keyword.trim().length() > 0) {
			// key goes into the HQL as a property name, so anything other than a plain identifier
			// such as "tzsbtypename" is rejected.
			if (!isPropertyName(key)) {
				throw new IllegalArgumentException(key);
			}
			String safeKeyword = keyword.replace("'", "''");
			hql = "from Bdtzsbtype where " + key + " like '%" + safeKeyword + "%' order by tzsbtypecode";
			countHql = "select count(f.tzsbtypeid) from Bdtzsbtype f where f." + key + " like '%" + safeKeyword + "%' ";
		} else {
			hql = "from Bdtzsbtype order by tzsbtypecode";
			countHql = "select count(f.tzsbtypecode) from Bdtzsbtype f ";
		}
		List results = this.getDao().getObjHQL(countHql);
		int count = ((Integer) results.get(0)).intValue();
		pageobject.setRowCount(count);
		return getDao().getPageObjHQL(hql, pageobject);
	}

	/**
	 * True for a non-empty string that starts like a Java identifier and continues like one; "a.b"
	 * fails at the dot.
	 */
	private static boolean isPropertyName(String name) {
		if (name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0))) {
			return false;
		}
		for (int i = 1; i < name.length(); i++) {
			if (!Character.isJavaIdentifierPart(name.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Passing the new code as oldCode makes updateTzsbtype skip its old-parent branch, so only the
	 * new parent's flag is cleared.
	 */
	public Bdtzsbtype addTzsbtype(String tzcode, String tzname) {
		Bdtzsbtype tzsbtype = new Bdtzsbtype();
		tzsbtype.setTzsbtypecode(tzcode);
		tzsbtype.setTzsbtypename(tzname);
		updateTzsbtype(tzsbtype, tzcode);
		return tzsbtype;
	}

	/**
	 * Saves the record, then sets tzsbtypeend=0 on the new code's parent. If the code changed, the
	 * old parent is checked: the LIKE on its prefix also matches the old parent's own row, so a
	 * count of at most 1 means it has no child left and its flag returns to 1. Moving "0102" to
	 * "0201" clears the flag on "02" and, if "01" has no other child, sets it on "01". Codes of
	 * two characters or fewer have no parent, so these steps are skipped for them.
	 */
	public void updateTzsbtype(Bdtzsbtype tzsbtype, String oldCode) {
		dao.updateObject(tzsbtype);
		String newCode = tzsbtype.getTzsbtypecode().trim();
		if (newCode.length() > 2) {
			String sql = "update sb_Bdtzsbtype set tzsbtypeend=0 where tzsbtypecode=?";
			dao.getJdbcTemplate().update(sql, new Object[] { newCode.substring(0, newCode.length() - 2) });
		}
		if (!oldCode.equals(newCode)) {
			if (oldCode.length() > 2) {
				String countHql = "select count(f.tzsbtypeid) from Bdtzsbtype f where f.tzsbtypecode like '"
						+ oldCode.substring(0, oldCode.length() - 2).replace("'", "''") + "%'";
				List results = this.getDao().getObjHQL(countHql);
				Integer count = ((Integer) results.get(0)).intValue();
				if (count <= 1) {
					String sql = "update sb_Bdtzsbtype set tzsbtypeend=1 where tzsbtypecode=?";
					dao.getJdbcTemplate().update(sql, new Object[] { oldCode.substring(0, oldCode.length() - 2) });
				}
			}
		}
	}

	/**
	 * The code needs at least two characters or substring throws. For "0102", parent "01" is
	 * looked up; if exactly one row matches at level 1, the result is 2, otherwise 1.
	 */
	public Integer getCurrentLevel(Bdtzsbtype tzsbtype) {
		String parentCode = tzsbtype.getTzsbtypecode().trim();
		parentCode = parentCode.substring(0, parentCode.length() - 2);
		List list = dao.findByCode(parentCode);
		Integer level = 1;
		if (list.size() == 1) {
			Bdtzsbtype tempbean = (Bdtzsbtype) list.get(0);
			level = tempbean.getTzsbtypelevel() + 1;
		}
		return level;
	}

	/**
	 * Elements become Integers via toString, so strings and numbers both work. Ids are handled in
	 * order, and the first referenced one stops the loop with RefrenceException after earlier ids
	 * have already been passed to removeObject.
	 */
	public void removeTzsbtype(List idList) throws DaoException, RefrenceException{
		if (idList == null || idList.size() <= 0) {
			return;
		}
		Iterator it = idList.iterator();
		while (it.hasNext()) {
			Integer id = Integer.parseInt(it.next().toString());
			Bdtzsbtype tzsbtype = null;
			String countHql = "";
			
			if (getDao().getIsUsed(id)) {
				throw new RefrenceException("记录已被引用,删除操作失败！");
			}
			
			tzsbtype = dao.findById(id);
			
			try {
				dao.removeObject(tzsbtype);
			} catch (DaoException e) {
				throw e;
			}
			
			// The removed row no longer matches, so a count of at most 1 on the parent prefix
			// means only the parent remains, and it is marked childless (tzsbtypeend=1).
			String decode = tzsbtype.getTzsbtypecode().trim();
			if (decode.length() > 2) {
				countHql = "select count(f.tzsbtypeid) from Bdtzsbtype f where f.tzsbtypecode like '"
						+ decode.substring(0, decode.length() - 2).replace("'", "''") + "%'";
				List results = this.getDao().getObjHQL(countHql);
				Integer count = ((Integer) results.get(0)).intValue();
				if (count <= 1) {
					String sql = "update sb_Bdtzsbtype set tzsbtypeend=1 where tzsbtypecode=?";
					dao.getJdbcTemplate().update(sql, new Object[] { decode.substring(0, decode.length() - 2) });
				}
			}
		}
	}

	public BdTzsbtypeDAO getDao() {
		return dao;
	}

	public void setDao(BdTzsbtypeDAO dao) {
		this.dao = dao;
	}

	/**
	 * Needs exactly one match: none or a null list throws NoRecordException, several throw
	 * MoreRecordException, and one null element throws InvalidException.
	 */
	public Bdtzsbtype findByCode(String code) throws NoRecordException, MoreRecordException, InvalidException {
		List list = dao.findByCode(code);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		} else if (list.size() > 1) {
			throw new MoreRecordException();
		} else {
			Bdtzsbtype tzsbtype = (Bdtzsbtype) list.get(0);
			if (tzsbtype != null) {
				return tzsbtype;
			} else {
				throw new InvalidException();
			}
		}
	}

	public Bdtzsbtype findByName(String name) throws NoRecordException, MoreRecordException, InvalidException {
		List list = dao.findByName(name);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		} else if (list.size() > 1) {
			throw new MoreRecordException();
		} else {
			Bdtzsbtype tzsbtype = (Bdtzsbtype) list.get(0);
			if (tzsbtype != null) {
				return tzsbtype;
			} else {
				throw new InvalidException();
			}
		}
	}
	
	/**
	 * Every outcome except no match counts as existing, including duplicates and a null element.
	 */
	public boolean recordExistByCode(String code) {
		Bdtzsbtype tzsbtype = null;
		try {
			tzsbtype = findByCode(code);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if (tzsbtype != null)
			return true;
		else
			return false;
	}

	public boolean recordExistByName(String name) {
		Bdtzsbtype tzsbtype = null;
		try {
			tzsbtype = findByName(name);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if (tzsbtype != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Checks whether a record with any other id already uses this code, which is the check an edit
	 * needs; quotes are doubled before the code goes into the HQL.
	 */
	public boolean recordExistByCodeId(String code, Integer id) {
		    String safeCode = code == null ? null : code.replace("'", "''");
		    String hql = "select count(f.tzsbtypeid) from Bdtzsbtype f where f.tzsbtypecode='" + safeCode + "' and f.tzsbtypeid<>" + id ;
            List results = this.getDao().getObjHQL(hql);
            int count = ((Integer)results.get(0)).intValue();
            if( count >= 1){
                return true;
            }else{
                return false;
            }
	}

	public boolean recordExistByNameId(String name, Integer id) {
		 String safeName = name == null ? null : name.replace("'", "''");
		 String hql = "select count(f.tzsbtypeid) from Bdtzsbtype f where f.tzsbtypename='" + safeName + "' and f.tzsbtypeid<>" + id ;
         List results = this.getDao().getObjHQL(hql);
         int count = ((Integer)results.get(0)).intValue();
         if( count > 0){
             return true;
         }else{
             return false;
         }
	}

	public Bdtzsbtype findById(Integer id) {
		return dao.findById(id);
	}
	
}
