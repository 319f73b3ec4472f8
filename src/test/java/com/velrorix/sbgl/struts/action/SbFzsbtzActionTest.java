/*
 * Adds two auxiliary rows to one seeded item through /sbFzsbtz, lists them, then edits and deletes
 * the first; in between it checks that /sbSbtz refuses to delete an item that still has auxiliary
 * rows. The item key from setUp is shared by every request and by tearDown, which removes
 * auxiliary rows before the item.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.entity.SbFzsbtz;

import java.util.List;

/**
 * The auxiliary equipment of an item: add, list, edit, delete; an item with auxiliary equipment is in use.
 */
public class SbFzsbtzActionTest extends SbglTestCase {

	/**
	 * Clock suffix of at most eight digits keeps this run's item code, and the two auxiliary codes
	 * built from it, apart from other runs.
	 */
	private final String code = "9H8F" + (System.currentTimeMillis() % 100000000L);

	private Integer item;

	protected void setUp() throws Exception {
		super.setUp();
		jdbc().update("insert into sb_sbtz (tzcode, tzname, deptid, zttypeid, tzshr) values (?, '泵', '0101', 3, 'admin')",
				new Object[] { code });
		item = Integer.valueOf(jdbc().queryForInt("select sbtzid from sb_sbtz where tzcode=?", new Object[] { code }));
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_fzsbtz where sbtzid=?", new Object[] { item });
		jdbc().update("delete from sb_sbtz where sbtzid=?", new Object[] { item });
		super.tearDown();
	}

	public void testAddListEditDelete() {
		perform("/sbFzsbtz", new String[] { "method", "save", "sbtzid", item.toString(), "tzcode", code + "1", "tzname", "电机",
				"tzyz", "1500", "tzgzrq", "2020-03-04" });
		assertTrue(written().indexOf("保存成功") >= 0);
		// The second row sends an empty tzyz, and the list below still counts two rows, so an
		// empty value is accepted.
		perform("/sbFzsbtz", new String[] { "method", "save", "sbtzid", item.toString(), "tzcode", code + "2", "tzname", "联轴器",
				"tzyz", "" });
		perform("/sbFzsbtz", new String[] { "sbtzid", item.toString() });
		verifyForward("fzsbtzlist");
		List list = (List) getRequest().getAttribute("sbfzsbtzList");
		assertEquals(2, list.size());
		// Element 0 is taken as the row dated 2020-03-04; its id is used for the edit and the
		// delete below.
		SbFzsbtz first = (SbFzsbtz) list.get(0);
		// The stored date, turned back into text by the project's helper, must equal the date sent
		// with the first save.
		assertEquals("2020-03-04", com.velrorix.util.dataConvert.getParaValueDTOS(first.getTzgzrq()));

		// Deleting the parent item goes through another action and is expected to fail while
		// auxiliary rows refer to it.
		perform("/sbSbtz", new String[] { "method", "dele", "id", item.toString() });
		assertTrue(written().indexOf("删除失败") >= 0);

		perform("/sbFzsbtz", new String[] { "method", "edit", "id", first.getFzsbtzid().toString() });
		verifyForward("fzsbtzedit");
		// The code is sent unchanged while name and value change; the name is then read straight
		// from the table.
		perform("/sbFzsbtz", new String[] { "method", "editsave", "fzsbtzid", first.getFzsbtzid().toString(), "tzcode", code + "1",
				"tzname", "电机改", "tzyz", "1600" });
		assertTrue(written().indexOf("修改成功") >= 0);
		assertEquals("电机改", jdbc().queryForObject("select tzname from sb_fzsbtz where fzsbtzid=?",
				new Object[] { first.getFzsbtzid() }, String.class));

		perform("/sbFzsbtz", new String[] { "method", "dele", "id", first.getFzsbtzid().toString() });
		assertTrue(written().indexOf("删除成功") >= 0);
		// Only the second auxiliary row remains on the item.
		assertEquals(1, jdbc().queryForInt("select count(*) from sb_fzsbtz where sbtzid=?", new Object[] { item }));
	}
}
