/*
 * Reads equipment investment plans (sb_tzjh_h) and builds statistics from them with JDBC queries
 * assembled as SQL text. getList returns one page of plans, each joined with its summed execution
 * amount, as SbTzjhH beans. getTjhzDept and getGzjlCount count sb_gzjl records per department or
 * in total. getTjfxResult groups approved plans by company or by department and renders the totals
 * as an XML string. Several methods AND their own filters with a rights fragment from the
 * bdUserManager bean, and ids are bound as ? parameters whose list order must match the marker
 * order in the text.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.entity.Bdtzlx;
import com.velrorix.sbgl.entity.SbTzjhH;
import com.velrorix.sbgl.entity.TempTjhz;
import com.velrorix.util.PageObject;
import com.velrorix.util.SpringHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.struts.util.ResponseUtils;

/**
 * 设备投资Dao
 */
public class SbTzjhHDAO extends BaseHibernateDAO {

    public SbTzjhH findById(String id) {
        return (SbTzjhH) findByPrimaryKey(SbTzjhH.class, id);
    }

    /**
     * hql is a WHERE fragment on alias a of sb_tzjh_h, not a whole query. It is wrapped in
     * parentheses before being ANDed with the rights fragment, so an OR inside it does not escape
     * that filter. The method returns one page of beans and writes the total match count into
     * pageobject.
     */
    public List getList(String hql, PageObject pageobject,BdUser userbean) {
        BdUserManager bdUserMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
        String userRightHQL=bdUserMga.getDCRightSQL(userbean, "S", "a", (short)80);
        //组合用户权限查询语句
        String sql_count = "(" + hql + ") and (" + userRightHQL + ")";
        //根据HQL查询语句创建SQL查询语句
        String sql = "";
        // Derived table b sums zx_rsje per plan. The left join keeps plans that have no sb_tzjh_zx
        // rows, and coalesce turns their missing sum into 0, so zx_rsje is never null when it is
        // read into tempLjwc below.
        sql = "select a.tzjhhid,a.deptid,a.xm_name,a.tzlxid,a.xm_tzys,a.xm_bz,a.xm_tbr, a.xm_tbsj,a.xm_pzbz,a.xm_pzys,a.ts,a.nyear,"
                    +"coalesce(b.zx_rsje,0) zx_rsje "
                    + " from sb_tzjh_h a "
                    + " left outer join  (select tzjhhid,sum(zx_rsje) as zx_rsje from sb_tzjh_zx group by tzjhhid ) b on a.tzjhhid=b.tzjhhid "
                    + " where " + sql_count + " order by a.tzlxid";
        //执行SQL
        List list = getJdbcTemplate().queryForList(sql);

        //记录总数
        Integer nrows = 0;
        if (list != null)
            nrows = list.size();
        //组成返回的对象列表
        List<SbTzjhH> listResult = new ArrayList<SbTzjhH>();
        //当前项
        Integer startPoint = 0;
        // Offset of the page's first row: page 3 with size 10 gives (3-1)*10 = 20, so rows 20 to
        // 29 are built. A page number of 0 or less gives a negative offset, which is clamped to 0.
        startPoint = (pageobject.getPageCurrent() - 1) * pageobject.getPageSize();
        if (startPoint < 0) {
            startPoint = 0;
        }
        //从当前页起始位置开始取记录的数据对象
        if (list != null && list.size() > 0) {
            Map fltjbean = null;
            // Every matching row is fetched and the page is cut in memory. The loop stops at the
            // page end or the list end, so a short last page or an offset past the end yields
            // fewer beans or none.
            for (int hcurritem = startPoint; hcurritem < list.size() && hcurritem < startPoint + pageobject.getPageSize(); hcurritem++) {
                fltjbean = (Map) list.get(hcurritem);
                SbTzjhH tempbean = new SbTzjhH();
                // Each column here is read through toString, so every one of them must be non-null
                // in the row.
                tempbean.setTzjhhid(fltjbean.get("tzjhhid").toString().trim());
                
                // Department and investment type are attached as new beans carrying only their
                // ids, not as loaded entities.
                BdDept bddept=new BdDept();
                bddept.setDeptid(fltjbean.get("deptid").toString());
                tempbean.setBdDept(bddept);
                
                tempbean.setXmName(fltjbean.get("xm_name").toString().trim());
                Bdtzlx bdtzlx=new Bdtzlx();
                bdtzlx.setTzlxid(Integer.parseInt(fltjbean.get("tzlxid").toString()));
                tempbean.setBdtzlx(bdtzlx);
                tempbean.setXmTzys(Double.parseDouble(fltjbean.get("xm_tzys").toString().trim()));
                tempbean.setXmPzys(Double.parseDouble(fltjbean.get("xm_pzys").toString().trim()));
                tempbean.setXmBz(fltjbean.get("xm_bz").toString().trim());
                tempbean.setXmTbr(fltjbean.get("xm_tbr").toString().trim());
                tempbean.setXmPzbz(Short.parseShort(fltjbean.get("xm_pzbz").toString().trim()));
                tempbean.setNyear(Short.parseShort(fltjbean.get("nyear").toString().trim()));
                tempbean.setTempLjwc(Double.parseDouble(fltjbean.get("zx_rsje").toString().trim()));
                listResult.add(tempbean);
            }
        }
        // The total number of matches, not the page length, so callers can work out the page
        // count.
        pageobject.setRowCount(nrows);
        return listResult;
    }

