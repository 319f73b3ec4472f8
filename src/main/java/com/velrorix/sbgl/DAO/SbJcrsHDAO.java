/*
 * Loads SbJcrsH records and builds monitoring statistics from sb_sbtz, the sb_Jcdb_h/sb_Jcdb_b
 * plan tables and the sb_Jcrs_h result table. Two existence checks count SbJcrsH rows through HQL.
 * Every other method runs native SQL through the inherited JDBC template, limited by a rights
 * fragment from the bdUserManager bean, which is called with the argument 80. getTjfxResult picks
 * a per-corporation report, which runs five count or sum queries per corporation through getWjs,
 * getDjs, getJys and getJyfy, or a per-department report, which uses the single union-all query in
 * getTjhzDept. Both reports return either an XML workbook of cell elements or an HTML grid ending
 * in a totals row.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.entity.SbJcrsH;
import com.velrorix.sbgl.entity.TempTjhz;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.doubleFunc;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.struts.util.ResponseUtils;

/**
 * Relies on findByPrimaryKey, getObjHQL and getJdbcTemplate from BaseHibernateDAO. The class
 * declares no fields, so each call builds and runs its own SQL.
 */
public class SbJcrsHDAO extends BaseHibernateDAO {

    /**
     * Looks the record up by its string key through the inherited findByPrimaryKey. The cast
     * requires that call to return an SbJcrsH or null.
     */
    public SbJcrsH findById(String id) {
        return (SbJcrsH) findByPrimaryKey(SbJcrsH.class, id);
    }

    /**
     * Returns 1 when at least one SbJcrsH points at the given sbtzid and 0 otherwise. An empty
     * string is read as id 0. A null argument throws NullPointerException at equals. Text that is
     * not a number throws NumberFormatException from parseLong, so only a long value is placed
     * into the HQL.
     */
    public Integer sbtzidExist(String sbtzid) {
        if (sbtzid.equals("")) sbtzid = "0";
        String sql = "select count(*) " +
                "from SbJcrsH f where f.sbsbtz.sbtzid=" + Long.parseLong(sbtzid.trim()) + "";
        List nRs = this.getObjHQL(sql);
        // The count arrives as the single element of the result list. The cast needs that element
        // to be an Integer, otherwise it throws ClassCastException.
        int Count = (Integer) nRs.get(0);
        if (Count >= 1) return 1;
        return 0;
    }

    /**
     * Does the same check as sbtzidExist but leaves out the record whose pkJcrsH equals the given
     * key, so a record that already holds the sbtzid is not counted against itself. Returns 1 if
     * any other record uses the sbtzid.
     */
    public Integer sbtzidExistByPK(String sbtzid, String pkJcrsH) {
        if (sbtzid.equals("")) sbtzid = "0";
        String sql_2 = "select count(*) " +
                "from SbJcrsH f where f.sbsbtz.sbtzid=" + Long.parseLong(sbtzid.trim()) + " and f.pkJcrsH<>'" + pkJcrsH.replace("'", "''") + "'";
        List nRs = this.getObjHQL(sql_2);
        int Count = (Integer) nRs.get(0);
        if (Count > 0) return 1;
        return 0;
    }


    /**
     * A tjfxflag of 1 selects the per-corporation report. Any other value, including 0, selects
     * the per-department report. A null tjfxflag throws NullPointerException at equals.
     */
    public String getTjfxResult(String corpid, String deptid, String strtime, Integer tjfxflag, BdUser userbean, String sOutType) {
        if (tjfxflag.equals(1)) {
            return getTjfxResultCorp(corpid, deptid, strtime, userbean, sOutType);
        } else {
            return getTjfxResultDept(corpid, deptid, strtime, userbean, sOutType);
        }
    }

    /**
     * Takes the per-corporation rows from getTjhzByCorp and copies one chosen measure into monthhj
     * on each bean. The same list object is returned, with its beans changed in place.
     */
    public List getTjhzListCorp(Integer nyear, Integer nmonth, String returnType, BdUser userbean) {
        int tj_s = 0;
        List tjList = this.getTjhzByCorp(nyear, nmonth, userbean);
        if (tjList != null) {
            Iterator it = tjList.iterator();
            TempTjhz tempbean;

            while (it.hasNext()) {
                tempbean = (TempTjhz) it.next();
                tj_s = 0;
                // The three tests are independent. A returnType other than DJ, WJ or YJ leaves
                // monthhj at 0. Example: returnType WJ with getWjs() returning 4.0 sets monthhj to
                // 4; intValue drops any fraction.
                if (returnType.equals("DJ")) tj_s = tempbean.getDjs().intValue();
                if (returnType.equals("WJ")) tj_s = tempbean.getWjs().intValue();
                if (returnType.equals("YJ")) tj_s = tempbean.getJys().intValue();
                tempbean.setMonthhj(tj_s);
            }
        }
        return tjList;
    }

