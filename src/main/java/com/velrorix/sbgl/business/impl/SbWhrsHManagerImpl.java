/*
 * Service for SbWhrsH header records: existence checks, a paged listing limited by user rights,
 * and statistics calls that pass their arguments straight to SbWhrsHDAO. getJysbs is the only
 * statistics method that does work of its own, splitting a year-month string into numbers before
 * calling the DAO. The dao field must be set via setDao before use.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWhrsHDAO;
import com.velrorix.sbgl.business.SbWhrsHManager;
import com.velrorix.sbgl.entity.SbWhrsH;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SbWhrsHManagerImpl implements SbWhrsHManager
{
    private SbWhrsHDAO dao = null;
    private static Logger log = LogManager.getLogger(SbWhrsHManagerImpl.class);

    /**
     * "add" checks with sbtzid only, and any other mode also passes pkWhrsH to sbtzidExistByPK. A
     * null from throws NullPointerException.
     */
    public Integer getSbtzidExist(String from,String sbtzid,String pkWhrsH)
    {
        Integer flag = 0;
        if(from.equals("add"))
        {
        	flag = dao.sbtzidExist(sbtzid);
        }else
        {
        	flag = dao.sbtzidExistByPK(sbtzid, pkWhrsH);
        }
        return flag;
    }    
    /**
     * 列出全部记录
     * @return
     */
    public List getAll() {
        return getDao().getObjects(SbWhrsH.class);            
    }
    
    //统计
     //分公司级统计
	public List getTjhzListCorp(Integer nyear, Integer nmonth,String returnType,BdUser userbean)
    {
        // nyear, nmonth, returnType and userbean go to the DAO unchanged and are interpreted
        // there. The dept variant below adds corpid.
        return this.getDao().getTjhzListCorp(nyear, nmonth, returnType, userbean);        
    }
     //分厂级统计
	public List getTjhzListDept(String corpid,Integer nyear, Integer nmonth,String returnType,BdUser userbean)
    {
        return this.getDao().getTjhzListDept(corpid, nyear, nmonth, returnType, userbean);
        
    }
    public List getRecByKey(String hql, PageObject pageobject, BdUser userbean) {
    	BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
    	// The clause refers to alias f through f.sbsbtz, which is why both queries use "SbWhrsH
    	// f".
    	String userRightHQL = bdUserMga.getDCRightSQL(userbean, "H", "f.sbsbtz", (short) 80);
    	// Parentheses keep an OR in the caller's filter from bypassing the rights clause.
    	hql = "(" + hql + ") and (" + userRightHQL + ")";
    	//总记录数	    	
		String countHql = "select count(*) from SbWhrsH f where " + hql;		
		List alist = this.getDao().getObjHQL(countHql);
		
		hql = "from SbWhrsH f where " + hql;
		
	    // Assumes a single Integer count row. The count is set on pageobject before the page
	    // fetch, which is given the same object.
	    int rowCount = ((Integer)alist.get(0)).intValue();
	    pageobject.setRowCount(rowCount);
	    
	    return this.getDao().getPageObjHQL(hql,pageobject);

    }

    public SbWhrsH add(SbWhrsH bean) {
    	this.update(bean);
        return bean;
    }
    
    //统计结果输出 
    public String getTjfxXML(String corpid,String deptid,String strtime,Integer tjfxflag,BdUser userbean,String sOutType)
    {
    	// The DAO result string is returned as is.
    	return this.getDao().getTjfxResult(corpid, deptid, strtime, tjfxflag, userbean, sOutType);
    }

    public Integer getJysbs(String corpid,String deptid,String strtime,String userRightSbtzSQL)
    {
       Integer nyear=0;
       Integer nmonth=0;
       // A null strtime, or one equal to "0", leaves nyear and nmonth at 0. Otherwise the first
       // four characters become nyear and the rest nmonth; in a six-digit value the last two
       // digits are the month, and parseInt drops a leading zero. A trimmed value shorter than
       // four characters throws StringIndexOutOfBoundsException, and non-digits throw
       // NumberFormatException.
       if(!(strtime==null)&&!strtime.equals("0"))
       {
    	   nyear=Integer.parseInt(strtime.trim().substring(0,4));
    	   nmonth=Integer.parseInt(strtime.trim().substring(4,strtime.trim().length()));    	   
       }
       return this.getDao().getJys(corpid,deptid,nyear,nmonth,userRightSbtzSQL,0);
    }
    public void update(SbWhrsH bean) {
        dao.updateObject(bean);    
    }

    /**
     * No-op for a null or empty list. Ids are removed one by one, and the first DaoException stops
     * the loop.
     */
    public void remove(List idList) throws DaoException,RefrenceException {
        if(idList==null||idList.size()<=0) return;
        Iterator it=idList.iterator(); 
        while(it.hasNext())
        {
            String id=it.next().toString();
            SbWhrsH SbmoveH = dao.findById(id);

            try {
                dao.removeObject(SbmoveH);        
            }catch (DaoException e) {
                throw e;
            }
        }
    }

    public SbWhrsHDAO getDao() {
        return dao;
    }

    public void setDao(SbWhrsHDAO dao) {
        this.dao = dao;
    }
    public SbWhrsH findById(String id) {
        return dao.findById(id);
    }

	
}