    //-----------统计汇总-----------------------
    public List getTjhzDept(String corpid, String strtime, Integer flag,BdUser userbean) {
        // Counts sb_gzjl records per department of their equipment, limited by the user's rights
        // on sb_sbtz (alias f) plus optional company, year/month and flag filters. Returns
        // TempTjhz beans ordered by department code, or an empty list.
        BdUserManager bdUserMga=(BdUserManager)SpringHelper.getBean("bdUserManager");
        Integer nyear = 0;
        Integer nmonth = 0;
        // strtime is a four-digit year followed by month digits; null or "0" means no date filter.
        // "201405" gives year 2014 and month 5, while "201400" gives month 0, which filters by
        // year only.
        if (strtime != null && !strtime.equals("0")) {
            nyear = Integer.parseInt(strtime.trim().substring(0, 4));
            nmonth = Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
        }
        String sbtzSQL=bdUserMga.getDCRightSQL(userbean, "S", "f",(short) 80);//组合用户权限查询语句
        String gzjlSQL = "1=1";

        List<Object> args = new ArrayList<Object>();
        // The company id is the only bound parameter here, so it must stay the only ? marker in
        // the query.
        if (corpid != null && !corpid.equals("")) {
            sbtzSQL += " and f.deptid in " + " (select deptid from bd_dept where corpid=?)";
            args.add(corpid.trim());
        }
        gzjlSQL =" a.sbtzid in (select f.sbtzid from sb_sbtz f where " + sbtzSQL + ")";
        
        if (!nyear.equals(0)) {
            gzjlSQL += " and year(a.gzjlfsrq)=" + nyear.toString();
            if (!nmonth.equals(0))
                gzjlSQL += " and month(a.gzjlfsrq)=" + nmonth.toString();
        }
        // Flag 0 means any flag. flag must not be null, since equals is called on it.
        if (!flag.equals(0))
            gzjlSQL += " and a.flag=" + flag.toString();

        String sql = "select w.deptid,count(*) as hj from (select b.deptid,a.gzjlid from sb_gzjl a "
                + " left outer join sb_sbtz b on a.sbtzid=b.sbtzid "
                + " where " + gzjlSQL + ") w group by w.deptid";

        sql = "select z.de_code as decode,z.dispname1,v.deptid,v.hj from ("
                + sql + ") "
                + " v "
                + " left outer join bd_dept z on v.deptid=z.deptid "
                + " order by z.de_code";

        List nRs = getJdbcTemplate().queryForList(sql, args.toArray());

        List<TempTjhz> tjList = new ArrayList<TempTjhz>();
        if (nRs != null && nRs.size() > 0) {
            Iterator it = nRs.iterator();
            Map fltjbean = null;
            while (it.hasNext()) {
                fltjbean = (Map) it.next();
                TempTjhz tjbean = new TempTjhz();
                tjbean.setCorpid(corpid);
                tjbean.setDeptid(fltjbean.get("deptid").toString());
                tjbean.setName(fltjbean.get("dispname1").toString().trim());
                if (fltjbean.get("hj") != null)
                    tjbean.setMonthhj(Integer.parseInt(fltjbean.get("hj").toString()));

                tjList.add(tjbean);
            }
            return tjList;
        } else
            return tjList;

    }

    public List getTjhzCorp(String strtime, Integer flag, String userRightSbtzSQL) {
        return null;
    }

