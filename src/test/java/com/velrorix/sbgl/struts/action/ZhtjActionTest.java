/*
 * Builds a company, a department and a user under one fresh key, puts that user into the session,
 * and stores six ledger rows, one fault record and one calibration line under them. The test calls
 * maininto on the statistics action and compares the request attributes it sets with sums worked
 * out from those rows. tearDown removes every inserted row by the same key.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;

import java.util.Calendar;

/**
 * The overall statistics of a user who works on a company of this test's own: ledger counts and values by status,
 * fault records and a calibration standard's overdue and due counts add up from the rows entered.
 */
public class ZhtjActionTest extends SbglTestCase {

	/**
	 * One key serves as id, code and name for every inserted row, so tearDown can find them all.
	 */
	private String corp;

	protected void setUp() throws Exception {
		super.setUp();
		// Taking the milliseconds mod 1000000 keeps the key to at most eight characters and makes
		// it differ between runs.
		corp = "9Z" + System.currentTimeMillis() % 1000000;
		jdbc().update("insert into bd_corp (corpid, co_code, co_name) values (?, ?, ?)", new Object[] { corp, corp, corp });
		jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name) values (?, ?, ?, ?)",
				new Object[] { corp, corp, corp, corp });
		jdbc().update("insert into bd_user (userid, us_name, us_password, deptid) values (?, ?, 'x', ?)",
				new Object[] { corp, corp, corp });
		getSession().setAttribute("userid", corp);
		getSession().setAttribute("usercorpid", corp);
		// Ledger values run from 100 to 600 in order. Status 1 holds 100 + 200, status 2 holds
		// 300, status 3 holds 400, status 8 holds 500 and status 4 holds 600.
		int[] status = { 1, 1, 2, 3, 8, 4 };
		for (int i = 0; i < status.length; i++) {
			jdbc().update("insert into sb_sbtz (tzcode, tzname, tzggxh, deptid, tzyz, zttypeid) values (?, 'x', '', ?, ?, ?)",
					new Object[] { corp, corp, new Integer(100 * (i + 1)), new Integer(status[i]) });
		}
		// The fault record and the calibration header attach to the lowest ledger id of this
		// company.
		Object item = jdbc().queryForObject("select min(sbtzid) from sb_sbtz where tzcode=?", new Object[] { corp },
				Integer.class);
		Calendar today = Calendar.getInstance();
		// The fault record is dated today, which is the record the month figure gzjl_m expects.
		jdbc().update("insert into sb_gzjl (gzjlid, sbtzid, gzjlfsrq, flag) values (?, ?, ?, 1)",
				new Object[] { corp, item, today.getTime() });
		// The calibration line's next date lies 40 days back, so it is already past.
		today.add(Calendar.DATE, -40);
		jdbc().update("insert into sb_jydb_h (pk_jydb_h, sbtzid, flag) values (?, ?, 1)", new Object[] { corp, item });
		jdbc().update("insert into sb_jydb_b (pkjydbb, pk_jydb_h, xmnextdate) values (?, ?, ?)",
				new Object[] { corp, corp, today.getTime() });
	}

	protected void tearDown() throws Exception {
		// Rows are deleted in reverse order of insertion, with the calibration lines before the
		// header they reference.
		jdbc().update("delete from sb_jydb_b where pk_jydb_h=?", new Object[] { corp });
		jdbc().update("delete from sb_jydb_h where pk_jydb_h=?", new Object[] { corp });
		jdbc().update("delete from sb_gzjl where gzjlid=?", new Object[] { corp });
		jdbc().update("delete from sb_sbtz where tzcode=?", new Object[] { corp });
		jdbc().update("delete from bd_user where userid=?", new Object[] { corp });
		jdbc().update("delete from bd_dept where deptid=?", new Object[] { corp });
		jdbc().update("delete from bd_corp where corpid=?", new Object[] { corp });
		super.tearDown();
	}

	private Object figure(String name) {
		return getRequest().getAttribute(name);
	}

	public void testFiguresAddUpFromTheUsersRows() {
		perform("/zhtj", new String[] { "method", "maininto" });
		verifyForward("maininto");
		// The ledger figures come back as Double and the others as Integer, so the expected values
		// must match those types for assertEquals. Counts and sums leave out the status 4 row:
		// five rows, and 2100 - 600 = 1500.
		assertEquals(Double.valueOf(5), figure("tz_ts_count"));
		assertEquals(Double.valueOf(1500), figure("tz_yz_count"));
		// Status 1 gives two rows worth 300, and statuses 2, 3 and 8 give 300, 400 and 500.
		assertEquals(Double.valueOf(2), figure("tz_ts_zy"));
		assertEquals(Double.valueOf(300), figure("tz_yz_zy"));
		assertEquals(Double.valueOf(300), figure("tz_yz_ty"));
		assertEquals(Double.valueOf(400), figure("tz_yz_fc"));
		assertEquals(Double.valueOf(500), figure("tz_yz_xz"));
		// The one fault record and the past-due calibration line each count once, and nothing
		// counts toward change_yd_y.
		assertEquals(Integer.valueOf(1), figure("gzjl_wcl"));
		assertEquals(Integer.valueOf(1), figure("gzjl_m"));
		assertEquals(Integer.valueOf(1), figure("jyrs_wcl"));
		assertEquals(Integer.valueOf(0), figure("change_yd_y"));
	}
}
