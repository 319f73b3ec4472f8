/*
 * Tests the investment-plan action on a random year from 9000 to 9998 and an investment type that
 * setUp creates. Because of that year, the list queries see only plans made here. add posts a save
 * and reads the new id back by year and name. list posts a list for company 01 with an approval
 * flag and returns djHList. tearDown deletes plans by year, then the type, then the department and
 * company that one test inserts under the key "9TJ" plus the year.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.entity.SbTzjhH;

import java.util.List;

/**
 * Investment plans: add, list, edit, approval and its undoing, completion, delete, on a year and an investment type
 * of this test's own.
 */
public class SbTzjhHActionTest extends SbglTestCase {

	private String year;

	private String tzlxid;

	protected void setUp() throws Exception {
		super.setUp();
		// (int)(Math.random() * 999) lies in 0..998, so year lies in 9000..9998.
		year = String.valueOf(9000 + (int) (Math.random() * 999));
		jdbc().update("insert into sb_bdtzlx (tzlxcode, tzlxname) values (?, ?)", new Object[] { "9TJ" + year, "T" + year });
		// If several rows carry this code, max picks the highest tzlxid. The value is read as a
		// String because it is later posted as a request parameter.
		tzlxid = jdbc().queryForObject("select max(tzlxid) from sb_bdtzlx where tzlxcode=?", new Object[] { "9TJ" + year },
				String.class).toString();
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_tzjh_h where nyear=?", new Object[] { year });
		jdbc().update("delete from sb_bdtzlx where tzlxid=?", new Object[] { tzlxid });
		jdbc().update("delete from bd_dept where deptid=?", new Object[] { "9TJ" + year });
		jdbc().update("delete from bd_corp where corpid=?", new Object[] { "9TJ" + year });
		super.tearDown();
	}

	/** Adds a plan of the test's year and answers its id. */
	private String add(String name, String budget) {
		perform("/sbTzjhH", new String[] { "method", "save", "deptid", "0101", "nyear", year, "tzlxid", tzlxid, "xmName", name,
				"xmTzys", budget, "xmBz", "", "tzxmid", "" });
		assertTrue(written(), written().indexOf("保存成功") >= 0);
		return (String) jdbc().queryForObject("select tzjhhid from sb_tzjh_h where nyear=? and xm_name=?",
				new Object[] { year, name }, String.class);
	}

	private List list(String flag) {
		// The flag filters by approval state. In these tests, 0 lists fresh plans, 9 approved
		// ones, 4 those marked 4, and 1 a plan after unaudit.
		perform("/sbTzjhH", new String[] { "method", "list", "nyear", year, "flag", flag, "corpid", "01" });
		verifyForward("list");
		return (List) getRequest().getAttribute("djHList");
	}

	public void testPlanAddListEditDelete() {
		String id = add("plan A", "100");
		add("plan B", "50");
		assertEquals(2, list("0").size());

		perform("/sbTzjhH", new String[] { "method", "edit", "tzjhhid", id });
		verifyForward("edit");
		perform("/sbTzjhH", new String[] { "method", "editsave", "tzjhhid", id, "deptid", "0101", "nyear", year, "tzlxid",
				tzlxid, "xmName", "plan A2", "xmTzys", "120", "xmBz", "b", "tzxmid", "" });
		// The edited budget is read back from xm_tzys: 120 within 0.001.
		assertEquals(120d, ((Number) jdbc().queryForObject("select xm_tzys from sb_tzjh_h where tzjhhid=?",
				new Object[] { id }, Double.class)).doubleValue(), 0.001);

		perform("/sbTzjhH", new String[] { "method", "dele", "tzjhhid", id });
		assertTrue(written().indexOf("删除成功") >= 0);
		// After deleting plan A, only plan B is listed. An editsave on the deleted id then answers
		// the 保存时异常 message.
		assertEquals(1, list("0").size());
		perform("/sbTzjhH", new String[] { "method", "editsave", "tzjhhid", id, "deptid", "0101", "nyear", year, "tzlxid", tzlxid });
		assertTrue(written().indexOf("保存时异常") >= 0);
	}

	public void testApprovalRejectionUnauditAndCompletion() {
		String id = add("plan C", "100");
		// Approving with mark 9 and amount 80 stores 80 as xmPzys. The same call with mark 4 and
		// amount 80 leaves xmPzys at 0.
		perform("/sbTzjhH", new String[] { "method", "jhsptbsave", "tzjhhid", id, "xmPzbz", "9", "xmPzys", "80" });
		SbTzjhH plan = (SbTzjhH) list("9").get(0);
		assertEquals(80d, plan.getXmPzys(), 0.001);

		perform("/sbTzjhH", new String[] { "method", "jhsptbsave", "tzjhhid", id, "xmPzbz", "4", "xmPzys", "80" });
		assertEquals(0d, ((SbTzjhH) list("4").get(0)).getXmPzys(), 0.001);
		// unaudit returns the plan to flag 1. An id that does not exist answers 未找到记录.
		perform("/sbTzjhH", new String[] { "method", "unaudit", "tzjhhid", id });
		assertEquals(1, list("1").size());
		perform("/sbTzjhH", new String[] { "method", "unaudit", "tzjhhid", "none" });
		assertTrue(written().indexOf("未找到记录") >= 0);

		// zxwb with endbz 9 sets the completion mark, so the list filtered by xmendbz 9 finds the
		// plan.
		perform("/sbTzjhH", new String[] { "method", "zxwb", "tzjhhid", id, "endbz", "9" });
		perform("/sbTzjhH", new String[] { "method", "list", "nyear", year, "xmendbz", "9" });
		assertEquals(1, ((List) getRequest().getAttribute("djHList")).size());
	}

	public void testAnotherCompanysPlanIsNeitherAuditedNorDeleted() {
		// The plan belongs to a department of a company other than 01. Both unaudit and delete are
		// refused with 无权操作, and its xm_pzbz stays 9.
		String k = "9TJ" + year;
		jdbc().update("insert into bd_corp (corpid, co_code, co_name) values (?, ?, '分公司')", new Object[] { k, k });
		jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name) values (?, ?, ?, '设备部')",
				new Object[] { k, k, k });
		jdbc().update("insert into sb_tzjh_h (tzjhhid, deptid, xm_name, nyear, xm_pzbz) values (?, ?, 'other', ?, 9)",
				new Object[] { k, k, year });
		perform("/sbTzjhH", new String[] { "method", "unaudit", "tzjhhid", k });
		assertTrue(written(), written().indexOf("无权操作") >= 0);
		perform("/sbTzjhH", new String[] { "method", "dele", "tzjhhid", k });
		assertTrue(written(), written().indexOf("无权操作") >= 0);
		assertEquals(9, jdbc().queryForInt("select xm_pzbz from sb_tzjh_h where tzjhhid=?", new Object[] { k }));
	}

	public void testPerItemQueryAnswersAnEmptyList() {
		// With sbtzid 1 and no plans linked here, the detail view still forwards and gives an
		// empty list rather than null.
		perform("/sbTzjhH", new String[] { "method", "sbtzjhHdetail", "sbtzid", "1" });
		verifyForward("sbtzjhHdetail");
		assertEquals(0, ((List) getRequest().getAttribute("djHList")).size());
	}
}