    /**
     * Applies the same filter as getTjhzDept plus an optional department, but the caller supplies
     * the rights fragment on alias f of sb_sbtz. Returns one total, or 0 when no row or a null
     * count comes back.
     */
    public int getGzjlCount(String corpid, String deptid, String strtime, Integer flag, String userRightSbtzSQL) {
        String sql = "";
        Integer nyear = 0;
        Integer nmonth = 0;
        if (strtime != null && !strtime.equals("0")) {
            nyear = Integer.parseInt(strtime.trim().substring(0, 4));
            nmonth = Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
        }
        String sbtzSQL = userRightSbtzSQL;//组合用户权限查询语句
        String gzjlSQL = "1=1";

        // Parameters are added in marker order: company first, then department.
        List<Object> args = new ArrayList<Object>();
        if (corpid != null && !corpid.equals("")) {
            sbtzSQL += " and f.deptid in " + " (select deptid from bd_dept where corpid=?)";
            args.add(corpid.trim());
        }
        if (deptid != null && !deptid.equals("")) {
            sbtzSQL += " and f.deptid=?";
            args.add(deptid.trim());
        }

        gzjlSQL += " and a.sbtzid in (select f.sbtzid from sb_sbtz f where " + sbtzSQL + ")";
        if (!nyear.equals(0)) {
            gzjlSQL += " and year(a.gzjlfsrq)=" + nyear.toString();
            if (!nmonth.equals(0))
                gzjlSQL += " and month(a.gzjlfsrq)=" + nmonth.toString();
        }
        if (!flag.equals(0))
            gzjlSQL += " and a.flag=" + flag.toString();
        sql = "select count(*) as ncount from sb_gzjl a " + " where " + gzjlSQL;


        List nRs = this.getJdbcTemplate().queryForList(sql, args.toArray());

        int Count2 = 0;
        if (nRs != null && nRs.size() > 0) {
            Map fltjbean = (Map) nRs.get(0);

            if (fltjbean.get("ncount") != null) {
                Count2 = Integer.parseInt(fltjbean.get("ncount").toString());
            }
        }
        return Count2;
    }
    
