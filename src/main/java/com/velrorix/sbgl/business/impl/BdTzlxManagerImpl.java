/*
 * Offers paged search, listing, save, delete and lookup by code, name or id for Bdtzlx records,
 * all through the BdTzlxDAO given to setDao. Saving and deleting act on single records only.
 * Lookups by code or name require exactly one match and raise distinct exceptions for no match,
 * several matches or a null element; the recordExist methods turn these into booleans. Paged
 * searches count matching rows into the PageObject before fetching the page with the same filter.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdTzlxDAO;
import com.velrorix.sbgl.business.BdTzlxManager;
import com.velrorix.sbgl.entity.Bdtzlx;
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

public class BdTzlxManagerImpl implements BdTzlxManager {
	private BdTzlxDAO dao = null;
	/**
	 * log4j
	 */
	private static Logger log = LogManager.getLogger(BdTzlxManagerImpl.class);
	
	/**
	 * Doubles single quotes so a value can sit inside a quoted query literal.
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Tells whether a name has the form of a single entity property name.
	 */
	private static boolean isPropertyName(String name) {
		if (name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0))) return false;
		for (int i = 1; i < name.length(); i++) {
			if (!Character.isJavaIdentifierPart(name.charAt(i))) return false;
		}
		return true;
	}
	
	public List getAll() {
		return getDao().getObjects(Bdtzlx.class);
	}

	public List getRecByKey(String key, String keyword, PageObject pageobject){
		String sql_1 = null, sql_2 = null;
		// key becomes an f. property path in the query, so it must pass isPropertyName, while
		// keyword is quoted. A null key, a null keyword or a blank keyword lists all rows ordered
		// by tzlxCode.
		if(key!=null&&keyword!=null&&keyword.trim().length()>0){
		if(!isPropertyName(key))
			throw new IllegalArgumentException("Invalid search field: " + key);
		sql_1= "from Bdtzlx f where f." + key + " like '%" + escapeQuotes(keyword) + "%' order by f.tzlxCode";
		sql_2= "select count(f.tzlxCode) from Bdtzlx f where f." + key + " like '%" + escapeQuotes(keyword) + "%' ";
	    }
		else{
			sql_1= "from Bdtzlx f order by f.tzlxCode";
			sql_2= "select count(f.tzlxCode) from Bdtzlx f ";
		    }
		
		// The row count is read from the first list element as an Integer and set on pageobject
		// before paging.
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer)nRs.get(0)).intValue();
		pageobject.setRowCount(Count);
		
		return getDao().getPageObjHQL(sql_1,pageobject);
	}
	
	public void update(Bdtzlx Js) {
		dao.updateObject(Js);
	}

	public void remove(List idList) throws DaoException,RefrenceException {
			
		if(idList!=null&&idList.size()>0){
			Iterator it = idList.iterator();
			while(it.hasNext()) {
				// Each entry is parsed from its string form, so a non-numeric entry throws
				// NumberFormatException. A referenced record throws RefrenceException and stops
				// the loop; records before it are already removed.
				Integer id = Integer.parseInt(it.next().toString());
				
				if(getDao().getIsUsed(id))
					throw new RefrenceException("记录已被引用,删除操作失败！");
				
				Bdtzlx Js = dao.findById(id);
				try{
					dao.removeObject(Js);
				}catch(DaoException e){
					throw e;
				}
				
			}
		}
	}
		
	public BdTzlxDAO getDao() {
		return dao;
	}
	public void setDao(BdTzlxDAO dao) {
		this.dao = dao;
	}

	/**
	 * Succeeds only when the DAO returns exactly one record for the code.
	 */
	public Bdtzlx findByCode(String tzlxCode)throws NoRecordException, MoreRecordException, InvalidException{
		List list = dao.findByCode(tzlxCode);
		if (list == null || list.size() == 0 ) {
			throw new NoRecordException() ;
		} else if (list.size() > 1) {
			throw new MoreRecordException() ;
		}
		Bdtzlx Js = (Bdtzlx) list.get(0);
		if (Js == null) {
			throw new InvalidException() ;
		}
		return Js ;
	}

	public Bdtzlx findByName(String fuName)
			throws NoRecordException, MoreRecordException, InvalidException {
		List list = dao.findByName(fuName);
		if (list == null || list.size() == 0 ) {
			throw new NoRecordException() ;
		} else if (list.size() > 1) {
			throw new MoreRecordException() ;
		}
		Bdtzlx Js = (Bdtzlx) list.get(0);
		if (Js == null) {
			throw new InvalidException() ;
		}
		return Js ;
	}

	/**
	 * Only NoRecordException means absent. Duplicates or a null element count as present.
	 */
	public boolean recordExistByCode(String pkJs) {
		Bdtzlx Js = null ;
		try {
			Js = findByCode(pkJs) ;
		} catch (NoRecordException e) {
			return false ;
		} catch (MoreRecordException e) {
			return true ;
		} catch (InvalidException e) {
			return true ;
		}
		if (Js != null) {
			return true ;
		}
		return false ;
	}

	public boolean recordExistByName(String name) {
		Bdtzlx Js = null ;
		try {
			Js = findByName(name) ;
		} catch (NoRecordException e) {
			return false ;
		} catch (MoreRecordException e) {
			return true ;
		} catch (InvalidException e) {
			return true ;
		}
		if (Js != null) {
			return true ;
		}
		return false ;
	}

	public boolean recordExistByCodeId(String pkJs, Integer id) {
		// Excludes the record with this tzlxid, so an edit does not match its own code. The count
		// comes from getRecordCount.
		String sql_2 = "select count(f.tzlxCode) from Bdtzlx f where f.tzlxCode='"+escapeQuotes(pkJs)+"'"+" and f.tzlxid<>"+id;
		int Count = getDao().getRecordCount(sql_2);
			
		if (Count>=1){
			return true;
		}
		return false ;
	}

	public boolean recordExistByNameId(String name, Integer id) {
		// Excludes the record with this tzlxid, so an edit does not match its own name. Any count
		// above zero reports a duplicate name.
		String sql_2 = "select count(f.tzlxCode) from Bdtzlx f where f.tzlxName='"+escapeQuotes(name)+"'"+" and f.tzlxid<>"+id;
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer)nRs.get(0)).intValue();
			
		if (Count>0){
			return true;
		}
		return false;
	}

	public Bdtzlx findById(Integer id) {
		return dao.findById(id);
	}	

}
