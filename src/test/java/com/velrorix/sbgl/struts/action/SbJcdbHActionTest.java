/*
 * Drives inspection standards through their action: lines are built up one request at a time in
 * the session, saved with a header for one equipment item, then listed, edited, audited and
 * deleted, and the due lists are checked against dates set relative to the current month. kind()
 * and q() let a subclass rerun every test on its own tables and paths by rewriting the names in
 * SQL and request paths. setUp creates a department, a status type and two items keyed by a run
 * code; tearDown deletes standard lines, then headers, then items, status type and department, as
 * the references require. Dates come from day(), so the tests hold in whatever month they run.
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
 * Inspection standards (SbJcdbHAction) on two equipment items of their own department.
 */
public class SbJcdbHActionTest extends SbglTestCase {

	/**
	 * Run code; also the department id, the status type code and the base of both item codes.
	 */
	protected String k;
	/**
	 * Ids of the two items: item 0 for the edit tests, item 1 for the due lists.
	 */
	protected String[] sbtz = new String[2];

	/** Jc: inspection; the calibration test (Jy) runs the same code on its own tables and paths. */
	protected String kind() {
		// Subclasses override this; both q() and the run code derive from it.
		return "Jc";
	}

	/** The text with this kind's names in place of the inspection ones. */
	protected String q(String text) {
		String lower = kind().toLowerCase();
		// Each replace handles one spelling of one name; with Jy, sb_jcdb_h becomes sb_jydb_h and
		// pkJcdbH becomes pkJydbH, while text holding none of the names passes through unchanged.
		return text.replace("jcdb", lower + "db").replace("Jcdb", kind() + "db").replace("jcrs", lower + "rs")
				.replace("Jcrs", kind() + "rs").replace("jcjldetail", lower + "jldetail");
	}

