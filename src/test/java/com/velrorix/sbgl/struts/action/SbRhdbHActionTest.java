/*
 * Drives the standards action of one kind through mock Struts requests against the database.
 * kind() picks the action path and table names, and a subclass may return another kind. setUp
 * gives each test a department, a status type and two equipment items, all tied to the key k, and
 * tearDown deletes by that key in reverse order. A standard is built by posting its lines into the
 * session one at a time and then saving its head. Results are read back from request attributes,
 * from the written response and by direct SQL counts. day() makes every date relative to the
 * current month, so the due and overdue lists split the lines the same way whenever the tests run.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Lubrication standards (SbRhdbHAction) on two equipment items of a department of their own; the upkeep standards
 * (SbWhdbHAction), whose code is the same, run these tests too.
 */
public class SbRhdbHActionTest extends SbglTestCase {

	/**
	 * Per-test key: it is the department id and code and the status type code, and with 0 or 1
	 * added it is each item's tzcode. tearDown finds every row through it.
	 */
	protected String k;
	/**
	 * Database ids of items k+"0" and k+"1", in that order.
	 */
	protected String[] sbtz = new String[2];

	/** "Rh" (lubrication) or "Wh" (upkeep): the action is /sb{kind}dbH, its tables sb_{kind}db_h and _b. */
	protected String kind() {
		return "Rh";
	}

	private String path() {
		return "/sb" + kind() + "dbH";
	}

	/**
	 * Base table name, such as "sb_rhdb". t().substring(3) drops the "sb_" and gives "rhdb", which
	 * the key columns use, as in pk_rhdb_h.
	 */
	private String t() {
		return "sb_" + kind().toLowerCase() + "db";
	}

