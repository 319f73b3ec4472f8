/*
 * Keeps a tree of Bdsgtype codes through the injected DAO. Each level adds two characters, so a
 * parent's code is a code with its last two characters cut off. Counts and lookups run as HQL
 * strings built here, with quote() doubling single quotes in embedded values. The sgtypeend leaf
 * flag on sb_Bdsgtype is written with parameterized JDBC updates after each add, update or remove,
 * so a parent is flagged by whether it still has children.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdSgtypeDAO;
import com.velrorix.sbgl.business.BdSgtypeManager;
import com.velrorix.sbgl.entity.Bdsgtype;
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

public class BdSgtypeManagerImpl implements  BdSgtypeManager{
   

	/**
	 * Must be set through setDao before any call, since several methods use the field directly.
	 */
	private BdSgtypeDAO dao = null;
	
	private static Logger log=LogManager.getLogger(BdSgtypeManagerImpl.class);

	/**
	 * Returns false for null, otherwise true only when no other record (different id) whose code
	 * starts with this code has fc=0; for 01 that covers descendants such as 0102.
	 */
	public boolean getOprFc(Bdsgtype Func) {
		if(Func ==null)
			return false;
		String sql_2 = "select count(*) from Bdsgtype f "+
		  "where f.sgtypecode like '"+quote(Func.getSgtypecode().trim())+"%' and " +
		    "f.sgtypeid<>'"+Func.getSgtypeid()+"'" +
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
		String sql_2 = "from Bdsgtype order by sgtypecode";
	    return getDao().getObjHQL(sql_2);
	}

	/**
	 * Counts the matching rows and stores the total in pageobject before fetching the page. With a
	 * non-null key and a non-blank keyword, key goes into the query unquoted, so it must pass
	 * isPropertyName; otherwise every record is listed.
	 */
	public List getRecByKey(String key, String keyword, PageObject pageobject) {
		String sql_1 = null;
		String sql_2 = null;
	    if(key!=null&&keyword.trim().length()>0){
	    	if(!isPropertyName(key))
	    		throw new IllegalArgumentException("Invalid search key: " + key);
	    	// For keyword ab'c the pattern becomes ab''c, giving like '%ab''c%'.
	    	String pattern = quote(keyword);
	    	sql_1 = "from Bdsgtype where " + key + " like '%" + pattern + "%' order by sgtypecode";
	    	sql_2="select count(f.sgtypeid) from Bdsgtype f where f." + key + " like '%" + pattern + "%' ";
	    }
	    else{
	    	sql_1 = "from Bdsgtype order by sgtypecode";
	    	sql_2="select count(f.sgtypecode) from Bdsgtype f ";
	    }
	    
	    List nRs = getDao().getObjHQL(sql_2);
	    int Count = ((Integer)nRs.get(0)).intValue();
	    pageobject.setRowCount(Count);
	    return getDao().getPageObjHQL(sql_1, pageobject);
	}

	/**
	 * Passing the new code as oldCode makes updateSgtype skip the old-parent step, so only the new
	 * parent is marked as having children.
	 */
	public Bdsgtype addSgtype(String tzcode, String tzname) {
		Bdsgtype Corp = new Bdsgtype();
		Corp.setSgtypecode(tzcode);
		Corp.setSgtypename(tzname);
		updateSgtype(Corp,tzcode);
		return Corp;
	}

	/**
	 * Saves first, then fixes leaf flags: for code 0102, parent 01 gets sgtypeend=0, while a code
	 * of two characters or fewer has no parent. oldCode is compared untrimmed with the trimmed new
	 * code.
	 */
	public void updateSgtype(Bdsgtype Sgtype, String oldCode) {
		dao.updateObject(Sgtype);
		String Sgtypecode = Sgtype.getSgtypecode().trim();
		  // the parent code is the code without its last two characters; it is no longer a leaf
		  if(Sgtypecode.length()>2){
			  String sql = "update sb_Bdsgtype set sgtypeend=0 where sgtypecode=?";
			  dao.getJdbcTemplate().update(sql, new Object[]{Sgtypecode.substring(0,Sgtypecode.length()-2)});
		  }
		  // the old parent becomes a leaf again when it has no other children left
		  if(!oldCode.equals(Sgtypecode)){
			  if(oldCode.length()>2){
				  // Runs after the save, so the moved record no longer matches; moving 0305 to
				  // 0401 gives a count of 1 for 03% when only 03 itself remains, and 03 becomes a
				  // leaf again.
				  String sql_2 = "select count(f.sgtypeid) from Bdsgtype f where f.sgtypecode like '"+quote(oldCode.substring(0,oldCode.length()-2))+"%'";
				  List nRs = getDao().getObjHQL(sql_2);
				  Integer Count = ((Integer)nRs.get(0)).intValue();
				  if(Count<=1){
					  String sql = "update sb_Bdsgtype set Sgtypeend=1 where sgtypecode=?";
					  dao.getJdbcTemplate().update(sql, new Object[]{oldCode.substring(0,oldCode.length()-2)});
				  }
			  }
		  }
	}

	/**
	 * For 0102 whose parent 01 is at level 1 the result is 2; with no single parent match it is 1.
	 * A code shorter than two characters makes substring throw.
	 */
	public Integer getCurrentLevel(Bdsgtype Sgtype) {
		String Sgtypecode = Sgtype.getSgtypecode().trim();
		  Sgtypecode = Sgtypecode.substring(0,Sgtypecode.length()-2);	
		  List list = dao.findByCode(Sgtypecode);
		  Integer nlevel = 1;
		  if(list.size()==1){
		    Bdsgtype tempbean = (Bdsgtype)list.get(0);
		    nlevel = tempbean.getSgtypelevel()+1;
		 }
		return nlevel;
	}

	/**
	 * Ids are handled in list order from each element's string form; a referenced record throws
	 * RefrenceException and stops the loop after earlier ids were processed.
	 */
	public void removeSgtype(List idList) throws DaoException,
			RefrenceException {
		 if(idList!=null&&idList.size()>0){
	        Iterator it = idList.iterator();
	        
	        while(it.hasNext()){
	            Integer id = Integer.parseInt(it.next().toString());	
                String sql_2 = "";
	            if(getDao().getIsUsed(id))
		            throw new RefrenceException("记录已被引用,删除操作失败！");
		        
		        Bdsgtype Sgtype = dao.findById(id);	
		        try{
		            dao.removeObject(Sgtype);
	            } catch(DaoException e){
		            throw e;
		        }
		        
		        String decode=Sgtype.getSgtypecode().trim();
		        if(decode.length()>2){
			        // Counted after the delete so the removed row is excluded; 1 or less means
			        // only the parent itself, or nothing, keeps that prefix.
			        sql_2 = "select count(f.sgtypeid) from Bdsgtype f where f.sgtypecode like '"+quote(decode.substring(0,decode.length()-2))+"%'";
			        List nRs = getDao().getObjHQL(sql_2);
			        Integer Count = ((Integer)nRs.get(0)).intValue();
			        if(Count<=1){
				        String sql = "update sb_Bdsgtype set Sgtypeend=1 where sgtypecode=?";
				        dao.getJdbcTemplate().update(sql, new Object[]{decode.substring(0,decode.length()-2)});
			        }		
		        }
	        }
        }
	}

	public BdSgtypeDAO getDao() {
		return dao;
	}

	public void setDao(BdSgtypeDAO dao) {
		this.dao = dao;
	}
	/**
	 * Succeeds only with exactly one match: none throws NoRecordException, several throw
	 * MoreRecordException, a null element throws InvalidException.
	 */
	public Bdsgtype findByCode(String code) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list=dao.findByCode(code);
		
		if (list==null || list.size()==0){
			throw new NoRecordException();
		}
		else if (list.size()>1){
			throw new MoreRecordException();
		}
		Bdsgtype corp=(Bdsgtype)list.get(0);
		if (corp!=null) {
			return corp;
		}
		else 
			throw new InvalidException();
	}

	public Bdsgtype findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list=dao.findByName(name);
		
		if (list==null || list.size()==0){
			throw new NoRecordException();
		}
		else if (list.size()>1){
			throw new MoreRecordException();
		}
		Bdsgtype corp=(Bdsgtype)list.get(0);
		if (corp!=null) {
			return corp;
		}
		else 
			throw new InvalidException();
	}

	/**
	 * Returns false only when no record has the code; duplicates also count as existing.
	 */
	public boolean recordExistByCode(String code) {
		Bdsgtype corp = null;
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

	public boolean recordExistByName(String name) {
		Bdsgtype corp = null;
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
	 * True when a record other than id already uses this code, which lets an edit keep its own
	 * code.
	 */
	public boolean recordExistByCodeId(String code, Integer id) {
		String sql_2 = "select count(f.sgtypeid) from Bdsgtype f where " +
  		"f.sgtypecode='"+quote(code)+"' and f.sgtypeid<>"+id;
        List nRs = getDao().getObjHQL(sql_2);
        int Count = ((Integer)nRs.get(0)).intValue();
        if(Count>=1)
        	return true;
        else
        	return false;
	}

	public boolean recordExistByNameId(String name, Integer id) {
		String sql_2 = "select count(f.sgtypeid) from Bdsgtype f where " +
  		"f.sgtypename='"+quote(name)+"' and f.sgtypeid<>"+id;
        List nRs = getDao().getObjHQL(sql_2);
        int Count = ((Integer)nRs.get(0)).intValue(); 
        if(Count>0)
        	return true; 
        else
        	return false;
	}

	public Bdsgtype findById(Integer id) {
		return dao.findById(id);
	}

	/**
	 * Doubles each single quote so the value stays one HQL string literal; null passes through as
	 * null.
	 */
	private static String quote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Accepts only a Java identifier such as sgtypename; empty names and names with dots, spaces
	 * or quotes are rejected.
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
