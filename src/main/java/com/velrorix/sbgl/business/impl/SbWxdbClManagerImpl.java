/*
 * Manages SbWxdbCl rows tied to an SbWxdbH header. It reads them by header key or by bjdocid and
 * replaces a header's whole set in saveByPkWxdbH. The replacement is a plain SQL delete followed
 * by one insert per bean, each with a fresh id from IdFactory. The dao field must be set via
 * setDao first.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.SbWxdbClDAO;
import com.velrorix.sbgl.business.SbWxdbClManager;
import com.velrorix.sbgl.entity.SbWxdbCl;
import com.velrorix.util.IdFactory;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbWxdbClManagerImpl implements SbWxdbClManager
{
    private SbWxdbClDAO dao = null;
    private static Logger log = LogManager.getLogger(SbWxdbClManagerImpl.class);
    public List getRecordByPkWxdbH(String PkWxdbH)
    {
    	String hql = null;				
		// The key is escaped by quoteHql, but a null key is concatenated as the text null inside
		// the quotes.
		hql = "from SbWxdbCl a where a.sbWxdbH.pkWxdbH='"+quoteHql(PkWxdbH)+"' ";					
		return this.getDao().getObjHQL(hql);    
    }
    public List getRecordByBjdocid(Integer bjdocid)
    {
    	String hql = null;				
		// bjdocid is concatenated directly, so a null yields "=null" in the query.
		hql = "from SbWxdbCl a where a.bjDoc.bjdocid="+bjdocid+" order by a.bjDoc.bjcode";					
		return this.getDao().getObjHQL(hql);    
    }
    public void saveByPkWxdbH(List clList,String PkWxdbH)
    {
    	String clID="";
    	String sql="delete from sb_Wxdb_Cl where Pk_Wxdb_H=?";
		// The delete runs before the empty-list check, so a null or empty clList clears every row
		// for the header.
		this.dao.getJdbcTemplate().update(sql, new Object[]{PkWxdbH});
		if ((clList == null) || (clList.size() <= 0)) return;
		Iterator it = clList.iterator();
		SbWxdbCl qxbean;
		while (it.hasNext()) {
		 clID="";
		 // Each inserted row gets a new id from IdFactory.getID("DBCL").
		 clID = IdFactory.getID("DBCL");
		 qxbean = (SbWxdbCl)it.next();
		 // bjdocid and clSl are concatenated into the statement, while the new id and header key
		 // are bound. Each bean must have a non-null bjDoc.
		 sql = "insert into sb_Wxdb_Cl (pk_wxdb_cl,pk_wxdb_h,bjdocid,cl_sl) values(?,?,"+qxbean.getBjDoc().getBjdocid()+","+qxbean.getClSl()+")";
		 this.dao.getJdbcTemplate().update(sql, new Object[]{clID, PkWxdbH});
		}
    }
    public void update(SbWxdbCl SbWxdbCl) {
        dao.updateObject(SbWxdbCl);        
    }
    /**
     * A null or empty list returns at once. Rows are removed one by one, stopping at the first
     * DaoException.
     */
    public void remove(List idList) throws DaoException,RefrenceException {
        if(idList==null||idList.size()<=0) return;
        Iterator it=idList.iterator(); 
        while(it.hasNext())
        {
            String id=it.next().toString();
            SbWxdbCl Js = dao.findById(id);

            try {
                dao.removeObject(Js);        
            }catch (DaoException e) {
                throw e;
            }
        }
    }

    public SbWxdbClDAO getDao() {
        return dao;
    }

    public void setDao(SbWxdbClDAO dao) {
        this.dao = dao;
    }
    public SbWxdbCl findById(String id) {
        return dao.findById(id);
    }

    /**
     * Doubles single quotes so a value fits in a quoted HQL literal. Null stays null.
     */
    private static String quoteHql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
