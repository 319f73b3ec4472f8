/*
 * Checks the department stock-limit action on a department and part made per run: the tree page,
 * adding with the department filled in, saving limits, listing, editing and deleting, each step
 * read back from sb_bjplancj. tearDown deletes the plan rows before the part and department they
 * refer to.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.struts.form.BjPlancjForm;

import java.util.List;

/**
 * Stock limits of a department (BjPlancjAction) for a part and a department of their own.
 */
public class BjPlancjActionTest extends SbglTestCase {

	private String k;

	private String part;

	protected void setUp() throws Exception {
		super.setUp();
		// The prefix plus up to eight digits serves as department id, department code and part
		// code alike.
		k = "9H9J" + (System.nanoTime() / 1000 % 100000000);
		jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name, dispname2) values (?, '01', ?, '备件库', '备件库')",
				new Object[] { k, k });
		jdbc().update("insert into sb_bjdoc (bjcode, bjname, corpid) values (?, '轴承', '01')", new Object[] { k });
		part = String.valueOf(jdbc().queryForInt("select bjdocid from sb_bjdoc where bjcode=?", new Object[] { k }));
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_bjplancj where deptid=?", new Object[] { k });
		jdbc().update("delete from sb_bjdoc where bjcode=?", new Object[] { k });
		jdbc().update("delete from bd_dept where deptid=?", new Object[] { k });
		super.tearDown();
	}

	public void testAddListEditAndDelete() {
		perform("/bjPlancj", new String[] { "method", "into" });
		verifyForward("main");
		assertNotNull(getRequest().getAttribute("treeList"));
		perform("/bjPlancj", new String[] { "method", "add", "deptid", k });
		verifyForward("edit");
		assertEquals(k, ((BjPlancjForm) getRequest().getAttribute("bjPlancjForm")).getDeptid());
		perform("/bjPlancj", new String[] { "method", "save", "deptid", k, "bjdocid", part, "maxsl", "20", "minsl", "5",
				"maxje", "200", "minje", "50" });
		// The message argument shows the whole output when the save message is missing.
		assertTrue(written(), written().indexOf("保存成功") >= 0);

		perform("/bjPlancj", new String[] { "method", "list", "deptid", k, "bjcode", k, "hz", "1" });
		verifyForward("list");
		assertEquals(1, ((List) getRequest().getAttribute("plancjList")).size());
		// With an empty department the list finds no rows, although the part code still matches.
		perform("/bjPlancj", new String[] { "method", "list", "deptid", "", "bjcode", k, "hz", "1" });
		assertEquals(0, ((List) getRequest().getAttribute("plancjList")).size());

		String id = String.valueOf(jdbc().queryForInt("select bjplancjid from sb_bjplancj where deptid=?", new Object[] { k }));
		perform("/bjPlancj", new String[] { "method", "edit", "id", id });
		verifyForward("edit");
		// A delta of 0 demands the stored 20 exactly.
		assertEquals(20.0, ((BjPlancjForm) getRequest().getAttribute("bjPlancjForm")).getMaxsl(), 0);
		perform("/bjPlancj", new String[] { "method", "editsave", "bjplancjid", id, "deptid", k, "bjdocid", part, "maxsl",
				"30", "minsl", "8", "maxje", "300", "minje", "80" });
		assertTrue(written().indexOf("修改成功") >= 0);
		// The columns keep four decimals, so the edited limits read back as 30.0000 and 8.0000.
		assertEquals("30.0000|8.0000", jdbc().queryForObject("select concat(maxsl, '|', minsl) from sb_bjplancj where bjplancjid="
				+ id, String.class));

		perform("/bjPlancj", new String[] { "method", "dele", "id", id });
		assertTrue(written().indexOf("删除成功") >= 0);
		assertEquals(0, jdbc().queryForInt("select count(*) from sb_bjplancj where deptid=?", new Object[] { k }));
	}
}
