/*
 * Tests inspection records and how saving, editing and deleting them moves the previous and next
 * dates of the standard lines they cover. setUp gives each of two items in a run department a
 * standard header keyed by the run code plus the item index; standardLine adds lines to a header
 * in SQL and dates reads a line's two dates back. record() builds a record's lines in the session
 * with saveb, one per standard line, then saves it for item 0. The second test checks the monthly
 * summaries of overdue, due and done lines and record fees; kind() and q() work as in the
 * standards test, so a subclass reruns it all on other tables.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.entity.TempTjhz;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Inspection records (SbJcrsHAction) against the inspection standard of their equipment item, in a department of
 * their own.
 */
public class SbJcrsHActionTest extends SbglTestCase {

	/**
	 * Run code: department id, status type code, item code prefix and header key prefix.
	 */
	protected String k;
	protected String[] sbtz = new String[2];

	/** Jc: inspection; the calibration test (Jy) runs the same code on its own tables and paths. */
	protected String kind() {
		return "Jc";
	}

	/** The text with this kind's names in place of the inspection ones. */
	protected String q(String text) {
		String lower = kind().toLowerCase();
		return text.replace("jcdb", lower + "db").replace("Jcdb", kind() + "db").replace("jcrs", lower + "rs")
				.replace("Jcrs", kind() + "rs").replace("jcjldetail", lower + "jldetail");
	}

