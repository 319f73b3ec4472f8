/*
 * Tests the investment-project action with one code that doubles as the project code, the linked
 * plan's id, and the id of the department and company in the second test. id is set by the first
 * test from the saved row and by the second test to code itself. tearDown can therefore clear
 * attachments, links, the plan, the project, the department and the company by these two values.
 * save posts the project form with the current id, which is still null before the first save.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.entity.SbTzxmTzqk;

import java.util.List;

/**
 * Investment projects: add, list, edit, delete, with their attachments and linked plans.
 */
public class SbTzxmHActionTest extends SbglTestCase {

	private String code;

	private String id;

	protected void setUp() throws Exception {
		super.setUp();
		// Clock modulo 10^8 after "9T" keeps the code short; for example, 1700000012345 gives
		// "9T12345".
		code = "9T" + System.currentTimeMillis() % 100000000;
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_tzxm_fj where mainid=?", new Object[] { id });
		jdbc().update("delete from sb_tzxm_tzqk where tzxmhid=?", new Object[] { id });
		jdbc().update("delete from sb_tzjh_h where tzjhhid=?", new Object[] { code });
		jdbc().update("delete from sb_tzxm_h where xmcode=?", new Object[] { code });
		jdbc().update("delete from bd_dept where deptid=?", new Object[] { code });
		jdbc().update("delete from bd_corp where corpid=?", new Object[] { code });
		super.tearDown();
	}

	private void save(String method, String name) {
		perform("/sbTzxmH", new String[] { "method", method, "tzxmhid", id, "deptid", "0101", "xmCode", code, "xmName", name,
				"xmZtz", "500", "xmJszq", "6", "xmNxsj", "", "xmKsjssj", "9876-02-01", "xmYjtcsj", "" });
		assertTrue(written(), written().indexOf("保存成功") >= 0);
	}

	public void testProjectWithAttachmentsAndLinkedPlans() {
		save("save", "project");
		id = (String) jdbc().queryForObject("select tzxmhid from sb_tzxm_h where xmcode=?", new Object[] { code }, String.class);
		save("editsave", "project 2");
		// The start date's year 9876 matches the nyear used by list and gettzxml, and exactly one
		// project is listed.
		perform("/sbTzxmH", new String[] { "method", "list", "nyear", "9876", "xmjgbz", "1", "corpid", "01" });
		verifyForward("list");
		assertEquals(1, ((List) getRequest().getAttribute("djHList")).size());
		perform("/sbTzxmH", new String[] { "method", "gettzxml", "nyear", "9876" });
		assertTrue(written(), written().indexOf("xmname='project 2'") >= 0);

		// fjfile posts one attachment as four '|'-separated fields. fjlist then returns it, and
		// fjdele takes its fjid.
		perform("/sbTzxmH", new String[] { "method", "fjadd", "tzxmhid", id, "fjfile", "a.doc|/f/a.doc|/f/a.doc|12" });
		perform("/sbTzxmH", new String[] { "method", "fjlist", "tzxmhid", id });
		List files = (List) getRequest().getAttribute("fjList");
		assertEquals(1, files.size());
		perform("/sbTzxmH", new String[] { "method", "fjdele", "fjid", ((com.velrorix.sbgl.entity.SbTzxmFj) files.get(0)).getFjid() });
		assertTrue(written().indexOf("删除成功") >= 0);

		// The linked plan is inserted directly as approved (9), with code as its id. tzqklist
		// returns the link together with the plan entity and its name.
		jdbc().update("insert into sb_tzjh_h (tzjhhid, deptid, xm_name, nyear, xm_pzbz) values (?, '0101', 'linked', 9876, 9)",
				new Object[] { code });
		perform("/sbTzxmH", new String[] { "method", "tzqkadd", "tzxmhid", id, "tzjhhid", code });
		perform("/sbTzxmH", new String[] { "method", "tzqklist", "tzxmhid", id });
		List plans = (List) getRequest().getAttribute("tzqkList");
		assertEquals("linked", ((SbTzxmTzqk) plans.get(0)).getSbTzjhH().getXmName());
		perform("/sbTzxmH", new String[] { "method", "tzqkdele", "tzqkid", ((SbTzxmTzqk) plans.get(0)).getTzqkid() });
		assertTrue(written().indexOf("删除成功") >= 0);

		// After the delete, an editsave on the same id answers the 保存时异常 message.
		perform("/sbTzxmH", new String[] { "method", "dele", "tzxmhid", id });
		assertTrue(written().indexOf("删除成功") >= 0);
		perform("/sbTzxmH", new String[] { "method", "editsave", "tzxmhid", id });
		assertTrue(written().indexOf("保存时异常") >= 0);
	}

	public void testAnotherCompanysProjectIsNeitherChangedNorDeleted() {
		jdbc().update("insert into bd_corp (corpid, co_code, co_name) values (?, ?, '分公司')", new Object[] { code, code });
		jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name) values (?, ?, ?, '设备部')",
				new Object[] { code, code, code });
		id = code;
		// The project sits in another company's department. The edit is refused with 无权操作, so
		// xmname stays "other".
		jdbc().update("insert into sb_tzxm_h (tzxmhid, deptid, xmcode, xmname, xmjgbz) values (?, ?, ?, 'other', 1)",
				new Object[] { id, code, code });
		perform("/sbTzxmH", new String[] { "method", "editsave", "tzxmhid", id, "deptid", "0101", "xmCode", code, "xmName",
				"mine" });
		assertTrue(written(), written().indexOf("无权操作") >= 0);
		perform("/sbTzxmH", new String[] { "method", "dele", "tzxmhid", id });
		assertTrue(written(), written().indexOf("无权操作") >= 0);
		assertEquals("other",
				jdbc().queryForObject("select xmname from sb_tzxm_h where tzxmhid=?", new Object[] { id }, String.class));
	}
}
