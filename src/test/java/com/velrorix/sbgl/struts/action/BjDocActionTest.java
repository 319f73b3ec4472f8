/*
 * Runs the spare-part file action over parts whose codes start with a per-run prefix, all under
 * one end class made in setUp. Adding, listing, editing, the two XML answers, cvpub and deleting
 * are each checked by reading sb_bjdoc back through part. tearDown removes the company plan rows
 * first, since they refer to parts, then the parts and the class.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.struts.form.BjDocForm;

import java.util.List;

/**
 * The spare-part file (BjDocAction): parts of a class of their own, their XML answers, sharing and deleting.
 */
public class BjDocActionTest extends SbglTestCase {

	private String k;

	private String classid;

	protected void setUp() throws Exception {
		super.setUp();
		// The prefix plus up to eight digits of microseconds keeps codes of separate runs apart.
		k = "9H9D" + (System.nanoTime() / 1000 % 100000000);
		// classend 1 with classlevel 1 makes a top-level end class for the parts to belong to.
		jdbc().update("insert into sb_bjclass (classcode, classname, classend, classlevel) values (?, ?, 1, 1)",
				new Object[] { k, "分类" + k });
		classid = String.valueOf(jdbc().queryForInt("select bjclassid from sb_bjclass where classcode=?", new Object[] { k }));
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_bjplandw where bjdocid in (select bjdocid from sb_bjdoc where bjcode like '" + k + "%')");
		jdbc().update("delete from sb_bjdoc where bjcode like '" + k + "%'");
		jdbc().update("delete from sb_bjclass where classcode=?", new Object[] { k });
		super.tearDown();
	}

	private String part(String code, String column) {
		return String.valueOf(jdbc().queryForObject("select " + column + " from sb_bjdoc where bjcode=?",
				new Object[] { code }, String.class));
	}

	/**
	 * The same fields serve save and editsave; id is empty for a new part and the part's bjdocid
	 * for an edit.
	 */
	private void save(String method, String id, String code, String name) {
		perform("/bjDoc", new String[] { "method", method, "operate", "", "bjdocid", id, "bjclassid", classid, "bjcode", code,
				"bjname", name, "bjgg", "6205", "bjjldw", "个", "bjdj", "12.5", "bjzq", "30", "supplierid", "" });
	}

	public void testAddListEditXmlShareAndDelete() {
		perform("/bjDoc", new String[] { "method", "add", "bjclassid", classid });
		verifyForward("add");
		assertNotNull(getRequest().getAttribute("bjclassList"));
		save("save", "", k + "1", "轴承" + k);
		assertTrue(written().indexOf("保存成功") >= 0);
		save("save", "", k + "2", "油封" + k);
		// The action stores company 01 for a new part, together with the class and price sent.
		assertEquals("01|" + classid + "|12.5", part(k + "1", "concat(corpid, '|', bjclassid, '|', bjdj)"));

		perform("/bjDoc", new String[] { "method", "list", "bjclassid", classid, "key", "bjname", "keyword", k, "hz", "1" });
		verifyForward("list");
		assertEquals(2, ((List) getRequest().getAttribute("bjdocList")).size());

		String id = part(k + "1", "bjdocid");
		perform("/bjDoc", new String[] { "method", "edit", "id", id });
		verifyForward("edit");
		assertEquals(k + "1", ((BjDocForm) getRequest().getAttribute("bjDocForm")).getBjcode());
		save("editsave", id, k + "1", "深沟球轴承" + k);
		assertTrue(written().indexOf("修改成功") >= 0);
		assertEquals("深沟球轴承" + k, part(k + "1", "bjname"));

		perform("/bjDoc", new String[] { "method", "getxmlbyclassid", "bjclassid", classid });
		// The message argument prints the whole answer if the header differs; recordrows counts
		// both parts of the class.
		assertTrue(written(), written().startsWith("<Workbook><recordrows>2</recordrows><Table><cell bjdocid='"));
		perform("/bjDoc", new String[] { "method", "getxmlbyid", "bjdocid", id });
		assertTrue(written(), written().indexOf("bjcode='" + k + "1' bjname='深沟球轴承" + k + "' bjgg='6205'") > 0);

		String id2 = part(k + "2", "bjdocid");
		perform("/bjDoc", new String[] { "method", "cvpub", "id", id2, "key", "bjname", "keyword", k });
		verifyForward("goto");
		// After cvpub the part's corpid is an empty string.
		assertEquals("", part(k + "2", "corpid"));
		perform("/bjDoc", new String[] { "method", "dele", "id", id2 });
		assertTrue(written().indexOf("删除成功") >= 0);
		assertEquals(0, jdbc().queryForInt("select count(*) from sb_bjdoc where bjdocid=" + id2));
	}

	public void testDuplicateCodeAndPartInUse() {
		save("save", "", k + "1", "轴承" + k);
		// A second part with the same code is refused and the add page returned; the edit below is
		// refused the same way, so one row keeps the code.
		save("save", "", k + "1", "另一个" + k);
		verifyForward("add");
		verifyActionErrors(new String[] { "public.recordexist" });
		save("save", "", k + "2", "油封" + k);
		save("editsave", part(k + "2", "bjdocid"), k + "1", "油封" + k);
		verifyForward("edit");
		verifyActionErrors(new String[] { "public.recordexist" });
		assertEquals(1, jdbc().queryForInt("select count(*) from sb_bjdoc where bjcode=?", new Object[] { k + "1" }));

		String id = part(k + "1", "bjdocid");
		// A company plan row for the part makes the delete report that the record is referenced
		// and leave the part in place.
		jdbc().update("insert into sb_bjplandw (bjdocid, corpid, maxsl, minsl) values (?, '01', 5, 1)",
				new Object[] { new Integer(id) });
		perform("/bjDoc", new String[] { "method", "dele", "id", id });
		assertTrue(written().indexOf("记录已被引用") >= 0);
		assertEquals(1, jdbc().queryForInt("select count(*) from sb_bjdoc where bjdocid=" + id));
	}
}
