/*
 * Business service for Bdsettype records. Each record belongs to a company, and records form a
 * tree by code prefix: a parent's code is its child's code minus the last two characters. Every
 * query is built as an HQL string and handed to the injected BdSetDAO, so setDao must run before
 * any other method. String values pass through escapeLiteral before they are placed between
 * quotes. The existence checks, single-record lookups and level calculation sit alongside
 * updateSet, while removeSet refuses any record the DAO reports as in use.
 */
package com.velrorix.sbgl.business.impl;

import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.DAO.BdSetDAO;
import com.velrorix.sbgl.business.BdSetManager;
import com.velrorix.sbgl.entity.Bdsettype;
import com.velrorix.util.exception.DaoException;
import com.velrorix.util.exception.InvalidException;
import com.velrorix.util.exception.MoreRecordException;
import com.velrorix.util.exception.NoRecordException;
import com.velrorix.util.exception.RefrenceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class BdSetManagerImpl implements BdSetManager {
  /**
   * 持有DAO类的引用的变量
   */
  private BdSetDAO dao = null;

  /**
   * 持有日志记录对象
   */
  private static Logger log = LogManager.getLogger(BdSetManagerImpl.class);

  /**
   * 检查是否可以修改
   */
  public boolean getOprFc(Bdsettype Func) {
    // A null record is treated as not modifiable rather than raising an error.
    if (Func == null) {
      return false;
    }
    // Counts other records of the same company whose code starts with this record's code and whose
    // fc is 0. For code "01" this matches "0101" or "0102" but not "0201", and the record itself
    // is excluded by settypeid.
    String sql_2 = new StringBuilder()
        .append("select count(*) from Bdsettype f where f.pksettype like '").append(escapeLiteral(Func.getPksettype().trim())).append("%'")
        .append(" and f.settypeid<>'").append(Func.getSettypeid()).append("'")
        .append(" and f.bdCorp.corpid='").append(escapeLiteral(Func.getBdCorp().getCorpid().trim())).append("' ").append(" and f.fc=0 ")
        .toString();
    List nRs = getDao().getObjHQL(sql_2);
    // The count query yields one row whose first element is read as an Integer; true is returned
    // only when that count is zero.
    int Count = ( (Integer) nRs.get(0)).intValue();
    if (Count == 0) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Doubles every single quote so the value stays inside its quoted HQL literal, e.g. O'Neil
   * becomes O''Neil. String.valueOf turns a null argument into the text null instead of throwing.
   */
  private static String escapeLiteral(String value) {
    return String.valueOf(value).replace("'", "''");
  }

  /**
   * 获取所有记录
   */
  public List getAll() {
    return getDao().getObjects(Bdsettype.class);
  }

  /**
   * 获取指定公司的所有记录
   * @param corpid String
   * @return List
   */
  public List getRecByKey(String corpid) {
	    String sql_1 = null;
	    // Ordering by code puts each parent directly before its children, since a prefix sorts
	    // ahead of longer codes that extend it.
	    sql_1 = new StringBuilder()
	        .append("from Bdsettype a where a.bdCorp.corpid='").append(escapeLiteral(corpid)).append("'")
	        .append("  order by a.pksettype").toString();
	    
	  return getDao().getObjHQL(sql_1);
  }

  /**
   * 获取用户尚未使用的记录
   * @param userbean BdUser
   * @return List
   */
  public List getUserNotUsed(BdUser userbean) {
    String sql_1 = null;
    // With a user, lists that user's company records not yet linked to the user through Bdusset,
    // reaching the company through the user's department. Without a user, it falls back to every
    // record regardless of company.
    if (userbean!=null) {
      sql_1 = new StringBuilder().append("from Bdsettype c where  c.settypeid not in ")
          .append("(select d.bdsettype.settypeid  from Bdusset d  where d.bduser.userid=").append(userbean.getUserid()).append(")")
          .append(" and c.bdCorp.corpid=").append(userbean.getBdDept().getBdCorp().getCorpid()).append(" order by c.pksettype ")
          .toString();
    }else{
      sql_1="from Bdsettype order by pksettype" ;
    }
    return getDao().getObjHQL(sql_1);
  }

  /**
   * 获取符合条件的信息
   * @param userid String
   * @param userjsid Integer
   * @param pksettype String
   * @return List
   */
  public List getOprMenu(String userid, Integer userjsid, String pksettype) {
    String sql_1 = null;
    // Both userid and userjsid are needed for the filtered query; if either is null, every record
    // is returned and pksettype is ignored.
    if (userid != null && userjsid != null) {
      sql_1 = new StringBuilder().append("from Bdsettype c where ")
          .append("(c.settypeid in (select d.bdSet.Setid  from BdUserqx d where d.bduser.userid='").append(escapeLiteral(userid)).append("')").append(
              " or c.Setid in (select e.bdSet.Setid  from Bdjsqx e where e.bdjs.jsid=").append(userjsid).append("))")
          .append(" and c.pksettype like '").append(escapeLiteral(pksettype)).append("%'  order by c.pksettype").toString();
    }
    else {
      sql_1 = "from Bdsettype order by pksettype";
    }
    List result = getDao().getObjHQL(sql_1);
    // Results are copied into a typed list, so an empty or null DAO result yields an empty list,
    // never null.
    List<Bdsettype> relist = new ArrayList<Bdsettype>();
    if (result != null && result.size() > 0) {
      Iterator pairs = result.iterator();
      while (pairs.hasNext()) {
        Bdsettype settype = (Bdsettype) pairs.next();
        relist.add(settype);
      }
      return relist;
    }
    else {
      return relist;
    }
  }

  /**
   * 修改信息
   */
  public void updateSet(Bdsettype settype) {
    dao.updateObject(settype);
  }

  /**
   * 获取当前级别
   */
  public Integer getCurrentLevel(Bdsettype settype) {
    // Drops the last two characters to get the parent code, e.g. "0102" gives "01". A code shorter
    // than two characters makes substring throw.
    String pksettype = settype.getPksettype().trim();
    pksettype = pksettype.substring(0, pksettype.length() - 2);
    String sql_2 = new StringBuilder().append("from Bdsettype f where f.pksettype='").append(escapeLiteral(pksettype)).append(
        "' and f.bdCorp.corpid=").append(settype.getBdCorp().getCorpid()).toString();
    List list = getDao().getObjHQL(sql_2);
    // Level 1 is used when no parent exists in the company. Otherwise the first match's setlevel
    // plus one is used, so a child of a level-2 parent gets 3.
    Integer nlevel = 1;
    if (list.size() >= 1) {
      Bdsettype tempbean = (Bdsettype) list.get(0);
      nlevel = tempbean.getSetlevel() + 1;
    }
    return nlevel;
  }

  /**
   * 删除信息
   * @param idList List
   */
  public void removeSet(List idList) throws DaoException,RefrenceException{
    // Each id is parsed from its toString form, so Integer or String ids both work, and a
    // non-numeric one throws NumberFormatException.
    if (idList != null && idList.size() > 0) {
      Iterator it = idList.iterator();
      while (it.hasNext()) {
        Integer id = Integer.parseInt(it.next().toString());
        String sql_2 = "";
        // The in-use check stops the loop at the first referenced id; ids earlier in the list have
        // already been passed to removeObject.
        if(getDao().getIsUsed(id)){
          throw new RefrenceException("记录已被引用,删除操作失败！");
        }
        Bdsettype settype = dao.findById(id);
        try {
          dao.removeObject(settype);
        }
        catch (DaoException e) {
          throw e;
        }
      }
    }
  }

  /**
   * 将DAO类的引用返回BUSINESS对象的引用
   * @return 返回一个DAO类的引用
   */
  public BdSetDAO getDao() {
    return dao;
  }

  /**
   * 将DAO类的引用设置给BUSINESS对象的引用
   * @param dao 一个DAO类的引用
   */
  public void setDao(BdSetDAO dao) {
    this.dao = dao;
  }

  public Bdsettype findByCode(String pksettype) throws NoRecordException, MoreRecordException,
      InvalidException {
    // Exactly one match is returned. Several matches raise MoreRecordException, none or a null
    // list raises NoRecordException, and a null single entry raises InvalidException.
    List list = dao.findByCode(pksettype);
    if (list != null && list.size() != 0) {
      if (list.size() > 1) {
        throw new MoreRecordException();
      }
      else {
        Bdsettype Settype = (Bdsettype) list.get(0);
        if (Settype != null)
          return Settype;
        else
          throw new InvalidException();
      }
    }
    else {
      throw new NoRecordException();
    }
  }

  public Bdsettype findByName(String fuName) throws NoRecordException, MoreRecordException,
      InvalidException {
    // Same single-match rules as findByCode, applied to the name lookup.
    List list = dao.findByName(fuName);
    if (list != null && list.size() != 0) {
      if (list.size() > 1) {
        throw new MoreRecordException();
      }
      else {
        Bdsettype Settype = (Bdsettype) list.get(0);
        if (Settype != null)
          return Settype;
        else
          throw new InvalidException();
      }
    }
    else {
      throw new NoRecordException();
    }
  }

  public boolean recordExistByCode(String pkSet,String corpid) {
    // True when the company already has at least one record with this code.
    String sql_2 = new StringBuilder().append("select count(f.pksettype) from Bdsettype f where f.pksettype='").append(escapeLiteral(pkSet)).append(
            "'  and f.bdCorp.corpid='").append(escapeLiteral(corpid)).append("'").toString();
    int Count = getDao().getRecordCount(sql_2);
    if(Count>=1) 
    	return true;
    else
      return false;
  }

  public boolean recordExistByName(String name,String corpid) {
    String sql_2 = new StringBuilder().append(
        "select count(f.pksettype) from Bdsettype f where f.settypename='").append(escapeLiteral(name)).append(
            "'  and f.bdCorp.corpid='").append(escapeLiteral(corpid)).append("'").toString();
    int Count = getDao().getRecordCount(sql_2);
    if(Count>=1     ) 
    	return true;
    else
      return false;
  }

  /**
   * Same as recordExistByCode but excludes the record with the given id, so an edited record does
   * not collide with its own code.
   */
  public boolean recordExistByCodeId(String pkSet, Integer id,String corpid) {
    String sql_2 = new StringBuilder().append("select count(f.pksettype) from Bdsettype f where f.pksettype='").append(escapeLiteral(pkSet)).append(
        "' and f.settypeid<>").append(id).append(" and f.bdCorp.corpid='").append(escapeLiteral(corpid)).append("'").toString();
    int Count = getDao().getRecordCount(sql_2);
    if(Count>=1) 
    	return true;
    else
      return false;
  }

  public boolean recordExistByNameId(String name, Integer id,String corpid) {

    // Counts records of the company with this name other than the given id. The first row's
    // Integer count decides, and any positive value means a clash.
    String sql_2 = new StringBuilder().append(
        "select count(f.pksettype) from Bdsettype f where f.settypename='").append(escapeLiteral(name)).append("' and f.settypeid<>")
        .append(id).append(" and f.bdCorp.corpid=").append(corpid).toString();
    List nRs = getDao().getObjHQL(sql_2);
    int Count = ( (Integer) nRs.get(0)).intValue();
    if (Count>0) {
      return true;
    }
    else {
      return false;
    }
  }
  public Bdsettype findById(Integer id) {

    return dao.findById(id);
  }
}
