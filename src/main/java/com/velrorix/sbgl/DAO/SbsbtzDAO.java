/*
 * Reads Sbsbtz records and turns their counts and summed tzyz values into XML or HTML table markup
 * returned as a string. Three simple lookups go to the inherited Hibernate helpers. The three
 * report methods share one pipeline: build SQL for the grouping named by tjhzfs, run it through
 * the inherited JdbcTemplate, roll each row's count and value up into its ancestors using
 * nodelevel on code-ordered rows, then emit markup. getFltjhzResult gives one count/value pair per
 * category node, while the other two pivot the chosen category into tsN/yzN column pairs across
 * bd_dept or bd_corp rows. getIsUsed checks fourteen related entity types for references to one
 * id.
 */
package com.velrorix.sbgl.DAO;

import com.velrorix.base.pub.DAO.BaseHibernateDAO;
import com.velrorix.base.pub.entity.BdUser;
import com.velrorix.base.pub.entity.FltjRow;
import com.velrorix.sbgl.entity.Sbsbtz;
import com.velrorix.util.dataConvert;
import com.velrorix.util.doubleFunc;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapperResultReader;
import org.apache.struts.util.ResponseUtils;

/**
 * Data access object (DAO) for domain model class Sbsbtz.
 */

public class SbsbtzDAO extends BaseHibernateDAO
{

	private static final Log log = LogFactory.getLog(SbsbtzDAO.class);
	/**
	 * Passed as property names to the inherited findByProperty by findByTzCode and findByTzName
	 * below.
	 */
	public static final String TZCODE = "tzcode";
	public static final String TZNAME = "tzname";

	/**
	 * Delegates to the inherited findByPrimaryKey and casts the result; a null result passes
	 * through the cast unchanged.
	 */
	public Sbsbtz findById(java.lang.Integer id)
	{
		return (Sbsbtz) findByPrimaryKey(Sbsbtz.class, id);
	}

	/**
	 * Returns the untyped List from findByProperty holding every Sbsbtz whose tzname property
	 * equals the argument.
	 */
	public List findByTzName(Object tzname)
	{
		return findByProperty(Sbsbtz.class, TZNAME, tzname);
	}

	/**
	 * Same as findByTzName but matches on the tzcode property.
	 */
	public List findByTzCode(Object tzcode)
	{
		return findByProperty(Sbsbtz.class, TZCODE, tzcode);
	}