	protected void setUp() throws Exception {
		super.setUp();
		// The kind is part of the code, so Jc and Jy runs keep their rows apart.
		k = "9H11R" + kind() + (System.nanoTime() / 1000 % 100000000);
		jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name, dispname1) values (?, '01', ?, '检测部', '总公司检测部')",
				new Object[] { k, k });
		jdbc().update("insert into sb_bdzttype (zttypecode, zttypename) values (?, '在用')", new Object[] { k });
		for (int i = 0; i < 2; i++) {
			jdbc().update("insert into sb_sbtz (tzcode, tzname, deptid, zttypeid, tzshr) select ?, '压力表', ?, zttypeid, 'admin'"
					+ " from sb_bdzttype where zttypecode=?", new Object[] { k + i, k, k });
			sbtz[i] = jdbc().queryForObject("select sbtzid from sb_sbtz where tzcode=?", new Object[] { k + i }, String.class).toString();
			// Header key k + i ties each item to its own standard, which standardLine(i, ...) then
			// addresses.
			jdbc().update(q("insert into sb_jcdb_h (pk_jcdb_h, sbtzid, userid, flag) values (?, ?, 'admin', 1)"), new Object[] { k + i, sbtz[i] });
		}
	}

	protected void tearDown() throws Exception {
		// Records are cleared before standards, and within each, lines before headers.
		String[] tables = { q("jcrs"), q("jcdb") };
		for (int i = 0; i < 2; i++) {
			// Header keys on the run department's items; the header delete wraps this select in a
			// derived table h so it does not read the table it changes directly.
			String heads = "select pk_" + tables[i] + "_h from sb_" + tables[i] + "_h where sbtzid in (select sbtzid from sb_sbtz where deptid=?)";
			jdbc().update("delete from sb_" + tables[i] + "_b where pk_" + tables[i] + "_h in (" + heads + ")", new Object[] { k });
			jdbc().update("delete from sb_" + tables[i] + "_h where pk_" + tables[i] + "_h in (select * from (" + heads + ") h)",
					new Object[] { k });
		}
		jdbc().update("delete from sb_sbtz where deptid=?", new Object[] { k });
		jdbc().update("delete from sb_bdzttype where zttypecode=?", new Object[] { k });
		jdbc().update("delete from bd_dept where deptid=?", new Object[] { k });
		super.tearDown();
	}

	/** A standard line of item i: its previous (and start) date, next date and cycle in days. */
	private void standardLine(int i, String pk, String prv, String next, int zq) {
		// The start date is set equal to the previous date; once no record moves a line, the line
		// falls back to this start date.
		jdbc().update(q("insert into sb_jcdb_b (pkjcdbb, pk_jcdb_h, xmname, xmprvdate, xmstartdate, xmnextdate, xmzq, xmjyfs)")
				+ " values (?, ?, ?, ?, ?, ?, ?, 1)", new Object[] { pk, k + i, "项目" + pk, prv, prv, next, Integer.valueOf(zq) });
	}

	private String dates(String pk) {
		// Answers the previous and next dates joined by a space, for example 2020-03-01
		// 2020-03-31.
		return jdbc().queryForObject(q("select concat(date(xmprvdate), ' ', date(xmnextdate)) from sb_jcdb_b where pkjcdbb=?"),
				new Object[] { pk }, String.class).toString();
	}

	/** Saves a record of item 0 on date with a line for each standard line given; answers its key. */
	private String record(String num, String date, String[] lines, String jcjlflag, String jcfy) {
		perform(q("/sbJcrsH"), new String[] { "method", "add" });
		for (int i = 0; i < lines.length; i++) {
			// Each line names the standard line it covers by key, so saving the record can move
			// that line's dates.
			perform(q("/sbJcrsH"), new String[] { "method", "saveb", q("pkJcdbB"), lines[i], "xmname", "项目" + lines[i], "xmjyfs", "1",
					"xmclvalue", "1.61", "xmvalue", "1.6" });
		}
		// An empty record key saves a new record; jcjlflag 1 and 2 are counted apart in the
		// summary, and jcfy is added up as the fee.
		perform(q("/sbJcrsH"), new String[] { "method", "save", "sbtzid", sbtz[0], q("pkJcrsH"), "", "rsnum", num, "rsdate", date,
				"jcjlflag", jcjlflag, "jcfy", jcfy, "jcdw", "计量站" });
		assertTrue(written(), written().indexOf("保存成功") >= 0);
		return jdbc().queryForObject(q("select pk_jcrs_h from sb_jcrs_h where rsnum=?"), new Object[] { num }, String.class).toString();
	}

	public void testRecordsMoveTheStandardDatesAndDeletingOneMovesThemBack() {
		// Two lines from 2020-01-10: a 30-day cycle due 2020-02-09 and a 90-day cycle due
		// 2020-04-09.
		standardLine(0, k + "1", "2020-01-10", "2020-02-09", 30);
		standardLine(0, k + "2", "2020-01-10", "2020-04-09", 90);
		// addb for item 0 lists the standard lines a new record can cover.
		perform(q("/sbJcrsH"), new String[] { "method", "addb", "sbtzid", sbtz[0] });
		verifyForward("addb");
		assertEquals(2, ((List) getRequest().getAttribute("dbxmList")).size());

		String a = record(k + "A", "2020-03-01", new String[] { k + "1", k + "2" }, "1", "10");
		// A record on 2020-03-01 sets the previous date to it and adds the cycle: 30 days later is
		// 2020-03-31, 90 days later 2020-05-30.
		assertEquals("2020-03-01 2020-03-31", dates(k + "1"));
		assertEquals("2020-03-01 2020-05-30", dates(k + "2"));
		record(k + "B", "2020-02-01", new String[] { k + "1" }, "2", "5");
		assertEquals("an earlier record leaves the dates", "2020-03-01 2020-03-31", dates(k + "1"));

		perform(q("/sbJcrsH"), new String[] { "method", "edit", "djhid", a });
		verifyForward("edit");
		perform(q("/sbJcrsH"), new String[] { "method", "editsave", q("pkJcrsH"), a, "sbtzid", sbtz[0], "rsnum", k + "A",
				"rsdate", "2020-03-05", "jcjlflag", "1", "jcfy", "12" });
		// Moving A to 2020-03-05 moves both lines again: plus 30 days is 2020-04-04, plus 90 is
		// 2020-06-03.
		assertEquals("2020-03-05 2020-04-04", dates(k + "1"));
		assertEquals("2020-03-05 2020-06-03", dates(k + "2"));
		perform(q("/sbJcrsH"), new String[] { "method", "list", "deptid", k });
		assertEquals(2, ((List) getRequest().getAttribute("djHList")).size());
		perform(q("/sbJcrsH"), new String[] { "method", "audit", "djhid", a });
		assertEquals(9, jdbc().queryForInt(q("select flag from sb_jcrs_h where pk_jcrs_h=?"), new Object[] { a }));
		perform(q("/sbJcrsH"), new String[] { "method", "unaudit", "djhid", a });
		assertEquals(1, jdbc().queryForInt(q("select flag from sb_jcrs_h where pk_jcrs_h=?"), new Object[] { a }));

		perform(q("/sbJcrsH"), new String[] { "method", "dele", "djhid", a });
		assertTrue(written(), written().indexOf("删除成功") >= 0);
		assertEquals("back to the other record", "2020-02-01 2020-03-02", dates(k + "1"));
		assertEquals("back to the start date", "2020-01-10 2020-04-09", dates(k + "2"));
		// The detail view lists both standard lines and only record B.
		perform(q("/sbJcrsH"), new String[] { "method", q("jcjldetail"), "sbtzid", sbtz[0] });
		verifyForward(q("jcjldetail"));
		assertEquals(2, ((List) getRequest().getAttribute("dbList")).size());
		assertEquals(1, ((List) getRequest().getAttribute("rsList")).size());
	}

	public void testSummariesCountOverdueDueAndDoneItemsOfTheMonth() {
		// Dates of the current month: today, its last day and the first of the previous month.
		Calendar c = Calendar.getInstance();
		String month = new SimpleDateFormat("yyyyMM").format(c.getTime());
		String today = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
		String lastDay = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		c.set(Calendar.DATE, 1);
		c.add(Calendar.MONTH, -1);
		String lastMonth = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
		// Item 0's line falls due on this month's last day, item 1's at the start of last month,
		// so the summary counts one due (djs) and one overdue (wjs).
		standardLine(0, k + "1", "2020-01-01", lastDay, 30);
		standardLine(1, k + "2", "2020-01-01", lastMonth, 30);
		// Two records today with no lines, flags 1 and 2 and fees 100 and 50, so jys is 2, jyhgs
		// and jybhgs 1 each and jcfy 100 + 50 = 150.0.
		record(k + "A", today, new String[0], "1", "100");
		record(k + "B", today, new String[0], "2", "50");

		perform(q("/sbJcrsH"), new String[] { "method", "tjfxxml", "tjfxflag", "2", "corpid", "01", "deptid", k, "seletime", month });
		assertTrue(written(), written().indexOf(
				"wjs='1' djs='1' jyhgs='1' jybhgs='1' jys='2' jcfy='150.0'") > 0);
		// Moving item 1 to department 0101 gives the company summary a second department row; it
		// is moved back right after the request, before any assertion can stop the test.
		jdbc().update("update sb_sbtz set deptid='0101' where sbtzid=?", new Object[] { sbtz[1] });
		perform(q("/sbJcrsH"), new String[] { "method", "tjfxhtml", "tjfxflag", "2", "corpid", "01", "seletime", month });
		jdbc().update("update sb_sbtz set deptid=? where sbtzid=?", new Object[] { k, sbtz[1] });
		String html = (String) getRequest().getAttribute("outHtml");
		assertTrue("the departments' rows are numbered on: " + html, html.indexOf("name='keyID'>2<") > 0);
		// The company summary for the month; the loop below keeps the run department's row.
		perform(q("/sbJcrsH"), new String[] { "method", "zhtjdept", "corpid", "01", "seletime", month, "returntype", "WJ" });
		verifyForward("zhtjdept");
		TempTjhz row = null;
		for (Iterator it = ((List) getRequest().getAttribute("tjList")).iterator(); it.hasNext();) {
			TempTjhz t = (TempTjhz) it.next();
			// Keeps the last row of the run department; row stays null if none matches.
			row = k.equals(t.getDeptid()) ? t : row;
		}
		// Same counts as the XML summary above, with the fee as a whole number and a monthly total
		// of 1.
		assertEquals("wjs djs jys jyhgs jcfy monthhj", "1 1 2 1 150 1", row.getWjs().intValue() + " " + row.getDjs().intValue() + " "
				+ row.getJys().intValue() + " " + row.getJyhgs().intValue() + " " + row.getJcfy().intValue() + " " + row.getMonthhj());
	}
}
