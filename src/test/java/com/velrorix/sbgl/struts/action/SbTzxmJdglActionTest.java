/*
 * Tests project stages under a project id that has no project row. add posts a stage with a code
 * and a planned start. id reads a stage's jdglid by code, and end reads its jdend flag. Codes use
 * two digits per level, so 0101 and 0102 sit under 01. tearDown deletes every stage of the
 * project.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;

import java.util.List;

/**
 * Stages of a project: two-digit codes per level under an existing parent, the parent's end flag, the completion
 * note, and the finance flag of a stage with children.
 */
public class SbTzxmJdglActionTest extends SbglTestCase {

	private String project;

	protected void setUp() throws Exception {
		super.setUp();
		project = "9T" + System.currentTimeMillis() % 100000000;
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_tzxm_jdgl where tzxmhid=?", new Object[] { project });
		super.tearDown();
	}

	private void add(String code) {
		perform("/sbTzxmJdgl", new String[] { "method", "save", "tzxmhid", project, "jdCode", code, "jdName", "s" + code,
				"jdJhStart", "2026-01-01", "jdJhEnd", "" });
	}

	private String id(String code) {
		return (String) jdbc().queryForObject("select jdglid from sb_tzxm_jdgl where tzxmhid=? and jd_code=?",
				new Object[] { project, code }, String.class);
	}

	private int end(String code) {
		return jdbc().queryForInt("select jdend from sb_tzxm_jdgl where jdglid=?", new Object[] { id(code) });
	}

	public void testStagesCodesParentsAndFlags() {
		add("01");
		add("0101");
		add("0102");
		// 01 has children, so its end flag is 0.
		assertEquals(0, end("01"));
		perform("/sbTzxmJdgl", new String[] { "method", "list", "tzxmhid", project });
		verifyForward("list");
		assertEquals(3, ((List) getRequest().getAttribute("jdglList")).size());

		// A second 0101 is refused with public.recordexist. 0201 has no parent 02 and is answered
		// with error.systemerror.
		add("0101");
		verifyForward("edit");
		verifyActionErrors(new String[] { "public.recordexist" });
		add("0201");
		verifyActionErrors(new String[] { "error.systemerror" });

		perform("/sbTzxmJdgl", new String[] { "method", "jdedit", "tzxmhid", project, "jdglid", id("0101") });
		verifyForward("jdedit");
		// jdeditsave records completion mark 2, a note and an actual start, and answers success.
		perform("/sbTzxmJdgl", new String[] { "method", "jdeditsave", "tzxmhid", project, "jdglid", id("0101"), "jdWcbz", "2",
				"jdWcqk", "done", "jdSjStart", "2026-02-01", "jdSjEnd", "" });
		assertTrue(written().indexOf("保存成功") >= 0);

		// The array is reused. Index 5 holds the jdglid value and index 7 the jdCode value. fc 1
		// is set on both children and then on the parent, whose fc reads 1.
		String[] edit = { "method", "editsave", "tzxmhid", project, "jdglid", "", "jdCode", "", "jdName", "s", "fc", "1" };
		edit[5] = id("0101"); edit[7] = "0101";
		perform("/sbTzxmJdgl", edit);
		edit[5] = id("0102"); edit[7] = "0102";
		perform("/sbTzxmJdgl", edit);
		edit[5] = id("01"); edit[7] = "01";
		perform("/sbTzxmJdgl", edit);
		assertEquals(1, jdbc().queryForInt("select fc from sb_tzxm_jdgl where jdglid=?", new Object[] { id("01") }));

		// Deleting one child leaves the parent's end flag at 0. Deleting the last child sets it to
		// 1.
		perform("/sbTzxmJdgl", new String[] { "method", "dele", "jdglid", id("0101") });
		assertEquals(0, end("01"));
		perform("/sbTzxmJdgl", new String[] { "method", "dele", "jdglid", id("0102") });
		assertEquals(1, end("01"));
	}
}