    /**
     * Builds one row per department with five measures: wjs, djs, jys, the jcjlflag=1 count and
     * the summed jcfy. All five come from one SQL statement whose scope is the user's rights
     * fragment, optionally narrowed to one corporation, one department, or both. Year and month
     * equal to 0 mean no period filter for those parts.
     */
    public List getTjhzDept(String corpid, String deptid, Integer nyear, Integer nmonth, BdUser userbean) {
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // The rights fragment is taken as opaque SQL text. It is wrapped in parentheses in every
        // branch below, so the extra filters added here stay inside the same parentheses.
        String userRightSQL = bdUserManager.getDCRightSQL(userbean, "S", "", (short) 80);
        List<Object> rightParams = new ArrayList<Object>();
        // The corporation filter reaches departments through bd_dept. Its value is bound as a
        // parameter, and its placeholder is repeated in each branch that embeds userRightSQL.
        if (!corpid.equals("")) {
            userRightSQL += " and deptid in(select deptid from bd_dept "
                    + " where corpid=?)";
            rightParams.add(corpid.trim());
        }
        if (!deptid.equals("")) {
            userRightSQL += " and deptid=?";
            rightParams.add(deptid.trim());
        }
        Integer wj_year, wj_month, wj_day;
        wj_year = nyear;
        wj_month = nmonth;
        wj_day = 1;
        Calendar cal = Calendar.getInstance();
        // Computes the cutoff for the overdue branch: a device counts there when any plan line has
        // xmnextdate before this day. A zero year or month, or the current calendar month, uses
        // today; Calendar months start at 0, hence the +1. Any other period uses day 1 of the
        // following month. The date is written without zero padding, as year-month-day, and
        // compared as a quoted string literal.
        if (wj_year.equals(0) || wj_month.equals(0) || (wj_year.equals(cal.get(Calendar.YEAR))
                && wj_month.equals(cal.get(Calendar.MONTH) + 1))) {
            wj_year = cal.get(Calendar.YEAR);
            wj_month = cal.get(Calendar.MONTH) + 1;
            wj_day = cal.get(Calendar.DATE);
        } else {
            // December rolls over to month 1 of the next year. Example: nyear Y with nmonth 12
            // gives cutoff Y+1-1-1; nmonth 4 gives Y-5-1.
            if (wj_month.equals(12)) {
                wj_year = wj_year + 1;
                wj_month = 1;
            } else {
                wj_month = wj_month + 1;
            }
        }
        // 逾期未监测
        String sql_wjs = "select deptid,count(*) as n_wjs ,0 as n_djs,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz " +
                " where  (" + userRightSQL + ")" +
                " and sbtzid in (select sbtzid from sb_Jcdb_h " +
                " where pk_Jcdb_h in (select pk_Jcdb_h from sb_Jcdb_b " +
                " where xmnextdate<'" + wj_year.toString().trim() + "-" + wj_month.toString().trim() + "-" + wj_day.toString().trim() + "' " +
                " )) group by deptid ";
        // 待检测
        String sql_cond = "1=1";
        // Builds the period filter on the plan dates. With nyear 0 and nmonth non-zero the text
        // becomes "1=1 and month(...)=m", which still matches any year.
        if (!nyear.equals(0)) {
            sql_cond = "  year(xmnextdate)=" + nyear.toString().trim();
        }
        if (!nmonth.equals(0)) {
            sql_cond += " and month(xmnextdate)=" + nmonth.toString().trim();
        }
        // Counts, per department, devices in scope that have at least one plan line in the period.
        // A device counts once however many lines match, because the count runs over sb_sbtz rows
        // filtered by IN. With both period parts at 0, every device with any plan line is counted.
        String sql_djs = "select deptid,0 as n_wjs,count(*) as n_djs ,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz " +
                " where  (" + userRightSQL + ")" +
                " and sbtzid in (select sbtzid from sb_Jcdb_h " +
                " where pk_Jcdb_h in (select pk_Jcdb_h from sb_Jcdb_b " +
                " where " + sql_cond + "" +
                ")) group by deptid";


        // 已检测
        sql_cond = "1=1";
        // sql_cond is rebuilt here against the result date rsdate and then shared by the next
        // three branches, so the jys, pass-count and cost figures always cover the same period.
        if (!nyear.equals(0)) {
            sql_cond = " year(a.rsdate)=" + nyear.toString().trim();
        }
        if (!nmonth.equals(0)) {
            sql_cond += " and month(a.rsdate)=" + nmonth.toString().trim();
        }
        // Counts result rows, not devices, so a device inspected three times in the period adds 3.
        // The left join takes deptid from sb_sbtz. The next branch uses the same inner select plus
        // jcjlflag=1. The cost branch sums jcfy with coalesce, so a missing cost counts as 0.
        String sql_jys = "select v.deptid,0 as n_wjs,0 as n_djs ,count(*) as n_jys,0 as n_Jcs_hgs,0 as n_jys_fy  from ( " +
                "select b.deptid,a.pk_Jcrs_h from sb_Jcrs_h a " +
                " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " +
                " where a.sbtzid in ( select sbtzid from sb_sbtz " +
                " where  (" + userRightSQL + "))" +
                " and " + sql_cond +
                " ) v group by v.deptid ";


        // 检测结果合格
        String sql_jys_hgs = "select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,count(*) as n_jys_hgs,0 as n_jys_fy  from " +
                " ( select b.deptid,a.pk_Jcrs_h from sb_Jcrs_h a " +
                " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " +
                " where a.sbtzid in ( select sbtzid from sb_sbtz " +
                " where  (" + userRightSQL + "))" +
                " and " + sql_cond +
                " and a.jcjlflag=1 ) v group by v.deptid ";

        // 检测费用
        String sql_jys_fy = "select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,0 as n_jys_hgs,sum(coalesce(v.jcfy,0)) as n_jys_fy   from " +
                " ( select b.deptid,a.jcfy from sb_Jcrs_h a " +
                " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " +
                " where a.sbtzid in ( select sbtzid from sb_sbtz " +
                " where  (" + userRightSQL + "))" +
                " and " + sql_cond +
                " ) v group by v.deptid ";

        // 汇总
        String sql = "select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.n_wjs,w.n_djs,w.n_jys,w.n_jys_hgs,w.n_jys_fy " +
                " from (" +
                "select v.deptid,sum(n_wjs) as n_wjs,sum(n_djs) as n_djs ,sum(n_jys) as n_jys,sum(n_jys_hgs) as n_jys_hgs,sum(n_jys_fy) as n_jys_fy  from (" +
                "(" + sql_wjs + ") union all (" + sql_djs + ") " +
                " union all (" + sql_jys + ") " +
                " union all (" + sql_jys_hgs + ") " +
                " union all (" + sql_jys_fy + ") " +
                ") v " +
                " group by v.deptid) w " +
                " left outer join bd_dept z on w.deptid=z.deptid " +
                " order by z.de_code";
        // Each of the five union branches embeds userRightSQL once, and with it the corpid and
        // deptid placeholders, so the bind values are repeated five times in branch order.
        // Example: with both corpid and deptid given, each branch needs 2 values, 10 in all.
        // Adding or removing a branch means changing the 5.
        List<Object> params = new ArrayList<Object>();
        for (int i = 0; i < 5; i++) {
            params.addAll(rightParams);
        }
        // UNION ALL stacks the branch results. Each branch fills one measure and puts zeros in the
        // others. Column names come from the first branch, so the positions must line up. Grouping
        // by deptid then sums each department into one row, and the join to bd_dept adds corpid,
        // code and name, sorted by de_code.
        List nRs = this.getJdbcTemplate().queryForList(sql, params.toArray());
        // An empty result gives an empty list, never null.
        List<TempTjhz> tjList = new ArrayList<TempTjhz>();
        if (nRs != null && nRs.size() > 0) {
            Iterator it = null;
            Map fltjbean = null;
            it = nRs.iterator();
            TempTjhz tjbean;
            while (it.hasNext()) {
                fltjbean = (Map) it.next();
                tjbean = new TempTjhz();

                // corpid, deptid, dispname1 and decode are turned into strings without a null
                // check. A department with no matching bd_dept row leaves these columns null, and
                // toString then throws NullPointerException.
                tjbean.setCorpid(fltjbean.get("corpid").toString());
                tjbean.setDeptid(fltjbean.get("deptid").toString());
                tjbean.setName(fltjbean.get("dispname1").toString().trim());
                tjbean.setCode(fltjbean.get("decode").toString().trim());
                // Numbers go through toString and parseDouble, so any numeric type the driver
                // returns is accepted. A null column skips the setter.
                if (fltjbean.get("n_wjs") != null)
                    tjbean.setWjs(Double.parseDouble(fltjbean.get("n_wjs").toString()));
                if (fltjbean.get("n_djs") != null)
                    tjbean.setDjs(Double.parseDouble(fltjbean.get("n_djs").toString()));
                if (fltjbean.get("n_jys") != null)
                    tjbean.setJys(Double.parseDouble(fltjbean.get("n_jys").toString()));
                if (fltjbean.get("n_jys_hgs") != null)
                    tjbean.setJyhgs(Double.parseDouble(fltjbean.get("n_jys_hgs").toString()));
                if (fltjbean.get("n_jys_fy") != null)
                    tjbean.setJcfy(Double.parseDouble(fltjbean.get("n_jys_fy").toString()));

                tjList.add(tjbean);
            }
        }
        return tjList;
    }

