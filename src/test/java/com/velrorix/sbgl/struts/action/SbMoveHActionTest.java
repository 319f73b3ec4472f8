/*
 * Tests transfer documents of two kinds chosen by djlx: kind 1 moves items between departments of
 * company 01, kind 2 sends them to another company, whose user works the same document as kind 22.
 * setUp creates the receiving company, departments A and B in company 01 and C in the new company,
 * a user of C, and two items in A valued 1000 and 2000, all keyed from the run code. Lines are
 * built in the session with savemoveb and stored by save or editsave; audit writes the new
 * department and place to the items and unaudit restores the old ones. as() switches the session
 * between the two sides, and tearDown deletes attachments, lines and headers by document number
 * prefix, then items, user, departments and company.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;

import java.util.List;

/**
 * Transfers (SbMoveHAction) of two equipment items of their own department A: a move to department B of the same
 * company, and a transfer out to another company whose user confirms the receiving department C.
 */
public class SbMoveHActionTest extends SbglTestCase {

	private String k;

	protected void setUp() throws Exception {
		super.setUp();
		// Document numbers, item codes, department ids and the company id all start with this
		// code, so tearDown can match them by prefix.
		k = "9H10M" + (System.nanoTime() / 1000 % 100000000);
		jdbc().update("insert into bd_corp (corpid, co_code, co_name) values (?, ?, '调入公司')", new Object[] { k, k });
		// Each entry gives the department id suffix, the company id, and the name used for all
		// three name columns.
		String[][] depts = { { "A", "01", "甲部门" }, { "B", "01", "乙部门" }, { "C", k, "丙部门" } };
		for (int i = 0; i < depts.length; i++) {
			jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name, dispname1, dispname2) values (?, ?, ?, ?, ?, ?)",
					new Object[] { k + depts[i][0], depts[i][1], k + depts[i][0], depts[i][2], depts[i][2], depts[i][2] });
		}
		jdbc().update("insert into bd_user (userid, us_name, us_password, deptid) values (?, '接收人', 'x', ?)",
				new Object[] { k, k + "C" });
		for (int i = 1; i <= 2; i++) {
			// Item i gets value i * 1000 and stands in department A at the old place.
			jdbc().update("insert into sb_sbtz (tzcode, tzname, tzyz, tzazdd, deptid, zttypeid, tzshr) "
					+ "values (?, '设备', ?, '旧地点', ?, 1, 'admin')", new Object[] { k + i, new Integer(i * 1000), k + "A" });
		}
	}

	protected void tearDown() throws Exception {
		// Matching by number prefix reaches every document the run saved, both k and k + D.
		String heads = "(select mhid from sb_sbmove_h where mhnum like '" + k + "%')";
		jdbc().update("delete from sb_sbmove_fj where mhid in " + heads);
		jdbc().update("delete from sb_sbmove_b where mhid in " + heads);
		jdbc().update("delete from sb_sbmove_h where mhnum like '" + k + "%'");
		jdbc().update("delete from sb_sbtz where tzcode like '" + k + "%'");
		jdbc().update("delete from bd_user where userid=?", new Object[] { k });
		// C is matched by its company, A and B by the id prefix.
		jdbc().update("delete from bd_dept where corpid=? or deptid like '" + k + "%'", new Object[] { k });
		jdbc().update("delete from bd_corp where corpid=?", new Object[] { k });
		super.tearDown();
	}

	private String item(int i, String column) {
		// Reads any column or expression of item i as text; with concat, department and place are
		// compared in one string.
		return String.valueOf(jdbc().queryForObject("select " + column + " from sb_sbtz where tzcode=?",
				new Object[] { k + i }, String.class));
	}

	private String head(String mhnum, String column) {
		return String.valueOf(jdbc().queryForObject("select " + column + " from sb_sbmove_h where mhnum=?",
				new Object[] { mhnum }, String.class));
	}

	/** Puts item i on the document being edited, as the line page sends it. */
	private void line(String djlx, int i, String newDept) {
		// A kind 1 line with old department A, the old place, and the new department and place
		// given.
		perform("/sbMoveH", new String[] { "method", "savemoveb", "djlx", djlx, "tzcode", k + i, "sbtzid", item(i, "sbtzid"),
				"tzyz", item(i, "tzyz"), "mholddeptid", k + "A", "mholdazdd", "旧地点", "mholdzttypeid", "1",
				"mhnewdeptid", newDept, "mhnewazdd", "新地点", "mhbz", "搬迁" });
	}

	private void as(String userid, String corpid) {
		// Changing these two attributes makes the following requests act for the given user and
		// company.
		getSession().setAttribute("userid", userid);
		getSession().setAttribute("usercorpid", corpid);
	}

	public void testMoveWithLinesEditReportsAuditAndDelete() {
		perform("/sbMoveH", new String[] { "method", "add", "djlx", "1" });
		verifyForward("movehadd");
		line("1", 1, k + "B");
		line("1", 2, k + "B");
		perform("/sbMoveH", new String[] { "method", "getmoveblist", "djlx", "1" });
		verifyForward("moveblist");
		// Both lines sit in the session until save stores them under the new header.
		assertEquals(2, ((List) getRequest().getAttribute("moveBList")).size());
		perform("/sbMoveH", new String[] { "method", "save", "djlx", "1", "mhnum", k, "mhdate", "2026-05-10", "mhbdyy", "调整" });
		assertTrue(written().indexOf("保存成功") >= 0);
		String mhid = head(k, "mhid");
		assertEquals(2, jdbc().queryForInt("select count(*) from sb_sbmove_b where mhid=" + mhid));

		perform("/sbMoveH", new String[] { "method", "edit", "djlx", "1", "mhid", mhid });
		verifyForward("movehedit");
		// Removes item 2's line from the session, so editsave leaves one line on the document.
		perform("/sbMoveH", new String[] { "method", "delemoveb", "djlx", "1", "tzcode", k + "2" });
		perform("/sbMoveH", new String[] { "method", "editsave", "djlx", "1", "mhid", mhid, "mhnum", k, "mhdate", "2026-05-10" });
		assertTrue(written().indexOf("修改成功") >= 0);
		assertEquals(1, jdbc().queryForInt("select count(*) from sb_sbmove_b where mhid=" + mhid));

		// B's summary for May 2026 counts the move in: one item of value 1000, since only item 1
		// is left.
		perform("/sbMoveH", new String[] { "method", "tjb_hzbxml", "deptid", k + "B", "seletime", "202605" });
		assertTrue(written(), written().indexOf("<cell mhdjlx='移入' ncount='1' tzyz='1000") >= 0);
		assertTrue(written(), written().endsWith("<recordrows>1</recordrows></Workbook>"));
		perform("/sbMoveH", new String[] { "method", "tjb_mxbxml", "deptid", k + "A", "seletime", "202605" });
		// A's detail shows the same document as a move out, with its date, number and note, and no
		// other row.
		assertTrue(written(), written().matches("<Workbook><Table><cell mhdjlx='移出' mhdate='2026-05-10[^>]* mhnum='" + k
				+ "'[^>]* mhbz='搬迁'></cell></Table><recordrows>1</recordrows></Workbook>"));

		perform("/sbMoveH", new String[] { "method", "audit", "djlx", "1", "mhid", mhid });
		assertTrue(written().indexOf("审核成功") >= 0);
		// Audit puts item 1 in B at the new place; unaudit restores A and the old place and sets
		// mhshflag back to 1.
		assertEquals(k + "B|新地点", item(1, "concat(deptid, '|', tzazdd)"));
		perform("/sbMoveH", new String[] { "method", "unaudit", "djlx", "1", "mhid", mhid });
		assertEquals(k + "A|旧地点", item(1, "concat(deptid, '|', tzazdd)"));
		assertEquals("1", head(k, "mhshflag"));

		perform("/sbMoveH", new String[] { "method", "dele", "djlx", "1", "mhid", mhid });
		assertTrue(written().indexOf("删除成功") >= 0);
		assertEquals(0, jdbc().queryForInt("select count(*) from sb_sbmove_b where mhid=" + mhid));
		// After the delete, audit finds no document to work on.
		perform("/sbMoveH", new String[] { "method", "audit", "djlx", "1", "mhid", mhid });
		assertTrue(written().indexOf("未找到要审核的单据") >= 0);
	}

	public void testTransferOutNeedsSenderAuditAndReceiverDepartment() {
		perform("/sbMoveH", new String[] { "method", "add", "djlx", "2" });
		verifyForward("dbdchadd");
		// A kind 2 line carries no new department; the receiver fills it in later.
		perform("/sbMoveH", new String[] { "method", "savemoveb", "djlx", "2", "tzcode", k + "1", "sbtzid", item(1, "sbtzid"),
				"mholddeptid", k + "A", "mholdazdd", "旧地点", "mholdzttypeid", "1" });
		perform("/sbMoveH", new String[] { "method", "save", "djlx", "2", "mhnum", k + "D", "mhdate", "2026-05-11",
				"mhnewcorpid", k, "mhnewcorpname", "调入公司" });
		String mhid = head(k + "D", "mhid");

		// Before the sender audits, the receiver sees nothing in its list and cannot open the
		// document.
		as(k, k);
		perform("/sbMoveH", new String[] { "method", "dbdrlist", "djlx", "22" });
		assertEquals(0, ((List) getRequest().getAttribute("moveHList")).size());
		perform("/sbMoveH", new String[] { "method", "edit", "djlx", "22", "mhid", mhid });
		assertTrue(written().indexOf("调出方已取消该调拨单据") >= 0);
		as("admin", "01");
		perform("/sbMoveH", new String[] { "method", "audit", "djlx", "2", "mhid", mhid });
		// The sender's audit leaves item 1 in A; the item moves only on the receiver's audit.
		assertEquals(k + "A", item(1, "deptid"));

		as(k, k);
		perform("/sbMoveH", new String[] { "method", "dbdrlist", "djlx", "22" });
		verifyForward("dbdrhlist");
		assertEquals(1, ((List) getRequest().getAttribute("moveHList")).size());
		perform("/sbMoveH", new String[] { "method", "audit", "djlx", "22", "mhid", mhid });
		// The receiver's audit is refused while a line has no receiving department.
		assertTrue(written().indexOf("尚有设备未确认使用部门") >= 0);
		perform("/sbMoveH", new String[] { "method", "edit", "djlx", "22", "mhid", mhid });
		verifyForward("dbdrhedit");
		perform("/sbMoveH", new String[] { "method", "editmoveb", "djlx", "22", "tzcode", k + "1" });
		verifyForward("dbdrbadd");
		// oldtzcode names the session line to replace; the new line gives department C and place
		// 库房.
		perform("/sbMoveH", new String[] { "method", "saveeditmoveb", "djlx", "22", "oldtzcode", k + "1", "tzcode", k + "1",
				"sbtzid", item(1, "sbtzid"), "mholddeptid", k + "A", "mholdazdd", "旧地点", "mholdzttypeid", "1",
				"mhnewdeptid", k + "C", "mhnewazdd", "库房" });
		perform("/sbMoveH", new String[] { "method", "editsave", "djlx", "22", "mhid", mhid });
		perform("/sbMoveH", new String[] { "method", "audit", "djlx", "22", "mhid", mhid });
		assertTrue(written().indexOf("审核成功") >= 0);
		// The receiver's audit moves item 1 to C, and sets both mhshflag and mhqrflag to 9, with
		// C's name on the line.
		assertEquals(k + "C|库房", item(1, "concat(deptid, '|', tzazdd)"));
		assertEquals("9|9|丙部门", head(k + "D", "concat(mhshflag, '|', mhqrflag, '|', "
				+ "(select mhnewdeptname from sb_sbmove_b b where b.mhid=sb_sbmove_h.mhid))"));
		// the receiving company's summary counts the transfer in from the other company
		perform("/sbMoveH", new String[] { "method", "tjb_hzbxml", "corpid", k, "seletime", "202605" });
		assertTrue(written(), written().indexOf("<cell mhdjlx='调入' ncount='1' tzyz='1000") >= 0);

		as("admin", "01");
		perform("/sbMoveH", new String[] { "method", "unaudit", "djlx", "2", "mhid", mhid });
		// The sender cannot unaudit once the receiver has audited; the receiver's unaudit returns
		// the item to A at the old place and sets mhqrflag to 1.
		assertTrue(written().indexOf("接收方已审核该调拨单据") >= 0);
		as(k, k);
		perform("/sbMoveH", new String[] { "method", "unaudit", "djlx", "22", "mhid", mhid });
		assertEquals(k + "A|旧地点", item(1, "concat(deptid, '|', tzazdd)"));
		assertEquals("1", head(k + "D", "mhqrflag"));
	}
}