	// 个数统计
	public String getFltjhzResult(String corpid, String condsql, String tjhzfs,
			BdUser userbean, String sOutType)
	{
		// Runs one grouped query for the grouping named by tjhzfs, rolls subtotals up the level
		// tree, and returns XML when sOutType is "XML", otherwise an HTML table that ends with a
		// total row. condsql goes straight into the inner where clause over sb_sbtz aliased f, so
		// it must be a complete boolean expression valid against that alias. Every query
		// left-joins the category table to the aggregate, so categories without records still
		// appear, with count 0 and value 0 through coalesce.
		String sql_1 = "";
		String ncorpid = corpid;
		String strcolname = "";
		String sFzField = "";
		// Stays empty for groupings that bind no corp; only the department and set queries contain
		// a placeholder.
		Object[] sqlArgs = new Object[0];

		// Each if is tested on its own, but the tjhzfs values are distinct, so at most one branch
		// sets the SQL, the column title and sFzField.
		if (tjhzfs.equals("fltj_dept"))
		{ // 按部门
			// 2.按部门查询
			if (ncorpid == null || ncorpid.equals(""))
			{
				// With no corpid passed, the report uses the current user's corp, so userbean must
				// then carry a department that has a corp.
				ncorpid = userbean.getBdDept().getBdCorp().getCorpid();
			}
			strcolname = "部门";
			// sFzField becomes the key prefix of each row's doTracertList link, giving for example
			// deptid$ followed by the row's nodeid.
			sFzField = "deptid";
			// The outer side is every bd_dept row of the corp, ordered by de_code so children
			// follow their parent. The inner side counts records and sums tzyz per deptid under
			// condsql.
			sql_1 = new StringBuilder(
					"select a.de_code as nodeid,a.de_code as nodecode,a.de_name as nodename,a.de_end as nodeend,a.de_level as nodelevel,")
					.append("coalesce(b.ncount,0) as nodecount,coalesce(b.yz ,0) as nodeyz  ")
					.append("from bd_dept a  ")
					.append("left outer join ")
					.append("(select deptid,count(*) as ncount,sum(coalesce(tzyz,0)) as yz  from sb_sbtz f where ")
					.append(condsql).append("  group by deptid) b ")
					.append(" on a.deptid =b.deptid").append(" where a.corpid=? ")
					.append("order by a.de_code").toString();
			sqlArgs = new Object[] { ncorpid.trim() };
		}

		if (tjhzfs.equals("fltj_set"))
		{ // 按装置
			// 2.按装置查询
			if (ncorpid == null || ncorpid.equals(""))
			{
				ncorpid = userbean.getBdDept().getBdCorp().getCorpid();
			}
			strcolname = "装置";
			// Same shape as the department query, but over sb_bdsettype, filtered by corp and
			// ordered by pksettype.
			sql_1 = new StringBuilder(
					"select a.settypeid as nodeid,a.pksettype as nodecode,a.settypename as nodename,a.setend as nodeend,a.setlevel as nodelevel,")
					.append("coalesce(b.ncount,0) as nodecount,coalesce(b.yz ,0) as nodeyz  ")
					.append("from sb_bdsettype a  ")
					.append("left outer join ")
					.append("(select settypeid,count(*) as ncount,sum(coalesce(tzyz,0)) as yz  from sb_sbtz f where ")
					.append(condsql)
					.append("  group by settypeid) b ")
					.append(" on a.settypeid =b.settypeid")
					.append(" where a.corpid=? ")
					.append("order by a.pksettype").toString();
			sqlArgs = new Object[] { ncorpid.trim() };
			sFzField = "settypeid";
		}

		if (tjhzfs.equals("fltj_sblx"))
		{ // 按设备类型
			// 2.按设备类型查询
			strcolname = "设备类型";
			// No corp filter and no bound argument: every device type row is listed, and only
			// condsql limits the counts.
			sql_1 = new StringBuilder(
					"select a.devicetypeid as nodeid,a.devicecode as nodecode,a.devicename as nodename,a.deviceend as nodeend,a.devicelevel as nodelevel,")
					.append("coalesce(b.ncount,0) as nodecount,coalesce(b.yz ,0) as nodeyz  ")
					.append("from sb_bddevicetype a  ")
					.append("left outer join ")
					.append("(select devicetypeid,count(*) as ncount,sum(coalesce(tzyz,0)) as yz  from sb_sbtz f where ")
					.append(condsql)
					.append("  group by devicetypeid) b ")
					.append(" on a.devicetypeid =b.devicetypeid")
					.append("  order by a.devicecode").toString();
			sFzField = "devicetypeid";
		}

		if (tjhzfs.equals("fltj_zcfl"))
		{ // 按资产类别
			// 2.按资产类别查询
			strcolname = "资产类别";
			// Like the device-type case: the category table is unfiltered and ordered by its own
			// code column.
			sql_1 = new StringBuilder(
					"select a.zcflid as nodeid,a.zcflcode as nodecode,a.zcflname as nodename,a.zcflend as nodeend,a.zcfllevel as nodelevel,")
					.append("coalesce(b.ncount,0) as nodecount,coalesce(b.yz ,0) as nodeyz  ")
					.append("from sb_bdzcfl a  ")
					.append("left outer join ")
					.append("(select zcflid,count(*) as ncount,sum(coalesce(tzyz,0)) as yz  from sb_sbtz f where ")
					.append(condsql).append("  group by zcflid) b ")
					.append(" on a.zcflid =b.zcflid")
					.append("  order by a.zcflcode").toString();
			sFzField = "zcflid";
		}

		if (tjhzfs.equals("fltj_djfl"))
		{ // 按动静类型
			// 2.按动静类型查询
			strcolname = "动静类型";
			sql_1 = new StringBuilder(
					"select a.djflid as nodeid,a.djflcode as nodecode,a.djflname as nodename,a.djflend as nodeend,a.djfllevel as nodelevel,")
					.append("coalesce(b.ncount,0) as nodecount,coalesce(b.yz ,0) as nodeyz  ")
					.append("from sb_bddjfl a  ")
					.append("left outer join ")
					.append("(select djflid,count(*) as ncount,sum(coalesce(tzyz,0)) as yz  from sb_sbtz f where ")
					.append(condsql).append("  group by djflid) b ")
					.append(" on a.djflid =b.djflid")
					.append("  order by a.djflcode").toString();
			sFzField = "djflid";
		}

		if (tjhzfs.equals("fltj_abc"))
		{ // 按ABC 分类
			// 2.按ABC分类查询
			strcolname = "ABC分类";
			sql_1 = new StringBuilder(
					"select a.abcid as nodeid,a.abccode as nodecode,a.abcname as nodename,a.abcend as nodeend,a.abclevel as nodelevel,")
					.append("coalesce(b.ncount,0) as nodecount,coalesce(b.yz ,0) as nodeyz  ")
					.append("from sb_bdabc a  ")
					.append("left outer join ")
					.append("(select abcid,count(*) as ncount,sum(coalesce(tzyz,0)) as yz  from sb_sbtz f where ")
					.append(condsql).append("  group by abcid) b ")
					.append(" on a.abcid =b.abcid")
					.append("  order by a.abccode").toString();

			sFzField = "abcid";
		}

		if (tjhzfs.equals("fltj_zn"))
		{ // 按职能分类
			// 2.按职能分类查询
			strcolname = "职能类别";
			sql_1 = new StringBuilder(
					"select a.znid as nodeid,a.zncode as nodecode,a.znname as nodename,a.znend as nodeend,a.znlevel as nodelevel,")
					.append("coalesce(b.ncount,0) as nodecount,coalesce(b.yz ,0) as nodeyz  ")
					.append("from sb_bdzn a  ")
					.append("left outer join ")
					.append("(select znid,count(*) as ncount,sum(coalesce(tzyz,0)) as yz  from sb_sbtz f where ")
					.append(condsql).append("  group by znid) b ")
					.append(" on a.znid =b.znid").append("  order by a.zncode")
					.toString();

			sFzField = "znid";
		}

		if (tjhzfs.equals("fltj_tzsb"))
		{ // 按特种设备类别
			// 2.按特种设备类别查询
			strcolname = "特种设备类别";
			// This type table has no hierarchy columns, so nodeend and nodelevel are the constant
			// 1. Every row is then top level: the roll-up adds nothing, and the total sums every
			// row.
			sql_1 = new StringBuilder(
					"select a.tzsbtypeid as nodeid,a.tzsbtypecode as nodecode,a.tzsbtypename as nodename,1 as nodeend,1 as nodelevel,")
					.append("coalesce(b.ncount,0) as nodecount,coalesce(b.yz ,0) as nodeyz  ")
					.append("from sb_bdtzsbtype a  ")
					.append("left outer join ")
					.append("(select tzsbtypeid,count(*) as ncount,sum(coalesce(tzyz,0)) as yz  from sb_sbtz f where ")
					.append(condsql)
					.append("  group by tzsbtypeid) b ")
					.append(" on a.tzsbtypeid =b.tzsbtypeid")
					.append("  order by a.tzsbtypecode").toString();

			sFzField = "tzsbtypeid";
		}

		// 执行查询
		List list = this.getJdbcTemplate().query(sql_1, sqlArgs,
				new RowMapperResultReader(new FltjRowMapper()));
		// 累加处理
		if ((list != null) && (list.size() > 0))
		{
			// Roll-up pass. It relies on the query's code ordering, which puts each node's
			// descendants directly after it with a larger nodelevel.
			int startlen = 0;
			int curritem = 0;
			int currlevel = 1;
			int nlevel = 0;
			String strspace = "";
			FltjRow rowbean = (FltjRow) list.get(0);
			// The first row's code length is the indentation baseline. Each code character beyond
			// it adds two spaces, so baseline "01" (length 2) and code "0102" (length 4) give four
			// spaces.
			startlen = rowbean.getNodecode().trim().length();
			// Walks forward on purpose. When row i is processed, its descendants still hold their
			// own raw figures, because each row is only updated on its own later iteration, so a
			// parent adds each raw value exactly once. A backward walk would add already rolled-up
			// subtotals a second time.
			for (curritem = 0; curritem < list.size(); curritem++)
			{
				FltjRow fltjbean = (FltjRow) list.get(curritem);
				strspace = "";
				// 位数处理
				for (int nlen = startlen; nlen < fltjbean.getNodecode().trim()
						.length(); nlen++)
				{
					strspace = strspace + "  ";
				}
				// The indented name is what both the XML and the HTML output print.
				fltjbean.setNodename(strspace + fltjbean.getNodename().trim());
				// currlevel is this row's depth; the scan below stops at the first following row
				// at this depth or shallower.
				currlevel = fltjbean.getNodelevel();
				// The query coalesces count and yz to 0, so these start from non-null values.
				Integer tjcount = fltjbean.getNodecount();
				Double tjyz = fltjbean.getNodeyz();

				// 小计
				if (curritem < list.size() - 1)
				{
					// Scans the following rows until one is not deeper than the current row, which
					// ends its subtree. Example: A(level 1, count 2), A1(level 2, 3), A2(level 2,
					// 4), B(level 1, 1). A becomes 2+3+4 = 9, A1 stops at A2 and stays 3, A2 stops
					// at B, and B is last, so it is left as is.
					for (int tjitem = curritem + 1; tjitem < list.size(); tjitem++)
					{
						FltjRow hjbean = (FltjRow) list.get(tjitem);
						nlevel = hjbean.getNodelevel();
						if (nlevel <= currlevel)
							break;
						tjcount += hjbean.getNodecount();
						tjyz += hjbean.getNodeyz();
					}
					fltjbean.setNodecount(tjcount);
					fltjbean.setNodeyz(tjyz);

				}
			}

		}
		// nrows counts tree rows only; the XML output never contains the total row that the HTML
		// branch appends.
		Integer nrows = 0;
		if (list != null)
			nrows = list.size();

		// 生成XML
		StringBuffer outxml = new StringBuffer("");
		// Exact, case-sensitive comparison: any other value, including "xml", selects HTML.
		if (sOutType.equals("XML"))
		{
			outxml.append("<Workbook>")
					.append("<recordrows>").append(nrows).append("</recordrows>")
					.append("<Table>");
			if ((list != null) && (list.size() > 0))
			{
				for (Iterator it = list.iterator(); it.hasNext();)
				{
					FltjRow fltjbean = (FltjRow) it.next();
					// ResponseUtils.filter escapes markup-sensitive characters in the code and
					// name before they go into single-quoted attributes. The numeric fields are
					// written as they are.
					outxml.append(
							"<cell nodecode='"
									+ ResponseUtils.filter(fltjbean.getNodecode().trim()) + "'")
							.append(" nodename='" + ResponseUtils.filter(fltjbean.getNodename())
									+ "'")
							.append(" nodeend='" + fltjbean.getNodeend() + "'")
							.append(" nodelevel='" + fltjbean.getNodelevel()
									+ "'")
							.append(" nodecount='" + fltjbean.getNodecount()
									+ "'")
							.append(" nodeyz='" + fltjbean.getNodeyz() + "'")
							.append("></cell>");
				}
			}
			outxml.append("</Table></Workbook>");
		}
		else
		{
			// 转化为HTML
			int startlen = 0;
			int curritem = 0;
			int currlevel = 1;
			int nlevel = 0;

			// 合计
			FltjRow hjBean = new FltjRow();
			// The total row starts at level 1 with zero count and value. With an empty result it
			// still appears, and its cells print blank because zero cells are rendered empty.
			hjBean.setNodename("合计");
			hjBean.setNodeid("");
			hjBean.setNodelevel(1);
			hjBean.setNodecount(0);
			hjBean.setNodeyz(0d);
			if ((list != null) && (list.size() > 0))
			{
				for (curritem = 0; curritem < list.size(); curritem++)
				{
					FltjRow fltjbean = (FltjRow) list.get(curritem);
					currlevel = fltjbean.getNodelevel();

					// Only top-level rows are summed. After the roll-up they already include their
					// descendants, so adding deeper rows would count them twice.
					if (currlevel <= 1)
					{
						Integer tjcount = fltjbean.getNodecount();
						// A null value counts as 0 so the sum cannot fail on unboxing.
						Double nTzyz = (fltjbean.getNodeyz() == null) ? 0d
								: fltjbean.getNodeyz();

						hjBean.setNodecount(hjBean.getNodecount() + tjcount);
						hjBean.setNodeyz(hjBean.getNodeyz() + nTzyz);
					}
				}
			}
			// Appending makes the total the last element. The rendering loop relies on this and
			// treats index size()-1 as the total row.
			list.add(hjBean);

			outxml.append(
					"<table border='1' bordercolorlight='#999999'").append(
					" bordercolordark='#ffffff'   class='gridTbl'")
					.append(" id='tblgrid' name='tblgrid'>");
			// The count and value column titles call parent.tjt_sbts and parent.tjt_yz in the
			// enclosing page; strcolname titles the category column.
			outxml.append("<thead><tr height=30 class=th_own>")
					.append("<td width='40' align='center'>序号</td>")
					.append("<td width='200' align='center'>" + strcolname
							+ "</td>")
					.append("<td width='80' align='center'>"
							+ "<a style='color:#00f;' href='javascript:parent.tjt_sbts();'>"
							+ "设备台数" + "</a>" + "</td>")
					.append("<td width='130' align='center'>"
							+ "<a style='color:#00f;' href='javascript:parent.tjt_yz();'>"
							+ "原值" + "</a>" + "</td>").append("</tr></thead><tbody>");

			// 数据
			if ((list != null) && (list.size() > 0))
			{
				int nRow_Id = 0;
				// nRow_Id is the zero-based list index. It is reused as the tr id and passed to
				// trselObj.f_click_tr.
				for (Iterator it = list.iterator(); it.hasNext(); nRow_Id++)
				{
					// All rows except the last are numbered from 1 and left aligned; the last row,
					// the total, gets no number and is centered. The name links to
					// parent.doTracertList with sFzField$nodeid; the total row's null id gives an
					// empty suffix. Zero counts and values print blank, and other values go
					// through doubleFunc.dToString with 2.
					FltjRow fltjbean = (FltjRow) it.next();
					outxml.append("<tr height=30 id='" + nRow_Id + "'")
							.append(" onclick='trselObj.f_click_tr(this.id,\""
									+ nRow_Id + "\",this,\"#FFFFFF\");'")
							.append(">").append("<td align='center'>")
							.append("<input type='hidden' value='' name='keyID'>");
					// 序号
					if (nRow_Id < list.size() - 1)
						outxml.append(nRow_Id + 1);
					outxml.append("<font size='font-size:25px;'>&nbsp;</font></td>")
							.append("<td");
					// 对齐方式
					if (nRow_Id < list.size() - 1)
						outxml.append(" align='left'");
					else
						outxml.append(" align='center'");
					// 层次处理
					outxml.append(">");
					// Adds four non-breaking spaces per level above 1, on top of the spaces
					// already put in front of the name; the level-1 total row gets none.
					for (int i = 1; i < fltjbean.getNodelevel(); i++)
					{
						outxml.append("&nbsp;&nbsp;&nbsp;&nbsp;");
					}
					// 超级链接

					outxml.append(
							"<a style='color:#00f;' href='javascript:parent.doTracertList(\"")
							.append(sFzField
									+ "$"
									+ ((fltjbean.getNodeid() == null) ? ""
											: fltjbean.getNodeid().trim()))
							.append("\");'> ")
							// 名称
							.append(ResponseUtils.filter(fltjbean.getNodename()))
							.append("</a></td>")
							// 设备台数
							.append("<td align='center'>"
									+ (fltjbean.getNodecount().equals(0) ? ""
											: fltjbean.getNodecount()))
							.append("</td>")
							// 原值
							.append("<td align='right'>"
									+ (fltjbean.getNodeyz().equals(0d) ? ""
											: doubleFunc.dToString(
													fltjbean.getNodeyz(), 2)))
							.append("</td>").append("</tr>");
				}
			}
			outxml.append("</tbody></table>");
		}
		return outxml.toString();
	}

