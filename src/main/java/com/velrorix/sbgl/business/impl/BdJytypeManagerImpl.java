/*
 * Keeps an inspection-item tree whose codes grow by two characters per level, the parent being the
 * code minus its last two characters. Reads (paged keyword search, lookup by code, name or id,
 * duplicate tests) go through the injected DAO. Writes save or delete through the DAO and then
 * adjust the parent row's jytypeend flag with direct SQL on sb_Bdjytype. Literal values are
 * quote-escaped by escapeQuotes, and a caller-chosen search field must pass isPropertyName before
 * it is put into the query. The DAO must be set with setDao before use.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdJytypeDAO;
import com.velrorix.sbgl.business.BdJytypeManager;
import com.velrorix.sbgl.entity.Bdjytype;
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

/**
 * <p>
 * Title: BdJytypeManagerImpl.java
 * </p>
 * <p>
 * Description:检验项目管理的业务逻辑实现类
 * 执行对检验项目管理表的数据维护操作
 * </p>
 */
public class BdJytypeManagerImpl implements BdJytypeManager {
	// dao对象
	private BdJytypeDAO dao = null;
	// log对象
	private static Logger log = LogManager.getLogger(BdJytypeManagerImpl.class.getName()); 

	// 转义字符串字面量中的单引号
	private static String escapeQuotes(String value) {
		// Each single quote becomes two, so a value such as it's stays one literal, 'it''s'. null
		// passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	// 判断是否为合法的属性名（标识符，可用点号分隔）
	private static boolean isPropertyName(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		// The -1 limit keeps empty segments, so a leading, trailing or doubled dot fails the
		// length check. Each segment must begin with a Java identifier start character and contain
		// only identifier characters after that.
		for (String part : name.split("\\.", -1)) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				return false;
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 根据编码判断是否是末级节点（叶子节点）
	 * 
	 * @param Func Bdjytype
	 * @return boolean
	 */
	public boolean getOprFc(Bdjytype Func) {
		// With no record to check, the method answers false.
		if (Func == null) {
			return false;
		} else {
			// Looks for any other row under this code's prefix whose fc is 0. Finding none makes
			// the record a leaf.
			String sql = "select count(*) from Bdjytype f where f.jytypecode like '"
					+ escapeQuotes(Func.getJytypecode().trim()) + "%' and f.jytypeid<>'"
					+ Func.getJytypeid() + "'" + " and f.fc=0 ";
			List nRs = this.getDao().getObjHQL(sql);
			int Count = ((Integer) nRs.get(0)).intValue();
			if (Count == 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 取得检验项目维护所需的树Jytype
	 * 
	 * @return List
	 */
	public List getTree() {
		return this.getDao().getTree();
	}

	/**
	 * 取得检验项目管理表的全部记录
	 * 
	 * @return List
	 */
	public List getAll() {
		String sql = "from Bdjytype order by jytypecode";
		return this.getDao().getObjHQL(sql);
	}

	/**
	 * 按照字段查询检验项目管理表的数据
	 * 
	 * @param key String
	 * @param keyword String
	 * @param pageobject PageObject
	 * @return List
	 */
	public List getRecByKey(String key, String keyword, PageObject pageobject) {
		String listSql = null, countSql = null;
		// The search is filtered only if key is a well-formed property path and keyword has
		// non-blank text; otherwise the whole table is listed. A null keyword with a valid key
		// throws NullPointerException at trim.
		if (key != null && isPropertyName(key) && keyword.trim().length() > 0) {// 有查询条件
			// Because key is spliced in without quotes, the isPropertyName check above is what
			// keeps it to a plain field path. The %keyword% pattern matches anywhere in the field.
			listSql = "from Bdjytype where " + key + " like '%" + escapeQuotes(keyword) + "%' order by jytypecode";
			countSql = "select count(f.jytypeid) from Bdjytype f where f." + key
					+ " like '%" + escapeQuotes(keyword) + "%' ";
		} else {// 无查询条件
			listSql = "from Bdjytype order by jytypecode";
			countSql = "select count(f.jytypecode) from Bdjytype f ";
		}
		// The row total is computed with the same condition and put on pageobject first, then the
		// paged query runs with that pageobject.
		List nRs = this.getDao().getObjHQL(countSql);
		int Count = ((Integer) nRs.get(0)).intValue();
		pageobject.setRowCount(Count);
		return this.getDao().getPageObjHQL(listSql, pageobject);
	}

	/**
	 * 新增一条检验记录
	 * 
	 * @param tzcode String
	 * @param tzname String
	 * @return Bdjytype
	 */
	public Bdjytype addJytype(String tzcode, String tzname) {
		Bdjytype Corp = new Bdjytype();
		Corp.setJytypecode(tzcode);
		Corp.setJytypename(tzname);
		// Since oldCode equals the new code, only the first flag step in updateJytype runs,
		// marking the parent as non-leaf.
		updateJytype(Corp, tzcode); // 更新底层标志
		return Corp;
	}

	/**
	 * 修改一条检验记录
	 * 
	 * @param Jytype Bdjytype
	 * @param oldCode String
	 */
	public void updateJytype(Bdjytype Jytype, String oldCode) {
		// Saving first matters: the later prefix count must not include this record under its old
		// code.
		dao.updateObject(Jytype);

		// 如果修改了编码控制数据表中所有上级节点的fc为非底层
		String Jytypecode = Jytype.getJytypecode().trim();
		// Two-character codes sit at the top and have no parent, so only longer codes update a
		// parent row.
		if (Jytypecode.length() > 2) {	
			// For code "0203", the parent "02" gets jytypeend=0 because it now has a child.
			String sql = "update sb_Bdjytype set jytypeend=0 where jytypecode='"
					+ escapeQuotes(Jytypecode.substring(0, Jytypecode.length() - 2)) + "'";
			this.dao.getJdbcTemplate().update(sql);
		}

		// 当旧编码不等于新编码时，控制数据表中旧编码的上级节点fc为底层如果是底层
		if (!oldCode.equals(Jytypecode) && oldCode.length() > 2) {
			String countSql = "select count(f.jytypeid) from Bdjytype f where f.jytypecode like '"
					+ escapeQuotes(oldCode.substring(0, oldCode.length() - 2)) + "%'";
			List nRs = this.getDao().getObjHQL(countSql);
			Integer Count = ((Integer) nRs.get(0)).intValue();			
			if (Count <= 1) {	
				String sql = "update sb_Bdjytype set Jytypeend=1 where jytypecode='"
						+ escapeQuotes(oldCode.substring(0, oldCode.length() - 2)) + "'";
				this.dao.getJdbcTemplate().update(sql);
			}
		}

	}

	/**
	 * 获取当前检验项目类/项的层次
	 * 
	 * @param Jytype Bdjytype
	 * @return Integer
	 */
	public Integer getCurrentLevel(Bdjytype Jytype) {
		// A code shorter than two characters after trimming makes substring throw.
		String Jytypecode = Jytype.getJytypecode().trim();
		Jytypecode = Jytypecode.substring(0, Jytypecode.length() - 2);
		List list = this.dao.findByCode(Jytypecode);
		// Defaults to level 1 when the parent lookup returns anything but a single row. For
		// example, "0203" under "02" at level 2 gives 3.
		Integer nlevel = 1;
		if (list.size() == 1) {
			Bdjytype tempbean = (Bdjytype) list.get(0);
			nlevel = tempbean.getJytypelevel().intValue() + 1;
		}
		return nlevel;
	}

	/**
	 * 删除一条检验记录
	 * 
	 * @param idList List
	 * @throws DaoException 
	 * @throws RefrenceException 
	 */
	public void removeJytype(List idList) throws DaoException, RefrenceException {
		// Nothing happens for a null or empty id list.
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				// Ids are taken through toString and parseInt, so both Integer and numeric String
				// elements are accepted.
				Integer id = Integer.parseInt(it.next().toString());		
				String countSql = "";
				// Processing stops at the first referenced id with RefrenceException, after
				// earlier ids in the list were already deleted.
				if (this.getDao().getIsUsed(id)) {
					throw new RefrenceException("记录已被引用,删除操作失败！");
				}
				// 删除
				Bdjytype Jytype = dao.findById(id);
				try {
					dao.removeObject(Jytype);
				} catch (DaoException e) {
					throw e;
				}
				// 删除后保持数据一致性，使删除了最后一个子节点的上级节点能够继承为fc
				String decode = Jytype.getJytypecode().trim();
				if (decode.length() > 2) {
					countSql = "select count(f.jytypeid) from Bdjytype f where f.jytypecode like '"
							+ escapeQuotes(decode.substring(0, decode.length() - 2)) + "%'";
					List nRs = this.getDao().getObjHQL(countSql);
					Integer Count = ((Integer) nRs.get(0)).intValue();		
					// A count of at most 1 under the parent prefix means only the parent row
					// matches, so the parent becomes a leaf again.
					if (Count <= 1) {
						String sql = "update sb_Bdjytype set Jytypeend=1 where jytypecode='"
								+ escapeQuotes(decode.substring(0, decode.length() - 2)) + "'";
						this.dao.getJdbcTemplate().update(sql);
					}
				}
			}
		}
	}

	/**
	 * 获取BdJytypeDAO对象
	 * 
	 * @return BdJytypeDAO
	 */
	public BdJytypeDAO getDao() {
		return dao;
	}

	/**
	 * 设置BdJytypeDAO对象
	 * 
	 * @param dao BdJytypeDAO
	 */
	public void setDao(BdJytypeDAO dao) {
		this.dao = dao;
	}

	/**
	 * 根据code查询检验项目信息
	 * 
	 * @param code String
	 * @return Bdjytype
	 * @throws NoRecordException 
	 * @throws MoreRecordException 
	 * @throws InvalidException 
	 */
	public Bdjytype findByCode(String code) throws NoRecordException, MoreRecordException, InvalidException {
		List list = this.dao.findByCode(code);
		// Zero rows raise NoRecordException, several raise MoreRecordException, and a lone null
		// entry raises InvalidException.
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}if(list.size() > 1) {
			throw new MoreRecordException();
		}
		Bdjytype corp = (Bdjytype) list.get(0);
		if (corp != null) {
			return corp;
		} else {
			throw new InvalidException();
		}
	}

	/**
	 * 根据名称查询检验项目管理信息
	 * 
	 * @param name String
	 * @return Bdjytype
	 * @throws NoRecordException 
	 * @throws MoreRecordException 
	 * @throws InvalidException 
	 */
	public Bdjytype findByName(String name) throws NoRecordException, MoreRecordException, InvalidException {
		List list = this.dao.findByName(name);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}if(list.size() > 1) {
			throw new MoreRecordException();
		}
		Bdjytype corp = (Bdjytype) list.get(0);
		if (corp != null) {
			return corp;
		} else {
			throw new InvalidException();
		}
	}

	/**
	 * 判断编码是否有重复
	 * 
	 * @param code String
	 * @return boolean 
	 */
	public boolean recordExistByCode(String code) {
		Bdjytype corp = null;
		// No match returns false. Multiple matches and a null entry are both reported as already
		// existing.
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

	/**
	 * 判断名称是否有重复
	 * 
	 * @param name String
	 * @return boolean
	 */
	public boolean recordExistByName(String name) {
		Bdjytype corp = null;
		try {
			// Mirrors recordExistByCode, using the name lookup.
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
	 * 判断编码重复（修改引用）
	 * 
	 * @param code String
	 * @param id Integer
	 * @return boolean 
	 */
	public boolean recordExistByCodeId(String code, Integer id) {
		// The row with this id is left out of the count, so saving an unchanged code on an
		// existing record is not flagged. The id is appended without quotes.
		String sql = "select count(f.jytypeid) from Bdjytype f where f.jytypecode='"
				+ escapeQuotes(code) + "' and f.jytypeid<>" + id;
		List nRs = this.getDao().getObjHQL(sql);
		int Count = ((Integer) nRs.get(0)).intValue();
		if (Count >= 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断名称重复（修改引用）
	 * 
	 * @param name String
	 * @param id Integer
	 * @return boolean
	 */
	public boolean recordExistByNameId(String name, Integer id) {
		// Same check as recordExistByNameId's code counterpart, on the name column; any count
		// above zero means a duplicate.
		String sql = "select count(f.jytypeid) from Bdjytype f where f.jytypename='"
				+ escapeQuotes(name) + "' and f.jytypeid<>" + id;
		List nRs = this.getDao().getObjHQL(sql);
		int Count = ((Integer) nRs.get(0)).intValue();
		if (Count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据ID查询检验项目管理信息
	 * 
	 * @param id Integer
	 * @return Bdjytype
	 */
	public Bdjytype findById(Integer id) {
		return dao.findById(id);
	}

}
