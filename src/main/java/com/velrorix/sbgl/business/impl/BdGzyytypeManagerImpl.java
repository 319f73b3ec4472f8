/*
 * Maintains a tree of fault-cause records in which each code extends its parent's code by two
 * characters, so the parent of "0102" is "01". Lookups, paged keyword search and duplicate checks
 * read through the injected DAO. Add, update and remove also keep the parent row's end flag in
 * step: it is set to 0 when a child is written under the parent, and back to 1 once a prefix count
 * shows no children are left. Query text is built by concatenation, with literal values passed
 * through escapeQuotes and caller-chosen search fields screened by isPropertyName. setDao must be
 * called before any other public method.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdGzyytypeDAO;
import com.velrorix.sbgl.business.BdGzyytypeManager;
import com.velrorix.sbgl.entity.Bdgzyytype;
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
 * Title: BdGzyytypeManagerImpl.java
 * </p>
 * <p>
 * Description:故障原因管理的业务逻辑实现类
 * 执行对故障原因管理表的数据维护操作
 * </p>
 */
public class BdGzyytypeManagerImpl implements BdGzyytypeManager {
	// dao对象
	private BdGzyytypeDAO dao = null;
	// log对象
	private static Logger log = LogManager.getLogger(BdGzyytypeManagerImpl.class.getName()); 

	// 转义字符串字面量中的单引号
	private static String escapeQuotes(String value) {
		// Doubles each single quote so the value stays inside its quoted literal, so O'Neil
		// becomes O''Neil. A null input returns null, which concatenation would then write as the
		// text "null".
		return value == null ? null : value.replace("'", "''");
	}

