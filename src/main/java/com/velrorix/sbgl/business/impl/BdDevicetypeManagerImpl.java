/*
 * Manages Bddevicetype records arranged as a code tree, where each child code is its parent's code
 * plus two characters. HQL queries are assembled from strings using quote for values and
 * isPropertyName for the search key, while the deviceend flag on parent rows is changed with SQL
 * on sb_Bddevicetype through the DAO's JdbcTemplate. addDevicetype creates the entity and hands it
 * to updateDevicetype, which saves it and then fixes the new and old parent flags.
 * removeDevicetype repeats the old-parent fix after each delete. Code and name lookups turn zero,
 * several or null results into distinct exceptions, which the recordExist methods convert to
 * booleans.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdDevicetypeDAO;
import com.velrorix.sbgl.business.BdDevicetypeManager;
import com.velrorix.sbgl.entity.Bddevicetype;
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

public class BdDevicetypeManagerImpl
  implements BdDevicetypeManager
{
  private BdDevicetypeDAO dao = null;
  private static Logger log = LogManager.getLogger(BdDevicetypeManagerImpl.class);

  /** Doubles single quotes so a value can sit inside a quoted query literal. */
  private static String quote(String value)
  {
    // For example, x'y becomes x''y, and a null value stays null.
    return value == null ? null : value.replace("'", "''");
  }

  /** Tells whether a value is a plain property name usable in a query. */
  private static boolean isPropertyName(String value)
  {
    // A value such as devicename passes; one containing a space, dot or quote does not, and
    // getRecByKey then lists all rows.
    return value != null && value.matches("[A-Za-z_][A-Za-z0-9_]*");
  }

  public boolean getOprFc(Bddevicetype Func)
  {
    if (Func == null) {
      return false;
    }
    // Counts rows other than this one, compared by devicetypeid, whose devicecode begins with this
    // code and whose fc is 0. It returns true only when there are none; a null argument returns
    // false.
    String sql_2 = "select count(*) from Bddevicetype f where f.devicecode like '" + 
      quote(Func.getDevicecode().trim()) + "%' and f.devicetypeid<>'" + Func.getDevicetypeid() + 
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
    String sql_2 = "from Bddevicetype order by devicecode";
    return getDao().getObjHQL(sql_2);
  }

  public List getRecByKey(String key, String keyword, PageObject pageobject)
  {
    String sql_1 = null;
    String sql_2 = null;
    // Falls back to the unfiltered queries when the key is not a plain property name or the
    // keyword is blank after trimming.
    if (isPropertyName(key) && (keyword.trim().length() > 0)) {
      sql_1 = "from Bddevicetype where " + key + " like '%" + quote(keyword) + 
        "%' order by devicecode";
      sql_2 = "select count(f.devicetypeid) from Bddevicetype f where f." + key + 
        " like '%" + quote(keyword) + "%' ";
    } else {
      sql_1 = "from Bddevicetype order by devicecode";
      sql_2 = "select count(f.devicecode) from Bddevicetype f ";
    }
    // The total is computed and stored in pageobject before the page itself is fetched with the
    // same filter.
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ((Integer)nRs.get(0)).intValue();
    pageobject.setRowCount(Count);
    return getDao().getPageObjHQL(sql_1, pageobject);
  }

  public Bddevicetype addDevicetype(String tzcode, String tzname) {
    Bddevicetype Corp = new Bddevicetype();
    Corp.setDevicecode(tzcode);
    Corp.setDevicename(tzname);
    // Because oldCode equals the new code, the old-parent branch in updateDevicetype is skipped.
    // Adding therefore saves the row and sets the new parent's deviceend to 0.
    updateDevicetype(Corp, tzcode);

    return Corp;
  }

  public void updateDevicetype(Bddevicetype devicetype, String oldCode) {
    this.dao.updateObject(devicetype);

    // The parent code is the code minus its last two characters; saving 0305 sets deviceend=0 on
    // 03. Codes of length two or less have no parent.
    String devicecode = devicetype.getDevicecode().trim();
    if (devicecode.length() > 2)
    {
      String sql = "update sb_Bddevicetype set deviceend=0 where devicecode=?";
      this.dao.getJdbcTemplate().update(sql, new Object[] { devicecode.substring(0, devicecode.length() - 2) });
    }

    // Runs only when the code actually changed. The prefix count includes the old parent itself,
    // so for old code 0305 a count of 1 under 03 means no children remain, and 03 gets
    // deviceend=1.
    if ((!oldCode.equals(devicecode)) && (oldCode.length() > 2)) {
      String sql_2 = "select count(f.devicetypeid) from Bddevicetype f where f.devicecode like '" + 
        quote(oldCode.substring(0, oldCode.length() - 2)) + "%'";
      List nRs = getDao().getObjHQL(sql_2);
      Integer Count = (Integer)nRs.get(0);
      if (Count.intValue() <= 1) {
        String sql = "update sb_Bddevicetype set deviceend=1 where devicecode=?";
        this.dao.getJdbcTemplate().update(sql, new Object[] { oldCode.substring(0, oldCode.length() - 2) });
        log.info(sql);
      }
    }
  }

  /**
   * The level is the parent's devicelevel plus one when exactly one parent row matches, otherwise
   * 1. For 0305 under 03 at level 2, the level is 3.
   */
  public Integer getCurrentLevel(Bddevicetype devicetype) {
    String devicecode = devicetype.getDevicecode().trim();
    devicecode = devicecode.substring(0, devicecode.length() - 2);
    List list = this.dao.findByTzcode(devicecode);
    Integer nlevel = Integer.valueOf(1);
    if (list.size() == 1) {
      Bddevicetype tempbean = (Bddevicetype)list.get(0);
      nlevel = Integer.valueOf(tempbean.getDevicelevel().intValue() + 1);
    }
    return nlevel;
  }

  public void removeDevicetype(List idList) throws DaoException, RefrenceException
  {
    if ((idList != null) && (idList.size() > 0)) {
      Iterator it = idList.iterator();
      while (it.hasNext()) {
        // Each element is read through toString and parsed, so the list may hold strings or
        // numbers.
        Integer id = Integer.parseInt(it.next().toString());

        String sql_2 = "";

        // A referenced id ends the whole loop with RefrenceException; ids earlier in the list have
        // already been passed to removeObject.
        if (getDao().getIsUsed(id)) {
          throw new RefrenceException(
            "记录已被引用,删除操作失败！");
        }

        Bddevicetype devicetype = this.dao.findById(id);
        try {
          this.dao.removeObject(devicetype);
        } catch (DaoException e) {
          throw e;
        }
        // The old parent is rechecked as in updateDevicetype. If only the parent itself still
        // matches its prefix, its deviceend is set to 1.
        String decode = devicetype.getDevicecode().trim();
        if (decode.length() > 2) {
          sql_2 = "select count(f.devicetypeid) from Bddevicetype f where f.devicecode like '" + 
            quote(decode.substring(0, decode.length() - 2)) + "%'";
          List nRs = getDao().getObjHQL(sql_2);
          Integer Count = (Integer)nRs.get(0);
          if (Count.intValue() <= 1) {
            String sql = "update sb_Bddevicetype set deviceend=1 where devicecode=?";
            this.dao.getJdbcTemplate().update(sql, new Object[] { decode.substring(0, decode.length() - 2) });
          }
        }
      }
    }
  }

  public BdDevicetypeDAO getDao() {
    return this.dao;
  }

  public void setDao(BdDevicetypeDAO dao) {
    this.dao = dao;
  }

  /**
   * Returns exactly one match. No match throws NoRecordException, several throw
   * MoreRecordException, and a lone null entry throws InvalidException; findByTzname follows the
   * same rules for names.
   */
  public Bddevicetype findByTzcode(String code) throws NoRecordException, MoreRecordException, InvalidException
  {
    List list = this.dao.findByTzcode(code);
    if ((list == null) || (list.size() == 0)) {
      throw new NoRecordException();
    }
    if (list.size() > 1) {
      throw new MoreRecordException();
    }
    Bddevicetype corp = (Bddevicetype)list.get(0);
    if (corp != null) {
      return corp;
    }
    throw new InvalidException();
  }

  public Bddevicetype findByTzname(String name) throws NoRecordException, MoreRecordException, InvalidException
  {
    List list = this.dao.findByTzname(name);
    if ((list == null) || (list.size() == 0)) {
      throw new NoRecordException();
    }
    if (list.size() > 1) {
      throw new MoreRecordException();
    }
    Bddevicetype corp = (Bddevicetype)list.get(0);
    if (corp != null) {
      return corp;
    }
    throw new InvalidException();
  }

  /**
   * Only NoRecordException means absent; duplicate matches or a null entry still return true.
   */
  public boolean recordExistByCode(String code)
  {
    Bddevicetype corp = null;
    try {
      corp = findByTzcode(code);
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
    Bddevicetype corp = null;
    try {
      corp = findByTzname(name);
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
   * Leaves out the row with the given id, so a record being edited does not match its own code;
   * any other row with the same code returns true.
   */
  public boolean recordExistByCodeId(String code, Integer id)
  {
    String sql_2 = "select count(f.devicetypeid) from Bddevicetype f where f.devicecode='" + 
      quote(code) + "' and f.devicetypeid<>" + id;
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ((Integer)nRs.get(0)).intValue();
    if (Count >= 1) {
      return true;
    }

    return false;
  }

  /**
   * Same check as recordExistByCodeId, applied to devicename.
   */
  public boolean recordExistByNameId(String name, Integer id)
  {
    String sql_2 = "select count(f.devicetypeid) from Bddevicetype f where f.devicename='" + 
      quote(name) + "' and f.devicetypeid<>" + id;
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ((Integer)nRs.get(0)).intValue();
    if (Count > 0) {
      return true;
    }
    return false;
  }

  public Bddevicetype findById(Integer id)
  {
    return this.dao.findById(id);
  }
}
