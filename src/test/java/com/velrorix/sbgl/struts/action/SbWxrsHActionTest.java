/*
 * Drives the repair-record action through its add, save, edit and delete requests and checks the
 * database after each step. A helper saves one repair record, with or without a standard line, and
 * looks up its id by record number. One test traces how the standard line's previous and next
 * dates follow the latest remaining record. The other attaches parts and materials to a record,
 * checks the month figures for the test's department, and then deletes the record.
 */
package com.velrorix.sbgl.struts.action;

import java.util.List;

/**
 * Repair records: a record of a standard's item moves the item's previous and next dates, editing and deleting
 * records move them back; spare parts (SbWxrsBjAction) and materials (SbWxrsClAction), deleted with their record;
 * the figures of the test's own department.
 */
public class SbWxrsHActionTest extends RepairTestCase {

	/** Adds a record of equipment item i with one item of standard line pkWxdbB (or none); answers its id. */
	private String record(int i, String rsnum, String pkWxdbB, String date, String cost, String jcjlflag) {
		// Three requests make one record: add, then saveb with the standard-line item, then save
		// with the record's fields. An empty pkWxdbB gives a record tied to no standard line, as
		// the second test uses.
		perform("/sbWxrsH", new String[] { "method", "add" });
		perform("/sbWxrsH", new String[] { "method", "saveb", "pkWxdbB", pkWxdbB, "xmname", "S", "xmclvalue", "2", "xmjyfs", "1" });
		perform("/sbWxrsH", new String[] { "method", "save", "sbtzid", "" + sbtz[i], "rsnum", rsnum, "rsWxlx", "3",
				"rsdate", date, "jcfy", cost, "jcjlflag", jcjlflag });
		assertWritten("保存成功");
		// Record numbers are key plus a suffix and differ within each test, so this lookup returns
		// the one record just saved.
		String id = (String) jdbc().queryForObject("select pk_wxrs_h from sb_wxrs_h where rsnum=?", new Object[] { rsnum },
				String.class);
		return id;
	}

	/**
	 * Reads both dates of the standard line as days and compares them with the expected strings.
	 */
	private void assertDates(String line, String prv, String next) {
		assertEquals(prv, day("xmprvdate", "sb_wxdb_b", "pkwxdbb", line));
		assertEquals(next, day("xmnextdate", "sb_wxdb_b", "pkwxdbb", line));
	}

	public void testRecordsMoveTheStandardsDates() {
		// Every check below expects the line's next date to fall ten days after its previous date.
		String line = standardLine(0, "2026-01-01", 10);
		String first = record(0, key + "1", line, "2026-03-01", "1", "1");
		assertDates(line, "2026-03-01", "2026-03-11");
		// A later record replaces the previous date with its own day.
		String second = record(0, key + "2", line, "2026-04-01", "1", "1");
		assertDates(line, "2026-04-01", "2026-04-11");

		perform("/sbWxrsH", new String[] { "method", "edit", "djhid", second });
		verifyForward("edit");
		// Editing the second record to a later day moves both dates with it.
		perform("/sbWxrsH", new String[] { "method", "editsave", "pkWxrsH", second, "sbtzid", "" + sbtz[0], "rsnum", key + "2",
				"rsWxlx", "3", "rsdate", "2026-05-01", "jcfy", "1", "jcjlflag", "1" });
		assertWritten("保存成功");
		assertDates(line, "2026-05-01", "2026-05-11");

		// Deleting the newest record falls back to the first record's day. Deleting that one
		// restores the standard line's starting day, so the dates follow the latest remaining
		// record.
		perform("/sbWxrsH", new String[] { "method", "dele", "djhid", second });
		assertWritten("删除成功");
		assertDates(line, "2026-03-01", "2026-03-11");
		perform("/sbWxrsH", new String[] { "method", "dele", "djhid", first });
		assertDates(line, "2026-01-01", "2026-01-11");
	}

	public void testPartsMaterialsAndFigures() {
		// Two records on different equipment cost 100 and 20, one with jcjlflag 1 and one with 2,
		// and neither is tied to a standard line. Both fall in the month queried below.
		String a = record(0, key + "1", "", "2026-03-01", "100", "1");
		record(1, key + "2", "", "2026-03-02", "20", "2");
		perform("/sbWxrsBj", new String[] { "method", "save", "pkWxrsH", a, "bjSl", "2", "bjNewname", "N1" });
		String bj = (String) jdbc().queryForObject("select pkwxrsbj from sb_wxrs_bj where pk_wxrs_h=?", new Object[] { a }, String.class);
		perform("/sbWxrsBj", new String[] { "method", "edit", "pkWxrsBj", bj });
		verifyForward("edit");
		// The edit changes the quantity from 2 to 4, yet the list below still holds one row, so
		// editsave updates the part instead of adding one.
		perform("/sbWxrsBj", new String[] { "method", "editsave", "pkWxrsBj", bj, "pkWxrsH", a, "bjSl", "4", "bjNewname", "N2" });
		perform("/sbWxrsBj", new String[] { "method", "wxrsbjmx", "pkWxrsH", a });
		assertEquals(1, ((List) getRequest().getAttribute("bjdocList")).size());
		// Deleting the part leaves its record with no parts.
		perform("/sbWxrsBj", new String[] { "method", "dele", "pkWxrsBj", bj });
		assertEquals(0, count("select count(*) from sb_wxrs_bj where pk_wxrs_h=?", a));

		perform("/sbWxrsCl", new String[] { "method", "save", "pkWxrsH", a, "bjdocid", "" + bjdoc[1], "clSl", "6" });
		String cl = (String) jdbc().queryForObject("select pk_wxrs_cl from sb_wxrs_cl where pk_wxrs_h=?", new Object[] { a }, String.class);
		perform("/sbWxrsCl", new String[] { "method", "edit", "pkWxrsCl", cl });
		verifyForward("edit");
		// Quantity 6 becomes 7, and the figure below expects 7.0, so the edited value replaces the
		// saved one.
		perform("/sbWxrsCl", new String[] { "method", "editsave", "pkWxrsCl", cl, "pkWxrsH", a, "bjdocid", "" + bjdoc[1], "clSl", "7" });
		perform("/sbWxrsCl", new String[] { "method", "wxrsclmx", "pkWxrsH", a });
		assertEquals(1, ((List) getRequest().getAttribute("bjdocList")).size());

		// The two records give expected counts of 1, 1 and 2, and a cost of 100 + 20 = 120.0.
		perform("/sbWxrsH", new String[] { "method", "tjfxxml", "tjfxflag", "2", "corpid", "01", "deptid", key, "seletime", "202603" });
		assertWritten("jyhgs='1' jybhgs='1' jys='2' jcfy='120.0'");
		perform("/sbWxrsH", new String[] { "method", "tjfxxml", "tjfxflag", "4", "corpid", "01", "deptid", key, "seletime", "202603" });
		assertWritten("clsl='7.0'");
		// Deleting the record also removes the material still attached to it.
		perform("/sbWxrsH", new String[] { "method", "dele", "djhid", a });
		assertEquals(0, count("select count(*) from sb_wxrs_cl where pk_wxrs_h=?", a));
	}
}