	// 分部门统计
	public String getFbmfltjhzResult(String corpid, String condsql,
			String tjhzfs, BdUser userbean, String sOutType)
	{
		// Cross-tab of the corp's bd_dept rows against the category chosen by tjhzfs. One query
		// lists the category headers; a second query, built from that list, computes a count tsN
		// and a tzyz sum yzN per header for each department. The per-column roll-up and the markup
		// follow. Both queries bind the same single corp id, so each must contain exactly one
		// placeholder.
		String sql_col = "";
		String ncorpid = corpid;
		String sql_row = "";
		String sgroupfield = "";

		if (ncorpid == null || ncorpid.equals(""))
		{
			// Falls back to the user's own corp, as every grouping here binds a corp.
			ncorpid = userbean.getBdDept().getBdCorp().getCorpid();
		}
		if (tjhzfs.equals("fbmfltj_sblx"))
		{ // 按设备类型
			// 1.按设备类型分列
			sql_col = new StringBuilder(
					" select devicecode as headcode,devicetypeid as headid,devicename as headname")
					.append(" from sb_bddevicetype f where f.devicetypeid in ")
					.append("(select a.devicetypeid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where corpid=?))")
					.append(" order by f.devicecode").toString();

			sgroupfield = "devicetypeid";
		}

		if (tjhzfs.equals("fbmfltj_set"))
		{ // 按装置
			// 1.按装置分列
			sql_col = new StringBuilder(
					" select settypecode as headcode,settypeid as headid,settypename as headname ")
					.append(" from sb_bdsettype f where f.corpid=?")
					.append(" order by f.pksettype").toString();

			sgroupfield = "settypeid";
		}

		if (tjhzfs.equals("fbmfltj_zcfl"))
		{ // 按资产分类
			// 1.按资产分类分列
			sql_col = new StringBuilder(
					" select zcflcode as headcode,zcflid as headid,zcflname as headname ")
					.append(" from sb_bdzcfl f where f.zcflid in ")
					.append("(select a.zcflid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where corpid=?))")
					.append(" order by f.zcflcode").toString();

			sgroupfield = "zcflid";
		}

		if (tjhzfs.equals("fbmfltj_djfl"))
		{ // 按动静分类
			// 1.按动静分类分列
			sql_col = new StringBuilder(
					" select djflcode as headcode,djflid as headid,djflname as headname ")
					.append(" from sb_bddjfl f where f.djflid in ")
					.append("(select a.djflid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where corpid=?")
					.append("))")
					.append(" order by f.djflcode").toString();

			sgroupfield = "djflid";
		}

		if (tjhzfs.equals("fbmfltj_abc"))
		{ // 按ABC 分类
			// 1.按ABC 分类分列
			sql_col = new StringBuilder(
					" select abccode as headcode,abcid as headid,abcname as headname ")
					.append(" from sb_bdabc f where f.abcid in ")
					.append("(select a.abcid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where corpid=?")
					.append("))")
					.append(" order by f.abccode").toString();

			sgroupfield = "abcid";
		}

		if (tjhzfs.equals("fbmfltj_zn"))
		{ // 按职能分类
			// 1.按职能分类分列
			sql_col = new StringBuilder(
					" select zncode as headcode,znid as headid,znname as headname ")
					.append(" from sb_bdzn f where f.znid in ")
					.append("(select a.znid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where corpid=?")
					.append("))")
					.append(" order by f.zncode").toString();

			sgroupfield = "znid";
		}
		if (tjhzfs.equals("fbmfltj_tzsb"))
		{ // 按特种设备类别
			// 1.按特种设备类别分列
			sql_col = new StringBuilder(
					" select tzsbtypecode as headcode,tzsbtypeid as headid,tzsbtypename as headname ")
					.append(" from sb_bdtzsbtype f where f.tzsbtypeid in ")
					.append("(select a.tzsbtypeid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where corpid=?")
					.append("))")
					.append(" order by f.tzsbtypecode").toString();

			sgroupfield = "tzsbtypeid";
		}

		// queryForList returns one Map per row, keyed by the column aliases headcode, headid and
		// headname.
		List list_head = this.getJdbcTemplate().queryForList(sql_col,
				new Object[] { ncorpid.trim() });
		// n numbers the generated columns from 1, so the header at 0-based index k maps to
		// ts(k+1)/yz(k+1); the roll-up, the total and the rendering all rely on this numbering.
		Integer n = 1;
		String strFields_a = "";
		String strFields_b = "";
		if ((list_head != null) && (list_head.size() > 0))
		{
			for (int hcurritem = 0; hcurritem < list_head.size(); hcurritem++)
			{
				Map headbean = (Map) list_head.get(hcurritem);
				// The outer select wraps each pivot column in coalesce, so departments with no
				// matching records get 0 instead of null.
				strFields_a = strFields_a + ",coalesce(b.ts" + n
						+ ",0) as ts" + n + ",coalesce(b.yz" + n
						+ ",0) as yz" + n;

				// Pivot by conditional aggregation. For headers with headid 7 and 9 the inner
				// select gets count(case sgroupfield when 7 then 1 else null end) as ts1 and
				// sum(case sgroupfield when 7 then tzyz else 0 end) as yz1, then ts2/yz2 for 9.
				// count skips the nulls, so tsN counts only matching records. headid is written as
				// a SQL literal through toString.
				strFields_b = strFields_b + ",count(case " + sgroupfield
						+ " when " + headbean.get("headid").toString() + " "
						+ "then 1 else null end) as ts" + n + ","
						+ "sum(case " + sgroupfield + " when "
						+ headbean.get("headid").toString() + " "
						+ "then tzyz else 0 end) as yz" + n;
				n++;
			}
		}

		// Rows are every bd_dept of the corp, ordered by de_code. With no headers, both field
		// lists are empty and the query returns only the tree columns.
		sql_row = "select a.deptid,a.de_code as nodecode,a.de_name as nodename,a.de_end as nodeend,a.de_level as nodelevel"
				+ strFields_a + " from bd_dept a ";
		sql_row += " left outer join (";
		sql_row += "select deptid" + strFields_b + " from sb_sbtz f where "
				+ condsql + "  group by deptid";
		sql_row += ") b ";
		sql_row += " on a.deptid =b.deptid";

		sql_row += " where a.corpid=?";
		sql_row += " order by a.de_code";

		List list_row = this.getJdbcTemplate().queryForList(sql_row,
				new Object[] { ncorpid.trim() });
		Integer ncols = 0;
		if (list_head != null)
			ncols = list_head.size();
		Integer nRows = 0;
		if (list_row != null)
			nRows = list_row.size();

		// 累加
		if (nRows > 0)
		{
			Integer startlen = 0;
			Integer curritem = 0;
			Integer currlevel = 1;
			Integer nlevel = 0;
			String strspace = "";
			// 取起始位数
			Map rowbean = (Map) list_row.get(0);
			// Same indentation baseline as in getFltjhzResult: two spaces per code character
			// beyond the first row's code length.
			startlen = rowbean.get("nodecode").toString().trim().length();
			for (curritem = 0; curritem < list_row.size(); curritem++)
			{
				Map fltjbean = (Map) list_row.get(curritem);

				// 缩进自查
				strspace = "";
				for (int nlen = startlen; nlen < fltjbean.get("nodecode")
						.toString().trim().length(); nlen++)
				{
					strspace = strspace + "  ";
				}
				fltjbean.put("nodename",
						strspace + fltjbean.get("nodename").toString().trim());
				// The cast requires de_level to come back from the driver as an Integer.
				currlevel = (Integer) fltjbean.get("nodelevel"); // 级次

				// 进行字段累加
				for (int colstemp = 0; colstemp < ncols; colstemp++)
				{
					// Per-column roll-up: the same forward subtree scan as in getFltjhzResult,
					// repeated for each tsN/yzN pair.
					Integer col = colstemp + 1;
					String scol = col.toString();
					// tsN may come back as any Number type, so it is read through intValue.
					Integer tjcount = ((Number) fltjbean.get("ts" + scol)).intValue();
					// yzN is read as the BigDecimal the sum returns. The forward order matters
					// here too: later rows are read before their own iteration, so they still hold
					// BigDecimal, while the put below replaces the current row's value with a
					// Double.
					BigDecimal yztemp = (BigDecimal) fltjbean.get("yz" + scol);
					Double tjyz = yztemp.doubleValue();

					// 小计:累加所有子节点项目数和金额
					if (curritem < list_row.size() - 1)
					{
						for (Integer tjitem = curritem + 1; tjitem < list_row
								.size(); tjitem++)
						{
							Map hjbean = (Map) list_row.get(tjitem);
							nlevel = (Integer) hjbean.get("nodelevel");
							if (nlevel <= currlevel)
								break;
							tjcount += ((Number) hjbean.get("ts" + scol)).intValue();
							yztemp = (BigDecimal) hjbean.get("yz" + scol);
							tjyz += yztemp.doubleValue();
						}
						// From here on, this row holds an Integer and a Double for the column
						// instead of the JDBC types.
						fltjbean.put("ts" + scol, tjcount);
						fltjbean.put("yz" + scol, tjyz);
					}
				}
			}
		}

		// 生成XML
		StringBuffer outxml = new StringBuffer("");
		if (sOutType.equals("XML"))
		{
			// recordcols and colhead come before the rows, so a reader can match each cell's
			// tsN/yzN attributes to a header name by position.
			outxml.append("<Workbook>")
					.append("<recordcols>" + ncols + "</recordcols>")
					.append("<colhead>");
			if ((list_head != null) && (list_head.size() > 0))
			{
				for (int hcurritem = 0; hcurritem < list_head.size(); hcurritem++)
				{
					Map headbean = (Map) list_head.get(hcurritem);
					outxml.append(
							"<cell headname='"
									+ ResponseUtils.filter(headbean.get("headname").toString()
											.trim()) + "'").append("></cell>");
				}
			}
			outxml.append("</colhead>");
			outxml.append("<recordrows>" + nRows + "</recordrows>");
			outxml.append("<Table>");
			int nindex = 0;
			for (nindex = 0; nindex < nRows; nindex++)
			{
				Map map = (Map) list_row.get(nindex);
				outxml.append(
						"<cell nodecode='"
								+ ResponseUtils.filter(map.get("nodecode").toString().trim()) + "'")
						.append(" nodename='" + ResponseUtils.filter(map.get("nodename").toString())
								+ "'")
						.append(" nodelevel='" + map.get("nodelevel") + "'");
				outxml.append(" nodeend='" + map.get("nodeend") + "'");

				for (Integer nheadcol = 1; nheadcol <= ncols; nheadcol++)
				{
					outxml.append(" ts" + nheadcol + "='");
					// A missing value is written as 0, so every cell carries all tsN and yzN
					// attributes.
					if (map.get("ts" + nheadcol) == null)
						outxml.append("0' ");
					else
						outxml.append(map.get("ts" + nheadcol) + "' ");
					outxml.append(" yz" + nheadcol + "='");
					if (map.get("yz" + nheadcol) == null)
						outxml.append("0' ");
					else
						outxml.append(map.get("yz" + nheadcol) + "' ");
				}
				outxml.append("></cell>");
			}
			outxml.append("</Table>");
			outxml.append("</Workbook>");
		}
		else
		{
			// 合计
			Map hjBean = new HashMap();
			// The total row map is at level 1, so it gets no indent. deptid is set to "", but the
			// link below reads nodecode, which is absent, so the total's link key becomes just
			// deptid$.
			hjBean.put("nodelevel", 1);
			hjBean.put("deptid", "");
			hjBean.put("nodename", "合计");

			// 输出字段累计
			for (int colstemp = 0; colstemp < ncols; colstemp++)
			{
				int nXj_ts = 0;
				Double nXj_je = 0.0d;
				Integer col = colstemp + 1;
				String scol = col.toString();

				// Sums only level-1 rows, which after the roll-up already include their subtrees.
				// Each value is converted from its string form by dataConvert.getParaValueInt and
				// doubleFunc.sToDouble, so the same call handles both the JDBC values and the
				// Integer/Double put back by the roll-up.
				for (int curritem = 0; curritem < list_row.size(); curritem++)
				{
					Map fltjbean = (Map) list_row.get(curritem);
					int currlevel = (Integer) fltjbean.get("nodelevel"); // 级次

					if (currlevel <= 1)
					{
						nXj_ts += dataConvert.getParaValueInt(
								fltjbean.get("ts" + scol).toString()).intValue();
						Double moneytemp = doubleFunc.sToDouble(fltjbean.get(
								"yz" + scol).toString());
						nXj_je += moneytemp;
					}
				}
				hjBean.put("ts" + scol, nXj_ts);
				hjBean.put("yz" + scol, nXj_je);
			}
			list_row.add(hjBean);
			// nRows now includes the total, so index nRows-1 in the loop below is the total row.
			nRows++;
			// 转化为HTML
			outxml.append(
					"<table border='1' width='" + (140 + (ncols + 1) * 240)
							+ "'" + " bordercolorlight='#999999'").append(
					" bordercolordark='#ffffff'   class='gridTbl'")
					.append(" id='tblgrid' name='tblgrid'>");
			// The table width set above is 140 plus 240 for each header and for the total pair, so
			// 3 headers give 140 + 4*240 = 1100. In the first header row, the sequence and
			// department cells span two rows, and each category and the total span two columns.
			outxml.append("<thead><tr height=25 class='td_pub'>")
					.append("<td width='40' align='center' rowspan=2>序号</td>")
					.append("<td width='100' align='center'  rowspan=2>"
							+ "部门" + "</td>");

			if ((list_head != null) && (list_head.size() > 0))
			{
				for (int hcurritem = 0; hcurritem < list_head.size(); hcurritem++)
				{
					Map headbean = (Map) list_head.get(hcurritem);
					outxml.append("<td  align='center'  colspan=2>"
							+ ResponseUtils.filter(headbean.get("headname").toString().trim())
							+ "</td>");
				}
			}
			outxml.append("<td  align='center'  colspan=2>" + "合计" + "</td>");
			outxml.append("</tr>");
			outxml.append("<tr height=25 class='td_pub'>");
			if ((list_head != null) && (list_head.size() > 0))
			{
				// The second header row has ncols+1 count/value pairs, the last one for the total.
				// tjt_fltjt receives "ts" or "yz" and the 1-based column number, so the total pair
				// passes ncols+1. The whole row content is skipped when there are no headers.
				for (int hcurritem = 0; hcurritem < list_head.size() + 1; hcurritem++)
				{
					outxml.append(
							"<td  align='center' width='60'>"
									+ "<a style='color:#00f;' href='javascript:parent.tjt_fltjt(\"ts\","
									+ (hcurritem + 1) + ");'>" + "台数"
									+ "</a></td>")
							.append("<td  align='center' width='60'>"
									+ "<a style='color:#00f;' href='javascript:parent.tjt_fltjt(\"yz\","
									+ (hcurritem + 1) + ");'>" + "原值"
									+ "</a></td>");
				}
			}
			outxml.append("</tr></thead><tbody>");

			int nindex = 0;
			for (nindex = 0; nindex < nRows; nindex++)
			{
				Map map = (Map) list_row.get(nindex);
				Integer nRow_Id = nindex;
				// Numbering and alignment follow getFltjhzResult: the last row, the total, is
				// unnumbered and centered.
				outxml.append("<tr height=30 id='" + nRow_Id + "'")
						.append(" onclick='trselObj.f_click_tr(this.id,\""
								+ nRow_Id + "\",this,\"#FFFFFF\");'")
						.append(">").append("<td align='center'>")
						.append("<input type='hidden' value='' name='keyID'>");
				// 序号
				if (nRow_Id < nRows - 1)
					outxml.append(nRow_Id + 1);
				outxml.append("</td>").append("<td");
				// 对齐方式
				if (nRow_Id < nRows - 1)
					outxml.append(" align='left'");
				else
					outxml.append(" align='center'");
				// 层次处理
				outxml.append(">");
				// Four non-breaking spaces per level above 1, with the level read through its
				// string form.
				for (int i = 1; i < dataConvert.getParaValueInt(
						map.get("nodelevel").toString()).intValue(); i++)
				{
					outxml.append("&nbsp;&nbsp;&nbsp;&nbsp;");
				}
				// 超级链接

				outxml.append(
						"<a style='color:#00f;' href='javascript:parent.doTracertList(\"")

						.append("deptid"
								+ "$"
								+ ((map.get("nodecode") == null) ? ""
										: map.get("nodecode").toString().trim()))
						.append("\");'> ")
						// 名称
						.append(ResponseUtils.filter(map.get("nodename").toString())).append(
								"</a></td>");

				// 循环输出项目数据
				int nXj_Ts = 0;
				// nXj_Ts and nXj_Je collect only the cells that printed a positive count or a
				// nonzero value. They fill the trailing total pair, where zero prints blank.
				Double nTemp_je;
				Double nXj_Je = 0.0d;
				for (Integer nheadcol = 1; nheadcol <= ncols; nheadcol++)
				{
					// 台数
					outxml.append("<td align='center'>");
					if (map.get("ts" + nheadcol) == null)
						outxml.append("&nbsp;");
					else
					{
						if (dataConvert.getParaValueInt(
								map.get("ts" + nheadcol).toString()).intValue() > 0)
						{
							// The header at index nheadcol-1 belongs to column tsN, by the
							// numbering set when the SQL was built. The link key is deptid$ plus
							// the row's nodecode, then ;, sgroupfield, $ and the headcode, so it
							// carries department and category codes rather than ids.
							Map map_head = (Map) list_head.get(nheadcol - 1);
							String sFzxValue = map_head.get("headcode")
									.toString();
							// 超级链接
							outxml
									.append("<a style='color:#00f;' href='javascript:parent.doTracertList(\"")
									.append("deptid"
											+ "$"
											+ ((map.get("nodecode") == null) ? ""
													: map.get("nodecode")
															.toString().trim())
											+ ";" + sgroupfield + "$"
											+ sFzxValue).append("\");'> ")
									.append(
											map.get("ts" + nheadcol) + "</a>");

							// 累加台数
							nXj_Ts += dataConvert.getParaValueInt(
									map.get("ts" + nheadcol).toString())
									.intValue();
						}
						else
							outxml.append("&nbsp;");

					}
					outxml.append("</td>");

					// 原值
					nTemp_je = 0.0d;
					outxml.append("<td align='right'>");
					if (map.get("yz" + nheadcol) == null)
						outxml.append("&nbsp;");
					else
					{
						nTemp_je = doubleFunc.sToDouble(map.get(
								"yz" + nheadcol).toString());
						// Double.equals compares exactly, so only a value of exactly 0.0 prints
						// blank and is left out of the row total.
						if (nTemp_je.equals(0.0d) == false)
						{
							outxml.append(doubleFunc.dToString(nTemp_je, 2));
							nXj_Je += nTemp_je;
						}
						else
							outxml.append("&nbsp;");

					}
					outxml.append("</td>");
				}
				outxml.append("<td align='right'>");
				if (nXj_Ts == 0)
					outxml.append("&nbsp;");
				else
					outxml.append(nXj_Ts);
				outxml.append("</td>");

				outxml.append("<td align='right'>");
				if (nXj_Je.equals(0.0d))
					outxml.append("&nbsp;");
				else
					outxml.append(doubleFunc.dToString(nXj_Je, 2));
				outxml.append("</td>");

				outxml.append("</tr>");
			}

			outxml.append("</tbody></table>");
		}

		return outxml.toString();
	}