    /**
     * Same as getTjhzListCorp, but the rows come from getTjhzDept. Passing an empty deptid covers
     * every department in scope, or every department of corpid when corpid is given.
     */
    public List getTjhzListDept(String corpid, Integer nyear, Integer nmonth, String returnType, BdUser userbean) {
        int tj_s = 0;
        List tjList = this.getTjhzDept(corpid, "", nyear, nmonth, userbean);
        if (tjList != null) {
            Iterator it = tjList.iterator();
            TempTjhz tempbean;

            while (it.hasNext()) {
                tempbean = (TempTjhz) it.next();
                tj_s = 0;
                if (returnType.equals("DJ")) tj_s = tempbean.getDjs().intValue();
                if (returnType.equals("WJ")) tj_s = tempbean.getWjs().intValue();
                if (returnType.equals("YJ")) tj_s = tempbean.getJys().intValue();
                tempbean.setMonthhj(tj_s);
            }
        }
        return tjList;
    }

    /**
     * Produces the per-corporation report. It lists the corporations the user may operate on,
     * optionally only corpid, and computes each row's figures with separate queries. The result is
     * an XML workbook when sOutType is XML and an HTML table otherwise.
     */
    public String getTjfxResultCorp(String corpid, String deptid, String strtime, BdUser userbean, String sOutType) {
        String sqlcorp = "0";
        BdUserManager userMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
        // The returned text is placed directly inside "corpid in (...)", so it must be a valid
        // list for that clause. The initial "0" is always overwritten.
        sqlcorp = userMga.getOprCorpListToTxt(userbean, (short) 80, "1");
        Integer nyear = 0;
        Integer nmonth = 0;
        // The first four characters give the year and the rest give the month, so six characters
        // carry a two-digit month and five characters a one-digit month. null or "0" leaves both
        // at 0, meaning no period filter. A string shorter than four characters throws
        // StringIndexOutOfBoundsException.
        if (strtime != null && !strtime.equals("0")) {
            nyear = Integer.parseInt(strtime.trim().substring(0, 4));
            nmonth = Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
        }
        // Built with "f", matching the alias f that getWjs, getDjs, getJys and getJyfy give to
        // sb_sbtz when this fragment is spliced in.
        String userRightSQL = userMga.getDCRightSQL(userbean, "S", "f", (short) 80);
        String sql_a = "1=1";
        List<Object> corpParams = new ArrayList<Object>();
        // Without corpid the filter is "1=1" and no parameter is bound. With corpid, the single
        // placeholder gets the trimmed id.
        if (corpid != null && !corpid.equals("")) {
            sql_a = "corpid=?";
            corpParams.add(corpid.trim());
        }
        String sql_corp = "select corpid,co_name as coname,co_code " +
                " from bd_corp where corpid in (" + sqlcorp + ") and " + sql_a + " order by co_code";
        List list = getJdbcTemplate().queryForList(sql_corp, corpParams.toArray());
        Integer nrows = 0;
        if (list != null) {
            nrows = list.size();
        }
        // In XML mode recordrows carries the number of data rows. In HTML mode two header rows are
        // written, with the passed, failed and total result columns grouped under one spanning
        // cell.
        StringBuffer outxml = new StringBuffer("");
        if (sOutType.equals("XML")) {
            outxml.append("<Workbook><recordrows>" + nrows).append("</recordrows><Table>");
        } else {
            // Each clickable header passes its column key (wjs, djs, jyhgs, jybhgs, jys, jcfy) to
            // the parent page's tjt_xm function. The keys match the XML attribute names used
            // below.
            outxml.append("<table border='1' bordercolorlight='#999999'")
                    .append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
            outxml.append("<tr height=25 class=td_pub>");
            outxml.append("<td width='40' align='center' rowspan=2>序号</td>");
            outxml.append("<td width='150' align='center' rowspan=2 >单位</td>");
            outxml.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"wjs\");'>逾期未监测设备</a></td>");
            outxml.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"djs\");'>待监测设备</a></td>");
            outxml.append("<td width='240' align='center' colspan=3 >已监测设备</td>");
            outxml.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jcfy\");'>监测费用</a></td>");
            outxml.append("</tr>");
            outxml.append("<tr height=25 class=td_pub>");
            outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jyhgs\");'>合格</a></td>");
            outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jybhgs\");'>不合格</a></td>");
            outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jys\");'>合计</a></td>");
            outxml.append("</tr>");
        }

        // Running totals across all rows. Only the HTML totals row uses them; the XML output has
        // no totals.
        Integer hj_wjs = 0;
        Integer hj_djs = 0;
        Integer hj_jyhgs = 0;
        Integer hj_jybhgs = 0;
        Double hj_jcfy = 0.0D;
        Integer hj_jys = 0;

        String tempcorpid = "";
        Integer wjs = 0;
        Integer djs = 0;

        Integer jyhgs = 0, jybhgs = 0;
        Double jcfy = 0.0D;
        Map fltjbean = null;

        Integer jys = 0;
        int hcurritem = 0;

        if (list != null && list.size() > 0) {

            // Each corporation costs five queries (getWjs, getDjs, getJys twice, getJyfy), so N
            // corporations mean 5N queries after the list query. The empty deptid makes every
            // helper filter by corporation.
            for (hcurritem = 0; hcurritem < list.size(); hcurritem++) {
                fltjbean = (Map) list.get(hcurritem);
                tempcorpid = fltjbean.get("corpid").toString();
                wjs = getWjs(tempcorpid, "", nyear, nmonth, userRightSQL);
                djs = getDjs(tempcorpid, "", nyear, nmonth, userRightSQL);
                jyhgs = getJys(tempcorpid, "", nyear, nmonth, userRightSQL, 1);
                // Flag 2 adds jcjlflag<>1. Rows whose jcjlflag is NULL meet neither condition, so
                // they are left out of both counts and therefore out of jys.
                jybhgs = getJys(tempcorpid, "", nyear, nmonth, userRightSQL, 2);
                jcfy = getJyfy(tempcorpid, "", nyear, nmonth, userRightSQL);
                // Here jys is the sum of the passed and failed counts. Example: 5 passed and 2
                // failed give 7.
                jys = jyhgs + jybhgs;
                hj_wjs += wjs;
                hj_djs += djs;
                hj_jyhgs += jyhgs;
                hj_jybhgs += jybhgs;
                hj_jcfy += jcfy;
                hj_jys += jys;
                if (sOutType.equals("XML")) {
                    String cellstr = "";
                    // ResponseUtils.filter escapes the name's markup characters so it can sit in a
                    // quoted attribute. jcfy uses Double.toString, so a cost of 1500 appears as
                    // 1500.0.
                    cellstr = "<cell dwname='" + ResponseUtils.filter(fltjbean.get("coname").toString().trim()) + "'" +
                            " wjs='" + wjs.toString().trim() + "'" +
                            " djs='" + djs.toString().trim() + "'" +
                            " jyhgs='" + jyhgs.toString().trim() + "'" +
                            " jybhgs='" + jybhgs.toString().trim() + "'" +
                            " jys='" + jys.toString().trim() + "'" +
                            " jcfy='" + jcfy.toString().trim() + "'" +
                            "></cell>";
                    outxml.append(cellstr);
                } else {
                    // Data rows get ids 0 upward, and the id is passed to trselObj.f_click_tr for
                    // row selection. The visible sequence number is id+1.
                    outxml.append("<tr height=30 id='" + String.valueOf(hcurritem) + "'")
                            .append(" onclick='trselObj.f_click_tr(this.id,\"" + String.valueOf(hcurritem) + "\",this,\"#FFFFFF\");'").append(">");
                    outxml.append("<td align='center'>");
                    outxml.append("<input type='hidden' value='' name='keyID'>");
                    outxml.append(hcurritem + 1);
                    outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
                    outxml.append("<td align='left'>" + ResponseUtils.filter(fltjbean.get("coname").toString().trim()) + "</td>");
                    // A zero is shown as a non-breaking space so the cell stays blank rather than
                    // showing 0. The other measure cells follow the same rule.
                    outxml.append("<td align='center'>" + (wjs.equals(0) ? "&nbsp;" : wjs) + "</td>");
                    outxml.append("<td align='center'>" + (djs.equals(0) ? "&nbsp;" : djs) + "</td>");
                    outxml.append("<td align='center'>" + (jyhgs.equals(0) ? "&nbsp;" : jyhgs) + "</td>");
                    outxml.append("<td align='center'>" + (jybhgs.equals(0) ? "&nbsp;" : jybhgs) + "</td>");
                    outxml.append("<td align='center'>" + (jys.equals(0) ? "&nbsp;" : jys) + "</td>");
                    // Non-zero costs are formatted through doubleFunc.moneyToStr. Cost uses a
                    // Double comparison with 0D because it is not an Integer.
                    outxml.append("<td align='center'>" + (jcfy.equals(0D) ? "&nbsp;" : doubleFunc.moneyToStr(jcfy)) + "</td>");
                    outxml.append("</tr>");
                }
            }
        }
        // The XML branch closes the workbook without a totals row.
        if (sOutType.equals("XML")) {
            outxml.append("</Table></Workbook>");
        } else {
            // After the loop hcurritem equals the number of rows, so the totals row gets id
            // rows+1. Example: 3 corporations give ids 0, 1, 2 and a totals id of 4.
            hcurritem = hcurritem + 1;
            outxml.append("<tr height=30 id='" + String.valueOf(hcurritem) + "'")
                    .append(" onclick='trselObj.f_click_tr(this.id,\"" + String.valueOf(hcurritem) + "\",this,\"#FFFFFF\");'").append(">");
            outxml.append("<td align='center'>");
            outxml.append("<input type='hidden' value='' name='keyID'>");
            outxml.append("&nbsp;");
            outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
            outxml.append("<td align='center'>合计</td>");
            outxml.append("<td align='center'>" + (hj_wjs.equals(0) ? "&nbsp;" : hj_wjs) + "</td>");
            outxml.append("<td align='center'>" + (hj_djs.equals(0) ? "&nbsp;" : hj_djs) + "</td>");
            outxml.append("<td align='center'>" + (hj_jyhgs.equals(0) ? "&nbsp;" : hj_jyhgs) + "</td>");
            outxml.append("<td align='center'>" + (hj_jybhgs.equals(0) ? "&nbsp;" : hj_jybhgs) + "</td>");
            outxml.append("<td align='center'>" + (hj_jys.equals(0) ? "&nbsp;" : hj_jys) + "</td>");
            outxml.append("<td align='center'>" + (hj_jcfy.equals(0D) ? "&nbsp;" : doubleFunc.moneyToStr(hj_jcfy)) + "</td>");
            outxml.append("</tr>");
            outxml.append("</Table>");
        }
        return outxml.toString();
    }

    /**
     * Produces the per-department report. It takes the same parameters and output formats as
     * getTjfxResultCorp, but all figures come from one getTjhzDept query instead of per-row
     * queries.
     */
    public String getTjfxResultDept(String corpid, String deptid, String strtime, BdUser userbean, String sOutType) {
        Integer nyear = 0;
        Integer nmonth = 0;
        if (strtime != null && !strtime.equals("0")) {
            nyear = Integer.parseInt(strtime.trim().substring(0, 4));
            nmonth = Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
        }

        // corpid and deptid narrow the scope inside getTjhzDept; empty strings leave the rights
        // fragment alone to decide the scope.
        List list = getTjhzDept(corpid, deptid, nyear, nmonth, userbean);
        Integer nrows = 0;
        if (list != null) {
            nrows = list.size();
        }
        StringBuffer outxml = new StringBuffer("");
        if (sOutType.equals("XML")) {
            outxml.append("<Workbook><recordrows>" + nrows).append("</recordrows><Table>");
        } else {
            outxml.append("<table border='1' bordercolorlight='#999999'")
                    .append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
            outxml.append("<tr height=25 class=td_pub>");
            outxml.append("<td width='40' align='center' rowspan=2>序号</td>");
            outxml.append("<td width='150' align='center' rowspan=2 >部门</td>");
            outxml.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"wjs\");'>逾期未监测设备</a></td>");
            outxml.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"djs\");'>待监测设备</a></td>");
            outxml.append("<td width='240' align='center' colspan=3 >已监测设备</td>");
            outxml.append("<td width='100' align='center' rowspan=2 ><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jcfy\");'>监测费用</a></td>");
            outxml.append("</tr>");
            outxml.append("<tr height=25 class=td_pub>");
            outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jyhgs\");'>合格</a></td>");
            outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jybhgs\");'>不合格</a></td>");
            outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(\"jys\");'>合计</a></td>");
            outxml.append("</tr>");
        }

        Integer hj_wjs = 0;
        Integer hj_djs = 0;
        Integer hj_jyhgs = 0;
        Integer hj_jybhgs = 0;
        Double hj_jcfy = 0.0D;
        Integer hj_jys = 0;

        Integer wjs = 0;
        Integer djs = 0;

        Integer jyhgs = 0, jybhgs = 0;
        Double jcfy = 0.0D;

        Integer jys = 0;
        int hcurritem = 0;

        if (list != null && list.size() > 0) {
            Iterator it = list.iterator();
            TempTjhz tempbean;

            while (it.hasNext()) {
                tempbean = (TempTjhz) it.next();
                // intValue needs every getter to return a value. getTjhzDept fills all five,
                // because each summed column gets a number from every branch for each returned
                // department.
                wjs = tempbean.getWjs().intValue();
                djs = tempbean.getDjs().intValue();
                jyhgs = tempbean.getJyhgs().intValue();
                jys = tempbean.getJys().intValue();
                jcfy = tempbean.getJcfy();
                // Here the failed count is derived, not queried. Example: jys 7 and 5 passed give
                // 2. Rows with a NULL jcjlflag therefore count as failed in this report, while the
                // corporation report leaves them out.
                jybhgs = jys - jyhgs;
                hj_wjs += wjs;
                hj_djs += djs;
                hj_jyhgs += jyhgs;
                hj_jybhgs += jybhgs;
                hj_jcfy += jcfy;
                hj_jys += jys;
                if (sOutType.equals("XML")) {
                    String cellstr = "";
                    cellstr = "<cell dwname='" + ResponseUtils.filter(tempbean.getName().toString().trim()) + "'" +
                            " wjs='" + wjs.toString().trim() + "'" +
                            " djs='" + djs.toString().trim() + "'" +
                            " jyhgs='" + jyhgs.toString().trim() + "'" +
                            " jybhgs='" + jybhgs.toString().trim() + "'" +
                            " jys='" + jys.toString().trim() + "'" +
                            " jcfy='" + jcfy.toString().trim() + "'" +
                            "></cell>";
                    outxml.append(cellstr);
                } else {
                    // hcurritem only advances in this HTML branch, the only mode that uses row
                    // ids. Data rows get 0 upward and the totals row gets rows+1, as in the
                    // corporation report.
                    outxml.append("<tr height=30 id='" + String.valueOf(hcurritem) + "'")
                            .append(" onclick='trselObj.f_click_tr(this.id,\"" + String.valueOf(hcurritem) + "\",this,\"#FFFFFF\");'").append(">");
                    outxml.append("<td align='center'>");
                    outxml.append("<input type='hidden' value='' name='keyID'>");
                    outxml.append(hcurritem + 1);
                    outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
                    outxml.append("<td align='left'>" + ResponseUtils.filter(tempbean.getName().toString().trim()) + "</td>");
                    outxml.append("<td align='center'>" + (wjs.equals(0) ? "&nbsp;" : wjs) + "</td>");
                    outxml.append("<td align='center'>" + (djs.equals(0) ? "&nbsp;" : djs) + "</td>");
                    outxml.append("<td align='center'>" + (jyhgs.equals(0) ? "&nbsp;" : jyhgs) + "</td>");
                    outxml.append("<td align='center'>" + (jybhgs.equals(0) ? "&nbsp;" : jybhgs) + "</td>");
                    outxml.append("<td align='center'>" + (jys.equals(0) ? "&nbsp;" : jys) + "</td>");
                    outxml.append("<td align='center'>" + (jcfy.equals(0D) ? "&nbsp;" : doubleFunc.moneyToStr(jcfy)) + "</td>");
                    outxml.append("</tr>");
                    hcurritem++;
                }
            }
        }


        if (sOutType.equals("XML")) {
            outxml.append("</Table></Workbook>");
        } else {
            hcurritem = hcurritem + 1;
            outxml.append("<tr height=30 id='" + String.valueOf(hcurritem) + "'")
                    .append(" onclick='trselObj.f_click_tr(this.id,\"" + String.valueOf(hcurritem) + "\",this,\"#FFFFFF\");'").append(">");
            outxml.append("<td align='center'>");
            outxml.append("<input type='hidden' value='' name='keyID'>");
            outxml.append("&nbsp;");
            outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");
            outxml.append("<td align='center'>合计</td>");
            outxml.append("<td align='center'>" + (hj_wjs.equals(0) ? "&nbsp;" : hj_wjs) + "</td>");
            outxml.append("<td align='center'>" + (hj_djs.equals(0) ? "&nbsp;" : hj_djs) + "</td>");
            outxml.append("<td align='center'>" + (hj_jyhgs.equals(0) ? "&nbsp;" : hj_jyhgs) + "</td>");
            outxml.append("<td align='center'>" + (hj_jybhgs.equals(0) ? "&nbsp;" : hj_jybhgs) + "</td>");
            outxml.append("<td align='center'>" + (hj_jys.equals(0) ? "&nbsp;" : hj_jys) + "</td>");
            outxml.append("<td align='center'>" + (hj_jcfy.equals(0D) ? "&nbsp;" : doubleFunc.moneyToStr(hj_jcfy)) + "</td>");
            outxml.append("</tr>");
            outxml.append("</Table>");
        }
        return outxml.toString();
    }

    /**
     * 获得检验数,hgbz:合格标志,0:不区分 1:合格，2：不合格
     *
     * @return Integer
     */
    public Integer getJys(String corpid, String deptid, Integer nyear, Integer nmonth, String userRightSQL, Integer hgbz) {
        // 已检测
        String sql = "select count(*) as ncount from sb_Jcrs_h where sbtzid in ( select sbtzid from sb_sbtz f where (" + userRightSQL + ")";
        // Collects bind values in placeholder order. Only the corporation or department filter
        // adds a placeholder; the period and flag are written in as integers.
        List<Object> params = new ArrayList<Object>();
        // When deptid is given, the corporation filter is skipped and the department alone decides
        // the scope.
        if (!corpid.equals("") && deptid.equals("")) {
            sql += " and f.deptid in (select deptid from bd_dept where corpid=?)";
            params.add(corpid.trim());
        }
        if (!deptid.equals("")) {
            sql += " and f.deptid=?";
            params.add(deptid.trim());
        }
        // Closes the device subquery. The period and flag conditions below apply to sb_Jcrs_h
        // itself, through rsdate and jcjlflag.
        sql += ") ";

        // A month without a year still works, because each clause is appended with its own "and";
        // it then matches that month in every year.
        if (!nyear.equals(0)) {
            sql += " and  year(rsdate)=" + nyear.toString().trim();
        }
        if (!nmonth.equals(0)) {
            sql += " and month(rsdate)=" + nmonth.toString().trim();
        }

        // hgbz 0 adds no flag condition and counts every result row in scope.
        if (!hgbz.equals(0)) { //jcjlflag 合格标记
            if (hgbz.equals(1)) {
                sql += " and jcjlflag=1";
            } else {
                sql += " and jcjlflag<>1";
            }
        }
        // count(*) always returns one row, so in practice the null checks only guard the parse. A
        // count that is not an integer would throw NumberFormatException.
        List list = getJdbcTemplate().queryForList(sql, params.toArray());
        Integer nts = 0;
        Map fltjbean;
        if (list != null) {
            if (list != null && list.size() > 0) {
                fltjbean = (Map) list.get(0);
                if (fltjbean.get("ncount") != null) {
                    nts = Integer.parseInt(fltjbean.get("ncount").toString());
                }
            }
        }
        return nts;
    }


    /**
     * 获得监测费用
     *
     * @return Double
     */
    public Double getJyfy(String corpid, String deptid, Integer nyear, Integer nmonth, String userRightSQL) {
        // 已检测
        String sql = "select sum(jcfy) as ncount from sb_Jcrs_h where sbtzid in ( select sbtzid from  sb_sbtz f where (" + userRightSQL + ")";
        // Builds the same scope and period filters as getJys, but without a flag condition, and
        // sums jcfy.
        List<Object> params = new ArrayList<Object>();
        if (!corpid.equals("") && deptid.equals("")) {
            sql += " and f.deptid in (select deptid from bd_dept where corpid=?)";
            params.add(corpid.trim());
        }
        if (!deptid.equals("")) {
            sql += " and f.deptid=?";
            params.add(deptid.trim());
        }
        sql += ") ";

        if (!nyear.equals(0)) {
            sql += " and  year(rsdate)=" + nyear.toString().trim();
        }
        if (!nmonth.equals(0)) {
            sql += " and month(rsdate)=" + nmonth.toString().trim();
        }
        // With no matching rows, sum returns NULL, and the method then returns 0.0. Rows with a
        // NULL jcfy are ignored by sum.
        List list = getJdbcTemplate().queryForList(sql, params.toArray());
        Double nts = 0D;
        Map fltjbean;
        if (list != null) {
            if (list != null && list.size() > 0) {
                fltjbean = (Map) list.get(0);
                if (fltjbean.get("ncount") != null) {
                    nts = Double.parseDouble(fltjbean.get("ncount").toString());
                }
            }
        }
        return nts;
    }


    /**
     * 未检数
     *
     * @return Integer
     */
    public Integer getWjs(String corpid, String deptid, Integer nyear, Integer nmonth, String userRightSQL) {
        // Uses the same cutoff rule as getTjhzDept: today for no period or the current month,
        // otherwise day 1 of the following month, with December rolling into the next year.
        Integer wj_year, wj_month, wj_day;
        wj_year = nyear;
        wj_month = nmonth;
        wj_day = 1;
        Calendar cal = Calendar.getInstance();
        if (wj_year.equals(0) || wj_month.equals(0) || (wj_year.equals(cal.get(Calendar.YEAR))
                && wj_month.equals(cal.get(Calendar.MONTH) + 1))) {
            wj_year = cal.get(Calendar.YEAR);
            wj_month = cal.get(Calendar.MONTH) + 1;
            wj_day = cal.get(Calendar.DATE);
        } else {
            if (wj_month.equals(12)) {
                wj_year = wj_year + 1;
                wj_month = 1;
            } else {
                wj_month = wj_month + 1;
            }
        }
        // Counts sb_sbtz rows, so a device with several overdue plan lines counts once.
        String sql = "select count(*) as ncount from sb_sbtz f where (" + userRightSQL + ")";
        List<Object> params = new ArrayList<Object>();
        if (!corpid.equals("") && deptid.equals("")) {
            sql += " and f.deptid in (select deptid from bd_dept where corpid=?)";
            params.add(corpid.trim());
        }
        if (!deptid.equals("")) {
            sql += " and f.deptid=?";
            params.add(deptid.trim());
        }
        // The cutoff is written as an unpadded quoted literal, so the comparison depends on the
        // database converting that text to a date.
        sql += " and sbtzid in (select sbtzid from sb_Jcdb_h " +
                " where pk_Jcdb_h in (select pk_Jcdb_h from sb_Jcdb_b " +
                " where xmnextdate<'" + wj_year.toString().trim() + "-" + wj_month.toString().trim() + "-" + wj_day.toString().trim() + "' " +
                " ))";
        // Bind values cover only the corporation or department placeholder added above.
        List list = getJdbcTemplate().queryForList(sql, params.toArray());
        Integer nts = 0;
        Map fltjbean;
        if (list != null) {
            if (list != null && list.size() > 0) {
                fltjbean = (Map) list.get(0);
                if (fltjbean.get("ncount") != null) {
                    nts = Integer.parseInt(fltjbean.get("ncount").toString());
                }
            }
        }
        return nts;
    }

    /**
     * 待监测的个数
     *
     * @return Integer
     */
    public Integer getDjs(String corpid, String deptid, Integer nyear, Integer nmonth, String userRightSQL) {
        // Builds the period condition on xmnextdate. With nyear and nmonth both 0 it stays "1=1",
        // and every device with any plan line is counted.
        String sql_cond = "1=1";
        if (!nyear.equals(0)) {
            sql_cond = "  year(xmnextdate)=" + nyear.toString().trim();
        }
        if (!nmonth.equals(0)) {
            sql_cond += " and month(xmnextdate)=" + nmonth.toString().trim();
        }

        // Filters the same way as getWjs. The corporation filter is used only when deptid is
        // empty.
        String sql = "select count(*) as ncount from sb_sbtz f where (" + userRightSQL + ")";
        List<Object> params = new ArrayList<Object>();
        if (!corpid.equals("") && deptid.equals("")) {
            sql += " and f.deptid in (select deptid from bd_dept where corpid=?)";
            params.add(corpid.trim());
        }
        if (!deptid.equals("")) {
            sql += " and f.deptid=?";
            params.add(deptid.trim());
        }
        // A device counts once if any of its plan lines falls in the period, whatever the number
        // of matching lines.
        sql += " and sbtzid in (select sbtzid from sb_Jcdb_h " +
                " where pk_Jcdb_h in (select pk_Jcdb_h from sb_Jcdb_b " +
                " where " + sql_cond + "" +
                "))";
        // An empty result or a null ncount leaves the count at 0.
        List list = getJdbcTemplate().queryForList(sql, params.toArray());
        Integer nts = 0;
        Map fltjbean;
        if (list != null) {
            if (list != null && list.size() > 0) {
                fltjbean = (Map) list.get(0);
                if (fltjbean.get("ncount") != null) {
                    nts = Integer.parseInt(fltjbean.get("ncount").toString());
                }
            }
        }
        return nts;
    }

    /**
     * 根据权限部门操作权限和年月份汇总按单位返回数据列表
     */
    public List getTjhzByCorp(Integer nyear, Integer nmonth, BdUser userbean) {
        // Unlike getTjhzDept, no corporation or department filter is added, so the statement below
        // has no placeholders and runs without bind values.
        BdUserManager bdUserManager = (BdUserManager) SpringHelper.getBean("bdUserManager");
        String userRightSQL = bdUserManager.getDCRightSQL(userbean, "S", "", (short) 80);
        Integer wj_year, wj_month, wj_day;
        wj_year = nyear;
        wj_month = nmonth;
        wj_day = 1;
        Calendar cal = Calendar.getInstance();
        // Computes the same cutoff as getTjhzDept and getWjs. The five branches after it match
        // getTjhzDept's line for line, so a change to one set should be mirrored in the other.
        if (wj_year.equals(0) || wj_month.equals(0) || (wj_year.equals(cal.get(Calendar.YEAR))
                && wj_month.equals(cal.get(Calendar.MONTH) + 1))) {
            wj_year = cal.get(Calendar.YEAR);
            wj_month = cal.get(Calendar.MONTH) + 1;
            wj_day = cal.get(Calendar.DATE);
        } else {
            if (wj_month.equals(12)) {
                wj_year = wj_year + 1;
                wj_month = 1;
            } else {
                wj_month = wj_month + 1;
            }
        }
        // 逾期未监测
        String sql_wjs = "select deptid,count(*) as n_wjs ,0 as n_djs,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz " +
                " where  (" + userRightSQL + ")" +
                " and sbtzid in (select sbtzid from sb_Jcdb_h " +
                " where pk_Jcdb_h in (select pk_Jcdb_h from sb_Jcdb_b " +
                " where xmnextdate<'" + wj_year.toString().trim() + "-" + wj_month.toString().trim() + "-" + wj_day.toString().trim() + "' " +
                " )) group by deptid ";
        // 待检测
        String sql_cond = "1=1";
        // The plan-date period filter; a zero year or month drops that part of the condition.
        if (!nyear.equals(0)) {
            sql_cond = "  year(xmnextdate)=" + nyear.toString().trim();
        }
        if (!nmonth.equals(0)) {
            sql_cond += " and month(xmnextdate)=" + nmonth.toString().trim();
        }
        String sql_djs = "select deptid,0 as n_wjs,count(*) as n_djs ,0 as n_jys,0 as n_jys_hgs,0 as n_jys_fy from sb_sbtz " +
                " where  (" + userRightSQL + ")" +
                " and sbtzid in (select sbtzid from sb_Jcdb_h " +
                " where pk_Jcdb_h in (select pk_Jcdb_h from sb_Jcdb_b " +
                " where " + sql_cond + "" +
                ")) group by deptid";


        // 已检测
        sql_cond = "1=1";
        // Rebuilt for rsdate and shared by the jys, pass-count and cost branches, as in
        // getTjhzDept.
        if (!nyear.equals(0)) {
            sql_cond = " year(a.rsdate)=" + nyear.toString().trim();
        }
        if (!nmonth.equals(0)) {
            sql_cond += " and month(a.rsdate)=" + nmonth.toString().trim();
        }
        String sql_jys = "select v.deptid,0 as n_wjs,0 as n_djs ,count(*) as n_jys,0 as n_Jcs_hgs,0 as n_jys_fy  from ( " +
                "select b.deptid,a.pk_Jcrs_h from sb_Jcrs_h a " +
                " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " +
                " where a.sbtzid in ( select sbtzid from sb_sbtz " +
                " where  (" + userRightSQL + "))" +
                " and " + sql_cond +
                " ) v group by v.deptid ";


        // 检测结果合格
        String sql_jys_hgs = "select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,count(*) as n_jys_hgs,0 as n_jys_fy  from " +
                " ( select b.deptid,a.pk_Jcrs_h from sb_Jcrs_h a " +
                " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " +
                " where a.sbtzid in ( select sbtzid from sb_sbtz " +
                " where  (" + userRightSQL + "))" +
                " and " + sql_cond +
                " and a.jcjlflag=1 ) v group by v.deptid ";

        // 检测费用
        String sql_jys_fy = "select v.deptid,0 as n_wjs,0 as n_djs ,0 as n_jys,0 as n_jys_hgs,sum(coalesce(v.jcfy,0)) as n_jys_fy   from " +
                " ( select b.deptid,a.jcfy from sb_Jcrs_h a " +
                " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " +
                " where a.sbtzid in ( select sbtzid from sb_sbtz " +
                " where  (" + userRightSQL + "))" +
                " and " + sql_cond +
                " ) v group by v.deptid ";

        // 汇总
        String sql = "select z.corpid,z.de_code as decode,z.dispname1,w.deptid,w.n_wjs,w.n_djs,w.n_jys,w.n_jys_hgs,w.n_jys_fy " +
                " from (" +
                "select v.deptid,sum(n_wjs) as n_wjs,sum(n_djs) as n_djs ,sum(n_jys) as n_jys,sum(n_jys_hgs) as n_jys_hgs,sum(n_jys_fy) as n_jys_fy  from (" +
                "(" + sql_wjs + ") union all (" + sql_djs + ") " +
                " union all (" + sql_jys + ") " +
                " union all (" + sql_jys_hgs + ") " +
                " union all (" + sql_jys_fy + ") " +
                ") v " +
                " group by v.deptid) w " +
                " left outer join bd_dept z on w.deptid=z.deptid ";
        // 汇总到单位层次
        sql = " select u.corpid,sum(u.n_wjs) as n_wjs,sum(u.n_djs) as n_djs,sum(u.n_jys) as n_jys,sum(u.n_jys_hgs) as n_jys_hgs,sum(u.n_jys_fy) as n_jys_fy  from ("
                + sql + ") u group by u.corpid ";
        // Department rows are summed per corpid through bd_dept, then joined to bd_corp for code
        // and name. The corpid is copied into the deptid column, so each bean's deptid holds the
        // corporation id. Corporations with no rows in any branch do not appear.
        sql = " select x.corpid,x.corpid as deptid,x.co_code as decode,x.co_name as dispname1, y.n_wjs , y.n_djs , y.n_jys , y.n_jys_hgs , y.n_jys_fy   from  ("
                + sql + ") y  left outer join  bd_corp x on x.corpid=y.corpid ";
        // Sorted by corporation code.
        sql = sql + " order by x.co_code";
        // Runs without parameters, matching the placeholder-free statement built above.
        List nRs = this.getJdbcTemplate().queryForList(sql);
        List<TempTjhz> tjList = new ArrayList<TempTjhz>();
        if (nRs != null && nRs.size() > 0) {
            Iterator it = null;
            Map fltjbean = null;
            it = nRs.iterator();
            TempTjhz tjbean;
            while (it.hasNext()) {
                fltjbean = (Map) it.next();
                tjbean = new TempTjhz();

                // As in getTjhzDept, these four columns are converted without a null check. A
                // corpid with no bd_corp row leaves the name and code null, and toString then
                // throws.
                tjbean.setCorpid(fltjbean.get("corpid").toString());
                tjbean.setDeptid(fltjbean.get("deptid").toString());
                tjbean.setName(fltjbean.get("dispname1").toString().trim());
                tjbean.setCode(fltjbean.get("decode").toString().trim());
                // Each measure is parsed only when present. A null column skips its setter.
                if (fltjbean.get("n_wjs") != null) {
                    tjbean.setWjs(Double.parseDouble(fltjbean.get("n_wjs").toString()));
                }
                if (fltjbean.get("n_djs") != null) {
                    tjbean.setDjs(Double.parseDouble(fltjbean.get("n_djs").toString()));
                }
                if (fltjbean.get("n_jys") != null) {
                    tjbean.setJys(Double.parseDouble(fltjbean.get("n_jys").toString()));
                }
                if (fltjbean.get("n_jys_hgs") != null) {
                    tjbean.setJyhgs(Double.parseDouble(fltjbean.get("n_jys_hgs").toString()));
                }
                if (fltjbean.get("n_jys_fy") != null) {
                    tjbean.setJcfy(Double.parseDouble(fltjbean.get("n_jys_fy").toString()));
                }

                tjList.add(tjbean);
            }
        }
        return tjList;
    }
}
