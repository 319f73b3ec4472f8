/*
 * Manages Bdzn records whose zncode forms a tree: a record's parent has the same code with the
 * last two characters removed. Lookups and counts are HQL strings built here and run by BdZnDAO.
 * Paged listing fills the row count of the supplied PageObject before fetching a page. Saves and
 * deletes follow up with JdbcTemplate updates that set the parent's znend to 0 when it gains a
 * child and to 1 when it has none left. The DAO is set through setDao and is used by every method.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdZnDAO;
import com.velrorix.sbgl.business.BdZnManager;
import com.velrorix.sbgl.entity.Bdzn;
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

public class BdZnManagerImpl implements BdZnManager {
	private BdZnDAO dao = null;
    
	private static Logger log = LogManager.getLogger(BdZnManagerImpl.class);

	/**
	 * Returns false for null. Otherwise it returns true only if no row other than this znid has a
	 * code beginning with this zncode and fc=0.
	 */
	public boolean getOprFc(Bdzn Func){
		if(Func==null) return false;
		String sql_2 = new StringBuilder("select count(*) from Bdzn f where f.zncode like '").append(hqlLiteral(Func.getZncode().trim())).append("%' and f.znid<>'").append(hqlLiteral(String.valueOf(Func.getZnid()))).append("'")
		.append(" and f.fc=0 ").toString();
		List nRs = getDao().getObjHQL(sql_2);
		// The count query's single row must be an Integer for this cast to succeed.
		int Count = ((Integer) nRs.get(0)).intValue();
		if(Count==0) return true;
		return false;
	}
	public List getTree() {
		return getDao().getTree();
	}
	public List getAll() {
		String sql_2 = "from Bdzn order by zncode";
		return getDao().getObjHQL(sql_2);
	}

	public List getRecByKey(String key, String keyword ,PageObject pageobject){
		String sql_1 = null;
		String sql_2 = null;
		// With a null key the keyword is ignored and all rows are paged by zncode; a non-null key
		// needs a non-null keyword.
		if((key!=null)&&(keyword.trim().length()>0)) {
			// Because the key is spliced in as a property name, anything that is not an identifier
			// path is refused here.
			if (!isPropertyName(key)) throw new IllegalArgumentException("invalid search key: " + key);
			sql_1 = new StringBuilder("from Bdzn where ").append(key).append(" like '%").append(hqlLiteral(keyword)).append("%' order by zncode").toString();
			sql_2 = new StringBuilder("select count(f.znid) from Bdzn f where f.").append(key).append(" like '%").append(hqlLiteral(keyword)).append("%' ").toString();
		} else {
			sql_1 = "from Bdzn order by zncode";
			sql_2 = "select count(f.zncode) from Bdzn f ";
		}
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer) nRs.get(0)).intValue();
		// The row count is set on pageobject before the page query uses it.
		pageobject.setRowCount(Count);
		return getDao().getPageObjHQL(sql_1, pageobject);
	}

	public Bdzn addZn(String tzcode, String tzname) {
		Bdzn Corp = new Bdzn();
		Corp.setZncode(tzcode);
		Corp.setZnname(tzname);

		// The code doubles as oldCode, so updateZn only clears znend on the parent; saving "0305"
		// would mark "03".
		updateZn(Corp,tzcode);
		return Corp;
	}

	/**
	 * oldCode must not be null. Renaming "0201" to "0301" sets znend=0 on "03", then counts codes
	 * beginning with "02"; if only "02" is left, it becomes an end node.
	 */
	public void updateZn(Bdzn Zn,String oldCode) {
		dao.updateObject(Zn);
		String Zncode = Zn.getZncode().trim();
		// the parent code (last two digits cut off) now has a child
		if (Zncode.length()>2){
			String sql = "update sb_Bdzn set znend=0 where zncode=?";
			dao.getJdbcTemplate().update(sql, new Object[] { Zncode.substring(0,Zncode.length()-2) });
		}
		if(!oldCode.equals(Zncode) && oldCode.length()>2){//修改了编码
			String sql_2 = new StringBuilder("select count(f.znid) from Bdzn f where f.zncode like '").
				append(hqlLiteral(oldCode.substring(0,oldCode.length()-2))).append("%'").toString();
			List nRs = getDao().getObjHQL(sql_2);
			// The old parent matches its own prefix, so a count of one means it has no children
			// left.
			Integer Count = ((Integer) nRs.get(0)).intValue();
	        // only the old parent itself is left, so it becomes an end node again
	        if (Count<=1){
	        	String sql = "update sb_Bdzn set znend=1 where Zncode=?";
	        	dao.getJdbcTemplate().update(sql, new Object[] { oldCode.substring(0,oldCode.length()-2) });
	        }
		}	
	}
	/**
	 * The parent code is the trimmed code minus two characters. Exactly one match yields its
	 * znlevel plus one, and anything else yields 1; a parent at level 2 makes the child level 3.
	 */
	public Integer getCurrentLevel(Bdzn Zn){
		String Zncode =Zn.getZncode().trim();
		Zncode = Zncode.substring(0,Zncode.length()-2);
		List list = dao.findByCode(Zncode);
		Integer nlevel = 1;
		if (list.size() == 1) {
			Bdzn tempbean = (Bdzn) list.get(0);
			nlevel = tempbean.getZnlevel().intValue() + 1;
		}	
		return nlevel;
	}

	/**
	 * Stops at the first id that getIsUsed reports, by which point earlier ids in the list are
	 * already removed. Each removed record with a parent triggers a recount under the parent
	 * prefix, and znend is reset to 1 when at most the parent remains; the update text is logged.
	 */
	public void removeZn(List idList) throws DaoException,RefrenceException {
		if (idList != null && idList.size() > 0) {
			Iterator it = idList.iterator();
			Integer id;
			Bdzn Zn;
			while (it.hasNext()) {
				id = Integer.parseInt(it.next().toString());
				String sql_2 = "";
				if (getDao().getIsUsed(id)) 
					throw new RefrenceException("记录已被引用,删除操作失败！");
				Zn = dao.findById(id);
				try {
					dao.removeObject(Zn);
				}
				 catch (DaoException e) {					
					throw e;
			    }
			   String decode=Zn.getZncode().trim();
			   if (decode.length()> 2){
					sql_2 = new StringBuilder("select count(f.znid) from Bdzn f where f.zncode like '")
					.append(hqlLiteral(decode.substring(0, decode.length()-2))).append("%'").toString();
					
					List nRs = getDao().getObjHQL(sql_2);
					Integer Count = ((Integer) nRs.get(0)).intValue();
			        if (Count<=1){
			        	String sql = "update sb_Bdzn set znend=1 where Zncode=?";
		        	 dao.getJdbcTemplate().update(sql, new Object[] { decode.substring(0, decode.length()-2) });
		        	log.info(sql);
			        }	
			   }	
			}
		}
	}

	public BdZnDAO getDao() {
		return dao;
	}

	public void setDao(BdZnDAO dao) {
		this.dao = dao;
	}

	/**
	 * No match, more than one match, or a null entry each raise their own exception; findByName
	 * below uses the same checks.
	 */
	public Bdzn findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByCode(code);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		Bdzn corp = (Bdzn) list.get(0);
		if (corp == null) {
			throw new InvalidException();
		} else {
			return corp;
		}
	}

	public Bdzn findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list = dao.findByName(name);
		if (list == null || list.size() == 0) {
			throw new NoRecordException();
		}
		if (list.size() > 1) {
			throw new MoreRecordException();
		}
		Bdzn corp = (Bdzn) list.get(0);
		if (corp == null) {
			throw new InvalidException();
		} else {
			return corp;
		}
	}

	/**
	 * Treats several matches or a null entry as existing; only no match returns false.
	 */
	public boolean recordExistByCode(String code) {
		Bdzn corp = null;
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
		Bdzn corp = null;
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
	 * Counts rows with this zncode whose znid differs from id, so saving a record against its own
	 * code is not a clash.
	 */
	public boolean recordExistByCodeId(String code,Integer id) {
		String sql_2 = new StringBuilder("select count(f.znid) from Bdzn f where f.zncode='").append(hqlLiteral(code)).append("' and f.znid<>").append(id).toString();
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer) nRs.get(0)).intValue();
		if(Count>=1) return true;
		return false;
	}

	public boolean recordExistByNameId(String name,Integer id) {
		String sql_2 = new StringBuilder("select count(f.znid) from Bdzn f where f.znname='").append(hqlLiteral(name)).append("' and f.znid<>").append(id).toString();
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer) nRs.get(0)).intValue();
		if(Count>0) return true;
		return false;
	}

	public Bdzn findById(Integer id) {
		return dao.findById(id);
	}

	/**
	 * Escapes by doubling every apostrophe; a null value passes through as null.
	 */
	private static String hqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * True for a Java identifier optionally joined by dots, such as znname; false for an empty key
	 * or any other character.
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
