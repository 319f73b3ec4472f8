/*
 * Tests repair standards built on RepairTestCase's equipment ids sbtz, its key, and its count, day
 * and assertWritten helpers. add opens a new standard and posts each line with saveb before the
 * header save, because the lines stay in the session until that save writes them with the header.
 * It then reads the standard's id by equipment id. listed counts the standards matching key for an
 * approval flag.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.util.dataConvert;

import java.util.Date;
import java.util.List;

/**
 * Repair standards: a standard with its lines kept in the session until the header is saved, the duplicate-equipment
 * check, edit, audit, delete, and the overdue and due item lists.
 */
public class SbWxdbHActionTest extends RepairTestCase {

	/** Adds a standard of equipment item i with lines {name, previous date, next date}; answers its id. */
	private String add(int i, String[][] lines) {
		perform("/sbWxdbH", new String[] { "method", "add" });
		verifyForward("add");
		for (int l = 0; l < lines.length; l++) {
			perform("/sbWxdbH", new String[] { "method", "saveb", "xmname", lines[l][0], "xmzq", "10", "xmjyfs", "1",
					"xmprvdate", lines[l][1], "xmnextdate", lines[l][2] });
		}
		// The header save comes last, so all lines posted with saveb are stored under the new
		// pk_wxdb_h.
		perform("/sbWxdbH", new String[] { "method", "save", "sbtzid", "" + sbtz[i], "bz", "B" });
		assertWritten("保存成功");
		return (String) jdbc().queryForObject("select pk_wxdb_h from sb_wxdb_h where sbtzid=?",
				new Object[] { new Integer(sbtz[i]) }, String.class);
	}

	private int listed(String flag) {
		perform("/sbWxdbH", new String[] { "method", "list", "sbtzcode", key, "flag", flag });
		verifyForward("list");
		return ((List) getRequest().getAttribute("djHList")).size();
	}

	public void testStandardAddEditAuditDelete() {
		String id = add(0, new String[][] { { "A", "2026-01-01", "2027-01-01" }, { "B", "2026-01-01", "2027-02-01" } });
		assertEquals(1, listed("0"));
		assertEquals(2, count("select count(*) from sb_wxdb_b where pk_wxdb_h=?", id));
		// From add, equipment 0 already has a standard, so isused answers flag 1. From edit with
		// that standard's own id, it answers 0.
		perform("/sbWxdbH", new String[] { "method", "isused", "from", "add", "sbtzid", "" + sbtz[0] });
		assertWritten("<flag>1</flag>");
		perform("/sbWxdbH", new String[] { "method", "isused", "from", "edit", "sbtzid", "" + sbtz[0], "pkWxdbH", id });
		assertWritten("<flag>0</flag>");

		perform("/sbWxdbH", new String[] { "method", "edit", "djhid", id });
		verifyForward("edit");
		// edit loads both lines into the session list djBlist. Rows 1 and 2 address them: row 1 is
		// changed and row 2 deleted before editsave writes the result.
		assertEquals(2, ((List) getSession().getAttribute("djBlist")).size());
		perform("/sbWxdbH", new String[] { "method", "saveeditb", "rowid", "1", "xmname", "A2", "xmjyfs", "2",
				"xmprvdate", "2026-02-01", "xmnextdate", "2027-03-01" });
		perform("/sbWxdbH", new String[] { "method", "deleb", "rowid", "2" });
		perform("/sbWxdbH", new String[] { "method", "editsave", "pkWxdbH", id, "sbtzid", "" + sbtz[0], "bz", "B2" });
		assertWritten("修改成功");
		// Only line A2 remains, so this query returns a single row, and its next date reads
		// 2027-03-01.
		assertEquals("A2", jdbc().queryForObject("select xmname from sb_wxdb_b where pk_wxdb_h=?", new Object[] { id }, String.class));
		assertEquals("2027-03-01", day("xmnextdate", "sb_wxdb_b", "pk_wxdb_h", id));

		// Audit moves the standard to flag 9, and unaudit takes it back. Auditing an unknown id
		// answers the not-found message.
		perform("/sbWxdbH", new String[] { "method", "audit", "djhid", id });
		assertEquals(1, listed("9"));
		perform("/sbWxdbH", new String[] { "method", "unaudit", "djhid", id });
		assertEquals(0, listed("9"));
		perform("/sbWxdbH", new String[] { "method", "audit", "djhid", "none" });
		assertWritten("未找到要审核的单据");

		// Deleting the standard removes its lines too, so both counts reach zero.
		perform("/sbWxdbH", new String[] { "method", "dele", "djhid", id });
		assertWritten("删除成功");
		assertEquals(0, listed("0"));
		assertEquals(0, count("select count(*) from sb_wxdb_b where pk_wxdb_h=?", id));
	}

	public void testOverdueAndDueItems() {
		// today is formatted with dataConvert to match the date fields. The "late" line's next
		// date in 2001 is overdue, while the "due" line falls due today.
		String today = dataConvert.getParaValueDTOS(new Date());
		add(1, new String[][] { { "late", "2000-01-01", "2001-01-01" }, { "due", "2000-01-01", today } });
		perform("/sbWxdbH", new String[] { "method", "getwjxmmxXML", "sbtzcode", key });
		assertWritten("<recordrows>1</recordrows>");
		assertWritten("xmname='late'");
		// Flag 0 lists the line due today. Flag 1 lists none.
		perform("/sbWxdbH", new String[] { "method", "getdjxmmxXML", "sbtzcode", key, "flag", "0" });
		assertWritten("xmname='due'");
		assertWritten("<recordrows>1</recordrows>");
		perform("/sbWxdbH", new String[] { "method", "getdjxmmxXML", "sbtzcode", key, "flag", "1" });
		assertWritten("<recordrows>0</recordrows>");
		perform("/sbWxdbH", new String[] { "method", "wjxmmx", "sbtzcode", key });
		verifyForward("wjlist");
		assertEquals(1, ((List) getRequest().getAttribute("wjList")).size());
	}
}