	// 判断是否为合法的属性名（标识符，可用点号分隔）
	private static boolean isPropertyName(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		// Splitting with limit -1 keeps trailing empty parts, so "name." and "a..b" produce an
		// empty part and are rejected. "f.name" passes, while "name desc" fails on the space.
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
	 * @param Func Bdgzyytype
	 * @return boolean
	 */
	public boolean getOprFc(Bdgzyytype Func) {
		// A null record is reported as not a leaf.
		if (Func == null) {
			return false;
		} else {
			// Counts other rows whose code starts with this record's code and whose fc is 0; a
			// count of zero returns true. The id is compared as a quoted literal.
			String sql = "select count(*) from Bdgzyytype f where f.gzyytypecode like '"
					+ escapeQuotes(Func.getGzyytypecode().trim()) + "%' and f.gzyytypeid<>'"
					+ Func.getGzyytypeid() + "'" + " and f.fc=0 ";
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
	 * 取得故障原因维护所需的树gzyytype
	 * 
	 * @return List
	 */
	public List getTree() {
		return this.getDao().getTree();
	}

	/**
	 * 取得故障原因管理表的全部记录
	 * 
	 * @return List
	 */
	public List getAll() {
		String sql = "from Bdgzyytype order by gzyytypecode";
		return this.getDao().getObjHQL(sql);
	}

	/**
	 * 按照字段查询故障原因管理表的数据
	 * 
	 * @param key String
	 * @param keyword String
	 * @param pageobject PageObject
	 * @return List
	 */
	public List getRecByKey(String key, String keyword, PageObject pageobject) {
		String listSql = null, countSql = null;
		// The filter applies only when key is a valid property path and keyword has non-blank
		// text. keyword must be non-null whenever key passes, because trim is called on it. Any
		// other key falls back to listing every row.
		if (key != null && isPropertyName(key) && keyword.trim().length() > 0) {// 有查询条件
			// key is placed into the query unquoted, which is why it must first pass
			// isPropertyName. The keyword is wrapped in % on both sides for a contains match.
			listSql = "from Bdgzyytype where " + key + " like '%" + escapeQuotes(keyword) + "%' order by gzyytypecode";
			countSql = "select count(f.gzyytypeid) from Bdgzyytype f where f." + key
					+ " like '%" + escapeQuotes(keyword) + "%' ";
		} else {// 无查询条件
			listSql = "from Bdgzyytype order by gzyytypecode";
			countSql = "select count(f.gzyytypecode) from Bdgzyytype f ";
		}
		// The count uses the same filter as the list query and is stored on pageobject before the
		// paged fetch, so the total matches the rows being paged.
		List nRs = this.getDao().getObjHQL(countSql);
		int Count = ((Integer) nRs.get(0)).intValue();
		pageobject.setRowCount(Count);
		return this.getDao().getPageObjHQL(listSql, pageobject);
	}

	/**
	 * 新增一条故障原因记录
	 * 
	 * @param tzcode String
	 * @param tzname String
	 * @return Bdgzyytype
	 */
	public Bdgzyytype addGzyytype(String tzcode, String tzname) {
		Bdgzyytype Corp = new Bdgzyytype();
		Corp.setGzyytypecode(tzcode);
		Corp.setGzyytypename(tzname);
		// Passing the new code as oldCode makes the old-code branch of updateGzyytype skip, so
		// only the new parent is marked non-leaf.
		updateGzyytype(Corp, tzcode); // 更新底层标志
		return Corp;
	}

	/**
	 * 修改一条故障原因记录
	 * 
	 * @param Gzyytype Bdgzyytype
	 * @param oldCode String
	 */
	public void updateGzyytype(Bdgzyytype Gzyytype, String oldCode) {
		// The record is saved before the flags are touched, so the prefix count below no longer
		// sees it under its old code.
		dao.updateObject(Gzyytype);

		// 如果修改了编码控制数据表中所有上级节点的fc为非底层
		String Gzyytypecode = Gzyytype.getGzyytypecode().trim();
		// Codes of two characters or fewer are top level and have no parent row to flag.
		if (Gzyytypecode.length() > 2) {	
			// Dropping the last two characters gives the parent code, so saving "0102" sets row
			// "01" to gzyytypeend=0.
			String sql = "update sb_Bdgzyytype set gzyytypeend=0 where gzyytypecode='"
					+ escapeQuotes(Gzyytypecode.substring(0, Gzyytypecode.length() - 2)) + "'";
			this.dao.getJdbcTemplate().update(sql);
		}

		// 当旧编码不等于新编码时，控制数据表中旧编码的上级节点fc为底层如果是底层
		if (!oldCode.equals(Gzyytypecode) && oldCode.length() > 2) {
			String countSql = "select count(f.gzyytypeid) from Bdgzyytype f where f.gzyytypecode like '"
					+ escapeQuotes(oldCode.substring(0, oldCode.length() - 2)) + "%'";
			List nRs = this.getDao().getObjHQL(countSql);
			Integer Count = ((Integer) nRs.get(0)).intValue();			
			if (Count <= 1) {	
				String sql = "update sb_Bdgzyytype set Gzyytypeend=1 where gzyytypecode='"
						+ escapeQuotes(oldCode.substring(0, oldCode.length() - 2)) + "'";
				this.dao.getJdbcTemplate().update(sql);
			}
		}

	}

	/**
	 * 获取当前故障原因类/项的层次
	 * 
	 * @param Gzyytype Bdgzyytype
	 * @return Integer
	 */
	public Integer getCurrentLevel(Bdgzyytype Gzyytype) {
		// After trimming, the code must have at least two characters, or substring throws
		// StringIndexOutOfBoundsException.
		String Gzyytypecode = Gzyytype.getGzyytypecode().trim();
		Gzyytypecode = Gzyytypecode.substring(0, Gzyytypecode.length() - 2);
		List list = this.dao.findByCode(Gzyytypecode);
		// The level stays 1 unless the parent lookup returns exactly one row. For "0102" whose
		// parent "01" is at level 1, the result is 2.
		Integer nlevel = 1;
		if (list.size() == 1) {
			Bdgzyytype tempbean = (Bdgzyytype) list.get(0);
			nlevel = tempbean.getGzyytypelevel().intValue() + 1;
		}
		return nlevel;
	}

	/**
	 * 删除一条故障原因记录
	 * 
	 * @param idList List
	 * @throws DaoException 
	 * @throws RefrenceException 
	 */
	public void removeGzyytype(List idList) throws DaoException, RefrenceException {
		// A null or empty list does nothing.
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			while (it.hasNext()) {
				// Each element is converted to text and parsed, so Integer or numeric String ids
				// both work; anything else throws NumberFormatException.
				Integer id = Integer.parseInt(it.next().toString());	
				String countSql = "";
				// A referenced record stops the loop with RefrenceException. By then, ids earlier
				// in the list have already been removed.
				if (this.getDao().getIsUsed(id)) {
					throw new RefrenceException("记录已被引用,删除操作失败！");
				}
				// 删除
				Bdgzyytype Gzyytype = dao.findById(id);
				try {
					dao.removeObject(Gzyytype);
				} catch (DaoException e) {
					throw e;
				}
				// 删除后保持数据一致性，使删除了最后一个子节点的上级节点能够继承为fc
				String decode = Gzyytype.getGzyytypecode().trim();
				if (decode.length() > 2) {
					countSql = "select count(f.gzyytypeid) from Bdgzyytype f where f.gzyytypecode like '"
							+ escapeQuotes(decode.substring(0, decode.length() - 2)) + "%'";
					List nRs = this.getDao().getObjHQL(countSql);
					Integer Count = ((Integer) nRs.get(0)).intValue();		
					// Same rule as in updateGzyytype: a count of 1 or less under the parent prefix
					// means only the parent itself is left, so it becomes a leaf again. The update
					// statement is logged.
					if (Count <= 1) {
						String sql = "update sb_Bdgzyytype set Gzyytypeend=1 where gzyytypecode='"
								+ escapeQuotes(decode.substring(0, decode.length() - 2)) + "'";
						this.dao.getJdbcTemplate().update(sql);
						log.info(sql);
					}
				}
			}
		}
	}

	/**
	 * 获取BdGzyytypeDAO对象
	 * 
	 * @return BdGzyytypeDAO
	 */
	public BdGzyytypeDAO getDao() {
		return dao;
	}

	/**
	 * 设置BdGzyytypeDAO对象
	 * 
	 * @param dao BdGzyytypeDAO
	 */
	public void setDao(BdGzyytypeDAO dao) {
		this.dao = dao;
	}

	/**
	 * 根据code查询故障原因信息
	 * 
	 * @param code String
	 * @return Bdgzyytype
	 * @throws NoRecordException 
	 * @throws MoreRecordException 
	 * @throws InvalidException 
	 */
	public Bdgzyytype findByCode(String code) throws NoRecordException, MoreRecordException, InvalidException {
		List list = this.dao.findByCode(code);
		// A null or empty result throws NoRecordException, more than one throws
		// MoreRecordException, and a single null element throws InvalidException.
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}if(list.size() > 1) {
			throw new MoreRecordException();
		}
		Bdgzyytype corp = (Bdgzyytype) list.get(0);
		if (corp != null) {
			return corp;
		} else {
			throw new InvalidException();
		}
	}

	/**
	 * 根据名称查询故障原因管理信息
	 * 
	 * @param name String
	 * @return Bdgzyytype
	 * @throws NoRecordException 
	 * @throws MoreRecordException 
	 * @throws InvalidException 
	 */
	public Bdgzyytype findByName(String name) throws NoRecordException, MoreRecordException, InvalidException {
		List list = this.dao.findByName(name);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}if(list.size() > 1) {
			throw new MoreRecordException();
		}
		Bdgzyytype corp = (Bdgzyytype) list.get(0);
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
		Bdgzyytype corp = null;
		// Maps findByCode's outcome to a boolean: no match gives false, while several matches or a
		// null entry both count as existing.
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
		Bdgzyytype corp = null;
		try {
			// Same mapping as recordExistByCode, applied to the name.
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
		// Excludes the row with the given id, so an edited record is not counted as duplicating
		// itself. The id is appended unquoted.
		String sql = "select count(f.gzyytypeid) from Bdgzyytype f where f.gzyytypecode='"
				+ escapeQuotes(code) + "' and f.gzyytypeid<>" + id;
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
		// Name counterpart of recordExistByCodeId; the Count > 0 test here is equivalent to Count
		// >= 1 there.
		String sql = "select count(f.gzyytypeid) from Bdgzyytype f where f.gzyytypename='"
				+ escapeQuotes(name) + "' and f.gzyytypeid<>" + id;
		List nRs = this.getDao().getObjHQL(sql);
		int Count = ((Integer) nRs.get(0)).intValue();
		if (Count > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据ID查询故障原因管理信息
	 * 
	 * @param id Integer
	 * @return Bdgzyytype
	 */
	public Bdgzyytype findById(Integer id) {
		return dao.findById(id);
	}

}
