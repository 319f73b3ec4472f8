/*
 * Defines the service contract for SbWhrsH records over an SbWhrsHDAO set through setDao. It
 * combines record maintenance and a search bounded by a PageObject and a BdUser with reporting
 * calls: a String-valued report, an Integer figure and two summary lists.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbWhrsHDAO;
import com.velrorix.sbgl.entity.SbWhrsH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 维护人时业务逻辑接口
 */
public interface SbWhrsHManager  {
	public SbWhrsH add(SbWhrsH sbwhrsh);
	public void update(SbWhrsH sbwhrsh);
	public void remove(List list) throws DaoException, RefrenceException;
	public SbWhrsHDAO getDao();
	public void setDao(SbWhrsHDAO dao);
	public List getAll();
	public List getRecByKey(String key, PageObject pobj, BdUser user);
	public SbWhrsH findById(String pkGjrsH);
	/**
	 * Year and month are passed as Strings, and the Integer result may be null.
	 */
	public Integer getSbtzidExist(String sbTzClassID,String year, String month) ;
	/**
	 * The trailing methodAct String is passed along with the corp, dept, key, status and user
	 * filters.
	 */
	public String getTjfxXML(String corpCode,String deptCode,String key, Integer comStatus, BdUser user,String methodAct);
	public Integer getJysbs(String sbmc, String sblx, String unit, String userUnit);

	public List getTjhzListCorp(Integer month, Integer comStatus, String moneyType,BdUser user) ;
	/**
	 * Same arguments as getTjhzListCorp, with a corpCode added first.
	 */
	public List getTjhzListDept(String corpCode, Integer month, Integer comStatus, String moneyType,BdUser user);

}
