/*
 * Seeds one equipment row under department 0101 with two change notes, a type 3 note dated March
 * 2020 and a type 2 note dated May 2020, then drives /sbBgnote through its item list, main page,
 * detail list and XML detail requests. setUp and tearDown share the item key, and tearDown removes
 * the notes before the item they point to. The test checks the list sizes left in the request and
 * the text the XML request writes.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;

import java.util.List;

/**
 * The change notes of an item and their summary by department, type and month.
 */
public class SbBgnoteActionTest extends SbglTestCase {

	/**
	 * The clock suffix, modulo 100000000 so at most eight digits, keeps this run's row apart from
	 * rows of other runs.
	 */
	private final String code = "9H8G" + (System.currentTimeMillis() % 100000000L);

	private Integer item;

	protected void setUp() throws Exception {
		super.setUp();
		jdbc().update("insert into sb_sbtz (tzcode, tzname, deptid, zttypeid, tzshr) values (?, '泵', '0101', 3, 'admin')",
				new Object[] { code });
		// The insert lets the database assign sbtzid, so the key is read back by code; every later
		// insert and delete uses it.
		item = Integer.valueOf(jdbc().queryForInt("select sbtzid from sb_sbtz where tzcode=?", new Object[] { code }));
		jdbc().update("insert into sb_sbbgnote (sbtzid, bgdate, bgold, bgnew, bgoper, bgip, bgtype) values"
				+ " (?, '2020-03-04', '原值：1.0', '原值：2.0', '管理员', '127.0.0.1', 3),"
				+ " (?, '2020-05-06', '部门：设备部', '部门：设备部', '管理员', '127.0.0.1', 2)", new Object[] { item, item });
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_sbbgnote where sbtzid=?", new Object[] { item });
		jdbc().update("delete from sb_sbtz where sbtzid=?", new Object[] { item });
		super.tearDown();
	}

	public void testNotesOfAnItemAndTheirSummary() {
		perform("/sbBgnote", new String[] { "sbtzid", item.toString() });
		verifyForward("bgnotelist");
		// With no method parameter the action answers the item's own note list, and both seeded
		// notes belong to it.
		assertEquals(2, ((List) getRequest().getAttribute("bgnoteList")).size());

		perform("/sbBgnote", new String[] { "method", "bgmain" });
		verifyForward("bgmain");
		// The test expects both notes back here, of types 3 and 2 and months 03 and 05, from type
		// 0 and seletime 202000.
		perform("/sbBgnote", new String[] { "method", "bgmxlist", "deptid", "0101", "bgtype", "0", "seletime", "202000" });
		verifyForward("bgmxlist");
		assertEquals(2, ((List) getRequest().getAttribute("bgnoteList")).size());
		// Type 3 in 202003 matches only the March note, so the XML carries a row count of 1, the
		// item code and that note's new value.
		perform("/sbBgnote", new String[] { "method", "bgmxxml", "deptid", "0101", "bgtype", "3", "seletime", "202003" });
		assertTrue(written(), written().indexOf("<recordrows>1</recordrows>") > 0);
		assertTrue(written().indexOf("tzcode='" + code + "'") > 0 && written().indexOf("bgnew='原值：2.0'") > 0);
		// The May note is type 2, so type 3 in 202005 gives a row count of 0.
		perform("/sbBgnote", new String[] { "method", "bgmxxml", "deptid", "0101", "bgtype", "3", "seletime", "202005" });
		assertTrue(written().indexOf("<recordrows>0</recordrows>") > 0);
	}
}
