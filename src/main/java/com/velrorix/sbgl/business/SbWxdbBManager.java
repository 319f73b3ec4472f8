/*
 * Defines the service contract for SbWxdbB records over an SbWxdbBDAO set through setDao. Records
 * can be fetched or deleted by a header id String, or fetched by an sbtzid. Two searches take a
 * PageObject and a BdUser, and two int counts take a corp, a dept and a key.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWxdbBDAO;
import com.velrorix.sbgl.entity.SbWxdbB;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;

import java.util.List;

/**
 * @category 维修大修实绩业务逻辑接口
 */
public interface SbWxdbBManager  {
	public SbWxdbB add(SbWxdbB sbwxdbb);
	public void update(SbWxdbB sbwxdbb);
	public void remove(List list) throws DaoException;
	public SbWxdbBDAO getDao() ;
	public void setDao(SbWxdbBDAO dao) ;
	public List getAll() ;
	public List getRecByHID(String hID) ;
	public void deleRecByHID(String hID) ;
	public SbWxdbB findById(String pkDjb);
	public List getRecBySbtzID(String sbtzid) ;
	public List getWjRecord(String corpCode, PageObject pobj, BdUser user) ;
	/**
	 * Takes the same arguments as getWjRecord plus an Integer maintMode.
	 */
	public List getDjRecord(String corpCode, PageObject pobj, BdUser user, Integer maintMode) ;
	/**
	 * Returns a primitive int, so there is no null result; getDjXms is declared the same way.
	 */
	public int getWjXms(String corpCode,String deptCode,String key);
	public int getDjXms(String corpCode,String deptCode,String key);
}
