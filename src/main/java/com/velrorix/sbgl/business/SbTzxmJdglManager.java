/*
 * Defines the service contract for SbTzxmJdgl records over an SbTzxmJdglDAO set through setDao. It
 * has no add method, and its update takes a grid String as well as the entity. Lookups by code and
 * by name throw checked exceptions, and four boolean methods check whether a code or name is
 * already recorded.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbTzxmJdglDAO;
import com.velrorix.sbgl.entity.SbTzxmJdgl;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

/**
 * @category 投资项目立项节点业务逻辑接口
 */
public interface SbTzxmJdglManager {
	
	public void update(SbTzxmJdgl sbtzxmjdgl, String gridXml);
	/**
	 * Returns a boolean for a given record and takes no other argument.
	 */
	public boolean getOprFc(SbTzxmJdgl sbtzxmjdgl);
	public void remove(List list) throws DaoException,RefrenceException;;
	public SbTzxmJdglDAO getDao();;
	public List getAll();
	public List getRecordAll(String key);
	public Integer getCurrentLevel(SbTzxmJdgl sbtzxmjdgl);
	public void setDao(SbTzxmJdglDAO dao);
	/**
	 * Callers must handle no match, more than one match and invalid input as separate checked
	 * exceptions. findByName declares the same three.
	 */
	public SbTzxmJdgl findByCode(String code) throws NoRecordException,MoreRecordException,InvalidException;;
	public SbTzxmJdgl findByName(String name) throws NoRecordException,MoreRecordException,InvalidException;;
	public boolean recordExistByCode(String constRaisoncode,String key);
	public boolean recordExistByName(String name,String key);
	/**
	 * Takes one more String than recordExistByCode. recordExistByNameId stands in the same
	 * relation to recordExistByName.
	 */
	public boolean recordExistByCodeId(String constRaisoncode,String key,String str);
	public boolean recordExistByNameId(String name,String key,String str);
	public SbTzxmJdgl findById(String pkXmJdH);
}