	// 分单位统计
	public String getFdwfltjhzResult(String corpid, String condsql,
			String tjhzfs, BdUser userbean, String sOutType)
	{
		// Same cross-tab as getFbmfltjhzResult, but the rows are bd_corp entries and the corp
		// filter is optional.
		String sql_col = "";
		String ncorpid = corpid;
		String sql_row = "";
		String sgroupfield = "";
		// Without a corpid, the filter is the always-true 1=1 and nothing is bound. Otherwise it
		// is corpid=? with one argument. In that case the header query and the row query each hold
		// exactly one placeholder, which is why one corpArgs array serves both.
		String sql_corp = "1=1";
		Object[] corpArgs = new Object[0];

		// A null corpid is treated like an empty one: no filter.
		if (ncorpid == null)
			ncorpid = "";
		if (ncorpid.equals("") == false)
		{
			sql_corp = "corpid=?";
			corpArgs = new Object[] { ncorpid.trim() };
		}

		if (tjhzfs.equals("fdwfltj_sblx"))
		{ // 按设备类型
			// 1.按设备类型分列
			sql_col = new StringBuilder(
					" select  devicecode as headcode,devicetypeid as headid,devicename as headname ")
					.append(" from sb_bddevicetype f where f.devicetypeid in ")
					.append("(select a.devicetypeid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where ")
					.append(sql_corp).append("))")
					.append(" order by f.devicecode").toString();

			sgroupfield = "devicetypeid";
		}

		if (tjhzfs.equals("fdwfltj_zcfl"))
		{ // 按资产分类
			// 1.按资产分类分列
			sql_col = new StringBuilder(
					" select  zcflcode as headcode,zcflid as headid,zcflname as headname ")
					.append(" from sb_bdzcfl f where f.zcflid in ")
					.append("(select a.zcflid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where ")
					.append(sql_corp).append("))")
					.append(" order by f.zcflcode").toString();

			sgroupfield = "zcflid";
		}

		if (tjhzfs.equals("fdwfltj_djfl"))
		{ // 按动静分类
			// 1.按动静分类分列
			sql_col = new StringBuilder(
					" select djflcode as headcode,djflid as headid,djflname as headname ")
					.append(" from sb_bddjfl f where f.djflid in ")
					.append("(select a.djflid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where ")
					.append(sql_corp).append("))").append(" order by f.djflcode")
					.toString();

			sgroupfield = "djflid";
		}

		if (tjhzfs.equals("fdwfltj_abc"))
		{ // 按ABC 分类
			// 1.按ABC 分类分列
			sql_col = new StringBuilder(
					" select abccode as headcode,abcid as headid,abcname as headname ")
					.append(" from sb_bdabc f where f.abcid in ")
					.append("(select a.abcid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where ")
					.append(sql_corp).append("))").append(" order by f.abccode")
					.toString();

			sgroupfield = "abcid";
		}

		if (tjhzfs.equals("fdwfltj_zn"))
		{ // 按职能分类
			// 1.按职能分类分列
			sql_col = new StringBuilder(
					" select zncode as headcode,znid as headid,znname as headname ")
					.append(" from sb_bdzn f where f.znid in ")
					.append("(select a.znid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where ")
					.append(sql_corp).append("))").append(" order by f.zncode")
					.toString();

			sgroupfield = "znid";
		}
		if (tjhzfs.equals("fdwfltj_tzsb"))
		{ // 按特种设备类别
			// 1.按特种设备类别分列
			sql_col = new StringBuilder(
					" select tzsbtypecode as headcode,tzsbtypeid as headid,tzsbtypename as headname ")
					.append(" from sb_bdtzsbtype f where f.tzsbtypeid in ")
					.append("(select a.tzsbtypeid from Sb_sbtz a ")
					.append(" where a.deptid in (select deptid from bd_dept where ")
					.append(sql_corp).append("))")
					.append(" order by f.tzsbtypecode").toString();

			sgroupfield = "tzsbtypeid";
		}

		List list_head = this.getJdbcTemplate().queryForList(sql_col,
				corpArgs);
		Integer n = 1;
		String strFields_a = "";
		String strFields_b = "";
		if ((list_head != null) && (list_head.size() > 0))
		{
			for (int hcurritem = 0; hcurritem < list_head.size(); hcurritem++)
			{
				Map headbean = (Map) list_head.get(hcurritem);
				strFields_a = strFields_a + ",coalesce(b.ts" + n
						+ ",0) as ts" + n + ",coalesce(b.yz" + n
						+ ",0) as yz" + n;

				strFields_b = strFields_b + ",count(case " + sgroupfield
						+ " when " + headbean.get("headid").toString() + " "
						+ "then 1 else null end) as ts" + n + ","
						+ "sum(case " + sgroupfield + " when "
						+ headbean.get("headid").toString() + " "
						+ "then tzyz else 0 end) as yz" + n;
				n++;
			}
		}

		// bd_corp a itself is not filtered, so every corp row appears. When corpid is set, only
		// that corp's aggregates can be nonzero. The inner side finds each sb_sbtz record's corp
		// through bd_dept and groups by c.corpid.
		sql_row = "select a.corpid,a.co_code as nodecode,a.co_name as nodename,a.co_end as nodeend,a.co_level as nodelevel"
				+ strFields_a + " from bd_corp a ";
		sql_row += " left outer join (";
		sql_row += "select c.corpid" + strFields_b
				+ " from sb_sbtz f left outer join bd_dept c on f.deptid=c.deptid where "
				+ condsql;
		// The placeholder is added only when corpArgs holds its argument, so the number of ?
		// always equals the number of bound values.
		if (ncorpid.equals("") == false)
			sql_row += " and c.corpid=?";
		sql_row += "  group by c.corpid";
		sql_row += ") b ";
		sql_row += " on a.corpid =b.corpid";

		sql_row += " order by a.co_code";

		List list_row = this.getJdbcTemplate().queryForList(sql_row,
				corpArgs);
		Integer ncols = 0;
		if (list_head != null)
			ncols = list_head.size();
		Integer nRows = 0;
		if (list_row != null)
			nRows = list_row.size();

		// 累加
		if (nRows > 0)
		{
			Integer startlen = 0;
			Integer curritem = 0;
			Integer currlevel = 1;
			Integer nlevel = 0;
			String strspace = "";
			// 取起始位数
			Map rowbean = (Map) list_row.get(0);
			// Same indentation baseline as the other reports, taken from the first corp row's
			// code.
			startlen = rowbean.get("nodecode").toString().trim().length();
			for (curritem = 0; curritem < list_row.size(); curritem++)
			{
				Map fltjbean = (Map) list_row.get(curritem);

				// 缩进自查
				strspace = "";
				for (int nlen = startlen; nlen < fltjbean.get("nodecode")
						.toString().trim().length(); nlen++)
				{
					strspace = strspace + "  ";
				}
				fltjbean.put("nodename",
						strspace + fltjbean.get("nodename").toString().trim());

				currlevel = (Integer) fltjbean.get("nodelevel"); // 级次

				// 进行字段累加
				for (int colstemp = 0; colstemp < ncols; colstemp++)
				{
					Integer col = colstemp + 1;
					String scol = col.toString();
					// Same forward per-column roll-up as in getFbmfltjhzResult; a later row must
					// still hold its BigDecimal yzN when it is read.
					Integer tjcount = ((Number) fltjbean.get("ts" + scol)).intValue();
					BigDecimal yztemp = (BigDecimal) fltjbean.get("yz" + scol);
					Double tjyz = yztemp.doubleValue();

					// 小计:累加所有子节点项目数和金额
					if (curritem < list_row.size() - 1)
					{
						for (Integer tjitem = curritem + 1; tjitem < list_row
								.size(); tjitem++)
						{
							Map hjbean = (Map) list_row.get(tjitem);
							nlevel = (Integer) hjbean.get("nodelevel");
							if (nlevel <= currlevel)
								break;
							tjcount += ((Number) hjbean.get("ts" + scol)).intValue();
							yztemp = (BigDecimal) hjbean.get("yz" + scol);
							tjyz += yztemp.doubleValue();
						}
						fltjbean.put("ts" + scol, tjcount);
						fltjbean.put("yz" + scol, tjyz);
					}
				}
			}
		}

		// 生成XML
		StringBuffer outxml = new StringBuffer("");
		if (sOutType.equals("XML"))
		{
			// XML layout matches the department cross-tab; no total row is added in this branch.
			outxml.append("<Workbook>")
					.append("<recordcols>" + ncols + "</recordcols>")
					.append("<colhead>");
			if ((list_head != null) && (list_head.size() > 0))
			{
				for (int hcurritem = 0; hcurritem < list_head.size(); hcurritem++)
				{
					Map headbean = (Map) list_head.get(hcurritem);
					outxml.append(
							"<cell headname='"
									+ ResponseUtils.filter(headbean.get("headname").toString()
											.trim()) + "'").append("></cell>");
				}
			}
			outxml.append("</colhead>");
			outxml.append("<recordrows>" + nRows + "</recordrows>");
			outxml.append("<Table>");
			int nindex = 0;
			for (nindex = 0; nindex < nRows; nindex++)
			{
				Map map = (Map) list_row.get(nindex);
				outxml.append(
						"<cell nodecode='"
								+ ResponseUtils.filter(map.get("nodecode").toString().trim()) + "'")
						.append(" nodename='" + ResponseUtils.filter(map.get("nodename").toString())
								+ "'")
						.append(" nodelevel='" + map.get("nodelevel") + "'");
				outxml.append(" nodeend='" + map.get("nodeend") + "'");

				for (Integer nheadcol = 1; nheadcol <= ncols; nheadcol++)
				{
					outxml.append(" ts" + nheadcol + "='");
					if (map.get("ts" + nheadcol) == null)
						outxml.append("0' ");
					else
						outxml.append(map.get("ts" + nheadcol) + "' ");
					outxml.append(" yz" + nheadcol + "='");
					if (map.get("yz" + nheadcol) == null)
						outxml.append("0' ");
					else
						outxml.append(map.get("yz" + nheadcol) + "' ");
				}
				outxml.append("></cell>");
			}
			outxml.append("</Table>");
			outxml.append("</Workbook>");
		}
		else
		{
			// 合计
			Map hjBean = new HashMap();
			// The total row stores corpid as "", so its name link key becomes corpid$ with nothing
			// after it.
			hjBean.put("nodelevel", 1);
			hjBean.put("corpid", "");
			hjBean.put("nodename", "合计");

			// 输出字段累计
			for (int colstemp = 0; colstemp < ncols; colstemp++)
			{
				int nXj_ts = 0;
				Double nXj_je = 0.0d;
				Integer col = colstemp + 1;
				String scol = col.toString();

				for (int curritem = 0; curritem < list_row.size(); curritem++)
				{
					Map fltjbean = (Map) list_row.get(curritem);
					int currlevel = (Integer) fltjbean.get("nodelevel"); // 级次

					if (currlevel <= 1)
					{
						nXj_ts += dataConvert.getParaValueInt(
								fltjbean.get("ts" + scol).toString()).intValue();
						Double moneytemp = doubleFunc.sToDouble(fltjbean.get(
								"yz" + scol).toString());
						nXj_je += moneytemp;
					}
				}
				hjBean.put("ts" + scol, nXj_ts);
				hjBean.put("yz" + scol, nXj_je);
			}
			// Appended last, and nRows is raised so the total is the final row rendered.
			list_row.add(hjBean);
			nRows++;
			// 转化为HTML
			outxml.append(
					"<table border='1' width='" + (140 + (ncols + 1) * 240)
							+ "'" + " bordercolorlight='#999999'").append(
					" bordercolordark='#ffffff'   class='gridTbl'")
					.append(" id='tblgrid' name='tblgrid'>");
			// The width formula and the two-row header are the same as in the department
			// cross-tab.
			outxml.append("<thead><tr height=25 class='td_pub'>")
					.append("<td width='40' align='center' rowspan=2>序号</td>")
					.append("<td width='100' align='center'  rowspan=2>"
							+ "部门" + "</td>");

			if ((list_head != null) && (list_head.size() > 0))
			{
				for (int hcurritem = 0; hcurritem < list_head.size(); hcurritem++)
				{
					Map headbean = (Map) list_head.get(hcurritem);
					outxml.append("<td  align='center'  colspan=2>"
							+ ResponseUtils.filter(headbean.get("headname").toString().trim())
							+ "</td>");
				}
			}
			outxml.append("<td  align='center'  colspan=2>" + "合计" + "</td>");
			outxml.append("</tr>");
			outxml.append("<tr height=25 class='td_pub'>");
			if ((list_head != null) && (list_head.size() > 0))
			{
				for (int hcurritem = 0; hcurritem < list_head.size() + 1; hcurritem++)
				{
					outxml.append(
							"<td  align='center' width='60'>"
									+ "<a style='color:#00f;' href='javascript:parent.tjt_fltjt(\"ts\","
									+ (hcurritem + 1) + ");'>" + "台数"
									+ "</a></td>")
							.append("<td  align='center' width='60'>"
									+ "<a style='color:#00f;' href='javascript:parent.tjt_fltjt(\"yz\","
									+ (hcurritem + 1) + ");'>" + "原值"
									+ "</a></td>");
				}
			}
			outxml.append("</tr></thead><tbody>");

			int nindex = 0;
			for (nindex = 0; nindex < nRows; nindex++)
			{
				// The name link here keys on corpid$ plus the row's corpid value, the id column,
				// while the department report uses the row's code.
				Map map = (Map) list_row.get(nindex);
				Integer nRow_Id = nindex;
				outxml.append("<tr height=30 id='" + nRow_Id + "'")
						.append(" onclick='trselObj.f_click_tr(this.id,\""
								+ nRow_Id + "\",this,\"#FFFFFF\");'")
						.append(">").append("<td align='center'>")
						.append("<input type='hidden' value='' name='keyID'>");
				// 序号
				if (nRow_Id < nRows - 1)
					outxml.append(nRow_Id + 1);
				outxml.append("</td>").append("<td");
				// 对齐方式
				if (nRow_Id < nRows - 1)
					outxml.append(" align='left'");
				else
					outxml.append(" align='center'");
				// 层次处理
				outxml.append(">");
				for (int i = 1; i < dataConvert.getParaValueInt(
						map.get("nodelevel").toString()).intValue(); i++)
				{
					outxml.append("&nbsp;&nbsp;&nbsp;&nbsp;");
				}
				// 超级链接

				outxml.append(
						"<a style='color:#00f;' href='javascript:parent.doTracertList(\"")

						.append("corpid"
								+ "$"
								+ ((map.get("corpid") == null) ? ""
										: map.get("corpid").toString().trim()))
						.append("\");'> ")
						// 名称
						.append(ResponseUtils.filter(map.get("nodename").toString())).append(
								"</a></td>");

				// 循环输出项目数据
				int nXj_Ts = 0;
				Double nTemp_je;
				Double nXj_Je = 0.0d;
				for (Integer nheadcol = 1; nheadcol <= ncols; nheadcol++)
				{
					// 台数
					outxml.append("<td align='center'>");
					if (map.get("ts" + nheadcol) == null)
						outxml.append("&nbsp;");
					else
					{
						if (dataConvert.getParaValueInt(
								map.get("ts" + nheadcol).toString()).intValue() > 0)
						{
							// Cell link key: corpid$ plus the row's corpid, then ;, sgroupfield, $
							// and the header's headcode.
							Map map_head = (Map) list_head.get(nheadcol - 1);
							String sFzxValue = map_head.get("headcode")
									.toString();
							// 超级链接
							outxml
									.append("<a style='color:#00f;' href='javascript:parent.doTracertList(\"")
									.append("corpid"
											+ "$"
											+ ((map.get("corpid") == null) ? ""
													: map.get("corpid")
															.toString().trim())
											+ ";" + sgroupfield + "$"
											+ sFzxValue).append("\");'> ")
									.append(
											map.get("ts" + nheadcol) + "</a>");

							// 累加台数
							nXj_Ts += dataConvert.getParaValueInt(
									map.get("ts" + nheadcol).toString())
									.intValue();
						}
						else
							outxml.append("&nbsp;");

					}
					outxml.append("</td>");

					// 原值
					nTemp_je = 0.0d;
					outxml.append("<td align='right'>");
					if (map.get("yz" + nheadcol) == null)
						outxml.append("&nbsp;");
					else
					{
						nTemp_je = doubleFunc.sToDouble(map.get(
								"yz" + nheadcol).toString());
						// Only an exact 0.0 prints blank; other values are formatted and added to
						// the row total.
						if (nTemp_je.equals(0.0d) == false)
						{
							outxml.append(doubleFunc.dToString(nTemp_je, 2));
							nXj_Je += nTemp_je;
						}
						else
							outxml.append("&nbsp;");

					}
					outxml.append("</td>");
				}
				outxml.append("<td align='right'>");
				if (nXj_Ts == 0)
					outxml.append("&nbsp;");
				else
					outxml.append(nXj_Ts);
				outxml.append("</td>");

				outxml.append("<td align='right'>");
				if (nXj_Je.equals(0.0d))
					outxml.append("&nbsp;");
				else
					outxml.append(doubleFunc.dToString(nXj_Je, 2));
				outxml.append("</td>");

				outxml.append("</tr>");
			}

			outxml.append("</tbody></table>");
		}

		return outxml.toString();
	}

