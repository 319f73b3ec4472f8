/*
 * Manages Bdabc records kept as a code tree in which each level adds two characters to its
 * parent's code. Queries are HQL strings built with quote and isPropertyName, while parent flag
 * changes run as SQL on sb_Bdabc through the DAO's JdbcTemplate. Adding goes through updateAbc,
 * which saves the row and then adjusts the abcend flag of the new and old parent. removeAbc
 * repeats the old-parent step after each delete.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdAbcDAO;
import com.velrorix.sbgl.business.BdAbcManager;
import com.velrorix.sbgl.entity.Bdabc;
import com.velrorix.util.PageObject;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BdAbcManagerImpl
  implements BdAbcManager
{
  private BdAbcDAO dao = null;
  private static Logger log = LogManager.getLogger(BdAbcManagerImpl.class);

  /** Doubles single quotes so a value can sit inside a quoted query literal. */
  private static String quote(String value)
  {
    // Example: a'b becomes a''b; null passes through as null.
    return value == null ? null : value.replace("'", "''");
  }

  /** Tells whether a value is a plain property name usable in a query. */
  private static boolean isPropertyName(String value)
  {
    // A letter or underscore followed by letters, digits or underscores passes, so abcname passes.
    // A value with a space, dot or quote fails, and getRecByKey then falls back to the unfiltered
    // queries.
    return value != null && value.matches("[A-Za-z_][A-Za-z0-9_]*");
  }

  public boolean getOprFc(Bdabc Func)
  {
    if (Func == null) {
      return false;
    }
    // Counts other rows, by abcid, whose code starts with this code and whose fc is 0. For code 01
    // this counts rows such as 0101 but not the row itself. The result is true only when the count
    // is zero.
    String sql_2 = "select count(*) from Bdabc f where f.abccode like '" + 
      quote(Func.getAbccode().trim()) + "%' and f.abcid<>'" + Func.getAbcid() + 
      "'" + " and f.fc=0 ";
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ((Integer)nRs.get(0)).intValue();
    if (Count == 0) {
      return true;
    }
    return false;
  }

  public List getTree()
  {
    return getDao().getTree();
  }

  public List getAll()
  {
    String sql_2 = "from Bdabc order by abccode";
    return getDao().getObjHQL(sql_2);
  }

  public List getRecByKey(String key, String keyword, PageObject pageobject)
  {
    String sql_1 = null;
    String sql_2 = null;
    // A key that is not a plain property name, or a blank keyword, selects the unfiltered queries.
    if (isPropertyName(key) && (keyword.trim().length() > 0)) {
      sql_1 = "from Bdabc where " + key + " like '%" + quote(keyword) + 
        "%' order by abccode";
      sql_2 = "select count(f.abcid) from Bdabc f where f." + key + 
        " like '%" + quote(keyword) + "%' ";
    } else {
      sql_1 = "from Bdabc order by abccode";
      sql_2 = "select count(f.abccode) from Bdabc f ";
    }
    // The count runs first so pageobject holds the total row count before getPageObjHQL reads the
    // page; both queries use the same filter.
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ((Integer)nRs.get(0)).intValue();
    pageobject.setRowCount(Count);
    return getDao().getPageObjHQL(sql_1, pageobject);
  }

  public Bdabc addAbc(String tzcode, String tzname) {
    Bdabc Corp = new Bdabc();
    Corp.setAbccode(tzcode);
    Corp.setAbcname(tzname);
    // Passing the new code as oldCode makes the old-parent step in updateAbc do nothing, so adding
    // saves the row and clears the new parent's abcend.
    updateAbc(Corp, tzcode);

    return Corp;
  }

  public void updateAbc(Bdabc Abc, String oldCode) {
    this.dao.updateObject(Abc);

    // Dropping the last two characters gives the parent: for 0102, parent 01 gets abcend=0. Codes
    // of two characters or fewer have no parent and skip this step.
    String Abccode = Abc.getAbccode().trim();
    if (Abccode.length() > 2)
    {
      String sql = "update sb_Bdabc set abcend=0 where abccode=?";
      this.dao.getJdbcTemplate().update(sql, new Object[] { Abccode.substring(0, Abccode.length() - 2) });
    }

    // A code change may leave the old parent without children. For old code 0103, the count of
    // codes starting with 01 includes 01 itself, so a count of 1 sets abcend=1 on 01.
    if ((!oldCode.equals(Abccode)) && (oldCode.length() > 2)) {
      String sql_2 = "select count(f.abcid) from Bdabc f where f.abccode like '" + 
        quote(oldCode.substring(0, oldCode.length() - 2)) + "%'";
      List nRs = getDao().getObjHQL(sql_2);
      Integer Count = (Integer)nRs.get(0);
      if (Count.intValue() <= 1) {
        String sql = "update sb_Bdabc set Abcend=1 where abccode=?";
        this.dao.getJdbcTemplate().update(sql, new Object[] { oldCode.substring(0, oldCode.length() - 2) });
        log.info(sql);
      }
    }
  }

  /**
   * Returns the parent's abclevel plus one when exactly one parent row matches, otherwise 1. For
   * example, 0102 under 01 at level 1 gives 2.
   */
  public Integer getCurrentLevel(Bdabc Abc) {
    String Abccode = Abc.getAbccode().trim();
    Abccode = Abccode.substring(0, Abccode.length() - 2);
    List list = this.dao.findByCode(Abccode);
    Integer nlevel = Integer.valueOf(1);
    if (list.size() == 1) {
      Bdabc tempbean = (Bdabc)list.get(0);
      nlevel = Integer.valueOf(tempbean.getAbclevel().intValue() + 1);
    }
    return nlevel;
  }

  public void removeAbc(List idList) throws DaoException, RefrenceException
  {
    if ((idList != null) && (idList.size() > 0)) {
      Iterator it = idList.iterator();
      while (it.hasNext()) {
        Integer id = Integer.parseInt(it.next().toString());

        String sql_2 = "";

        // The first referenced id stops the loop with RefrenceException, after earlier ids in the
        // list have already gone through removeObject.
        if (getDao().getIsUsed(id)) {
          throw new RefrenceException(
            "记录已被引用,删除操作失败！");
        }

        Bdabc Abc = this.dao.findById(id);
        try {
          this.dao.removeObject(Abc);
        } catch (DaoException e) {
          throw e;
        }
        // After the delete, the parent is rechecked as in updateAbc: a count of 1 under its prefix
        // means only the parent remains, so its abcend becomes 1.
        String decode = Abc.getAbccode().trim();
        if (decode.length() > 2) {
          sql_2 = "select count(f.abcid) from Bdabc f where f.abccode like '" + 
            quote(decode.substring(0, decode.length() - 2)) + "%'";
          List nRs = getDao().getObjHQL(sql_2);
          Integer Count = (Integer)nRs.get(0);
          if (Count.intValue() <= 1) {
            String sql = "update sb_Bdabc set Abcend=1 where abccode=?";
            this.dao.getJdbcTemplate().update(sql, new Object[] { decode.substring(0, decode.length() - 2) });
            log.info(sql);
          }
        }
      }
    }
  }

  public BdAbcDAO getDao() {
    return this.dao;
  }

  public void setDao(BdAbcDAO dao) {
    this.dao = dao;
  }

  /**
   * Returns the single match. No match throws NoRecordException, more than one throws
   * MoreRecordException, and one null entry throws InvalidException.
   */
  public Bdabc findByCode(String code) throws NoRecordException, MoreRecordException, InvalidException
  {
    List list = this.dao.findByCode(code);
    if ((list == null) || (list.size() == 0)) {
      throw new NoRecordException();
    }
    if (list.size() > 1) {
      throw new MoreRecordException();
    }
    Bdabc corp = (Bdabc)list.get(0);
    if (corp != null) {
      return corp;
    }
    throw new InvalidException();
  }

  public Bdabc findByName(String name) throws NoRecordException, MoreRecordException, InvalidException
  {
    List list = this.dao.findByName(name);
    if ((list == null) || (list.size() == 0)) {
      throw new NoRecordException();
    }
    if (list.size() > 1) {
      throw new MoreRecordException();
    }
    Bdabc corp = (Bdabc)list.get(0);
    if (corp != null) {
      return corp;
    }
    throw new InvalidException();
  }

  /**
   * Only the no-record case counts as absent; several matches or a null entry still report true.
   */
  public boolean recordExistByCode(String code)
  {
    Bdabc corp = null;
    try {
      corp = findByCode(code);
    } catch (NoRecordException e) {
      return false; } catch (MoreRecordException e) {
      return true; } catch (InvalidException e) {
      return true;
    }
    if (corp != null) {
      return true;
    }
    return false;
  }

  public boolean recordExistByName(String name)
  {
    Bdabc corp = null;
    try {
      corp = findByName(name);
    } catch (NoRecordException e) {
      return false; } catch (MoreRecordException e) {
      return true; } catch (InvalidException e) {
      return true;
    }
    if (corp != null) {
      return true;
    }
    return false;
  }

  /**
   * Leaves out the row with the given id, so an edited record does not clash with its own code;
   * any other row with that code gives true.
   */
  public boolean recordExistByCodeId(String code, Integer id)
  {
    String sql_2 = "select count(f.abcid) from Bdabc f where f.abccode='" + 
      quote(code) + "' and f.abcid<>" + id;
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ((Integer)nRs.get(0)).intValue();
    if (Count >= 1) {
      return true;
    }

    return false;
  }

  public boolean recordExistByNameId(String name, Integer id)
  {
    String sql_2 = "select count(f.abcid) from Bdabc f where f.abcname='" + 
      quote(name) + "' and f.abcid<>" + id;
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ((Integer)nRs.get(0)).intValue();
    if (Count > 0) {
      return true;
    }
    return false;
  }

  public Bdabc findById(Integer id)
  {
    return this.dao.findById(id);
  }
}
