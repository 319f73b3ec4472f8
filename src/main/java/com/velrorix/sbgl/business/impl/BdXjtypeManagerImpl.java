/*
 * Maintains a tree of Bdxjtype records coded in two-character segments, where dropping a code's
 * last two characters gives its parent's code. Reads and writes pass through the injected
 * BdXjtypeDAO, using HQL built by concatenation with single quotes doubled, and parameterised JDBC
 * updates on sb_Bdxjtype. Saves and removals keep each parent's xjtypeend flag current: 0 when a
 * child is saved beneath it, 1 when no child shares its prefix. setDao must be called first.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdXjtypeDAO;
import com.velrorix.sbgl.business.BdXjtypeManager;
import com.velrorix.sbgl.entity.Bdxjtype;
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

public class BdXjtypeManagerImpl implements BdXjtypeManager {

	private BdXjtypeDAO dao = null;

	private static Logger log = LogManager.getLogger(BdXjtypeManagerImpl.class);

	/**
	 * Returns true only when no other row (different id) with fc equal to 0 has a code beginning
	 * with this record's code; null yields false. With code "02", a row "0205" whose fc is 0 gives
	 * false.
	 */
	public boolean getOprFc(Bdxjtype xjtype) {
		if (xjtype == null) {
			return false;
		}
		String sql = "select count(*) from Bdxjtype f where f.xjtypecode like '"
				+ xjtype.getXjtypecode().trim().replace("'", "''") + "%' " + "and f.xjtypeid<>'" + xjtype.getXjtypeid() + "'"
				+ " and f.fc=0 ";

		List results = this.getDao().getObjHQL(sql);
		int count = ((Integer) results.get(0)).intValue();
		if (count == 0) {
			return true;
		}
		return false;

	}
	
	public List getTree() {

		return getDao().getTree();
	}

	public List getAll() {
		String sql = "from Bdxjtype order by xjtypecode";
		return this.getDao().getObjHQL(sql);
	}

	/**
	 * The total from the count query is put in pageobject before the paged query runs, so paging
	 * knows the full size. Without a key or with a blank keyword every record is listed by code; a
	 * non-null key needs a non-null keyword, which is trimmed.
	 */
	public List getRecByKey(String key, String keyword, PageObject pageobject) {
		String hql = null;
		String countHql = null;
		if (key != null && keyword.trim().length() > 0) {
			// key is concatenated into the HQL as a property name, so only plain identifiers such
			// as "xjtypename" are let through.
			if (!isPropertyName(key)) {
				throw new IllegalArgumentException(key);
			}
			String safeKeyword = keyword.replace("'", "''");
			hql = "from Bdxjtype where " + key + " like '%" + safeKeyword + "%' order by xjtypecode";
			countHql = "select count(f.xjtypeid) from Bdxjtype f where f." + key + " like '%" + safeKeyword + "%' ";
		} else {
			hql = "from Bdxjtype order by xjtypecode";
			countHql = "select count(f.xjtypecode) from Bdxjtype f ";
		}
		List results = this.getDao().getObjHQL(countHql);
		int count = ((Integer) results.get(0)).intValue();
		pageobject.setRowCount(count);
		return getDao().getPageObjHQL(hql, pageobject);
	}

	/**
	 * A non-empty string passes when its first char can start a Java identifier and each later
	 * char can continue one; "x y" fails at the space.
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
	 * The code is passed as oldCode too, so updateXjtype treats it as unchanged and only the
	 * parent's flag is cleared.
	 */
	public Bdxjtype addXjtype(String tzcode, String tzname) {
		Bdxjtype xjtype = new Bdxjtype();
		xjtype.setXjtypecode(tzcode);
		xjtype.setXjtypename(tzname);
		updateXjtype(xjtype, tzcode);
		return xjtype;
	}

	/**
	 * Stores the record, then sets xjtypeend=0 on the parent of its new code. When the code
	 * changed, the old prefix is counted; that LIKE also matches the old parent's own row, so at
	 * most 1 means no child is left and the flag is set back to 1. Moving "0301" to "0402" clears
	 * "04" and, if "03" has no other child, marks "03". Codes of two characters or fewer have no
	 * parent and skip both steps.
	 */
	public void updateXjtype(Bdxjtype xjtype, String oldCode) {
		dao.updateObject(xjtype);
		String newCode = xjtype.getXjtypecode().trim();
		if (newCode.length() > 2) {
			String sql = "update sb_Bdxjtype set xjtypeend=0 where xjtypecode=?";
			dao.getJdbcTemplate().update(sql, new Object[] { newCode.substring(0, newCode.length() - 2) });
		}
		if (!oldCode.equals(newCode)) {
			if (oldCode.length() > 2) {
				String countHql = "select count(f.xjtypeid) from Bdxjtype f where f.xjtypecode like '"
						+ oldCode.substring(0, oldCode.length() - 2).replace("'", "''") + "%'";
				List results = this.getDao().getObjHQL(countHql);
				Integer count = ((Integer) results.get(0)).intValue();
				if (count <= 1) {
					String sql = "update sb_Bdxjtype set Xjtypeend=1 where xjtypecode=?";
					dao.getJdbcTemplate().update(sql, new Object[] { oldCode.substring(0, oldCode.length() - 2) });
				}
			}
		}
	}

	/**
	 * Codes shorter than two characters make substring throw. For "0201", parent "02" is looked
	 * up; if exactly one row matches at level 1, the result is 2, otherwise 1.
	 */
	public Integer getCurrentLevel(Bdxjtype xjtype) {
		String parentCode = xjtype.getXjtypecode().trim();
		parentCode = parentCode.substring(0, parentCode.length() - 2);
		List list = dao.findByCode(parentCode);
		Integer level = 1;
		if (list.size() == 1) {
			Bdxjtype tempbean = (Bdxjtype) list.get(0);
			level = tempbean.getXjtypelevel() + 1;
		}
		return level;
	}

	/**
	 * Ids are converted via toString and handled in list order; the first referenced id throws
	 * RefrenceException, after earlier ids have already gone through removeObject.
	 */
	public void removeXjtype(List idList) throws DaoException, RefrenceException {
		if (idList == null || idList.size() <= 0) {
			return;
		}
		Iterator it = idList.iterator();
		while (it.hasNext()) {
			Integer id = Integer.parseInt(it.next().toString());
			Bdxjtype xjtype = null;
			String countHql = "";
			if (getDao().getIsUsed(id)) {
				throw new RefrenceException("记录已被引用,删除操作失败！");
			}
			
			xjtype = dao.findById(id);
			
			try {
				dao.removeObject(xjtype);
			} catch (DaoException e) {
				throw e;
			}
			
			// Once the row is gone, a prefix count of at most 1 means only the parent matches, so
			// it is marked as having no children.
			String decode = xjtype.getXjtypecode().trim();
			if (decode.length() > 2) {
				countHql = "select count(f.xjtypeid) from Bdxjtype f where f.xjtypecode like '"
						+ decode.substring(0, decode.length() - 2).replace("'", "''") + "%'";
				List results = this.getDao().getObjHQL(countHql);
				Integer count = ((Integer) results.get(0)).intValue();
				if (count <= 1) {
					String sql = "update sb_Bdxjtype set Xjtypeend=1 where xjtypecode=?";
					dao.getJdbcTemplate().update(sql, new Object[] { decode.substring(0, decode.length() - 2) });
					log.info(sql);
				}
			}
		}
	}

	public BdXjtypeDAO getDao() {
		return dao;
	}

	public void setDao(BdXjtypeDAO dao) {
		this.dao = dao;
	}

	/**
	 * Exactly one match is required: none or a null list gives NoRecordException, several give
	 * MoreRecordException, and one null element gives InvalidException.
	 */
	public Bdxjtype findByCode(String code) throws NoRecordException, MoreRecordException, InvalidException {
		List list = dao.findByCode(code);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		} else if (list.size() > 1) {
			throw new MoreRecordException();
		} else {
			Bdxjtype xjtype = (Bdxjtype) list.get(0);
			if (xjtype != null) {
				return xjtype;
			} else {
				throw new InvalidException();
			}
		}
	}

	public Bdxjtype findByName(String name) throws NoRecordException, MoreRecordException, InvalidException {
		List list = dao.findByName(name);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		} else if (list.size() > 1) {
			throw new MoreRecordException();
		} else {
			Bdxjtype xjtype = (Bdxjtype) list.get(0);
			if (xjtype != null) {
				return xjtype;
			} else {
				throw new InvalidException();
			}
		}
	}
	
	/**
	 * Only the no-match case returns false; duplicates and a null element count as existing.
	 */
	public boolean recordExistByCode(String code) {
		Bdxjtype xjtype = null;
		try {
			xjtype = findByCode(code);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if (xjtype != null)
			return true;
		else
			return false;
	}

	public boolean recordExistByName(String name) {
		Bdxjtype xjtype = null;
		try {
			xjtype = findByName(name);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if (xjtype != null)
			return true;
		else
			return false;
	}
	
	/**
	 * Looks for a record with the same code but another id, as needed when editing; quotes in the
	 * code are doubled before it is placed in the HQL.
	 */
	public boolean recordExistByCodeId(String code, Integer id) {
	    String safeCode = code == null ? null : code.replace("'", "''");
	    String hql = "select count(f.xjtypeid) from Bdxjtype f where f.xjtypecode='" + safeCode + "' and f.xjtypeid<>" + id ;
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
		 String hql = "select count(f.xjtypeid) from Bdxjtype f where f.xjtypename='" + safeName + "' and f.xjtypeid<>" + id ;
         List results = this.getDao().getObjHQL(hql);
         int count = ((Integer)results.get(0)).intValue();
         if( count > 0){
             return true;
         }else{
             return false;
         }
	}

	public Bdxjtype findById(Integer id) {
		return dao.findById(id);
	}

}
