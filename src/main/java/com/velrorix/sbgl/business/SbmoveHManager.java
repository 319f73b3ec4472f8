/*
 * Declares the service operations for SbSbmoveH records. It covers adding, updating and removing
 * them, looking them up by id or code, and producing paged lists, XML summaries and counts
 * filtered by keyword, corporation, department and the calling BdUser. The backing SbmoveHDAO is
 * exposed through getDao and setDao.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbmoveHDAO;
import com.velrorix.sbgl.entity.SbSbmoveH;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.List;

public abstract interface SbmoveHManager
{
  public abstract SbSbmoveH addSbmoveH(SbSbmoveH sbmoveH);

  public abstract Integer updateSbmoveH(SbSbmoveH sbmoveH);

  /**
   * Takes a raw List of ids; callers must handle both declared checked exceptions, DaoException
   * and RefrenceException.
   */
  public abstract void removeSbmoveH(List idList)
    throws DaoException, RefrenceException;

  public abstract SbmoveHDAO getDao();

  public abstract void setDao(SbmoveHDAO dao);

  public abstract List getAllSbmoveH();

  public abstract List getRecordAll(String key, String keyword, String condition, Integer corpId, Integer deptId, String orderBy, PageObject pageobject, BdUser user);

  public abstract List getDrlist(String key, String keyword, Integer corpId, Integer deptId, String orderBy, PageObject pageobject, BdUser user);

  public abstract String getTjhzXml(String key, String keyword, String condition, Integer corpId, Integer deptId, BdUser user, String type);

  public abstract String getTjmxXml(String key, String keyword, String condition, Integer corpId, Integer deptId, BdUser user, String type);

  public abstract int getChangeSbsl(String code, Integer id, String condition);

  public abstract String getSearchRightSQL(String key, String keyword, BdUser user);

  public abstract List getTjhzDept(String key, String keyword, Integer corpId, BdUser user);

  public abstract List getTjhzCorp(String keyword, Integer corpId, BdUser user);

  /**
   * Declares separate exceptions for no match, several matches and an invalid result, so callers
   * can tell these three cases apart.
   */
  public abstract SbSbmoveH findByCode(String code)
    throws NoRecordException, MoreRecordException, InvalidException;

  public abstract boolean recordExistByCode(String code);

  /**
   * Takes an id besides the code, making it a separate check from recordExistByCode.
   */
  public abstract boolean recordExistByCodeId(String code, Integer id);

  public abstract SbSbmoveH findById(Integer id);
}
