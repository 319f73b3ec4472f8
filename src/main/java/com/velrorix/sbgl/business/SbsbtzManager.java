/*
 * Declares the service operations for Sbsbtz records: create, update, remove, look up by id, code
 * or name, check existence, list with paging, and build summary data. Listing, value and error
 * queries share keyword, numbered Integer filters, order and flag parameters, while the XML and
 * getTjhzData variants take a condition string. The SbsbtzDAO is exposed through getDao and
 * setDao.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbsbtzDAO;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public abstract interface SbsbtzManager
{
  public abstract Sbsbtz addSbtz(Sbsbtz sbtz);

  public abstract void updateSbtz(Sbsbtz sbtz);

  public abstract void removeSbtz(List idList)
    throws DaoException, RefrenceException;

  public abstract SbsbtzDAO getDao();

  public abstract List getAll();

  /**
   * Takes filter1 to filter8, with flag placed before user at the end.
   */
  public abstract List getRecordAll(String key, String keyword, Integer filter1, Integer filter2, Integer filter3, Integer filter4, Integer filter5, Integer filter6, Integer filter7, Integer filter8, String orderBy, PageObject pageobject, Integer flag, BdUser user);

  /**
   * Returns a Double for the named field under the same filters, plus a condition string.
   */
  public abstract Double getValue(String key, String keyword, Integer filter1, Integer filter2, Integer filter3, Integer filter4, Integer filter5, Integer filter6, Integer filter7, Integer filter8, String condition, String field, Integer flag);

  /**
   * Unlike getRecordAll there is no filter8 here, and user comes before flag, so arguments must
   * not be copied over in the same order.
   */
  public abstract Integer getErrorCount(String key, String keyword, Integer filter1, Integer filter2, Integer filter3, Integer filter4, Integer filter5, Integer filter6, Integer filter7, String orderBy, PageObject pageobject, BdUser user, Integer flag);

  /**
   * Takes the same parameters, in the same order, as getErrorCount.
   */
  public abstract List getErrorRecord(String key, String keyword, Integer filter1, Integer filter2, Integer filter3, Integer filter4, Integer filter5, Integer filter6, Integer filter7, String orderBy, PageObject pageobject, BdUser user, Integer flag);

  public abstract String getFltjhzXml(String key, String keyword, String condition, BdUser user, String type);

  public abstract void setDao(SbsbtzDAO dao);

  /**
   * Declares separate exceptions for no match, several matches and an invalid result, and
   * findByName declares the same three.
   */
  public abstract Sbsbtz findByCode(String code)
    throws NoRecordException, MoreRecordException, InvalidException;

  public abstract Sbsbtz findByName(String name)
    throws NoRecordException, MoreRecordException, InvalidException;

  public abstract boolean recordExistByCode(String code);

  public abstract boolean recordExistByName(String name);

  public abstract boolean recordExistByCodeId(String code, Integer id);

  public abstract boolean recordExistByNameId(String name, Integer id);

  public abstract Sbsbtz findById(Integer id);

  public abstract List getTjhzData(String condition);

  public abstract List getTjhzData_Tz(String condition);

  public abstract List getTjhzData_Move(String condition);

  public abstract List getTjhzData_Whby(String condition);

  public abstract List getTjhzData_Kcyj(String condition);
}
