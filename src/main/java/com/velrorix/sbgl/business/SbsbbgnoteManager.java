/*
 * Declares the service operations for SbSbbgnote records: add, update, remove by a list of ids,
 * fetch by id, and list either by one Integer id or by keyword, corporation, sort order and
 * BdUser. The SbsbbgnoteDAO behind it is exposed through getDao and setDao.
 */
package com.velrorix.sbgl.business;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.SbsbbgnoteDAO;
import com.velrorix.sbgl.entity.SbSbbgnote;
import com.velrorix.util.exception.DaoException;

import java.util.List;

public abstract interface SbsbbgnoteManager
{
  public abstract SbSbbgnote addSbsbbgnote(SbSbbgnote note);

  public abstract void updateSbsbbgnote(SbSbbgnote note);

  public abstract void removeSbsbbgnote(List idList)
    throws DaoException;

  public abstract SbsbbgnoteDAO getDao();

  public abstract List getAllSbsbbgnote();

  public abstract List getRecordAll(Integer id);

  public abstract List getRecordAll_Bgmx(String key, String keyword, Integer corpId, String orderBy, BdUser user);

  public abstract void setDao(SbsbbgnoteDAO dao);

  public abstract SbSbbgnote findById(Integer id);
}
