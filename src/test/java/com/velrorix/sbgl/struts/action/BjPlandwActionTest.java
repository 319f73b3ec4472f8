/*
 * Checks the company stock-limit action on a company and part made per run: the tree page, adding
 * with the company filled in, saving limits, listing, editing and deleting, each read back from
 * sb_bjplandw. tearDown deletes the plan rows before the part and the company row they refer to.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.struts.form.BjPlandwForm;

import java.util.List;

/**
 * Stock limits of a company (BjPlandwAction) for a part and a company of their own.
 */
public class BjPlandwActionTest extends SbglTestCase {

	private String k;

	private String part;

	protected void setUp() throws Exception {
		super.setUp();
		// The prefix plus up to eight digits serves as company id, company code and part code.
		k = "9H9W" + (System.nanoTime() / 1000 % 100000000);
		jdbc().update("insert into bd_corp (corpid, co_code, co_name) values (?, ?, '分公司')", new Object[] { k, k });
		jdbc().update("insert into sb_bjdoc (bjcode, bjname, corpid) values (?, '轴承', '01')", new Object[] { k });
		part = String.valueOf(jdbc().queryForInt("select bjdocid from sb_bjdoc where bjcode=?", new Object[] { k }));
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_bjplandw where corpid=?", new Object[] { k });
		jdbc().update("delete from sb_bjdoc where bjcode=?", new Object[] { k });
		jdbc().update("delete from bd_corp where corpid=?", new Object[] { k });
		super.tearDown();
	}

	public void testAddListEditAndDelete() {
		perform("/bjPlandw", new String[] { "method", "into" });
		verifyForward("main");
		assertNotNull(getRequest().getAttribute("treeList"));
		perform("/bjPlandw", new String[] { "method", "add", "corpid", k });
		verifyForward("edit");
		assertEquals(k, ((BjPlandwForm) getRequest().getAttribute("bjPlandwForm")).getCorpid());
		perform("/bjPlandw", new String[] { "method", "save", "corpid", k, "bjdocid", part, "maxsl", "20", "minsl", "5",
				"maxje", "200", "minje", "50" });
		// The message argument shows the whole output when the save message is missing.
		assertTrue(written(), written().indexOf("保存成功") >= 0);

		perform("/bjPlandw", new String[] { "method", "list", "corpid", k, "bjcode", k, "hz", "1" });
		verifyForward("list");
		assertEquals(1, ((List) getRequest().getAttribute("plandwList")).size());
		// An empty company filters out every row, although the part code still matches.
		perform("/bjPlandw", new String[] { "method", "list", "corpid", "", "bjcode", k, "hz", "1" });
		assertEquals(0, ((List) getRequest().getAttribute("plandwList")).size());

		String id = String.valueOf(jdbc().queryForInt("select bjplandwid from sb_bjplandw where corpid=?", new Object[] { k }));
		perform("/bjPlandw", new String[] { "method", "edit", "id", id });
		verifyForward("edit");
		// A delta of 0 demands the stored 20 exactly.
		assertEquals(20.0, ((BjPlandwForm) getRequest().getAttribute("bjPlandwForm")).getMaxsl(), 0);
		perform("/bjPlandw", new String[] { "method", "editsave", "bjplandwid", id, "corpid", k, "bjdocid", part, "maxsl",
				"30", "minsl", "8", "maxje", "300", "minje", "80" });
		assertTrue(written().indexOf("修改成功") >= 0);
		// Four decimals are kept, so the edited limits read back as 30.0000 and 8.0000.
		assertEquals("30.0000|8.0000", jdbc().queryForObject("select concat(maxsl, '|', minsl) from sb_bjplandw where bjplandwid="
				+ id, String.class));

		perform("/bjPlandw", new String[] { "method", "dele", "id", id });
		assertTrue(written().indexOf("删除成功") >= 0);
		assertEquals(0, jdbc().queryForInt("select count(*) from sb_bjplandw where corpid=?", new Object[] { k }));
	}
}
