/*
 * Links one spare part to two equipment items through /sbBjmx, checks both views of the link,
 * parts per item and items per part, then edits and deletes one link. setUp creates two items
 * coded with the run key plus 1 and 2 and a part coded with the key itself; item(i) finds an
 * item's id from its code. tearDown deletes the links before the part and items they refer to.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.struts.form.SbBjmxForm;

import java.util.List;

/**
 * The spare parts an equipment item needs (SbBjmxAction): a part of its own on two equipment items of their own.
 */
public class SbBjmxActionTest extends SbglTestCase {

	private String k;

	private String part;

	protected void setUp() throws Exception {
		super.setUp();
		// Microseconds modulo 100000000 give up to eight digits, so each run's codes differ;
		// tearDown's like match relies on both item codes starting with this key.
		k = "9H9S" + (System.nanoTime() / 1000 % 100000000);
		for (int i = 1; i <= 2; i++) {
			jdbc().update("insert into sb_sbtz (tzcode, tzname, tzggxh, deptid, tzshr) values (?, '泵', 'IS80', '0101', 'admin')",
					new Object[] { k + i });
		}
		jdbc().update("insert into sb_bjdoc (bjcode, bjname, corpid) values (?, '机封', '01')", new Object[] { k });
		part = String.valueOf(jdbc().queryForInt("select bjdocid from sb_bjdoc where bjcode=?", new Object[] { k }));
	}

	protected void tearDown() throws Exception {
		// Deleting by part removes the links of both items at once.
		jdbc().update("delete from sb_sbbjmx where bjdocid=" + part);
		jdbc().update("delete from sb_sbtz where tzcode like '" + k + "%'");
		jdbc().update("delete from sb_bjdoc where bjcode=?", new Object[] { k });
		super.tearDown();
	}

	/**
	 * Looked up on each call, so it reads whatever id the database holds for code k plus i.
	 */
	private String item(int i) {
		return String.valueOf(jdbc().queryForInt("select sbtzid from sb_sbtz where tzcode=?", new Object[] { k + i }));
	}

	public void testPartsOfEquipmentAddListEditAndDelete() {
		perform("/sbBjmx", new String[] { "method", "add", "sbtzid", item(1) });
		verifyForward("add");
		perform("/sbBjmx", new String[] { "method", "save", "sbtzid", item(1), "bjdocid", part, "bzbjs", "3" });
		assertTrue(written().indexOf("添加成功") >= 0);
		// This second link, on item 2, is what makes the per-part view below count two items.
		perform("/sbBjmx", new String[] { "method", "save", "sbtzid", item(2), "bjdocid", part, "bzbjs", "1" });

		perform("/sbBjmx", new String[] { "method", "sbbjmx", "sbtzid", item(1) });
		verifyForward("sbbjmx");
		assertEquals(1, ((List) getRequest().getAttribute("bjdocList")).size());
		assertNotNull(getRequest().getAttribute("sbtzbean"));
		perform("/sbBjmx", new String[] { "method", "bjsbmx", "bjdocid", part });
		verifyForward("bjsbmx");
		assertEquals(2, ((List) getRequest().getAttribute("sbtzList")).size());

		// Item 1 has exactly one link at this point, so the single-value query finds its id.
		String id = String.valueOf(jdbc().queryForInt("select sbbjmxid from sb_sbbjmx where sbtzid=" + item(1)));
		perform("/sbBjmx", new String[] { "method", "edit", "sbbjmxid", id });
		verifyForward("edit");
		// The edit form carries the quantity 3 saved for item 1 earlier.
		assertEquals(new Integer(3), ((SbBjmxForm) getRequest().getAttribute("sbBjmxForm")).getBzbjs());
		perform("/sbBjmx", new String[] { "method", "editsave", "sbbjmxid", id, "sbtzid", item(1), "bjdocid", part, "bzbjs", "5" });
		assertTrue(written().indexOf("修改成功") >= 0);
		assertEquals(5, jdbc().queryForInt("select bzbjs from sb_sbbjmx where sbbjmxid=" + id));

		perform("/sbBjmx", new String[] { "method", "dele", "sbbjmxid", id });
		assertTrue(written().indexOf("删除成功") >= 0);
		// After item 1's link is deleted, only item 2's link remains for the part.
		assertEquals(1, jdbc().queryForInt("select count(*) from sb_sbbjmx where bjdocid=" + part));
		// An item id of 0 matches no item, and the action is expected to forward to blank.
		perform("/sbBjmx", new String[] { "method", "sbbjmx", "sbtzid", "0" });
		verifyForward("blank");
	}
}
