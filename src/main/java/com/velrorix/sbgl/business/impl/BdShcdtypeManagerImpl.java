/*
 * Keeps a tree of records whose code grows by two characters per level, so a code's parent is the
 * same code minus its last two characters. Saves and deletes go through the DAO's updateObject and
 * removeObject. Raw JDBC updates then keep each parent's shcdtypeend flag in step: 0 once it has a
 * child, 1 again once the prefix count shows none left. Lookups by code or name require exactly
 * one match and signal the other outcomes with exceptions, which the recordExist methods map to
 * booleans. The DAO must be set through setDao before any method runs.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdShcdtypeDAO;
import com.velrorix.sbgl.business.BdShcdtypeManager;
import com.velrorix.sbgl.entity.Bdshcdtype;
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

public class BdShcdtypeManagerImpl implements BdShcdtypeManager {
	private BdShcdtypeDAO dao = null;
	/**
	 * log4j
	 */
	private static Logger log = LogManager.getLogger(BdShcdtypeManagerImpl.class);
	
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
	
	/**
	 * Returns false for a null argument. Otherwise it returns true only when no other record with
	 * fc equal to 0 has a code starting with this record's trimmed code. For example, code "01"
	 * alongside a record "0102" whose fc is 0 counts 1, so it returns false.
	 */
	public boolean getOprFc(com.velrorix.sbgl.entity.Bdshcdtype Func) {
		if (Func==null) return false;
		
		String sql_2 = "select count(*) from Bdshcdtype f where f.shcdtypecode like '" +
		escapeQuotes(Func.getShcdtypecode().trim())+"%' and f.shcdtypeid<>'"+Func.getShcdtypeid()+"'"+
		" and f.fc=0 ";
		
		List nRs = getDao().getObjHQL(sql_2);
		// A count query yields a one-row list whose element is cast to Integer; every count in
		// this class reads it the same way.
		int Count = ((Integer)nRs.get(0)).intValue();
		
		if (Count==0){
		
			return true;
		}
		else {
				return false;
			}
	}
	
	public List getTree(){
		return getDao().getTree();
	}

	public List getAll() {
		String sql_2 = "from Bdshcdtype order by shcdtypecode";
		return getDao().getObjHQL(sql_2);
	}

	public List getRecByKey(String key, String keyword, PageObject pageobject){
		String sql_1 = null, sql_2 = null;
		// key is spliced into the query as a property name, so it must pass isPropertyName; only
		// keyword goes in as a quoted literal. A null key or a blank keyword lists every row
		// ordered by shcdtypecode.
		if(key!=null&&keyword.trim().length()>0){
		if(!isPropertyName(key))
			throw new IllegalArgumentException("Invalid search field: " + key);
		sql_1= "from Bdshcdtype where " + key + " like '%" + escapeQuotes(keyword) + "%' order by shcdtypecode";
		sql_2= "select count(f.shcdtypeid) from Bdshcdtype f where f." + key + " like '%" + escapeQuotes(keyword) + "%' ";
	    }
		else{
			sql_1= "from Bdshcdtype order by shcdtypecode";
			sql_2= "select count(f.shcdtypecode) from Bdshcdtype f ";
		    }

		
		// The total is counted first and stored in pageobject, so that getPageObjHQL pages over
		// the same filter as sql_1.
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer)nRs.get(0)).intValue();
		pageobject.setRowCount(Count);
		
		return getDao().getPageObjHQL(sql_1,pageobject);
	}
	
	public Bdshcdtype add(String tzcode,String tzname){
		Bdshcdtype Corp = new Bdshcdtype();
		Corp.setShcdtypecode(tzcode);
		Corp.setShcdtypename(tzname);
		// The new code is also passed as oldCode, so update's old-parent branch runs only if
		// trimming changes the code.
		update(Corp,tzcode);
		return Corp;
	}
	
	public void update(Bdshcdtype shcdtype,String oldCode) {
		// The record is saved first, then leaf flags are set. For example, saving "0102" sets
		// parent "01" to shcdtypeend 0, because it now has a child.
		dao.updateObject(shcdtype);
		
		String shcdtypecode = shcdtype.getShcdtypecode().trim();
		
		if (shcdtypecode.length()>2)
		{
				String sql = "update sb_Bdshcdtype set shcdtypeend=0 where shcdtypecode='"+escapeQuotes(shcdtypecode.substring(0,shcdtypecode.length()-2))+"'";
				dao.getJdbcTemplate().update(sql); 
		}
		
		// When the code changed, the old parent may have lost its last child. The prefix count
		// includes the parent itself, so a count of 1 or less means no child remains and the
		// parent is set back to shcdtypeend 1. For old code "0305", this counts codes like "03%".
		if(!oldCode.equals(shcdtypecode)&&oldCode.length()>2)
		{
				String sql_2 = "select count(f.shcdtypeid) from Bdshcdtype f where f.shcdtypecode like '"+escapeQuotes(oldCode.substring(0,oldCode.length()-2))+"%'";
				List nRs = getDao().getObjHQL(sql_2);
				Integer Count = ((Integer)nRs.get(0)).intValue();
				if (Count<=1)
				{
						String sql = "update sb_Bdshcdtype set shcdtypeend=1 where shcdtypecode='"+escapeQuotes(oldCode.substring(0,oldCode.length()-2))+"'";
						dao.getJdbcTemplate().update(sql); 	 
				}
		}
	}
	
	public Integer getCurrentLevel(Bdshcdtype shcdtype){
		String shcdtypecode = shcdtype.getShcdtypecode().trim();
		// Dropping the last two characters gives the parent code; a code shorter than two
		// characters makes substring throw. The level is the parent's level plus one, or 1 when
		// the DAO does not return exactly one parent, as for a two-character code.
		shcdtypecode = shcdtypecode.substring(0,shcdtypecode.length()-2);
		List list=dao.findByCode(shcdtypecode);
		Integer nlevel = 1;
		if(list.size()==1){
			Bdshcdtype tempbean = (Bdshcdtype)list.get(0);
			nlevel = tempbean.getShcdtypelevel().intValue()+1;
		}
		return nlevel;
	}

	public void remove(List idList) throws DaoException,RefrenceException {
		if(idList!=null&&idList.size()>0){
			Iterator it = idList.iterator();
			while(it.hasNext()) {
				// Each entry is parsed from its string form, so a non-numeric entry throws
				// NumberFormatException. A referenced record throws RefrenceException and ends the
				// loop; earlier ids have already been removed by then.
				Integer id = Integer.parseInt(it.next().toString());
				String sql_2 = "";
				
				if(getDao().getIsUsed(id))
					throw new RefrenceException("记录已被引用,删除操作失败！");
				
				Bdshcdtype shcdtype = dao.findById(id);
				try{
					dao.removeObject(shcdtype);
				}catch(DaoException e){
					throw e;
				}
				
				String decode = shcdtype.getShcdtypecode().trim();
				
				// The same leaf rule as in update applies after deletion. If the prefix count of
				// the parent code is 1 or less, the parent is set to shcdtypeend 1 and the
				// statement is logged.
				if(decode.length()>2)
				{
						sql_2 = "select count(f.shcdtypeid) from Bdshcdtype f where f.shcdtypecode like '"+escapeQuotes(decode.substring(0,decode.length()-2))+"%'";
						
						List nRs = getDao().getObjHQL(sql_2);
						Integer Count = ((Integer)nRs.get(0)).intValue();
						
						if (Count<=1)
						{
								String sql = "update sb_Bdshcdtype set shcdtypeend=1 where shcdtypecode='"+escapeQuotes(decode.substring(0,decode.length()-2))+"'";
								dao.getJdbcTemplate().update(sql); 	
								log.info(sql);
						}
				}
				
			}
		}
	}
	
	public BdShcdtypeDAO getDao() {
		return dao;
	}
	public void setDao(BdShcdtypeDAO dao) {
		this.dao = dao;
	}

	/**
	 * Yields the record only when the DAO returns exactly one. An empty or null list, several
	 * matches and a null element each raise their own exception.
	 */
	public Bdshcdtype findByCode(String code)throws NoRecordException, MoreRecordException, InvalidException{
		List list = dao.findByCode(code);
		if (list == null || list.size() == 0 ) {
			throw new NoRecordException() ;
		} else if (list.size() > 1) {
			throw new MoreRecordException() ;
		}
		Bdshcdtype corp = (Bdshcdtype) list.get(0);
		if (corp == null) {
			throw new InvalidException() ;
		}
		return corp ;
	}

	public Bdshcdtype findByName(String name)
			throws NoRecordException, MoreRecordException, InvalidException {
		List list = dao.findByName(name);
		if (list == null || list.size() == 0 ) {
			throw new NoRecordException() ;
		} else if (list.size() > 1) {
			throw new MoreRecordException() ;
		}
		Bdshcdtype corp = (Bdshcdtype) list.get(0);
		if (corp == null) {
			throw new InvalidException() ;
		}
		return corp ;
	}

	/**
	 * Only NoRecordException maps to false. Duplicates or a null element still count as present.
	 */
	public boolean recordExistByCode(String code) {
		Bdshcdtype corp = null ;
		try {
			corp = findByCode(code) ;
		} catch (NoRecordException e) {
			return false ;
		} catch (MoreRecordException e) {
			return true ;
		} catch (InvalidException e) {
			return true ;
		}
		if (corp != null) {
			return true ;
		}
		return false ;
	}

	public boolean recordExistByName(String name) {
		Bdshcdtype corp = null ;
		try {
			corp = findByName(name) ;
		} catch (NoRecordException e) {
			return false ;
		} catch (MoreRecordException e) {
			return true ;
		} catch (InvalidException e) {
			return true ;
		}
		if (corp != null) {
			return true ;
		}
		return false ;
	}

	public boolean recordExistByCodeId(String code, Integer id) {
		// Counts other records with this code, leaving out the one with this id, so an edited
		// record does not clash with itself.
		String sql_2 = "select count(f.shcdtypeid) from Bdshcdtype f where f.shcdtypecode='"+escapeQuotes(code)+"'"+" and f.shcdtypeid<>"+id;
			
        List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer)nRs.get(0)).intValue();
			
		if (Count>=1){
			return true;
		}
		return false ;
	}

	public boolean recordExistByNameId(String name, Integer id) {
		String sql_2 = "select count(f.shcdtypeid) from Bdshcdtype f where f.shcdtypename='"+escapeQuotes(name)+"'"+" and f.shcdtypeid<>"+id;
		List nRs = getDao().getObjHQL(sql_2);
		int Count = ((Integer)nRs.get(0)).intValue();
			
		if (Count>0){
			return true;
		}
		return false;
	}

	public Bdshcdtype findById(Integer id) {
		return dao.findById(id);
	}	

}
