/*
 * Defines the service contract for SbTzjhH records, backed by an SbTzjhHDAO that is read and
 * replaced through getDao and setDao. Besides add, update, batch removal and lookups, it declares
 * a search narrowed by a PageObject and a BdUser, Double figures by key or by key, year and month,
 * an int count, two summary lists and a String-valued report.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbTzjhHDAO;
import com.velrorix.sbgl.entity.SbTzjhH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 投资计划业务逻辑接口
 */
public interface SbTzjhHManager  {
	public SbTzjhH add(SbTzjhH sbtzjhh);
	public void update(SbTzjhH sbtzjhh);
	/**
	 * Removal takes a raw List of records and reports failure through two checked exceptions, so
	 * callers must handle both.
	 */
	public void remove(List list) throws DaoException, RefrenceException;
	public SbTzjhHDAO getDao();
	public void setDao(SbTzjhHDAO dao);
	public List getAll();
	public List getRecByKey(String key, PageObject pobj, BdUser user);
	public Double getLjwc(String key);
	public Double getBywc(String key, Integer year, Integer month);
	public SbTzjhH findById(String pkTzjhH);
	public String getTjfxXML(String status, String dModeFlag, Integer yearB, Integer moneyType, Integer scaleParam, BdUser user);
	public int getTzjhCount(String corpCode,String deptCode,String status,Integer year,String tzfs);
	public List getTjhzDept(String status, String unitCode, Integer year, BdUser user);
	public List getTjhzCorp(String status, Integer year, String moneyType);
}
