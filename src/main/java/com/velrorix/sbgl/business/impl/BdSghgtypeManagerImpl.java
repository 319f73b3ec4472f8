/*
 * Business service for Bdsghgtype records, kept in a single tree keyed by code, where a parent's
 * code is a child's code minus its last two characters. Queries are HQL strings sent to the
 * injected BdSghgtypeDAO, which setDao must supply first. The parent's sghgtypeend column is
 * changed with plain SQL through the DAO's JdbcTemplate. add and update keep that column in step:
 * a parent that gains a child gets 0, and a parent left without children gets 1. remove applies
 * the same rule after deleting, and the lookup and existence methods back validation.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.sbgl.DAO.BdSghgtypeDAO;
import com.velrorix.sbgl.business.BdSghgtypeManager;
import com.velrorix.sbgl.entity.Bdsghgtype;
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

public class BdSghgtypeManagerImpl implements BdSghgtypeManager {
  /**
   * 持有DAO类的引用的变量
   */
  private BdSghgtypeDAO dao = null;

  /**
   * 持有日志记录对象
   */
  private static Logger log = LogManager.getLogger(BdSghgtypeManagerImpl.class);

  /**
   * 检查是否可以修改
   */
  public boolean getOprFc(Bdsghgtype Func) {
    if (Func == null) {
      return false;
    }
    // Counts other records, with no company filter, whose code begins with this one's code and
    // whose fc is 0; true is returned only when the count is zero.
    String sql_2 = new StringBuilder().append("select count(*) from Bdsghgtype f where f.sghgtypecode like '").append(
        escapeLiteral(Func.getSghgtypecode().trim())).append("%' and f.sghgtypeid<>'").append(Func.getSghgtypeid()).append("'")
        .append(" and f.fc=0 ").toString();
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ( (Integer) nRs.get(0)).intValue();
    if (Count == 0) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * 获得树
   *
   */
  public List getTree() {
    return getDao().getTree();
  }

  /**
   * 获取所有记录
   */
  public List getAll() {
    String sql_2 = "from Bdsghgtype order by sghgtypecode";
    return getDao().getObjHQL(sql_2);
    
  }

  /**
   * 获取符合条件的信息
   * @param key String
   * @param keyword String
   * @param pageobject PageObject
   * @return List
   */
  public List getRecByKey(String key, String keyword, PageObject pageobject) {
    String sql_1 = null;
    String sql_2 = null;
    // key goes into the query unquoted as a property name, so it must pass isPropertyName; keyword
    // is escaped and matched anywhere in that property. A null or invalid key, or a blank keyword,
    // lists every record.
    if (key != null && isPropertyName(key) && keyword.trim().length() > 0) {
      sql_1 = new StringBuilder().append("from Bdsghgtype where ").append(key).append(" like '%").append(escapeLiteral(keyword)).append(
          "%' order by sghgtypecode").toString();
      sql_2 = new StringBuilder().append("select count(f.sghgtypeid) from Bdsghgtype f where f.").append(key).append(" like '%")
          .append(escapeLiteral(keyword)).append("%' ").toString();
    }
    else {
      sql_1 = "from Bdsghgtype order by sghgtypecode";
      sql_2 = "select count(f.sghgtypecode) from Bdsghgtype f ";
    }
    // The total from the count query is stored on pageobject before the page is fetched, so the
    // page object carries the full row count alongside the page.
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ( (Integer) nRs.get(0)).intValue();
    pageobject.setRowCount(Count);
    return getDao().getPageObjHQL(sql_1, pageobject);
  }

  /**
   * Accepts only a Java identifier: "sghgtypename" passes, while "a.b", "x y" or a zero-length
   * name fail. This keeps anything but a bare name out of the query.
   */
  private static boolean isPropertyName(String name) {
    if (name.length() == 0 || !Character.isJavaIdentifierStart(name.charAt(0))) {
      return false;
    }
    for (int i = 1; i < name.length(); i++) {
      if (!Character.isJavaIdentifierPart(name.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Doubles each single quote so the value stays within its quoted literal; a null becomes the
   * text null via String.valueOf.
   */
  private static String escapeLiteral(String value) {
    return String.valueOf(value).replace("'", "''");
  }

  /**
   * 插入信息
   * @param tzcode String
   * @param tzname String
   */
  public Bdsghgtype add(String tzcode, String tzname) {
    // Builds a new record and saves it through update with the new code also passed as the old
    // code, so only the parent-flag step runs.
    Bdsghgtype Corp = new Bdsghgtype();
    Corp.setSghgtypecode(tzcode);
    Corp.setSghgtypename(tzname);
    update(Corp, tzcode);
    return Corp;
  }

  /**
   * 修改信息
   * @param sghgtype Bdsghgtype
   * @param oldCode String
   */
  public void update(Bdsghgtype sghgtype, String oldCode) {
    // Saving first means the count further down no longer sees this record under its old parent.
    dao.updateObject(sghgtype);
    String sghgtypecode = sghgtype.getSghgtypecode().trim();
    // A code longer than two characters has a parent, e.g. "010203" marks "0102" with sghgtypeend
    // 0. Two-character codes are top level and touch no other row.
    if (sghgtypecode.length() > 2) {
      String sql = new StringBuilder().append("update sb_Bdsghgtype set sghgtypeend=0 where sghgtypecode='").append(
          escapeLiteral(sghgtypecode.substring(0, sghgtypecode.length() - 2))).append("'").toString();
      dao.getJdbcTemplate().update(sql);
    }
    // When the code changed, the old parent is checked: codes like "0102%" are counted. Because
    // the parent matches its own prefix, a count of 1 or less means no children remain, and it is
    // set back to sghgtypeend 1.
    if (!oldCode.equals(sghgtypecode) && oldCode.length() > 2) {
      String sql_2 = new StringBuilder().append(
          "select count(f.sghgtypeid) from Bdsghgtype f where f.sghgtypecode like '").append(escapeLiteral(oldCode.substring(0,
          oldCode.length() - 2))).append("%'").toString();
      List nRs = getDao().getObjHQL(sql_2);
      Integer Count = ( (Integer) nRs.get(0));
      if (Count <= 1) {
        String sql = new StringBuilder().append("update sb_Bdsghgtype set sghgtypeend=1 where sghgtypecode='").append(
            escapeLiteral(oldCode.substring(0, oldCode.length() - 2))).append("'").toString();
        dao.getJdbcTemplate().update(sql);
      }
    }
  }

  /**
   * 获取当前级别
   */
  public Integer getCurrentLevel(Bdsghgtype sghgtype) {
    String sghgtypecode = sghgtype.getSghgtypecode().trim();
    // The parent code is the code minus its last two characters; a code shorter than two
    // characters throws from substring.
    sghgtypecode = sghgtypecode.substring(0, sghgtypecode.length() - 2);
    List list = dao.findByCode(sghgtypecode);
    Integer nlevel = 1;
    // Only exactly one parent match gives that parent's level plus one, e.g. a level-2 parent
    // gives 3. No match or several matches give level 1.
    if (list.size() == 1) {
      Bdsghgtype tempbean = (Bdsghgtype) list.get(0);
      nlevel = tempbean.getSghgtypelevel() + 1;
    }
    return nlevel;
  }

  /**
   * 删除信息
   * @param idList List
   */
  public void remove(List idList) throws DaoException,RefrenceException{
    if (idList != null && idList.size() > 0) {
      Iterator it = idList.iterator();
      while (it.hasNext()) {
        Integer id = Integer.parseInt(it.next().toString());
        String sql_2 = "";
        // Throws at the first referenced id; ids earlier in the list have already been removed by
        // then.
        if(getDao().getIsUsed(id)){
          throw new RefrenceException("记录已被引用,删除操作失败！");
        }
        Bdsghgtype sghgtype = dao.findById(id);
        try{
          dao.removeObject(sghgtype);
        } catch(DaoException e){
          throw e;
        }


        // After deletion, the parent's children are recounted with the same rule as update: the
        // parent matches its own prefix, so a count of 1 or less marks it sghgtypeend 1. For a
        // deleted "0102", the count runs over "01%".
        String decode = sghgtype.getSghgtypecode().trim();
        if (decode.length() > 2) {
          sql_2 = new StringBuilder().append("select count(f.sghgtypeid) from Bdsghgtype f where f.sghgtypecode like '").append(
              escapeLiteral(decode.substring(0, decode.length() - 2))).append("%'").toString();
          List nRs = getDao().getObjHQL(sql_2);
          Integer Count = ( (Integer) nRs.get(0));
          if (Count <= 1) {
            String sql = new StringBuilder().append("update sb_Bdsghgtype set sghgtypeend=1 where sghgtypecode='").append(
                escapeLiteral(decode.substring(0, decode.length() - 2))).append("'").toString();
            dao.getJdbcTemplate().update(sql);
            log.info(sql);
          }
        }
      }
    }
  }

  /**
   * 将DAO类的引用返回BUSINESS对象的引用
   * @return 返回一个DAO类的引用
   */
  public BdSghgtypeDAO getDao() {
    return dao;
  }

  /**
   * 将DAO类的引用设置给BUSINESS对象的引用
   * @param dao 一个DAO类的引用
   */
  public void setDao(BdSghgtypeDAO dao) {
    this.dao = dao;
  }

  /**
   * 根据编码获取指定的记录
   * @param code String
   * @return Bdsghgtype
   */
  public Bdsghgtype findByCode(String code) throws NoRecordException, MoreRecordException,
      InvalidException {
    // One match is returned. Several matches give MoreRecordException, none or a null list gives
    // NoRecordException, and a null entry gives InvalidException.
    List list = dao.findByCode(code);
    if (list != null && list.size() != 0) {
      if (list.size() > 1) {
        throw new MoreRecordException();
      }
      else {
        Bdsghgtype corp = (Bdsghgtype) list.get(0);
        if (corp != null)
          return corp;
        else
          throw new InvalidException();
      }
    }
    else {
      throw new NoRecordException();
    }
  }

  public Bdsghgtype findByName(String name) throws NoRecordException, MoreRecordException,
      InvalidException {
    List list = dao.findByName(name);
    if (list != null && list.size() != 0) {
      if (list.size() > 1) {
        throw new MoreRecordException();
      }
      else {
        Bdsghgtype corp = (Bdsghgtype) list.get(0);
        if (corp != null)
          return corp;
        else
          throw new InvalidException();
      }
    }
    else {
      throw new NoRecordException();
    }
  }

  public boolean recordExistByCode(String code) {

    // Turns findByCode's outcome into a boolean: no record gives false, while several records or a
    // null entry still count as existing.
    Bdsghgtype corp = null;
    try {
      corp = findByCode(code);
    }
    catch (NoRecordException e) {
      return false;
    }
    catch (MoreRecordException e) {
      return true;
    }
    catch (InvalidException e) {
      return true;
    }
    if (corp != null) {
      return true;
    }
    else
      return false;
  }

  /**
   * Same mapping as recordExistByCode, based on findByName.
   */
  public boolean recordExistByName(String name) {
    Bdsghgtype corp = null;
    try {
      corp = findByName(name);
    }
    catch (NoRecordException e) {
      return false;
    }
    catch (MoreRecordException e) {
      return true;
    }
    catch (InvalidException e) {
      return true;
    }
    if (corp != null) {
      return true;
    }
    else
      return false;
  }

  public boolean recordExistByCodeId(String code, Integer id) {
    // Counts records with this code other than the given id, so a record being edited does not
    // clash with its own code.
    String sql_2 = new StringBuilder().append("select count(f.sghgtypeid) from Bdsghgtype f where f.sghgtypecode='").append(
        escapeLiteral(code)).append("' and f.sghgtypeid<>").append(id).toString();
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ( (Integer) nRs.get(0)).intValue();
    if (Count >= 1) {
      return true;
    }
    else {
      return false;
    }
  }

  public boolean recordExistByNameId(String name, Integer id) {

    // Name counterpart of recordExistByCodeId; any positive count is a clash.
    String sql_2 = new StringBuilder().append("select count(f.sghgtypeid) from Bdsghgtype f where f.sghgtypename='").append(
        escapeLiteral(name)).append("' and f.sghgtypeid<>").append(id).toString();
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ( (Integer) nRs.get(0)).intValue();
    if (Count > 0) {
      return true;
    }
    else {
      return false;
    }
  }
  public Bdsghgtype findById(Integer id) {

    return dao.findById(id);
  }
}
