/*
 * Checks that the executed amounts of one plan add up. setUp creates an investment type and a plan
 * with budget 1000 for a random year, then approves it with mark 9 at 900, so the entries are
 * booked against an approved plan. total reads the plan's xm_ljwc column, which the assertions
 * show the entry action keeps equal to the sum of the plan's entries after each save, edit and
 * delete. tearDown removes entries, then the plan, then the type.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.entity.SbTzjhH;

import java.util.List;

/**
 * Executed amounts of a plan: the plan's total, the month's figure and the analysis add up from the entries.
 */
public class SbTzjhZxActionTest extends SbglTestCase {

	private String year;

	private String tzlxid;

	private String plan;

	protected void setUp() throws Exception {
		super.setUp();
		year = String.valueOf(9000 + (int) (Math.random() * 999));
		jdbc().update("insert into sb_bdtzlx (tzlxcode, tzlxname) values (?, ?)", new Object[] { "9TZ" + year, "Z" + year });
		tzlxid = jdbc().queryForObject("select max(tzlxid) from sb_bdtzlx where tzlxcode=?", new Object[] { "9TZ" + year },
				String.class).toString();
		perform("/sbTzjhH", new String[] { "method", "save", "deptid", "0101", "nyear", year, "tzlxid", tzlxid, "xmName", "zx plan",
				"xmTzys", "1000", "xmBz", "", "tzxmid", "" });
		// Only one plan carries this year, so queryForObject returns a single id.
		plan = (String) jdbc().queryForObject("select tzjhhid from sb_tzjh_h where nyear=?", new Object[] { year }, String.class);
		perform("/sbTzjhH", new String[] { "method", "jhsptbsave", "tzjhhid", plan, "xmPzbz", "9", "xmPzys", "900" });
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_tzjh_zx where tzjhhid=?", new Object[] { plan });
		jdbc().update("delete from sb_tzjh_h where nyear=?", new Object[] { year });
		jdbc().update("delete from sb_bdtzlx where tzlxid=?", new Object[] { tzlxid });
		super.tearDown();
	}

	private void add(String date, String amount) {
		perform("/sbTzjhZx", new String[] { "method", "save", "tzjhhid", plan, "zxDate", date, "zxName", "n", "zxRsje", amount,
				"zxBz", "" });
		assertTrue(written().indexOf("保存成功") >= 0);
	}

	private double total() {
		return ((Double) jdbc().queryForObject("select xm_ljwc from sb_tzjh_h where tzjhhid=?", new Object[] { plan },
				Double.class)).doubleValue();
	}

	public void testEntriesAddEditDeleteAndTheFiguresAddUp() {
		add(year + "-03-05", "100");
		add(year + "-04-01", "20.5");
		add(year + "-04-20", "30");
		// The running total is 100 + 20.5 + 30 = 150.5.
		assertEquals(150.5, total(), 0.001);

		perform("/sbTzjhZx", new String[] { "method", "list", "tzjhhid", plan });
		verifyForward("list");
		assertEquals(3, ((List) getRequest().getAttribute("djHList")).size());

		// Only the third entry has zx_rsje 30, so this picks a single id.
		String last = (String) jdbc().queryForObject("select tzjhzxid from sb_tzjh_zx where tzjhhid=? and zx_rsje=30",
				new Object[] { plan }, String.class);
		perform("/sbTzjhZx", new String[] { "method", "edit", "tzjhzxid", last });
		verifyForward("edit");
		perform("/sbTzjhZx", new String[] { "method", "editsave", "tzjhhid", plan, "tzjhzxid", last, "zxDate", year + "-04-20",
				"zxName", "n", "zxRsje", "40", "zxBz", "" });
		// Raising the entry from 30 to 40 adds 10: 150.5 + 10 = 160.5.
		assertEquals(160.5, total(), 0.001);

		// For month 4, tempBywc sums only April's entries, 20.5 + 40 = 60.5. The March entry of
		// 100 is left out.
		perform("/sbTzjhH", new String[] { "method", "listyb", "nyear", year, "nmonth", "4", "flag", "9" });
		SbTzjhH row = (SbTzjhH) ((List) getRequest().getAttribute("djHList")).get(0);
		assertEquals(60.5, row.getTempBywc().doubleValue(), 0.001);
		// No entry falls in May, so the monthly XML reports zero rows.
		perform("/sbTzjhH", new String[] { "method", "gettzxmlyb", "nyear", year, "nmonth", "5", "flag", "9" });
		assertTrue(written(), written().indexOf("<recordrows>0</recordrows>") >= 0);
		// The analysis counts one plan with the approved 900.0 and the running 160.5. The expected
		// text keeps the exact two-space spacing between attributes.
		perform("/sbTzjhH", new String[] { "method", "tjfxxml", "tjfs", "2", "nyear", year, "tzlxid", tzlxid, "deptid", "0101" });
		assertTrue(written(), written().indexOf("sl_hj='1'  xm_pzys='900.0'  xm_ljwc='160.5'") >= 0);

		perform("/sbTzjhZx", new String[] { "method", "dele", "tzjhzxid", last });
		assertTrue(written().indexOf("删除成功") >= 0);
		// Deleting the 40 entry gives 160.5 - 40 = 120.5.
		assertEquals(120.5, total(), 0.001);
	}
}
