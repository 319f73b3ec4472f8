/*
 * Maintains a hierarchy of Bjclass records in which each level adds two characters to its parent's
 * classcode, so a parent's code is the child's code minus its last two characters. Saves and
 * deletes go through the injected BjClassDAO. Afterwards the parent's classend column in table
 * sb_bjclass is set by direct JDBC updates: 0 once it has a child, and 1 once the only record
 * matching its prefix is itself. Lookups by code or name turn zero, several or null results into
 * separate exceptions, and the recordExist methods turn those into booleans. setDao must be called
 * before any data method.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BjClassDAO;
import com.velrorix.sbgl.business.BjClassManager;
import com.velrorix.sbgl.entity.Bjclass;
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

public class BjClassManagerImpl implements BjClassManager
{
    
    /**
     * DAO used for entity, HQL and JDBC access; it stays null until setDao injects it.
     */
    private BjClassDAO dao = null;
    /**
     * Shared log4j logger; removeClass writes each parent-update SQL statement to it.
     */
    private static Logger log = LogManager.getLogger(BjClassManagerImpl.class);
    
    // escapes single quotes for use inside an HQL string literal
    private static String escapeHql(String value)
    {
        if (value == null)
            return null;
        // Doubling each quote keeps the value inside one quoted literal, so a'b becomes a''b; the
        // same doubling also works in the plain SQL updates below.
        return value.replace("'", "''");
    }
    
    /**
     * Counts records other than Func (bjclassid differs) whose classcode starts with Func's
     * trimmed code and whose fc is 0, and returns true only when there are none; a null Func gives
     * false. For code "01" the LIKE pattern '01%' matches both "01" and "0103".
     */
    public boolean getOprFc(Bjclass Func) 
    {
	if (Func==null)
	    return false;
		
        String sql_2 = "";
        sql_2 = "select count(*) from Bjclass f where f.classcode like '"+ escapeHql(Func.getClasscode().trim()) + "%' and f.bjclassid<>'"+ Func.getBjclassid()+"' and f.fc=0 ";
        List nRs = getDao().getObjHQL(sql_2);
        // The count is read as an Integer from the first element of the one-row result.
        Integer Count = (Integer) nRs.get(0);
        if (Count==0) 
            return true;
        else
            return false;
    }

    public List getTree() 
    {
        return getDao().getTree();
    }

    public List getAll()
    {
        String sql_2 = "";
        // Ordering by classcode puts each child right after its parent, because a child's code
        // extends the parent's code.
        sql_2 = "from Bjclass order by classcode";
        List list = getDao().getObjHQL(sql_2);

        return list;
    }

    public List getRecByKey(String key,String keyword,PageObject pageobject)
    {
        String sql_1 = null;
        String sql_2 = null;
        // The key is placed in the query as a property name, so it is accepted only when it looks
        // like an identifier (a letter or underscore, then letters, digits or underscores) and the
        // keyword is not blank; otherwise every record is counted and listed.
        if((key != null) && key.matches("[A-Za-z_][A-Za-z0-9_]*") && (keyword.trim().length()>0)) 
        {
            sql_1 = "from Bjclass where "+key+" like '%"+escapeHql(keyword)+"%' order by classcode";
            sql_2 = "select count(f.bjclassid) from Bjclass f where f."+key+" like '%"+escapeHql(keyword)+"%' ";
        }
        else
        {
            sql_1 = "from Bjclass order by classcode";
            sql_2 = "select count(f.classcode) from Bjclass f ";
        }
        
        // The total row count is stored in pageobject before the page query runs, and the page
        // query is then handed the same pageobject.
        List nRs = getDao().getObjHQL(sql_2);
        Integer Count = (Integer) nRs.get(0);
        pageobject.setRowCount(Count);

        return getDao().getPageObjHQL(sql_1,pageobject);
    }

    /**
     * tzcode is passed as both the new and the old code, so when it has no surrounding spaces the
     * old-parent branch in updateClass is skipped and only the new parent is flagged.
     */
    public Bjclass addClass(String tzcode,String tzname)
    {
        Bjclass Corp = new Bjclass();
        Corp.setClasscode(tzcode);
        Corp.setClassname(tzname);
        updateClass(Corp,tzcode);
        
        return Corp;
    }
    
    /**
     * Saves the record and then updates classend flags: the new parent gets classend=0, and when
     * the code changed, the old parent gets classend=1 if at most one record matches its prefix.
     * Codes of two characters or fewer have no parent. Example: moving "0102" to "0201" sets "02"
     * to 0, then counts codes like '01%'; if only "01" itself is left, "01" gets 1.
     */
    public void updateClass(Bjclass Class,String oldCode) 
    {
	dao.updateObject(Class);
	String sql;
	String Classcode = Class.getClasscode().trim();
	    
	if (Classcode.length()>2)
	{
	    // deal parentclass
	    sql ="update sb_bjclass set Classend=0 where Classcode='" + escapeHql(Classcode.substring(0,Classcode.length()-2)) + "'";
	    dao.getJdbcTemplate().update(sql);
	}
		    
	if (!oldCode.equals(Classcode) && oldCode.length()>2) 
	{
	    String sql_2 = "";
	    sql_2 = "select count(f.bjclassid) from Bjclass f where f.classcode like '"+ escapeHql(oldCode.substring(0,oldCode.length()-2)) + "%'";
	    List nRs = getDao().getObjHQL(sql_2);
	    Integer Count = (Integer) nRs.get(0);
		    
	    // A count of 1 is the old parent matching its own prefix, which means it has no children
	    // left.
	    if (Count<=1) 
	    {
		sql ="update sb_bjclass set classend=1 where classcode='" + escapeHql(oldCode.substring(0,oldCode.length()-2)) + "'";
		dao.getJdbcTemplate().update(sql);
	    }
	}
    }
    
    /**
     * Derives the level from the parent. For "0102" the parent "01" is looked up; if exactly one
     * record has that code, its classlevel plus one is returned (level 1 gives 2), otherwise 1. A
     * code shorter than two characters makes substring throw StringIndexOutOfBoundsException.
     */
    public Integer getCurrentLevel(Bjclass Class) 
    {
	String Classcode = Class.getClasscode().trim();
	Classcode=Classcode.substring(0,Classcode.length()-2);
	    
	List list = dao.findByCode(Classcode);
	Integer nlevel = 1;
	    
	if (list.size()==1) 
	{
	    Bjclass tempbean = (Bjclass) list.get(0);
	    nlevel = tempbean.getClasslevel().intValue() + 1;
        }
	    
	return nlevel;
    }  

    /**
     * Deletes the ids in list order, parsing each entry from its toString, so Integer and String
     * entries both work. A referenced record raises RefrenceException before it is deleted, and a
     * DaoException from the delete is rethrown; either one ends the loop, so later ids are not
     * processed.
     */
    public void removeClass(List idList) throws DaoException,RefrenceException
    {
	if((idList != null) && (idList.size()>0))
	{
		Iterator it = idList.iterator();
		while(it.hasNext())
		{
			Integer id = Integer.parseInt((it.next()).toString());
			//检查记录是否被引用
			if(getDao().getIsUsed(id))
			{
				throw new RefrenceException("记录已被引用,删除操作失败！");
			}
			Bjclass bean = dao.findById(id);
			try
			{
				dao.removeObject(bean);
			}
			catch (DaoException e)
			{
				throw e;
			}
			
			String sql_2 = "";
			String decode = bean.getClasscode().trim(); 
			// After each delete, the parent becomes a leaf (classend=1) when at most one record
			// matches its prefix, that is, only the parent itself.
			if (decode.length()>2)
			{
			    sql_2 = "select count(f.bjclassid) from Bjclass f where f.classcode like '"+ escapeHql(decode.substring(0,decode.length()-2)) + "%'";
			    List nRs = getDao().getObjHQL(sql_2);
			    Integer Count = (Integer) nRs.get(0);
			    
			    if (Count<=1) 
			    {
				String sql = "update sb_bjclass set classend=1 where classcode='"+ escapeHql(decode.substring(0,decode.length()-2))+ "'";
				dao.getJdbcTemplate().update(sql);
				log.info(sql);
			    }
			}
		}
	}
    }

    public BjClassDAO getDao() 
    {
	return dao;
    }

    public void setDao(BjClassDAO dao) 
    {
        this.dao = dao;
    }


	/**
	 * Returns the single record with this code. No match throws NoRecordException, several matches
	 * throw MoreRecordException and a null entry throws InvalidException.
	 */
	public Bjclass findByCode(String code)
			throws NoRecordException, MoreRecordException, InvalidException {
		List list = dao.findByCode(code);
		if(list == null || list.size() == 0)
			throw new NoRecordException();
		
		if(list.size() > 1)
			throw new MoreRecordException();
		
		Bjclass corp = (Bjclass)list.get(0);
		if(corp != null)
			return corp;
		else
			throw new InvalidException();
	}

	
	
	public Bjclass findByName(String name) throws NoRecordException,
			MoreRecordException, InvalidException {
		List list =  dao.findByName(name);
		if(list == null || list.size() == 0)
			throw new NoRecordException();
		
		if(list.size() > 1)
			throw new MoreRecordException();
		
		Bjclass corp = (Bjclass)list.get(0);
		if(corp != null)
			return corp;
		else
			throw new InvalidException();
	}


	
	
	/**
	 * Returns false only when findByCode finds nothing; one match, several matches or a null entry
	 * all count as existing.
	 */
	public boolean recordExistByCode(String code) {
		Bjclass corp = null;
		try {
			corp = findByCode(code);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if(corp != null)
			return true;
		else
			return false;
	}


	
	
	/**
	 * Follows the same rule as recordExistByCode, but uses findByName.
	 */
	public boolean recordExistByName(String name) {
		Bjclass corp = null;
		try {
			corp = findByName(name);
		} catch (NoRecordException e) {
			return false;
		} catch (MoreRecordException e) {
			return true;
		} catch (InvalidException e) {
			return true;
		}
		if(corp != null)
			return true;
		else
			return false;
	}
	
	
	/**
	 * Counts records with exactly this code whose bjclassid is not id, so a record that keeps its
	 * own code during an edit is not reported as a duplicate.
	 */
	public boolean recordExistByCodeId(String code, Integer id)
	{
        String sql_2 = "";
        sql_2 = "select count(f.bjclassid) from Bjclass f where f." + "classcode='"+escapeHql(code)+"' and f.bjclassid<>"+ id;
        List nRs = getDao().getObjHQL(sql_2);
        Integer Count = (Integer) nRs.get(0);
        if (Count>=1) 
            return true;
        else
            return false;
	}


	
	
	/**
	 * Applies the same check as recordExistByCodeId to classname instead of classcode.
	 */
	public boolean recordExistByNameId(String name, Integer id) 
	{
        String sql_2 = "";
        sql_2 = "select count(f.bjclassid) from Bjclass f where f." + "classname='"+escapeHql(name)+"' and f.bjclassid<>"+ id;
        List nRs = getDao().getObjHQL(sql_2);
        Integer Count = (Integer) nRs.get(0);
        if (Count>0) 
            return true;
        else
            return false;
	}

	public Bjclass findById(Integer id) {
		return dao.findById(id);
	}
 
}
