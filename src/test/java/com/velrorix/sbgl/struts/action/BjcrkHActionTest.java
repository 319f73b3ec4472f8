/*
 * Drives the spare-part in / out document action through a whole document's life. saveb, saveeditb
 * and deleb change lines held in the session and listb reads them; save and editsave write the
 * header and those lines to sb_bjcrk_h and sb_bjcrk_b, and audit, unaudit and dele then act on the
 * saved id. head, quantities and listed read back the header, the stored line quantities and the
 * list page for this run's department.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.entity.TempBjcrkB;
import com.velrorix.sbgl.struts.form.BjcrkHForm;

import java.util.List;

/**
 * In / out documents of spare parts (BjcrkHAction): the lines kept in the session while a document is edited, the
 * header saved with them, audit and unaudit, and deleting; two parts and a department of their own.
 */
public class BjcrkHActionTest extends SbglTestCase {

	private String k;

	private String p1;

	private String p2;

	protected void setUp() throws Exception {
		super.setUp();
		k = "9H9H" + (System.nanoTime() / 1000 % 100000000);
		jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name, dispname2) values (?, '01', ?, '备件库', '备件库')",
				new Object[] { k, k });
		for (int i = 1; i <= 2; i++) {
			jdbc().update("insert into sb_bjdoc (bjcode, bjname, corpid) values (?, '备件', '01')", new Object[] { k + i });
		}
		p1 = String.valueOf(jdbc().queryForInt("select bjdocid from sb_bjdoc where bjcode=?", new Object[] { k + 1 }));
		p2 = String.valueOf(jdbc().queryForInt("select bjdocid from sb_bjdoc where bjcode=?", new Object[] { k + 2 }));
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_bjcrk_b where bjcrkhid in (select bjcrkhid from sb_bjcrk_h where deptid=?)",
				new Object[] { k });
		jdbc().update("delete from sb_bjcrk_h where deptid=?", new Object[] { k });
		jdbc().update("delete from sb_bjdoc where bjcode like '" + k + "%'");
		jdbc().update("delete from bd_dept where deptid=?", new Object[] { k });
		super.tearDown();
	}

	/** A line as the line page sends it. */
	private void line(String method, String old, String part, String qty) {
		// oldbjdocid names the line being replaced and is empty for a new one; the document type
		// is always 2 here.
		perform("/bjcrkH", new String[] { "method", method, "djlx", "2", "oldbjdocid", old, "bjdocid", part, "bjcode", "c" + part,
				"bjname", "备件", "bjgg", "", "bjxh", "", "bjjldw", "个", "bjsl", qty, "bjnote", "备注" + qty });
	}

	private List lines() {
		// Without a bjcrkhid this shows the session lines; the second test passes a document id to
		// read stored lines instead.
		perform("/bjcrkH", new String[] { "method", "listb", "djlx", "2" });
		verifyForward("listb");
		return (List) getRequest().getAttribute("crkBList");
	}

	/**
	 * Finds the header by department, so it holds only while the department has a single document.
	 */
	private String head(String column) {
		return String.valueOf(jdbc().queryForObject("select " + column + " from sb_bjcrk_h where deptid=?",
				new Object[] { k }, String.class));
	}

	/**
	 * Gives each line as part:opening/in/out in nrow order, for example "12:0/5/0,13:0/8/0" for
	 * two lines with 5 and 8 in.
	 */
	private String quantities(String id) {
		return String.valueOf(jdbc().queryForObject("select group_concat(concat(bjdocid, ':', cast(bjqcsl as signed), '/', "
				+ "cast(bjrksl as signed), '/', cast(bjcksl as signed)) order by nrow) from sb_bjcrk_b where bjcrkhid=" + id, String.class));
	}

	private int listed(String shflag) {
		// Lists type 2 documents of the department for month 202605 with the given audit flag, and
		// answers the number of rows.
		perform("/bjcrkH", new String[] { "method", "list", "deptid", k, "djlx", "2", "shflag", shflag, "seletime", "202605" });
		verifyForward("list");
		return ((List) getRequest().getAttribute("bjcrkHList")).size();
	}

	public void testDocumentWithLinesEditAuditAndDelete() {
		perform("/bjcrkH", new String[] { "method", "add", "djlx", "2" });
		verifyForward("add");
		// After add the session holds no lines.
		assertEquals(0, lines().size());
		line("saveb", "", p1, "5");
		assertTrue(written().indexOf("main_r_bot") >= 0);
		line("saveb", "", p2, "7");
		perform("/bjcrkH", new String[] { "method", "editb", "djlx", "2", "bjdocid", p2 });
		verifyForward("addb");
		assertEquals(new Double(7), ((BjcrkHForm) getRequest().getAttribute("bjcrkHForm")).getBjsl());
		line("saveeditb", p2, p2, "8");
		// The edit replaced the second line's 7 by 8 without adding a line.
		assertEquals(new Double(8), ((TempBjcrkB) lines().get(1)).getBjsl());
		perform("/bjcrkH", new String[] { "method", "save", "djlx", "2", "crknum", k, "crkdate", "2026-05-10", "deptid", k,
				"crknote", "入库" });
		assertTrue(written().indexOf("保存成功") >= 0);
		String id = head("bjcrkhid");
		// A newly saved type 2 document has audit flag 1.
		assertEquals(k + "|2026-05-10|2|1", head("concat(crknum, '|', date(crkdate), '|', crktype, '|', crkshflag)"));
		assertEquals(p1 + ":0/5/0," + p2 + ":0/8/0", quantities(id));
		assertEquals(1, listed("0"));

		perform("/bjcrkH", new String[] { "method", "edit", "djlx", "2", "bjcrkhid", id });
		verifyForward("edit");
		assertEquals(k, ((BjcrkHForm) getRequest().getAttribute("bjcrkHForm")).getCrknum());
		// In edit mode deleting a line changes only the session until editsave writes the
		// remaining line back, as quantities then shows.
		perform("/bjcrkH", new String[] { "method", "deleb", "djlx", "2", "bjdocid", p1 });
		assertEquals(1, lines().size());
		perform("/bjcrkH", new String[] { "method", "editsave", "djlx", "2", "bjcrkhid", id, "crknum", k, "crkdate",
				"2026-05-12", "deptid", k, "crknote", "改" });
		assertTrue(written().indexOf("修改成功") >= 0);
		assertEquals(p2 + ":0/8/0", quantities(id));
		assertEquals("2026-05-12|改", head("concat(date(crkdate), '|', crknote)"));

		perform("/bjcrkH", new String[] { "method", "audit", "bjcrkhid", id });
		assertTrue(written().indexOf("审核成功") >= 0);
		// Audit sets flag 9 and auditor admin; the list then finds the document under flag 9 and
		// not under 1, and unaudit restores 1.
		assertEquals("9|admin", head("concat(crkshflag, '|', crkshr)"));
		assertEquals(1, listed("9"));
		assertEquals(0, listed("1"));
		perform("/bjcrkH", new String[] { "method", "unaudit", "bjcrkhid", id });
		assertEquals("1", head("crkshflag"));

		perform("/bjcrkH", new String[] { "method", "dele", "bjcrkhid", id });
		assertTrue(written().indexOf("删除成功") >= 0);
		assertEquals(0, jdbc().queryForInt("select count(*) from sb_bjcrk_b where bjcrkhid=" + id));
		// Once deleted, auditing the same id reports that no document was found, and deleting a
		// line reports an exception.
		perform("/bjcrkH", new String[] { "method", "audit", "bjcrkhid", id });
		assertTrue(written().indexOf("未找到要审核的单据") >= 0);
		perform("/bjcrkH", new String[] { "method", "deleb", "djlx", "2", "bjdocid", p1 });
		assertTrue(written().indexOf("删除时异常") >= 0);
	}

	/**
	 * Type 1 puts the quantity in the opening column and type 3 in the out column, while listb
	 * shows it as bjsl 4 either way.
	 */
	public void testQuantityGoesToTheColumnOfTheDocumentType() {
		String[] types = { "1", "3" };
		for (int i = 0; i < types.length; i++) {
			perform("/bjcrkH", new String[] { "method", "add", "djlx", types[i] });
			perform("/bjcrkH", new String[] { "method", "saveb", "djlx", types[i], "bjdocid", p1, "bjsl", "4" });
			perform("/bjcrkH", new String[] { "method", "save", "djlx", types[i], "crknum", k + types[i], "crkdate",
					"2026-05-10", "deptid", k });
		}
		String heads = "select bjcrkhid from sb_bjcrk_h where crknum=?";
		assertEquals(p1 + ":4/0/0", quantities(String.valueOf(jdbc().queryForInt(heads, new Object[] { k + "1" }))));
		assertEquals(p1 + ":0/0/4", quantities(String.valueOf(jdbc().queryForInt(heads, new Object[] { k + "3" }))));
		perform("/bjcrkH", new String[] { "method", "listb", "djlx", "3", "bjcrkhid",
				String.valueOf(jdbc().queryForInt(heads, new Object[] { k + "3" })) });
		assertEquals(new Double(4), ((TempBjcrkB) ((List) getRequest().getAttribute("crkBList")).get(0)).getBjsl());
	}
}
