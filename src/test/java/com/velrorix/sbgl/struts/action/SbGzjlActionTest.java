/*
 * Creates its own department, one equipment item in it and one row in each of four type tables,
 * all keyed by a run code, then drives /sbGzjl through saving, listing, editing, handling,
 * auditing and deleting fault records and through summaries by type, month and department. add()
 * saves a record through the action and finds its id by record number, so numbers within a test
 * must differ. tearDown deletes records first, then the item, the type rows and the department,
 * since records refer to all of them. The second test's expected totals come from the handling
 * figures it saves on its two records.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;

import java.util.List;

/**
 * Fault records (SbGzjlAction) on an equipment item of their own department, with their own fault types.
 */
public class SbGzjlActionTest extends SbglTestCase {

	/**
	 * The run code, also used as the department id, the code of every type row and the base of
	 * record numbers.
	 */
	private String k;
	private String dept;
	private String sbtzid;
	private String type;

	protected void setUp() throws Exception {
		super.setUp();
		k = "9H10G" + (System.nanoTime() / 1000 % 100000000);
		// Reusing the run code as department id keeps the department, and every list filtered by
		// it, to this run's rows.
		dept = k;
		jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name, dispname1, dispname2) values (?, '01', ?, ?, ?, ?)",
				new Object[] { dept, dept, "故障部门", "总公司故障部门", "故障部门" });
		jdbc().update("insert into sb_sbtz (tzcode, tzname, deptid, zttypeid, tzshr) values (?, '车床', ?, 1, 'admin')",
				new Object[] { k, dept });
		// Kept as text because every request parameter is sent as a string.
		sbtzid = jdbc().queryForObject("select sbtzid from sb_sbtz where tzcode=?", new Object[] { k }, String.class).toString();
		// The four type tables share one pattern, sb_bd + prefix + type with columns prefix +
		// typecode and prefix + typename, so one loop fills all of them with the run code and the
		// same name.
		String[] tables = { "gz", "gzyy", "shcd", "sghg" };
		for (int i = 0; i < tables.length; i++) {
			jdbc().update("insert into sb_bd" + tables[i] + "type (" + tables[i] + "typecode, " + tables[i]
					+ "typename) values (?, ?)", new Object[] { k, "类型" + k });
		}
		// Only the gz type id is kept in a field; the other three are looked up per request
		// through typeId.
		type = jdbc().queryForObject("select gztypeid from sb_bdgztype where gztypecode=?", new Object[] { k }, String.class)
				.toString();
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_gzjl where sbtzid=?", new Object[] { sbtzid });
		jdbc().update("delete from sb_sbtz where sbtzid=?", new Object[] { sbtzid });
		String[] tables = { "gz", "gzyy", "shcd", "sghg" };
		for (int i = 0; i < tables.length; i++) {
			jdbc().update("delete from sb_bd" + tables[i] + "type where " + tables[i] + "typecode=?", new Object[] { k });
		}
		jdbc().update("delete from bd_dept where deptid=?", new Object[] { dept });
		super.tearDown();
	}

	/**
	 * Builds table and column names from the same prefix as setUp; for gzyy it reads gzyytypeid
	 * from sb_bdgzyytype.
	 */
	private String typeId(String t) {
		return jdbc().queryForObject("select " + t + "typeid from sb_bd" + t + "type where " + t + "typecode=?",
				new Object[] { k }, String.class).toString();
	}

	/** Adds a record through the add page's fields and answers its id. */
	private String add(String num, String date) {
		perform("/sbGzjl", new String[] { "method", "save", "sbtzid", sbtzid, "gzjlnum", num, "gzjlfsrq", date,
				"gzjlgzbw", "主轴", "gztypeid", type, "gzyytypeid", typeId("gzyy"), "shcdtypeid", typeId("shcd"),
				"sghgtypeid", typeId("sghg"), "gzjljg", "异响" });
		assertTrue(written(), written().indexOf("保存成功") >= 0);
		// The record number is the lookup key, which is why each test gives its two records
		// different numbers.
		return jdbc().queryForObject("select gzjlid from sb_gzjl where gzjlnum=?", new Object[] { num }, String.class)
				.toString();
	}

	public void testAddListEditHandleDelete() {
		String id = add(k + "A", "2026-03-05");
		add(k + "B", "2026-04-01");
		perform("/sbGzjl", new String[] { "method", "list", "deptid", dept });
		verifyForward("list");
		// Both records are in the run's own department, so its list holds exactly two.
		assertEquals(2, ((List) getRequest().getAttribute("djHList")).size());

		perform("/sbGzjl", new String[] { "method", "edit", "gzjlid", id });
		verifyForward("edit");
		perform("/sbGzjl", new String[] { "method", "editsave", "gzjlid", id, "sbtzid", sbtzid, "gzjlnum", k + "A",
				"gzjlfsrq", "2026-03-06", "gzjlgzbw", "导轨", "gztypeid", type, "gzyytypeid", typeId("gzyy"),
				"shcdtypeid", typeId("shcd"), "sghgtypeid", typeId("sghg") });
		// gzclsave stores the handling fields; the row read below shows they land on the same row
		// as the edit.
		perform("/sbGzjl", new String[] { "method", "gzclsave", "gzjlid", id, "gzjlpcrq", "2026-03-07", "gzjltjts", "8",
				"gzjlwxfy", "800", "gzjlyyfx", "润滑不足" });
		java.util.Map row = jdbc().queryForMap("select * from sb_gzjl where gzjlid=?", new Object[] { id });
		assertEquals("导轨", row.get("gzjlgzbw"));
		// Only the first ten characters are compared, so any time part returned with the date is
		// ignored.
		assertEquals("2026-03-07", row.get("gzjlpcrq").toString().substring(0, 10));
		// The cost comes back as a Double, so 800 is compared as Double.valueOf(800) rather than
		// as an int.
		assertEquals(Double.valueOf(800), row.get("gzjlwxfy"));
		assertEquals("润滑不足", row.get("gzjlyyfx"));

		perform("/sbGzjl", new String[] { "method", "dele", "gzjlid", id });
		assertTrue(written().indexOf("删除成功") >= 0);
		// A second delete of the same id finds nothing and must report failure.
		perform("/sbGzjl", new String[] { "method", "dele", "gzjlid", id });
		assertTrue(written(), written().indexOf("删除失败") >= 0);
		// editsave with only an id lacks the other fields and is expected to answer with the
		// exception message.
		perform("/sbGzjl", new String[] { "method", "editsave", "gzjlid", id });
		assertTrue(written().indexOf("保存时异常") >= 0);
	}

	public void testAuditFlagsAndFiguresByTypeMonthAndDepartment() {
		String a = add(k + "A", "2026-03-05");
		String b = add(k + "B", "2026-04-01");
		// Handling figures: record a gets 8 days and 800, record b 2 days and 200; the summaries
		// below add these up.
		perform("/sbGzjl", new String[] { "method", "gzclsave", "gzjlid", a, "gzjltjts", "8", "gzjlwxfy", "800" });
		perform("/sbGzjl", new String[] { "method", "gzclsave", "gzjlid", b, "gzjltjts", "2", "gzjlwxfy", "200" });

		perform("/sbGzjl", new String[] { "method", "audit", "gzjlid", a });
		assertTrue(written().indexOf("操作成功") >= 0);
		// flag 9 lists audited records, so after auditing a only a is listed, and after unaudit
		// none.
		perform("/sbGzjl", new String[] { "method", "list", "deptid", dept, "flag", "9" });
		assertEquals(1, ((List) getRequest().getAttribute("djHList")).size());
		perform("/sbGzjl", new String[] { "method", "unaudit", "gzjlid", a });
		perform("/sbGzjl", new String[] { "method", "list", "deptid", dept, "flag", "9" });
		assertEquals(0, ((List) getRequest().getAttribute("djHList")).size());
		// A non-numeric id matches no record and yields the not-found message.
		perform("/sbGzjl", new String[] { "method", "audit", "gzjlid", "none" });
		assertTrue(written().indexOf("未找到记录") >= 0);

		// Grouping 3 with seletime 0 is expected to cover both months, so the run's type cell
		// counts 2 records, 8 + 2 = 10.0 days and 800 + 200 = 1000.0 cost.
		perform("/sbGzjl", new String[] { "method", "tjfxxml", "tjfxflag", "3", "seletime", "0" });
		// The cell is cut out of the XML by the type name unique to this run, so rows from other
		// data cannot match.
		String cell = written().substring(written().indexOf("<cell xmname='类型" + k + "'"));
		cell = cell.substring(0, cell.indexOf("</cell>"));
		assertTrue(cell, cell.indexOf("gzzs='2'  tjts='10.0'") > 0 && cell.indexOf("wxfy='1000.0'") > 0);
		// Grouping 2 is by department; in 202603 only record a, dated 2026-03-05, counts, giving 1
		// record and 8.0 days.
		perform("/sbGzjl", new String[] { "method", "tjfxxml", "tjfxflag", "2", "seletime", "202603" });
		assertTrue(written(), written().indexOf("<cell xmname='故障部门' gzzs='1'  tjts='8.0'") >= 0);
		// For 202604 the department's monthly total is expected to count only record b, and its
		// row to carry the dispname1 text.
		perform("/sbGzjl", new String[] { "method", "zhtjdept", "corpid", "01", "seletime", "202604" });
		verifyForward("zhtjdept");
		List tj = (List) getRequest().getAttribute("tjList");
		boolean found = false;
		for (int i = 0; i < tj.size(); i++) {
			com.velrorix.sbgl.entity.TempTjhz row = (com.velrorix.sbgl.entity.TempTjhz) tj.get(i);
			// Rows of other departments in company 01 are skipped; found proves the run's own
			// department appeared.
			if (dept.equals(row.getDeptid())) {
				assertEquals("总公司故障部门", row.getName());
				assertEquals(Integer.valueOf(1), row.getMonthhj());
				found = true;
			}
		}
		assertTrue(found);
	}
}
