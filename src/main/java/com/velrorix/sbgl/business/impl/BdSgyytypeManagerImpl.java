/*
 * Keeps a tree of Bdsgyytype codes through the injected DAO, where each level appends two
 * characters to its parent's code. HQL for counts and searches is assembled as strings with
 * quote() escaping embedded values, while the sgyytypeend leaf flag on sb_Bdsgyytype is set by
 * parameterized JDBC updates. Adding, updating and removing records each recompute the flag of the
 * affected parent, so that flag reflects whether the parent still has children.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdSgyytypeDAO;
import com.velrorix.sbgl.business.BdSgyytypeManager;
import com.velrorix.sbgl.entity.Bdsgyytype;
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

public class BdSgyytypeManagerImpl implements  BdSgyytypeManager {
	

	/**
	 * Has to be injected via setDao before use; updateSgyytype, getCurrentLevel, removeSgyytype
	 * and the find methods read it directly.
	 */
	private BdSgyytypeDAO dao = null;
	
	private static Logger log=LogManager.getLogger(BdSgyytypeManagerImpl.class);

	/**
	 * Null gives false; otherwise true only if no other record with a code starting with this one,
	 * such as 0203 under 02, has fc=0.
	 */
	public boolean getOprFc(Bdsgyytype Func) {
		if(Func ==null)
			return false;
		String sql_2 = "select count(*) from Bdsgyytype f "+
		  "where f.sgyytypecode like '"+quote(Func.getSgyytypecode().trim())+"%' and " +
		    "f.sgyytypeid<>'"+Func.getSgyytypeid()+"'" +
		   " and f.fc=0 " ;
	    List nRs = getDao().getObjHQL(sql_2);
	    int Count = ((Integer)nRs.get(0)).intValue();
	    if(Count==0)
		    return true;
	    else
	    	return false;
	}

	public List getTree() {
		return getDao().getTree();
	}

	public List getAll() {
			String sql_2 = "from Bdsgyytype order by sgyytypecode";
		    return getDao().getObjHQL(sql_2);
	}

	/**
	 * The count query runs first and sets the row count on pageobject, then the paged query
	 * returns one page. A null key or blank keyword lists all records ordered by code.
	 */
	public List getRecByKey(String key, String keyword, PageObject pageobject) {
		String sql_1 = null;
		String sql_2 = null;
	    if(key!=null&&keyword.trim().length()>0){
	    	// key is spliced into the HQL unquoted, so only identifier-shaped property names are
	    	// let through.
	    	if(!isPropertyName(key))
	    		throw new IllegalArgumentException("Invalid search key: " + key);
	    	String pattern = quote(keyword);
	    	sql_1 = "from Bdsgyytype where " + key + " like '%" + pattern + "%' order by sgyytypecode";
	    	sql_2="select count(f.sgyytypeid) from Bdsgyytype f where f." + key + " like '%" + pattern + "%' ";
	    }
	    else{
	    	sql_1 = "from Bdsgyytype order by sgyytypecode";
	    	sql_2="select count(f.sgyytypecode) from Bdsgyytype f ";
	    }
	    
	    List nRs = getDao().getObjHQL(sql_2);
	    int Count = ((Integer)nRs.get(0)).intValue();
	    pageobject.setRowCount(Count);
	    return getDao().getPageObjHQL(sql_1, pageobject);
	}

	/**
	 * Using the new code as oldCode too means no previous parent is re-examined; only the new
	 * parent loses its leaf flag.
	 */
	public Bdsgyytype addSgyytype(String tzcode, String tzname) {
		Bdsgyytype Corp = new Bdsgyytype();
		Corp.setSgyytypecode(tzcode);
		Corp.setSgyytypename(tzname);
		updateSgyytype(Corp,tzcode);
		return Corp;
		
	}

	/**
	 * The record is saved before flags change. Code 020304 sets sgyytypeend=0 on 0203; codes of
	 * two characters or fewer have no parent to update.
	 */
	public void updateSgyytype(Bdsgyytype sgyytype, String oldCode) {
		dao.updateObject(sgyytype);
		String sgyytypecode = sgyytype.getSgyytypecode().trim();
		  // the parent code is the code without its last two characters; it is no longer a leaf
		  if(sgyytypecode.length()>2){
			  String sql = "update sb_Bdsgyytype set sgyytypeend=0 where sgyytypecode=?";
			  dao.getJdbcTemplate().update(sql, new Object[]{sgyytypecode.substring(0,sgyytypecode.length()-2)});
		  }
		  // the old parent becomes a leaf again when it has no other children left
		  if(!oldCode.equals(sgyytypecode)){
			  if(oldCode.length()>2){
				  // Counted after the save, so the moved record is gone from the old prefix; the
				  // old parent itself always matches, hence a count of 1 or less means it has no
				  // children left.
				  String sql_2 = "select count(f.sgyytypeid) from Bdsgyytype f where f.sgyytypecode like '"+quote(oldCode.substring(0,oldCode.length()-2))+"%'";
				  List nRs = getDao().getObjHQL(sql_2);
				  Integer Count = ((Integer)nRs.get(0)).intValue();
				  if(Count<=1){
					  String sql = "update sb_Bdsgyytype set sgyytypeend=1 where sgyytypecode=?";
					  dao.getJdbcTemplate().update(sql, new Object[]{oldCode.substring(0,oldCode.length()-2)});
				  }
			  }
		  }
	}

	/**
	 * Looks up the parent code by exact match; one match gives its level plus 1, so 020304 under
	 * 0203 at level 2 gets 3, otherwise 1. Codes under two characters make substring throw.
	 */
	public Integer getCurrentLevel(Bdsgyytype sgyytype) {
		String sgyytypecode = sgyytype.getSgyytypecode().trim();
		sgyytypecode = sgyytypecode.substring(0,sgyytypecode.length()-2);	
		  List list = dao.findByCode(sgyytypecode);
		  Integer nlevel = 1;
		  if(list.size()==1){
		    Bdsgyytype tempbean = (Bdsgyytype)list.get(0);
		    nlevel = tempbean.getSgyytypelevel()+1;
		 }
		return nlevel;
	}

	/**
	 * Each id is parsed from the element's string form; a referenced record raises
	 * RefrenceException and ends the loop, with earlier ids already processed.
	 */
	public void removeSgyytype(List idList) throws DaoException,
			RefrenceException {
		if(idList!=null&&idList.size()>0){
	        Iterator it = idList.iterator();
	        
	        while(it.hasNext()){
	            Integer id = Integer.parseInt(it.next().toString());	
                String sql_2 = "";
	            if(getDao().getIsUsed(id))
		            throw new RefrenceException("记录已被引用,删除操作失败！");
		        
		        Bdsgyytype sgyytype = dao.findById(id);	
		        try{
		            dao.removeObject(sgyytype);
	            } catch(DaoException e){
		            throw e;
		        }
		        
		        String decode=sgyytype.getSgyytypecode().trim();
		        if(decode.length()>2){
			        // The delete happens first, so the count excludes the removed row; if at most
			        // the parent itself remains, it is flagged a leaf.
			        sql_2 = "select count(f.sgyytypeid) from Bdsgyytype f where f.sgyytypecode like '"+quote(decode.substring(0,decode.length()-2))+"%'";
			        List nRs = getDao().getObjHQL(sql_2);
			        Integer Count = ((Integer)nRs.get(0)).intValue();
			        if(Count<=1){
				        String sql = "update sb_Bdsgyytype set sgyytypeend=1 where sgyytypecode=?";
				        dao.getJdbcTemplate().update(sql, new Object[]{decode.substring(0,decode.length()-2)});
			        }		
		        }
	        }
        }
	}

	public BdSgyytypeDAO getDao() {
		return dao;
	}

	public void setDao(BdSgyytypeDAO dao) {
		this.dao = dao;
	}

	

	/**
	 * Needs exactly one match; zero throws NoRecordException, more than one MoreRecordException, a
	 * null element InvalidException.
	 */
	public Bdsgyytype findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list=dao.findByCode(code);
		
		if (list==null || list.size()==0){
			throw new NoRecordException();
		}
		else if (list.size()>1){
			throw new MoreRecordException();
		}
		Bdsgyytype corp=(Bdsgyytype)list.get(0);
		if (corp!=null) {
			return corp;
		}
		else 
			throw new InvalidException();
	}

	public Bdsgyytype findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list=dao.findByName(name);
		
		if (list==null || list.size()==0){
			throw new NoRecordException();
		}
		else if (list.size()>1){
			throw new MoreRecordException();
		}
		Bdsgyytype corp=(Bdsgyytype)list.get(0);
		if (corp!=null) {
			return corp;
		}
		else 
			throw new InvalidException();
	}

	/**
	 * False only when no record has the code; several matches still count as existing.
	 */
	public boolean recordExistByCode(String code) {
		Bdsgyytype corp = null;
		try {
			corp = findByCode(code);
		} catch (NoRecordException e) {
			return false;
		} catch(MoreRecordException e){
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if(corp!=null)
			return true;
		else
			return false;	
	}

	/**
	 * Same outcome as recordExistByCode, using the name.
	 */
	public boolean recordExistByName(String name) {
		Bdsgyytype corp = null;
		try {
			corp = findByName(name);
		} catch (NoRecordException e) {
			return false;
		} catch(MoreRecordException e){
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if(corp!=null)
			return true;
		else
			return false;
	}

	/**
	 * Ignores the record with the given id, so an edited record does not clash with its own code.
	 */
	public boolean recordExistByCodeId(String code, Integer id) {
		String sql_2 = "select count(f.sgyytypeid) from Bdsgyytype f where " +
  		"f.sgyytypecode='"+quote(code)+"' and f.sgyytypeid<>"+id;
        List nRs = getDao().getObjHQL(sql_2);
        int Count = ((Integer)nRs.get(0)).intValue();
        if(Count>=1)
        	return true;
        else
        	return false;
	}

	/**
	 * Same check on the name: true when another record already uses it.
	 */
	public boolean recordExistByNameId(String name, Integer id) {
		String sql_2 = "select count(f.sgyytypeid) from Bdsgyytype f where " +
  		"f.sgyytypename='"+quote(name)+"' and f.sgyytypeid<>"+id;
        List nRs = getDao().getObjHQL(sql_2);
        int Count = ((Integer)nRs.get(0)).intValue(); 
        if(Count>0)
        	return true; 
        else
        	return false;	
	}

	public Bdsgyytype findById(Integer id) {
		return dao.findById(id);
	}

	/**
	 * Single quotes are doubled, so O'Neil becomes O''Neil inside the literal; null is returned
	 * unchanged.
	 */
	private static String quote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * The first character must be a Java identifier start and the rest identifier parts, so
	 * sgyytypename passes and a.b fails.
	 */
	private static boolean isPropertyName(String name) {
		if (name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0)))
			return false;
		for (int i = 1; i < name.length(); i++) {
			if (!Character.isJavaIdentifierPart(name.charAt(i)))
				return false;
		}
		return true;
	}

}
