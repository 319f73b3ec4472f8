/*
 * setUp inserts a bare project row with completion flag 1. save posts an inspection dated
 * 2026-05-06 of the given type and asserts success. completion renders the project's xmjgbz and
 * xmjgyssj row as a map string, so each check can match it with a regular expression. tearDown
 * removes inspections before the project.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;

import java.util.List;

/**
 * Inspections of a project: an acceptance inspection (type 9) marks the project completed on its date, any other
 * type takes the mark back.
 */
public class SbTzxmCyqkActionTest extends SbglTestCase {

	private String project;

	protected void setUp() throws Exception {
		super.setUp();
		project = "9T" + System.currentTimeMillis() % 100000000;
		jdbc().update("insert into sb_tzxm_h (tzxmhid, deptid, xmjgbz) values (?, '0101', 1)", new Object[] { project });
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_tzxm_cyqk where tzxmhid=?", new Object[] { project });
		jdbc().update("delete from sb_tzxm_h where tzxmhid=?", new Object[] { project });
		super.tearDown();
	}

	private void save(String method, String id, String type) {
		perform("/sbTzxmCyqk", new String[] { "method", method, "cyqkid", id, "tzxmhid", project, "cyRs", "2026-05-06", "cyLx",
				type, "cyRy", "r", "cyJg", "j", "cyYlwt", "", "cyLr", "l" });
		assertTrue(written(), written().indexOf("保存成功") >= 0);
	}

	private String completion() {
		return jdbc().queryForList("select xmjgbz, xmjgyssj from sb_tzxm_h where tzxmhid=?", new Object[] { project }).get(0)
				.toString();
	}

	public void testInspectionsAndTheProjectsCompletionMark() {
		save("save", "", "1");
		save("save", "", "9");
		// The type 1 inspection left the flag at 1. The type 9 inspection sets it to 9 and copies
		// its date into xmjgyssj.
		assertTrue(completion(), completion().matches(".*xmjgbz=9.*2026-05-06.*"));
		perform("/sbTzxmCyqk", new String[] { "method", "list", "tzxmhid", project });
		verifyForward("list");
		assertEquals(2, ((List) getRequest().getAttribute("djHList")).size());

		String id = (String) jdbc().queryForObject("select cyqkid from sb_tzxm_cyqk where tzxmhid=? and cylx=9",
				new Object[] { project }, String.class);
		perform("/sbTzxmCyqk", new String[] { "method", "edit", "cyqkid", id });
		verifyForward("edit");
		// Turning the type 9 inspection into type 1 resets the flag to 1 and clears the date to
		// null.
		save("editsave", id, "1");
		assertTrue(completion(), completion().matches(".*xmjgbz=1.*xmjgyssj=null.*"));

		perform("/sbTzxmCyqk", new String[] { "method", "dele", "cyqkid", id });
		assertTrue(written().indexOf("删除成功") >= 0);
		// An editsave on the deleted inspection answers the 保存时异常 message.
		perform("/sbTzxmCyqk", new String[] { "method", "editsave", "cyqkid", id, "tzxmhid", project, "cyLx", "1" });
		assertTrue(written().indexOf("保存时异常") >= 0);
	}
}
