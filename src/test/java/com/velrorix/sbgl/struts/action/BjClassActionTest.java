/*
 * Drives the spare-part class action end to end against the database, with class codes under a
 * three-character prefix drawn per run so that rows of other runs are left alone. setUp clears and
 * tearDown removes every class under the prefix, together with the one part that the in-use test
 * links to a class. Each test posts through save, checks forwards and action errors, and reads
 * stored rows back through column.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.entity.BdTreeList;
import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.struts.form.BjClassForm;

import java.util.Iterator;
import java.util.List;

/**
 * Spare-part classes (BjClassAction): a class of three characters of its own and its children.
 */
public class BjClassActionTest extends SbglTestCase {

	private String top;

	protected void setUp() throws Exception {
		super.setUp();
		// 1296 is 36 squared, so the base-36 text has one or two characters: 5 gives "5", padded
		// to "05" for a prefix of "905", while 1295 gives "ZZ" and "9ZZ".
		String part = Long.toString(System.nanoTime() / 1000 % 1296, 36).toUpperCase();
		top = "9" + (part.length() == 1 ? "0" + part : part);
		// Clears rows an earlier run with the same prefix left behind, which the saves below would
		// otherwise meet as duplicates.
		jdbc().update("delete from sb_bjclass where classcode like '" + top + "%'");
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_bjdoc where bjcode=?", new Object[] { top + "P" });
		jdbc().update("delete from sb_bjclass where classcode like '" + top + "%'");
		super.tearDown();
	}

	/**
	 * Any SQL expression can stand in for the column, such as the concat calls below, so several
	 * values compare as one string.
	 */
	private String column(String code, String column) {
		return String.valueOf(jdbc().queryForObject("select " + column + " from sb_bjclass where classcode=?",
				new Object[] { code }, String.class));
	}

	private void save(String code, String name) {
		perform("/bjClass", new String[] { "method", "save", "classcode", code, "classname", name });
	}

	public void testAddListEditTreeAndDelete() {
		perform("/bjClass", new String[] { "method", "add", "parentCode", top });
		verifyForward("bjclassadd");
		assertEquals(top, ((BjClassForm) getRequest().getAttribute("bjClassForm")).getClasscode());
		save(top, "备件大类" + top);
		assertTrue(written().indexOf("window.close()") >= 0);
		save(top + "01", "备件小类" + top);
		// Adding the child turns the parent from an end class (1) into a non-end one (0);
		// three-character codes are level 1 and the two extra characters make level 2.
		assertEquals("0|1", column(top, "concat(classend, '|', classlevel)"));
		assertEquals("1|2", column(top + "01", "concat(classend, '|', classlevel)"));

		perform("/bjClass", new String[] { "key", "classcode", "keyword", top });
		verifyForward("bjclasslist");
		assertEquals(2, ((List) getRequest().getAttribute("classList")).size());

		String id = column(top + "01", "bjclassid");
		perform("/bjClass", new String[] { "method", "edit", "id", id });
		verifyForward("bjclassedit");
		assertEquals(top, ((BjClassForm) getRequest().getAttribute("bjClassForm")).getParentCode());
		perform("/bjClass", new String[] { "method", "editsave", "bjclassid", id, "classcode", top + "01", "classname",
				"油封" + top, "fc", "0" });
		assertEquals("油封" + top, column(top + "01", "classname"));

		perform("/bjClass", new String[] { "method", "bjclasstree" });
		verifyForward("bjclasstree");
		boolean found = false;
		for (Iterator it = ((List) getRequest().getAttribute("treeList")).iterator(); it.hasNext();) {
			found |= (top + "01").equals(((BdTreeList) it.next()).getNodecode());
		}
		assertTrue(found);

		perform("/bjClass", new String[] { "method", "dele", "id", id });
		assertEquals(0, jdbc().queryForInt("select count(*) from sb_bjclass where classcode=?", new Object[] { top + "01" }));
		// Deleting the last child makes the parent an end class again.
		assertEquals("1", column(top, "classend"));
	}

	public void testDuplicatesMissingParentAndClassInUse() {
		save(top, "备件大类" + top);
		// The same code again is refused and the add page comes back; the next save shows that a
		// new code with an existing name is refused too.
		save(top, "另一类" + top);
		verifyForward("bjclassadd");
		verifyActionErrors(new String[] { "public.recordexist" });
		save(top + "01", "备件大类" + top);
		verifyActionErrors(new String[] { "public.recordexist" });
		// The code's parent, the prefix plus 99, does not exist, so the save fails and the count
		// below finds only the first class.
		save(top + "9901", "无上级" + top);
		verifyActionErrors(new String[] { "error.systemerror" });
		assertEquals(1, jdbc().queryForInt("select count(*) from sb_bjclass where classcode like '" + top + "%'"));

		save(top + "01", "备件小类" + top);
		perform("/bjClass", new String[] { "method", "editsave", "bjclassid", column(top + "01", "bjclassid"), "classcode",
				top, "classname", "备件小类" + top, "fc", "0" });
		verifyForward("bjclassedit");
		verifyActionErrors(new String[] { "public.recordexist" });

		String id = column(top, "bjclassid");
		jdbc().update("insert into sb_bjdoc (bjcode, bjname, corpid, bjclassid) values (?, '备件', '01', ?)",
				new Object[] { top + "P", new Integer(id) });
		// The part inserted above refers to this class, so the delete is refused and the class
		// stays.
		perform("/bjClass", new String[] { "method", "dele", "id", id });
		assertTrue(written().indexOf("记录已被引用") >= 0);
		assertEquals(1, jdbc().queryForInt("select count(*) from sb_bjclass where bjclassid=" + id));
	}
}