	/**
	 * Returns true as soon as one of fourteen entity types has a record whose sbsbtz association
	 * has sbtzid equal to id, otherwise false. The queries navigate a property path through
	 * f.sbsbtz and name mapped entity types, and each goes through the inherited getRecordCount.
	 * The order only decides how many queries run before the first hit.
	 */
	public boolean getIsUsed(Integer id)
	{
		String sql_2 = "";
		int count = 0;

		// id is appended in its decimal string form, so 42 gives ...f.sbsbtz.sbtzid=42.
		sql_2 = "select count(*) from Sbwdfj  f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;

		sql_2 = "select count(*) from SbFzsbtz  f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;

		sql_2 = "select count(*) from SbSbmoveB  f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;

		sql_2 = "select count(*) from SbSbbgnote  f where f.sbsbtz.sbtzid="
				+ id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;

		sql_2 = "select count(*) from SbBjmx f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;
		sql_2 = "select count(*) from SbGzjl f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;
		sql_2 = "select count(*) from SbJydbH f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;

		sql_2 = "select count(*) from SbJyrsH f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;

		sql_2 = "select count(*) from SbWhdbH f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;
		sql_2 = "select count(*) from SbWhrsH f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;
		sql_2 = "select count(*) from SbJcdbH f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;
		sql_2 = "select count(*) from SbJcrsH f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;
		sql_2 = "select count(*) from SbRhdbH f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;
		sql_2 = "select count(*) from SbRhrsH f where f.sbsbtz.sbtzid=" + id;
		count = this.getRecordCount(sql_2);
		if (count > 0)
			return true;
		// Reached only when every one of the fourteen counts was 0.
		return false;
	}

}
