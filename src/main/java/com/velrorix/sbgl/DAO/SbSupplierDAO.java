/*
 * Reads SbSupplier records through HQL for lookups, paged keyword searches, duplicate checks on
 * code and name, and a usage check against Bjdoc. Searches and duplicate checks include shared
 * rows with an empty corpid as well as rows of the caller's corpid. Text values pass through
 * quoteLiteral before concatenation, and a search column name is taken only if isPropertyName
 * accepts it.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.sbgl.entity.SbSupplier;
import com.velrorix.util.PageObject;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A data access object (DAO) providing persistence and search support for
 * SbSupplier entities.
 * 
 * @see com.velrorix.sbgl.entity.SbSupplier
 */

public class SbSupplierDAO extends BaseHibernateDAO {
	private static final Log log = LogFactory.getLog(SbSupplierDAO.class);

	// property constants
	public static final String CODE = "sucode";
	
	/**
	 * CODE and NAME are entity property names. They are passed to findByProperty and also
	 * concatenated into the duplicate-check HQL.
	 */
	public static final String NAME = "suname";
	
	public SbSupplier findById(java.lang.Integer id) {
		return (SbSupplier) findByPrimaryKey(SbSupplier.class, id);
	}

	public List findByName(Object name) {
		return findByProperty(SbSupplier.class, NAME, name);
	}

	public List findByCode(Object code) {
		return findByProperty(SbSupplier.class, CODE, code);
	}
	public List getAll() {
		String sql = "from SbSupplier order by sucode";
		return this.getObjHQL(sql);
	}

	public List getPageRecord(String key, String keyword,PageObject pageobject,String corpid) {
		String sql = null;
		String countSql = null;
		String sql_corp = "";
		// Rows with an empty corpid are included alongside the company's own rows. A null corpid
		// throws at trim.
		sql_corp =  " (f.corpid='' or f.corpid='" + quoteLiteral(corpid.trim()) +"')";
		// key becomes part of the query text, so it is used only when isPropertyName accepts it.
		// Otherwise, or for a blank keyword, only the company filter applies. Because the key is
		// checked first, keyword is not read when the key is rejected. The %...% pattern matches
		// the keyword anywhere in the value.
		if (isPropertyName(key) && (keyword.trim().length() > 0)) {		
			sql = "from SbSupplier f where (f." + key + " like '%" + quoteLiteral(keyword) + "%') and " 
				   + sql_corp + " order by f.sucode";
			countSql = "select count(*) from SbSupplier f where (f." + key
					+ " like '%" + quoteLiteral(keyword) + "%') and " + sql_corp;
		} else {
			sql = "from SbSupplier f where " + sql_corp + " order by f.sucode";
			countSql = "select count(*) from SbSupplier f where " + sql_corp;
		}
		// The count query uses the same filter as the page query. Its result goes into pageobject
		// before getPageObjHQL fetches the page.
		List nRs = this.getObjHQL(countSql);
		int count = (Integer) nRs.get(0);
		pageobject.setRowCount(count);
		return this.getPageObjHQL(sql, pageobject);

	}

	public boolean recordExistByCodeId(String code, Integer id,String corpid) {
		String sql_corp = " (corpid='' or corpid='" + quoteLiteral(corpid.trim()) +"')";
		// Excluding the record's own supplierid lets an edit keep its current code without
		// matching itself.
		String sql = "select count(f.supplierid) from SbSupplier f where f."
			+ CODE + "='" + quoteLiteral(code) + "' and f.supplierid<>" + id +" and " + sql_corp;
		List nRs = this.getObjHQL(sql);
		int count = (Integer) nRs.get(0);
		if (count >= 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean recordExistByNameId(String name, Integer id,String corpid) {
		String sql_corp = " (corpid='' or corpid='" + quoteLiteral(corpid.trim()) +"')";	
		// This is the name counterpart of the code check above, again skipping the record with
		// this id.
		String sql = "select count(f.supplierid) from SbSupplier f where f."
			+ NAME + "='" + quoteLiteral(name) + "' and f.supplierid<>" + id + " and " + sql_corp ;
		List nRs = this.getObjHQL(sql);
		int count = (Integer) nRs.get(0);
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}
	public boolean recordExistByCode(String code,String corpid) {
		String sql_corp = " (corpid='' or corpid='" + quoteLiteral(corpid.trim()) +"')";
		// This version has no id exclusion, so any existing row with this code in scope counts.
		String sql = "select count(f.supplierid) from SbSupplier f where f."
			+ CODE + "='" + quoteLiteral(code) + "' and " + sql_corp;
		List nRs = this.getObjHQL(sql);
		int count = (Integer) nRs.get(0);
		if (count >= 1) {
			return true;
		} else {
			return false;
		}
	}

	public boolean recordExistByName(String name,String corpid) {
		String sql_corp = " (corpid='' or corpid='" + quoteLiteral(corpid.trim()) +"')";
		String sql = "select count(f.supplierid) from SbSupplier f where f."
			+ NAME + "='" + quoteLiteral(name) + "'  and " + sql_corp;
		List nRs = this.getObjHQL(sql);
		int count = (Integer) nRs.get(0);
		if (count > 0) {
			return true;
		} else {
			return false;
		}
	}	
	/**
	 * Any Bjdoc row whose sbsupplier refers to this id counts as a use.
	 */
	public boolean getIsUsed(Integer id)
	{
		String sql = "select count(*) from Bjdoc  f where f.sbsupplier.supplierid="
				+ id;
		int count = this.getRecordCount(sql);
		if (count > 0) {
			return true;
		} else {
			return false;
		}				
	}

	/**
	 * Doubles single quotes; a null passes through unchanged.
	 */
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Accepts only a single Java identifier. sucode passes, f.sucode fails at the dot, 1x fails at
	 * its first character, and null or empty is rejected.
	 */
	private static boolean isPropertyName(String key) {
		if (key == null || key.length() == 0
				|| !Character.isJavaIdentifierStart(key.charAt(0))) {
			return false;
		}
		for (int i = 1; i < key.length(); i++) {
			if (!Character.isJavaIdentifierPart(key.charAt(i))) {
				return false;
			}
		}
		return true;
	}
}
