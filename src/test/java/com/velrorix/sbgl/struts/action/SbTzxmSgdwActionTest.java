/*
 * setUp inserts a supplier in company 01 whose code is the project id and reads its numeric id.
 * Builders are then posted against that supplier and the same project id. list returns djHList for
 * the project. tearDown removes the builders before the supplier.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.entity.SbTzxmSgdw;

import java.util.List;

/**
 * Builders of a project, each a supplier.
 */
public class SbTzxmSgdwActionTest extends SbglTestCase {

	private String project;

	private Object supplier;

	protected void setUp() throws Exception {
		super.setUp();
		project = "9T" + System.currentTimeMillis() % 100000000;
		jdbc().update("insert into sb_supplier (sucode, suname, corpid) values (?, 'builder', '01')", new Object[] { project });
		supplier = jdbc().queryForObject("select supplierid from sb_supplier where sucode=?", new Object[] { project },
				Integer.class);
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_tzxm_sgdw where tzxmhid=?", new Object[] { project });
		jdbc().update("delete from sb_supplier where sucode=?", new Object[] { project });
		super.tearDown();
	}

	private List list() {
		perform("/sbTzxmSgdw", new String[] { "method", "list", "tzxmhid", project });
		verifyForward("list");
		return (List) getRequest().getAttribute("djHList");
	}

	public void testBuildersAddEditListDelete() {
		String[] fields = { "method", "save", "tzxmhid", project, "supplierid", supplier.toString(), "sgXmjl", "m", "sgLxdh", "1",
				"sgLr", "work" };
		// Posting the same form twice makes two rows, since builders are not checked for
		// duplicates.
		perform("/sbTzxmSgdw", fields);
		perform("/sbTzxmSgdw", fields);
		assertTrue(written().indexOf("保存成功") >= 0);
		// The listed row carries its supplier entity, whose name is "builder".
		SbTzxmSgdw row = (SbTzxmSgdw) list().get(0);
		assertEquals("builder", row.getSbsupplier().getSuname());
		assertEquals(2, list().size());

		perform("/sbTzxmSgdw", new String[] { "method", "edit", "sgdwid", row.getSgdwid() });
		verifyForward("edit");
		// The edit changes the manager to m2, and exactly one row of the project then has it.
		perform("/sbTzxmSgdw", new String[] { "method", "editsave", "sgdwid", row.getSgdwid(), "tzxmhid", project, "supplierid",
				supplier.toString(), "sgXmjl", "m2", "sgLxdh", "2", "sgLr", "work" });
		assertEquals(1, jdbc().queryForInt("select count(*) from sb_tzxm_sgdw where tzxmhid=? and sgxmjl='m2'",
				new Object[] { project }));

		perform("/sbTzxmSgdw", new String[] { "method", "dele", "sgdwid", row.getSgdwid() });
		// Deleting the first row leaves one builder.
		assertEquals(1, list().size());
	}
}