	protected void setUp() throws Exception {
		super.setUp();
		// The kind is part of the code, so the Jc and Jy runs use different rows.
		k = "9H11D" + kind() + (System.nanoTime() / 1000 % 100000000);
		jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name, dispname1) values (?, '01', ?, '检测部', '总公司检测部')",
				new Object[] { k, k });
		jdbc().update("insert into sb_bdzttype (zttypecode, zttypename) values (?, '在用')", new Object[] { k });
		for (int i = 0; i < 2; i++) {
			// The insert-select takes the status type's generated id directly, so no separate
			// lookup is needed.
			jdbc().update("insert into sb_sbtz (tzcode, tzname, deptid, zttypeid, tzshr) select ?, '压力表', ?, zttypeid, 'admin'"
					+ " from sb_bdzttype where zttypecode=?", new Object[] { k + i, k, k });
			sbtz[i] = jdbc().queryForObject("select sbtzid from sb_sbtz where tzcode=?", new Object[] { k + i }, String.class).toString();
		}
	}

	protected void tearDown() throws Exception {
		// Header keys of every standard on the run department's items, shared by both deletes.
		String heads = q("select pk_jcdb_h from sb_jcdb_h where sbtzid in (select sbtzid from sb_sbtz where deptid=?)");
		jdbc().update(q("delete from sb_jcdb_b where pk_jcdb_h in (") + heads + ")", new Object[] { k });
		// Lines go first because they refer to the header; the inner select is wrapped in a
		// derived table h so the delete does not read the table it changes directly.
		jdbc().update(q("delete from sb_jcdb_h where pk_jcdb_h in (select * from (") + heads + ") h)", new Object[] { k });
		jdbc().update("delete from sb_sbtz where deptid=?", new Object[] { k });
		jdbc().update("delete from sb_bdzttype where zttypecode=?", new Object[] { k });
		jdbc().update("delete from bd_dept where deptid=?", new Object[] { k });
		super.tearDown();
	}

	/** The given day of the month months away from this one, as yyyy-MM-dd; day 0 is that month's last day. */
	private static String day(int months, int day) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, 1);
		c.add(Calendar.MONTH, months);
		// Day 0 becomes the target month's length: run in May, day(0, 0) gives May 31, day(-1, 1)
		// April 1 and day(1, 15) June 15.
		c.set(Calendar.DATE, day == 0 ? c.getActualMaximum(Calendar.DATE) : day);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private void line(String name, String prv, String next) {
		// Adds one line to the session through saveb; every line has the same value, limits and
		// 30-day cycle and differs only in name and dates.
		perform(q("/sbJcdbH"), new String[] { "method", "saveb", "xmname", name, "xmdw", "MPa", "xmvalue", "1.6", "xmvalmin", "1.5",
				"xmvalmax", "1.7", "xmwc", "0.05", "xmzq", "30", "xmjyfs", "1", "xmprvdate", prv, "xmnextdate", next,
				"xmjyff", "比对", "xmbz", "" });
	}

	/** Saves the standard whose lines the session holds and answers its key. */
	private String save(String sbtzid) {
		perform(q("/sbJcdbH"), new String[] { "method", "save", "sbtzid", sbtzid, q("pkJcdbH"), "", "bz", "标准" });
		assertTrue(written(), written().indexOf("保存成功") >= 0);
		// The item has only this one standard, so the lookup by sbtzid finds a single key.
		return (String) jdbc().queryForObject(q("select pk_jcdb_h from sb_jcdb_h where sbtzid=?"), new Object[] { sbtzid }, String.class);
	}

	private int count(String sql, String key) {
		return jdbc().queryForInt(sql, new Object[] { key });
	}

	private static List names(List lines) throws Exception {
		List names = new ArrayList();
		for (Iterator it = lines.iterator(); it.hasNext();) {
			// PropertyUtils reads xmname from whatever bean type the list holds, keeping list
			// order for the string comparisons.
			names.add(PropertyUtils.getProperty(it.next(), "xmname"));
		}
		return names;
	}

	public void testAddListEditAuditDeleteAndDuplicateItem() throws Exception {
		perform(q("/sbJcdbH"), new String[] { "method", "add" });
		verifyForward("add");
		line("压力", day(-1, 1), day(0, 0));
		line("密封", day(-3, 1), day(1, 15));
		line("临时", day(0, 1), day(1, 1));
		// rowid 3 removes one of the three session lines before saving, so the stored standard
		// holds two.
		perform(q("/sbJcdbH"), new String[] { "method", "deleb", "rowid", "3" });
		String pk = save(sbtz[0]);
		assertEquals(2, count(q("select count(*) from sb_jcdb_b where pk_jcdb_h=?"), pk));

		// From add, flag 1 reports that item 0 already has a standard; from edit with that same
		// standard's key the answer is 0.
		perform(q("/sbJcdbH"), new String[] { "method", "isused", "from", "add", "sbtzid", sbtz[0] });
		assertTrue(written().indexOf("<flag>1</flag>") > 0);
		perform(q("/sbJcdbH"), new String[] { "method", "isused", "from", "edit", "sbtzid", sbtz[0], q("pkJcdbH"), pk });
		assertTrue(written().indexOf("<flag>0</flag>") > 0);
		perform(q("/sbJcdbH"), new String[] { "method", "list", "deptid", k });
		verifyForward("list");
		assertEquals(1, ((List) getRequest().getAttribute("djHList")).size());

		perform(q("/sbJcdbH"), new String[] { "method", "edit", "djhid", pk });
		verifyForward("edit");
		// editb on row 1 reopens a line for change and uses the same forward as adding one.
		perform(q("/sbJcdbH"), new String[] { "method", "editb", "rowid", "1" });
		verifyForward("addb");
		// Only xmbz changes, to 改; the count below checks that a line carries it after editsave.
		perform(q("/sbJcdbH"), new String[] { "method", "saveeditb", "rowid", "1", "xmname", "压力", "xmvalue", "1.6", "xmzq", "30",
				"xmjyfs", "1", "xmprvdate", day(-1, 1), "xmnextdate", day(0, 0), "xmbz", "改" });
		perform(q("/sbJcdbH"), new String[] { "method", "editsave", q("pkJcdbH"), pk, "sbtzid", sbtz[0], "bz", "标准改" });
		assertTrue(written(), written().indexOf("修改成功") >= 0);
		assertEquals(1, count(q("select count(*) from sb_jcdb_b where xmbz='改' and pk_jcdb_h=?"), pk));
		assertEquals(1, count(q("select count(*) from sb_jcdb_h where bz='标准改' and pk_jcdb_h=?"), pk));

		perform(q("/sbJcdbH"), new String[] { "method", "audit", "djhid", pk });
		// Audit sets flag 9 and unaudit sets it back to 1.
		assertEquals(1, count(q("select count(*) from sb_jcdb_h where flag=9 and pk_jcdb_h=?"), pk));
		perform(q("/sbJcdbH"), new String[] { "method", "unaudit", "djhid", pk });
		assertEquals(1, count(q("select count(*) from sb_jcdb_h where flag=1 and pk_jcdb_h=?"), pk));
		perform(q("/sbJcdbH"), new String[] { "method", "dele", "djhid", pk });
		assertTrue(written(), written().indexOf("删除成功") >= 0);
		// Lines and header must both be gone, so the two counts sum to 0.
		assertEquals(0, count(q("select count(*) from sb_jcdb_b where pk_jcdb_h=?"), pk)
				+ count(q("select count(*) from sb_jcdb_h where pk_jcdb_h=?"), pk));
	}

	public void testLineWithoutNextDateOpensForEdit() throws Exception {
		perform(q("/sbJcdbH"), new String[] { "method", "add" });
		// An empty next date must still let the edit page open.
		line("压力", day(-1, 1), "");
		String pk = save(sbtz[0]);
		perform(q("/sbJcdbH"), new String[] { "method", "edit", "djhid", pk });
		verifyForward("edit");
	}

	public void testDueListsShowTheMonthAsked() throws Exception {
		perform(q("/sbJcdbH"), new String[] { "method", "add" });
		// Next dates fall last month, on this month's last day, next month and the month after, so
		// each due query should pick exactly one line.
		line("逾期", day(-3, 1), day(-1, 1));
		line("本月", day(-1, 1), day(0, 0));
		line("下月", day(-1, 1), day(1, 15));
		line("两月后", day(-1, 1), day(2, 15));
		save(sbtz[1]);
		// flag 0 lists the line due this month, flag 1 the one due next month, and wjxmmx the
		// overdue one.
		perform(q("/sbJcdbH"), new String[] { "method", "djxmmx", "deptid", k, "flag", "0" });
		verifyForward("djlist");
		assertEquals("[本月]", names((List) getRequest().getAttribute("djList")).toString());
		perform(q("/sbJcdbH"), new String[] { "method", "djxmmx", "deptid", k, "flag", "1" });
		assertEquals("[下月]", names((List) getRequest().getAttribute("djList")).toString());
		perform(q("/sbJcdbH"), new String[] { "method", "wjxmmx", "deptid", k });
		verifyForward("wjlist");
		assertEquals("[逾期]", names((List) getRequest().getAttribute("wjList")).toString());
		// flag 2 in the XML form answers only the line due in two months.
		perform(q("/sbJcdbH"), new String[] { "method", "getdjxmmxXML", "deptid", k, "flag", "2" });
		assertTrue(written(), written().startsWith("<Workbook><recordrows>1</recordrows>") && written().indexOf("两月后") > 0);
		// By the run code all four lines of item 1's standard are expected.
		perform(q("/sbJcdbH"), new String[] { "method", "gettzxml", "sbtzcode", k });
		assertTrue(written(), written().startsWith("<Workbook><recordrows>4</recordrows>"));
	}
}