    /**
     * 获取年度投资计划统计分析结果
     * 
     * @param corpid
     *            致宽范围中的单位，为空则为所有公司
     * @param deptid
     *            致宽范围中的部门，为空则为所有部门
     * @param nyear
     *            年度
     * @param tzlxid
     *            投资类型ID，为0表示混合
     * @param tjfs
     *            统计方式，1为按每个公司，2为按每个部门
     * @param userbean
     *            当前用户
     */
    public String getTjfxResult(String corpid, String deptid, Integer nyear, Integer tzlxid, Integer tjfs, BdUser userbean) {
        String sql = "";
        String deptitem = "";
        String corpitem = "";

        //-----获取SQL子句
        BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
        
        String sbtzSQL = userMga.getDCRightSQL(userbean, "S", "f",(short) 80);//组合用户权限查询语句
        
        String sql_corp ="1=1";//公司
        String sql_dept ="1=1";//部门
        
        List<Object> sbtzArgs = new ArrayList<Object>();
        // Company and department ids are bound twice. sbtzArgs covers their markers inside
        // sql_main, and the outer filters sql_corp and sql_dept receive them again further down.
        if (corpid != null && !corpid.equals("")) {
            sbtzSQL += " and f.deptid in " + " (select deptid from bd_dept where corpid=?)";
            sql_corp =" b.corpid=?";
            sbtzArgs.add(corpid.trim());
        }
        if (deptid != null && !deptid.equals("")) {
            sbtzSQL += " and f.deptid=?";
            sql_dept =" b.deptid=?";
            sbtzArgs.add(deptid.trim());
        }

        if (!nyear.equals(0)) {
            sbtzSQL += " and f.nyear=" + nyear.toString();
        }
        if (!tzlxid.equals(0))
            sbtzSQL += " and f.tzlxid=" + tzlxid.toString();

        //主查询SQL
        String sql_main = 
            "select deptid,count(xm_endbz) as sl_hj,count(case xm_endbz when 9 then xm_endbz else null end) as sl_ywc,"
                +"sum(coalesce(xm_pzys,0)) as xm_pzys,sum(coalesce(xm_ljwc,0)) as xm_ljwc "
                + " from sb_tzjh_h f where f.xm_pzbz=9 and "
                + sbtzSQL + " group by f.deptid";

        //按公司统计
        if (tjfs.equals(1)) {
            //--2、增加有权限的单位和部门的筛选SQL
            corpitem=userMga.getOprCorpListToTxt(userbean, Short.valueOf((short)80), "1");
            // sql_main counts approved plans (xm_pzbz=9) per department: sl_hj counts non-null
            // xm_endbz, and sl_ywc counts only those equal to 9. Plans marked 9, 9 and 1 give
            // sl_hj 3 and sl_ywc 2. For company totals these rows are mapped to corpid through
            // bd_dept and summed. bd_corp is the outer table, so every permitted company appears,
            // zero-filled when it has no plans.
            sql = "select b.co_name as xmname,coalesce(q.sl_hj,0) as sl_hj,coalesce(q.sl_ywc,0) as sl_ywc,coalesce(q.xm_pzys,0) as xm_pzys,coalesce(q.xm_ljwc,0) as xm_ljwc "
                    + " from  bd_corp b left outer join "
                    
                    + " (select z.corpid,sum(coalesce(z.sl_hj,0)) as sl_hj,sum(coalesce(z.sl_ywc,0)) as sl_ywc,"
                    + "sum(coalesce(z.xm_pzys,0)) as xm_pzys,sum(coalesce(z.xm_ljwc,0)) as xm_ljwc from " 
                    
                    + " ( select w.corpid,v.deptid,"
                    + "v.sl_hj,v.sl_ywc,v.xm_pzys,v.xm_ljwc from (" + sql_main + ") v " //部门统计sql
                    + "left outer join bd_dept w on v.deptid=w.deptid ) z group by z.corpid "
                    + " ) q "//统计总sql
                    + " on q.corpid=b.corpid "
                    + " where b.corpid in (" + corpitem + ")"
                    + " and " + sql_corp //过滤条件
                    + " order by b.co_code";
        }

        //按部门统计
        if (tjfs.equals(2)) {
            //部门项目列表sql
            deptitem=userMga.getOprDeptListToTxt(userbean, corpid, (short)80, "1");
            // Every department in the user's list appears, zero-filled when it has none; rows are
            // sorted by company, then department code.
            sql = "select b.dispname2 as xmname,coalesce(q.sl_hj,0) as sl_hj,coalesce(q.sl_ywc,0) as sl_ywc,coalesce(q.xm_pzys,0) as xm_pzys,coalesce(q.xm_ljwc,0) as xm_ljwc "
                    + "   from bd_dept b "
                    + " left outer join "
                    + "   (" + sql_main + ") q "//统计总sql
                    + "   on q.deptid=b.deptid "
                    + " where b.deptid in (" + deptitem + ")"//部门
                    + " and " + sql_dept //过滤条件
                    + " and " + sql_corp
                    + " order by b.corpid,b.de_code";
        }
        
        // Bind order follows the text. sql_main's company and department markers come first
        // because it is nested before the outer WHERE. Then come department (present only in the
        // tjfs 2 text) and company. With both ids set and tjfs 2, args is corp, dept, dept, corp.
        List<Object> args = new ArrayList<Object>(sbtzArgs);
        if (tjfs.equals(2) && deptid != null && !deptid.equals(""))
            args.add(deptid.trim());
        if ((tjfs.equals(1) || tjfs.equals(2)) && corpid != null && !corpid.equals(""))
            args.add(corpid.trim());
        List list = getJdbcTemplate().queryForList(sql, args.toArray());

        //行数，列表项数目
        Integer nrows = 0;
        if (list != null)
            nrows = list.size();

        //对象列表XML格式化结果
        String outxml = "<Workbook>" +
                "<recordrows>" + nrows + "</recordrows>" +
                "<Table>";
        // Each row becomes a cell element. The name is escaped with ResponseUtils.filter because
        // it sits inside a quoted attribute, while the numeric totals are inserted as they are.
        // With no rows, recordrows is 0 and Table is empty.
        if (list != null && list.size() > 0) {
            String cellstr = "";
            for (int hcurritem = 0; hcurritem < list.size(); hcurritem++) {
                Map fltjbean = (Map) list.get(hcurritem);
                cellstr = "";
                cellstr = "<cell " +
                        "dwname='" + ResponseUtils.filter(fltjbean.get("xmname").toString().trim()) + "'" +

                        " sl_ywc='" + fltjbean.get("sl_ywc").toString() + "' " +
                        " sl_hj='" + fltjbean.get("sl_hj").toString() + "' " +
                        " xm_pzys='" + fltjbean.get("xm_pzys").toString() + "' " +
                        " xm_ljwc='" + fltjbean.get("xm_ljwc").toString() + "' " +
                        "></cell>";
                
                outxml += cellstr;
            }
        }

        outxml += "</Table></Workbook>";

        return outxml;

    }

}
