/*
 * Runs JDBC aggregate queries over fault records in sb_gzjl and turns the results into
 * per-department summaries, a record count, or an XML or HTML statistics table. Each query method
 * takes the same path. It parses an optional year-month string. It builds a device condition on
 * sb_sbtz aliased f from a user-rights condition plus optional company and department limits,
 * which are bound as ? parameters. It then wraps that condition in a fault-record filter on
 * a.sbtzid and adds year, month and flag clauses as literals. The params list must grow in the
 * same order as the ? marks appear in the final SQL.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.business.BdUserManager;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.sbgl.entity.SbGzjl;
import com.velrorix.sbgl.entity.TempTjhz;
import com.velrorix.util.SpringHelper;
import com.velrorix.util.dataConvert;
import com.velrorix.util.doubleFunc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * SbGzjl entities. 
 * 
 */

public class SbGzjlDAO extends BaseHibernateDAO {

	/**
	 * Find an entity by its id (primary key) 
	 * 
	 * @param id the entity's id
	 *  
	 * @return SbGzjl found, null if no instance with this identifier exists
	 */
	public SbGzjl findById(String id) {
		// Delegates to the inherited findByPrimaryKey with the SbGzjl class, so the cast matches
		// the class asked for.
		return (SbGzjl) findByPrimaryKey(SbGzjl.class, id);
	}
	
	 //查询公司统计汇总结果

    public List  getTjhzDept(String corpid, String strtime,Integer flag,BdUser userbean) {
        // Counts fault records per department for the user's visible devices, optionally limited
        // to one company, a year or year-month, and a flag value. It returns one TempTjhz per
        // department, ordered by the department's de_code. A flag of 0 means no flag filter, and
        // strtime null or "0" means no date filter.
        BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
        Integer nyear = 0;
        Integer nmonth = 0;
        //提取检查日期
        if (strtime != null && !strtime.equals("0")) {
            // strtime is read as four year digits followed by the month: "202403" gives nyear 2024
            // and nmonth 3, and "202400" gives month 0, so only the year clause is added. At least
            // one character must follow the year, because Integer.parseInt rejects an empty month
            // part.
            nyear = Integer.parseInt(strtime.trim().substring(0, 4));
            nmonth = Integer.parseInt(strtime.trim().substring(4, strtime
                    .trim().length()));
        }
        // The rights condition is written against alias f, which is why the sb_sbtz subquery below
        // also uses f.
        String sbtzSQL = bdUserMga.getDCRightSQL(userbean, "S", "f", (short)80);
        String gzjlSQL = "1=1";
        List<Object> params = new ArrayList<Object>();
        // The company limit is the only bound value in this method, so params holds at most one
        // entry, matching the single ? in sbtzSQL.
        if (corpid != null && !corpid.equals("")) {
            sbtzSQL = sbtzSQL + " and f.deptid in " +
            " (select deptid from bd_dept where corpid=?)";
            params.add(corpid.trim());
        }
        // This replaces the 1=1 start entirely, so a fault record is kept only if its device
        // passes the rights and company condition.
        gzjlSQL = " a.sbtzid in (select f.sbtzid from sb_sbtz f where "+sbtzSQL+")";
        //记录检修日期
        if (!nyear.equals(0)) {
            // Year, month and flag are Integer values concatenated as numeric literals, so they
            // add no entries to params.
            gzjlSQL = gzjlSQL + " and year(a.gzjlfsrq)=" + nyear.toString();
            if (!nmonth.equals(0)) {
                gzjlSQL = gzjlSQL + " and month(a.gzjlfsrq)=" + nmonth.toString();
            }
        }
        if (!flag.equals(0)) {
            gzjlSQL = gzjlSQL + " and a.flag=" + flag.toString();
        }

        // The inner query counts fault records per department of the linked device. The outer
        // query then attaches the department code and display name and sorts by code.
        String sql = "select w.deptid,count(*) as hj from (select b.deptid,a.gzjlid from sb_gzjl a " +
                " left outer join sb_sbtz b on a.sbtzid=b.sbtzid " +
                " where " + gzjlSQL + ") w group by w.deptid";

        sql = "select z.de_code as decode,z.dispname1,v.deptid,v.hj from (" +
                sql + ")  v " +
                " left outer join bd_dept z on v.deptid=z.deptid " +
                " order by z.de_code";

        // Each row comes back as a map keyed by the column aliases decode, dispname1, deptid and
        // hj.
        List nRs = this.getJdbcTemplate().queryForList(sql, params.toArray());
        List<TempTjhz> tjList = new ArrayList<TempTjhz>();
        if (nRs != null && nRs.size() > 0) {
            Iterator it = nRs.iterator();
            TempTjhz tjbean;
            Map fltjbean;
            while (it.hasNext()) {
                fltjbean = (Map) it.next();
                tjbean = new TempTjhz();
                // corpid is copied as passed, so it is null or empty on every bean when no company
                // filter was used.
                tjbean.setCorpid(corpid);
                tjbean.setDeptid(fltjbean.get("deptid").toString());
                tjbean.setName(fltjbean.get("dispname1").toString().trim());
                // hj is converted through its string form, so whatever numeric type the driver
                // returns parses as an int. When hj is null, monthhj is left unset.
                if (fltjbean.get("hj") != null) {
                    tjbean.setMonthhj(Integer.parseInt(fltjbean.get("hj").toString()));
               }
                tjList.add(tjbean);
            }
            // Both branches return tjList, so an empty or null result yields an empty list rather
            // than null.
            return tjList;
        } else {
            return tjList;
        }
    }

