/*
 * Declares the service operations for Sbwdfj records: add, update, remove by a list of ids, fetch
 * by id or all, and list by a parent id and an Integer type. The SbwdfjDAO is exposed through
 * getDao and setDao.
 */
package com.velrorix.sbgl.business;

import com.velrorix.sbgl.DAO.SbwdfjDAO;
import com.velrorix.sbgl.entity.Sbwdfj;
import com.velrorix.util.exception.DaoException;

import java.util.List;

public abstract interface SbwdfjManager
{
  public abstract Sbwdfj addSbwdfj(Sbwdfj wdfj);

  public abstract void updateSbwdfj(Sbwdfj wdfj);

  public abstract void removeSbwdfj(List idList)
    throws DaoException;

  public abstract SbwdfjDAO getDao();

  public abstract List getAll();

  public abstract List getRecordAll(Integer parentId, Integer type);

  public abstract void setDao(SbwdfjDAO dao);

  public abstract Sbwdfj findById(Integer id);
}