	protected void setUp() throws Exception {
		super.setUp();
		// The microsecond clock modulo 10^7 adds up to seven digits after "9H12Rh", so separate
		// runs rarely share a key.
		k = "9H12" + kind() + (System.nanoTime() / 1000 % 10000000);
		jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name, dispname1) values (?, '01', ?, '润滑组', '总公司润滑组')",
				new Object[] { k, k });
		jdbc().update("insert into sb_bdzttype (zttypecode, zttypename) values (?, '在用')", new Object[] { k });
		for (int i = 0; i < 2; i++) {
			// insert ... select takes zttypeid from the status type just made, so its id never has
			// to be read.
			jdbc().update("insert into sb_sbtz (tzcode, tzname, deptid, zttypeid) select ?, '空压机', ?, zttypeid"
					+ " from sb_bdzttype where zttypecode=?", new Object[] { k + i, k, k });
			// sbtzid is left out of the insert, so it is read back by the unique tzcode.
			sbtz[i] = jdbc().queryForObject("select sbtzid from sb_sbtz where tzcode=?", new Object[] { k + i }, String.class).toString();
		}
	}

	protected void tearDown() throws Exception {
		// Subquery for the head keys of every standard on this department's items. For Rh it reads
		// pk_rhdb_h from sb_rhdb_h.
		String heads = "select pk_" + t().substring(3) + "_h from " + t() + "_h where sbtzid in (select sbtzid from sb_sbtz where deptid=?)";
		// Lines go first, because they are found through heads that must still exist.
		jdbc().update("delete from " + t() + "_b where pk_" + t().substring(3) + "_h in (" + heads + ")", new Object[] { k });
		// Wrapping the subquery in the derived table h lets MySQL delete from the table the
		// subquery reads. MySQL rejects a direct subquery on the target table.
		jdbc().update("delete from " + t() + "_h where pk_" + t().substring(3) + "_h in (select * from (" + heads + ") h)", new Object[] { k });
		// Fixtures go in the reverse of setUp's order: items, then the status type, then the
		// department.
		jdbc().update("delete from sb_sbtz where deptid=?", new Object[] { k });
		jdbc().update("delete from sb_bdzttype where zttypecode=?", new Object[] { k });
		jdbc().update("delete from bd_dept where deptid=?", new Object[] { k });
		super.tearDown();
	}

	/** The given day of the month months away from this one, as yyyy-MM-dd; day 0 is that month's last day. */
	static String day(int months, int day) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, 1);
		c.add(Calendar.MONTH, months);
		// Examples: day(-1, 1) is the first day of last month, day(1, 15) is the 15th of next
		// month, and day(0, 0) is the last day of this month.
		c.set(Calendar.DATE, day == 0 ? c.getActualMaximum(Calendar.DATE) : day);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * Posts one line to saveb with fixed amounts and a 30-day cycle. Only the name and the two
	 * dates vary.
	 */
	private void line(String name, String prv, String next) {
		perform(path(), new String[] { "method", "saveb", "xmname", name, "xmdw", "L", "xmvalue", "2", "xmwc", "0.1", "xmzq", "30",
				"xmjyfs", "1", "xmprvdate", prv, "xmnextdate", next, "xmjyff", "油枪", "xmbz", "" });
	}

	/** Saves the standard whose lines the session holds and answers its key. */
	private String save(String sbtzid) {
		perform(path(), new String[] { "method", "save", "sbtzid", sbtzid, "bz", "标准" });
		// Passing written() as the message makes a failed check show the response.
		assertTrue(written(), written().indexOf("保存成功") >= 0);
		// The key is found by sbtzid, so each item may carry only one standard. With two,
		// queryForObject would throw.
		return (String) jdbc().queryForObject("select pk_" + t().substring(3) + "_h from " + t() + "_h where sbtzid=?",
				new Object[] { sbtzid }, String.class);
	}

	private int count(String where, String key) {
		// where is appended straight after the base name, so it must begin with "_h" or "_b". For
		// example, "_b where ..." counts rows of sb_rhdb_b.
		return jdbc().queryForInt("select count(*) from " + t() + where, new Object[] { key });
	}

	private List names(String attribute) throws Exception {
		List names = new ArrayList();
		// PropertyUtils reads xmname from each row by reflection, whatever bean class the action
		// puts in the list.
		for (Iterator it = ((List) getRequest().getAttribute(attribute)).iterator(); it.hasNext();) {
			names.add(PropertyUtils.getProperty(it.next(), "xmname"));
		}
		return names;
	}

	public void testAddListEditAuditDeleteAndEquipmentThatHasAStandard() {
		// pkH is the head-key parameter name, such as "pkRhdbH". h is the where clause that
		// selects one head by its key.
		String pkH = "pk" + kind() + "dbH", h = "_h where pk_" + t().substring(3) + "_h=?";
		perform(path(), new String[] { "method", "add" });
		verifyForward("add");
		line("主轴", day(-1, 1), day(0, 0));
		line("齿轮", day(-3, 1), day(1, 15));
		line("临时", day(0, 1), day(1, 1));
		// Deletes the third session line, 临时, before saving. The list below then holds 2 lines and
		// the saved standard has 2 rows.
		perform(path(), new String[] { "method", "deleb", "rowid", "3" });
		perform(path(), new String[] { "method", "listb", "from", "add" });
		verifyForward("listb");
		assertEquals(2, ((List) getRequest().getAttribute("djBlist")).size());
		String pk = save(sbtz[0]);
		assertEquals(2, count("_b where pk_" + t().substring(3) + "_h=?", pk));

		// From add, an item that already has a standard answers flag 1. From edit, the same item
		// with that standard's own key answers 0.
		perform(path(), new String[] { "method", "isused", "from", "add", "sbtzid", sbtz[0] });
		assertTrue(written(), written().indexOf("<flag>1</flag>") > 0);
		perform(path(), new String[] { "method", "isused", "from", "edit", "sbtzid", sbtz[0], pkH, pk });
		assertTrue(written(), written().indexOf("<flag>0</flag>") > 0);
		perform(path(), new String[] { "method", "list", "deptid", k });
		verifyForward("list");
		assertEquals(1, ((List) getRequest().getAttribute("djHList")).size());

		perform(path(), new String[] { "method", "edit", "djhid", pk });
		verifyForward("edit");
		perform(path(), new String[] { "method", "editb", "rowid", "1" });
		verifyForward("addb");
		perform(path(), new String[] { "method", "saveeditb", "rowid", "1", "xmname", "主轴", "xmvalue", "2", "xmzq", "30",
				"xmjyfs", "1", "xmprvdate", day(-1, 1), "xmnextdate", day(0, 0), "xmbz", "改" });
		perform(path(), new String[] { "method", "editsave", pkH, pk, "sbtzid", sbtz[0], "bz", "标准改" });
		assertTrue(written(), written().indexOf("修改成功") >= 0);
		assertEquals(1, count("_b where xmbz='改' and pk_" + t().substring(3) + "_h=?", pk));
		assertEquals(1, count(h + " and bz='标准改'", pk));

		// audit sets the head's flag to 9 and unaudit sets it back to 1.
		perform(path(), new String[] { "method", "audit", "djhid", pk });
		assertEquals(1, count(h + " and flag=9", pk));
		perform(path(), new String[] { "method", "unaudit", "djhid", pk });
		assertEquals(1, count(h + " and flag=1", pk));
		perform(path(), new String[] { "method", "dele", "djhid", pk });
		assertTrue(written(), written().indexOf("删除成功") >= 0);
		assertEquals(0, count("_b where pk_" + t().substring(3) + "_h=?", pk) + count(h, pk));
		// Once the standard is deleted, auditing its key answers the not-found message.
		perform(path(), new String[] { "method", "audit", "djhid", pk });
		assertTrue(written(), written().indexOf("未找到要审核的单据") >= 0);
	}

	public void testDueListsShowTheMonthAsked() throws Exception {
		perform(path(), new String[] { "method", "add" });
		// Next dates fall last month (overdue), at the end of this month, on the 15th of next
		// month and on the 15th in two months. Each due list should catch exactly one of them.
		line("逾期", day(-3, 1), day(-1, 1));
		line("本月", day(-1, 1), day(0, 0));
		line("下月", day(-1, 1), day(1, 15));
		line("两月后", day(-1, 1), day(2, 15));
		// Item 1 gets the standard, so the lists depend only on these four lines.
		save(sbtz[1]);
		perform(path(), new String[] { "method", "djxmmx", "deptid", k, "flag", "0" });
		verifyForward("djlist");
		assertEquals("[本月]", names("djList").toString());
		perform(path(), new String[] { "method", "djxmmx", "deptid", k, "flag", "1" });
		assertEquals("[下月]", names("djList").toString());
		perform(path(), new String[] { "method", "wjxmmx", "deptid", k });
		verifyForward("wjlist");
		assertEquals("[逾期]", names("wjList").toString());
		perform(path(), new String[] { "method", "getdjxmmxXML", "deptid", k, "flag", "2" });
		assertTrue(written(), written().startsWith("<Workbook><recordrows>1</recordrows>") && written().indexOf("两月后") > 0);
		perform(path(), new String[] { "method", "getwjxmmxXML", "deptid", k });
		assertTrue(written(), written().startsWith("<Workbook><recordrows>1</recordrows>") && written().indexOf("逾期") > 0);
		// sbtzcode k is the prefix of both item codes. Only item 1 has a standard, with four
		// lines, and four rows are expected.
		perform(path(), new String[] { "method", "gettzxml", "sbtzcode", k });
		assertTrue(written(), written().startsWith("<Workbook><recordrows>4</recordrows>"));
		// Line keys are named pk plus the base name plus b, without underscores, such as pkrhdbb.
		// Heads use pk_rhdb_h.
		String b = (String) jdbc().queryForObject("select pk" + t().substring(3) + "b from " + t() + "_b where xmname='下月'"
				+ " and pk_" + t().substring(3) + "_h in (select pk_" + t().substring(3) + "_h from " + t() + "_h where sbtzid=?)",
				new Object[] { sbtz[1] }, String.class);
		perform(path(), new String[] { "method", "getdbxmxml", "pk" + kind() + "dbB", b });
		assertTrue(written(), written().indexOf("<cell xmname='下月'") > 0 && written().indexOf("xmnextdate='" + day(1, 15) + "'") > 0);
	}
}