    //获取故障记录条数
    public int getGzjlCount(String corpid,String deptid, String strtime,Integer flag,String userRightSbtzSQL) {
        // Returns the number of fault records that match the caller's device-rights condition plus
        // optional company, department, period and flag filters. Unlike the other queries, it does
        // not fetch rights itself, so userRightSbtzSQL must be a condition on alias f.
        String sql = "";
        Integer nyear = 0;
        Integer nmonth = 0;
        //提取检查日期
        if (strtime != null && !strtime.equals("0")) {
            nyear = Integer.parseInt(strtime.trim().substring(0, 4));
            nmonth = Integer.parseInt(strtime.trim().substring(4, strtime
                    .trim().length()));
        }
        String sbtzSQL = userRightSbtzSQL;
        String gzjlSQL = "1=1";
        List<Object> params = new ArrayList<Object>();
        if (corpid != null && !corpid.equals("")) {
            sbtzSQL = sbtzSQL + " and f.deptid in " +
            " (select deptid from bd_dept where corpid=?)";
            params.add(corpid.trim());
        }
        // The department clause follows the company clause, so params holds corpid and then
        // deptid, in the same order as their ? marks. With both set, a device must belong to that
        // department and to a department of that company.
        if (deptid != null && !deptid.equals("")) {
            sbtzSQL = sbtzSQL + " and f.deptid=?";
            params.add(deptid.trim());
        }
        // Here the device condition is appended to 1=1 instead of replacing it, which filters the
        // same way.
        gzjlSQL = gzjlSQL + " and a.sbtzid in (select f.sbtzid from sb_sbtz f where "+sbtzSQL+")";
        //记录检修日期
        if (!nyear.equals(0)) {
            gzjlSQL = gzjlSQL + " and year(a.gzjlfsrq)=" + nyear.toString();
            if (!nmonth.equals(0)) {
                gzjlSQL = gzjlSQL + " and month(a.gzjlfsrq)=" + nmonth.toString();
            }
        }
        if (!flag.equals(0)) {
            gzjlSQL = gzjlSQL + " and a.flag=" + flag.toString();
        }

        sql = "select count(*) as ncount from sb_gzjl a " +
                " where " + gzjlSQL ;
        List nRs = this.getJdbcTemplate().queryForList(sql, params.toArray());
        // A count query yields a single row. The method returns 0 when no row or a null count
        // comes back.
        if (nRs != null && nRs.size() > 0) {
            Map fltjbean = (Map) nRs.get(0);
            if (fltjbean.get("ncount")!=null){
                return Integer.parseInt(fltjbean.get("ncount").toString());
            }else{
                return 0;
            }
        }else{
            return 0;
        }
    }
    //获取统计分析结果
    //sOutType=XML/html
    public String getTjfxResult(String corpid, String deptid, String strtime,Integer tjfxflag,BdUser userbean,String sOutType) {
        // Builds a statistics table for a dimension chosen by tjfxflag. For each item it gives the
        // fault count gzzs and the sums of gzjltjts, gzjltjss, gzjlwxgs, gzjlwxfy and gzjlgzss. It
        // renders the table as XML when sOutType is "XML" and as an HTML table with a total row
        // otherwise.
        String sql = "";
        String deptitem = "0";
        String corpitem = "0";
        Double dNumber;
        // corpitem and deptitem are text lists from the user manager. They are spliced directly
        // into the IN (...) clauses of flags 1 and 2, and both are fetched whatever the flag.
        BdUserManager bdUserMga = (BdUserManager) SpringHelper.getBean("bdUserManager");
            //取用户的公司权限
            corpitem = bdUserMga.getOprCorpListToTxt(userbean, Short.valueOf((short) 80), "1");

            //部门
            deptitem = bdUserMga.getOprDeptListToTxt(userbean, corpid, (short) 80, "1");

        Integer nyear = 0;
        Integer nmonth = 0;
        //提取检查日期
        if (strtime != null && !strtime.equals("0")) {
            nyear = Integer.parseInt(strtime.trim().substring(0, 4));
            nmonth = Integer.parseInt(strtime.trim().substring(4, strtime.trim().length()));
        }
        String sbtzSQL = bdUserMga.getDCRightSQL(userbean, "S", "f", (short)80);
        String sql_corp="1=1";
        String sql_dept="1=1";
        String gzjlSQL = "1=1";
        // The ids are kept as flags because flags 1 and 2 bind them again for their outer WHERE
        // clauses.
        boolean hasCorp = corpid != null && !corpid.equals("");
        boolean hasDept = deptid != null && !deptid.equals("");
        List<Object> params = new ArrayList<Object>();
        if (hasCorp) {
            sbtzSQL = sbtzSQL + " and f.deptid in " +
            " (select deptid from bd_dept where corpid=?)";
            params.add(corpid.trim());
            // sql_corp and sql_dept stay 1=1 when no id is given, so the outer WHERE can always
            // join them with "and".
            sql_corp = " b.corpid=?";
        }
        if (hasDept) {
            sbtzSQL = sbtzSQL + " and f.deptid=?";
            params.add(deptid.trim());
            sql_dept = " b.deptid=?";
        }
        //记录检修日期
        if (!nyear.equals(0)) {
            gzjlSQL = gzjlSQL + " and year(a.gzjlfsrq)=" + nyear.toString();
            if (!nmonth.equals(0)) {
                gzjlSQL = gzjlSQL + " and month(a.gzjlfsrq)=" + nmonth.toString();
            }
        }

        // Date clauses come before the device clause here, but they hold literals, so the ? order
        // inside gzjlSQL is still corpid, then deptid.
        gzjlSQL = gzjlSQL + " and a.sbtzid in (select f.sbtzid from sb_sbtz f where "+sbtzSQL+")";

        // Flag 1 groups by company. Records are summed per device department, mapped to that
        // department's company, and summed again per company. The result is left-joined from
        // bd_corp, so every permitted company appears, with coalesce turning missing totals into
        // 0.
        if (tjfxflag.equals(1)){
            sql="select b.co_name as xmname,coalesce(c.gzzs,0) as gzzs,coalesce(c.tjts,0) as tjts,"+
            "coalesce(c.tjss,0) as tjss,coalesce(c.wxgs,0) as wxgs,coalesce(c.wxfy,0) as wxfy,coalesce(c.gzss,0) as gzss "+
             " from bd_corp b left outer join ( select z.corpid, "+
             "sum(coalesce(z.gzzs,0)) as gzzs,sum(coalesce(z.tjts,0)) as tjts,"+
             "sum(coalesce(z.tjss,0)) as tjss,sum(coalesce(z.wxgs,0)) as wxgs,"+
             "sum(coalesce(z.wxfy,0)) as wxfy,sum(coalesce(z.gzss,0)) as gzss "+
             "from ( select w.corpid,v.deptid,v.gzzs,v.tjts,v.tjss,v.wxgs,v.wxfy,v.gzss "+
             "from (select x.deptid,count(*) as gzzs,sum(a.gzjltjts) as tjts,sum(a.gzjltjss) as tjss, "+
             "sum(a.gzjlwxgs) as wxgs,sum(a.gzjlwxfy) as wxfy,sum(a.gzjlgzss) as gzss "+
             "from sb_gzjl a left outer join sb_sbtz x on a.sbtzid=x.sbtzid where " + gzjlSQL + " group by x.deptid) v "+
             " left outer join bd_dept w on v.deptid=w.deptid ) z group by z.corpid "+
             " ) c on b.corpid=c.corpid "+
            " where b.corpid in ("+corpitem+") and "+sql_corp+" order by b.co_code";
            // The second corpid binds b.corpid=?, which comes after all of gzjlSQL's ? marks. A
            // department id filters this query only through gzjlSQL.
            if (hasCorp) {
                params.add(corpid.trim());
            }
        }

        // Flag 2 groups by the device's department and left-joins from bd_dept, limited to the
        // permitted departments and ordered by company, then department code.
        if (tjfxflag.equals(2)){
            sql="select b.dispname2 as xmname,coalesce(c.gzzs,0) as gzzs,coalesce(c.tjts,0) as tjts,"+
            "coalesce(c.tjss,0) as tjss,coalesce(c.wxgs,0) as wxgs,coalesce(c.wxfy,0) as wxfy,coalesce(c.gzss,0) as gzss "+
             " from bd_dept b left outer join ( select x.deptid,count(*) as gzzs,sum(a.gzjltjts) as tjts,sum(a.gzjltjss) as tjss, "+
             "sum(a.gzjlwxgs) as wxgs,sum(a.gzjlwxfy) as wxfy,sum(a.gzjlgzss) as gzss "+
             "from sb_gzjl a left outer join sb_sbtz x on a.sbtzid=x.sbtzid where " + gzjlSQL + " group by x.deptid "+
             " ) c on b.deptid=c.deptid "+
            " where b.deptid in ("+deptitem+") and "+sql_dept+" and "+sql_corp+" order by b.corpid,b.de_code";
            // The outer ? marks come as b.deptid and then b.corpid, so deptid is added before
            // corpid. With both ids set, params is corpid, deptid, deptid, corpid.
            if (hasDept) {
                params.add(deptid.trim());
            }
            if (hasCorp) {
                params.add(corpid.trim());
            }
        }

        // Flags 3 to 6 group on a category id of the fault record itself and left-join from the
        // matching category table. Only gzjlSQL's ? marks need values, so params is left as it is.
        if (tjfxflag.equals(3)){
            sql="select b.gztypename as xmname,coalesce(c.gzzs,0) as gzzs,coalesce(c.tjts,0) as tjts,"+
            "coalesce(c.tjss,0) as tjss,coalesce(c.wxgs,0) as wxgs,coalesce(c.wxfy,0) as wxfy,coalesce(c.gzss,0) as gzss "+
             " from sb_bdgztype b left outer join ( select a.gztypeid,count(*) as gzzs,sum(a.gzjltjts) as tjts,sum(a.gzjltjss) as tjss, "+
             "sum(a.gzjlwxgs) as wxgs,sum(a.gzjlwxfy) as wxfy,sum(a.gzjlgzss) as gzss "+
             "from sb_gzjl a where " + gzjlSQL + " group by gztypeid "+
             " ) c on b.gztypeid=c.gztypeid order by gztypecode";
        }

        if (tjfxflag.equals(4)){
            sql="select b.gzyytypename as xmname,coalesce(c.gzzs,0) as gzzs,coalesce(c.tjts,0) as tjts,"+
            "coalesce(c.tjss,0) as tjss,coalesce(c.wxgs,0) as wxgs,coalesce(c.wxfy,0) as wxfy,coalesce(c.gzss,0) as gzss "+
             " from sb_bdgzyytype b left outer join ( select a.gzyytypeid,count(*) as gzzs,sum(a.gzjltjts) as tjts,sum(a.gzjltjss) as tjss, "+
             "sum(a.gzjlwxgs) as wxgs,sum(a.gzjlwxfy) as wxfy,sum(a.gzjlgzss) as gzss "+
             "from sb_gzjl a where " + gzjlSQL + " group by gzyytypeid "+
             " ) c on b.gzyytypeid=c.gzyytypeid order by gzyytypecode";
        }

        if (tjfxflag.equals(5)){
            sql="select b.shcdtypename as xmname,coalesce(c.gzzs,0) as gzzs,coalesce(c.tjts,0) as tjts,"+
            "coalesce(c.tjss,0) as tjss,coalesce(c.wxgs,0) as wxgs,coalesce(c.wxfy,0) as wxfy,coalesce(c.gzss,0) as gzss "+
             " from sb_bdshcdtype b left outer join ( select a.shcdtypeid,count(*) as gzzs,sum(a.gzjltjts) as tjts,sum(a.gzjltjss) as tjss, "+
             "sum(a.gzjlwxgs) as wxgs,sum(a.gzjlwxfy) as wxfy,sum(a.gzjlgzss) as gzss "+
             "from sb_gzjl a where " + gzjlSQL + " group by shcdtypeid "+
             " ) c on b.shcdtypeid=c.shcdtypeid order by shcdtypecode";
        }

        if (tjfxflag.equals(6)){
            sql="select b.sghgtypename as xmname,coalesce(c.gzzs,0) as gzzs,coalesce(c.tjts,0) as tjts,"+
            "coalesce(c.tjss,0) as tjss,coalesce(c.wxgs,0) as wxgs,coalesce(c.wxfy,0) as wxfy,coalesce(c.gzss,0) as gzss "+
             " from sb_bdsghgtype b left outer join ( select a.sghgtypeid,count(*) as gzzs,sum(a.gzjltjts) as tjts,sum(a.gzjltjss) as tjss, "+
             "sum(a.gzjlwxgs) as wxgs,sum(a.gzjlwxfy) as wxfy,sum(a.gzjlgzss) as gzss "+
             "from sb_gzjl a where " + gzjlSQL + " group by sghgtypeid "+
             " ) c on b.sghgtypeid=c.sghgtypeid order by sghgtypecode";
        }
        // sql stays empty when tjfxflag is outside 1 to 6.
        List list = this.getJdbcTemplate().queryForList(sql, params.toArray());
        // nrows counts query rows only; the HTML branch adds its total row after this count is
        // taken, and the XML branch adds none.
        Integer nrows = 0;
        if (list!=null){
        	nrows=list.size();
        }
        StringBuffer outxml=new StringBuffer("");
        // The comparison is case-sensitive, so any value other than exactly "XML", including
        // "html", takes the HTML branch.
        if (sOutType.equals("XML")){
        	outxml.append("<Workbook><recordrows>"+nrows).append("</recordrows><Table>");
	        if (list != null && list.size() > 0) {
	            for (int hcurritem = 0; hcurritem < list.size(); hcurritem++) {
	            	String cellstr="";
	            	Map fltjbean = (Map) list.get(hcurritem);
					// Only the item name goes through escapeMarkup, since it is free text inside a
					// single-quoted attribute; the numeric columns are written with toString
					// exactly as the driver returned them.
					cellstr="<cell xmname='"+escapeMarkup(fltjbean.get("xmname").toString().trim())+"'"+
						" gzzs='"+ fltjbean.get("gzzs").toString()+"' "+
						" tjts='"+ fltjbean.get("tjts").toString()+"' "+
						" tjss='"+ fltjbean.get("tjss").toString()+"' "+
						" wxgs='"+ fltjbean.get("wxgs").toString()+"' "+
						" wxfy='"+ fltjbean.get("wxfy").toString()+"' "+
						" gzss='"+ fltjbean.get("gzss").toString()+"' "+
						"></cell>";
					outxml.append(cellstr);
	            }
	        }
	        outxml.append("</Table></Workbook>");
        }else{
            // The total row is a map with the same keys as a query row, so the rendering loop
            // below can treat it like any other row.
            Map hjBean=new HashMap();
            hjBean.put("xmname","合计");
            Integer hj_gzzs=0;
            Double hj_tjts=0.0;
            Double hj_tjss=0.0;
            Double hj_wxgs=0.0;
            Double hj_wxfy=0.0;
            Double hj_gzss=0.0;

	        if (list != null && list.size() > 0) {
	        	//合计值
				for (int curritem = 0; curritem < list.size(); curritem++) {
					Map fltjbean = (Map) list.get(curritem);
	                // Totals are built from each value's string form, gzzs as an int and the other
	                // five as doubles: rows with tjts 1.5 and 2.25 give a tjts total of 3.75.
	                hj_gzzs=hj_gzzs+dataConvert.getParaValueInt(fltjbean.get("gzzs").toString()); 
	                hj_tjts=hj_tjts+doubleFunc.sToDouble(fltjbean.get("tjts").toString()); 
	                hj_tjss=hj_tjss+doubleFunc.sToDouble(fltjbean.get("tjss").toString()); 
	                hj_wxgs=hj_wxgs+doubleFunc.sToDouble(fltjbean.get("wxgs").toString()); 
	                hj_wxfy=hj_wxfy+doubleFunc.sToDouble(fltjbean.get("wxfy").toString()); 
	                hj_gzss=hj_gzss+doubleFunc.sToDouble(fltjbean.get("gzss").toString()); 
	            }
	        }
        	hjBean.put("gzzs",hj_gzzs) ;
            hjBean.put("tjts", hj_tjts);
            hjBean.put("tjss", hj_tjss);
            hjBean.put("wxgs", hj_wxgs);
            hjBean.put("wxfy", hj_wxfy);
            hjBean.put("gzss",hj_gzss); 
            // Adding the total to the end of the query list makes it the last row, which the loop
            // below relies on to recognise it.
            list.add(hjBean);
        	
        	
        	outxml.append("<table border='1' bordercolorlight='#999999'").append(" bordercolordark='#ffffff'   class='gridTbl' id='tblgrid' name='tblgrid'>");
        	//列表头
            outxml.append("<thead><tr height=30 class=th_own>");
            outxml.append("<td width='40' align='center'>序号</td>");
        	outxml.append("<td width='150' align='center'>分类项目</td>");
            // Each metric header links to parent.tjt_xm with that column's key, for example
            // "gzzs", so the enclosing page receives the chosen metric.
            outxml.append("<td width='80' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(").append('"').append("gzzs").append('"').append(");'>故障台次</a></td>")
                    ;
            outxml.append("<td width='120' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(").append('"')
                    .append("tjts").append('"').append(");'>停机台时</a></td>");
            outxml.append("<td width='120' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(").append('"')
                    .append("tjss").append('"').append(");'>停机损失</a></td>");
            outxml.append("<td width='120' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(").append('"')
                    .append("wxgs").append('"').append(");'>维修工时</a></td>");
            outxml.append("<td width='120' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(").append('"')
                    .append("wxfy").append('"').append(");'>维修费用</a></td>");
            outxml.append("<td width='120' align='center'><a style='color:#00f;' href='javascript:parent.tjt_xm(").append('"')
            .append("gzss").append('"').append(");'>故障损失</a></td>");
                    outxml.append("</tr></thead><tbody>");

        	 
  	        // nRow_Id serves as the row's HTML id, its click argument and its zero-based position
  	        // in the list.
  	        Integer nRow_Id = 0;
              if (list != null && list.size() > 0) {
                  Iterator it = list.iterator();
                  Map fltjbean;
                  while (it.hasNext()) {
                      fltjbean = (Map) it.next();
                      outxml.append("<tr height=30 id='").append(nRow_Id).append("'").append(" onclick='trselObj.f_click_tr(this.id,\"").append(nRow_Id).append("\",this,\"").append("#FFFFFF").append("\");'").append(">");

                      outxml.append("<td align='center'>");                      
                      outxml.append("<input type='hidden' value='' name='keyID'>");
                      // With three data rows plus the total, size is 4, so ids 0 to 2 show numbers
                      // 1 to 3. The total row at id 3 gets an empty number cell and, below, a
                      // centred name instead of a left-aligned one.
                      if (nRow_Id<list.size()-1){
                          outxml.append(nRow_Id+1);
                      }
                      outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>");

                      
                      outxml.append("<td");
                      if (nRow_Id<list.size()-1){
                    	  outxml.append(" align='left'");
                      }else{
                    	  outxml.append(" align='center'");
                      }
                      outxml.append(">");
                      outxml.append(escapeMarkup(fltjbean.get("xmname").toString().trim())).append("</td>");
                      
                      int nZs;
                      //故障台次                      
                      nZs=dataConvert.getParaValueInt(fltjbean.get("gzzs").toString());
                      // A count of zero or less shows as an empty cell, and so does a sum equal to
                      // zero. Nonzero sums are formatted by doubleFunc.dToString with 2.
                      outxml.append("<td align='center'>").append(nZs<=0?"":nZs).append("</td>");

                      //停机台时
                      dNumber=doubleFunc.sToDouble(fltjbean.get("tjts").toString());
                      outxml.append("<td align='center'>").append(dNumber==0?"":doubleFunc.dToString(dNumber,2)).append("</td>");
                      
                      //停机损失
                      dNumber=doubleFunc.sToDouble(fltjbean.get("tjss").toString());
                      outxml.append("<td align='center'>").append(dNumber==0?"":doubleFunc.dToString(dNumber,2)).append("</td>");
                      
                      //维修工时
                      dNumber=doubleFunc.sToDouble(fltjbean.get("wxgs").toString());
                      outxml.append("<td align='center'>").append(dNumber==0?"":doubleFunc.dToString(dNumber,2)).append("</td>");

                      //维修费用
                      dNumber=doubleFunc.sToDouble(fltjbean.get("wxfy").toString());
                      outxml.append("<td align='center'>").append(dNumber==0?"":doubleFunc.dToString(dNumber,2)).append("</td>");
                      
                      //故障损失
                      dNumber=doubleFunc.sToDouble(fltjbean.get("gzss").toString());
                      outxml.append("<td align='center'>").append(dNumber==0?"":doubleFunc.dToString(dNumber,2)).append("</td>");
                      
                      outxml.append("</tr>");
                      nRow_Id++;
                  }
              }
              outxml.append("</tbody></table>");
	    }

        return outxml.toString();
    }

    /**
     * Replaces the five markup-significant characters with entity references, so a name can sit in
     * element text or in a quoted attribute: A<B & 'C' becomes A&lt;B &amp; &#39;C&#39;. Other
     * characters pass through unchanged, and a null argument throws on s.length().
     */
    private static String escapeMarkup(String s) {
        // The starting capacity is the input length, because escaping only ever lengthens the
        // text.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    

    
}
