/*
 * Base for repair tests that makes, per run, a department of company 01, a status type, two
 * equipment items and two parts keyed by key, and exposes their ids in sbtz and bjdoc. tearDown
 * deletes every line and header of the three repair families that points at either item, before
 * the items themselves, then the parts, status type and department. The helpers add a one-line
 * standard and read dates, counts and written text.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;

/**
 * Base of the repair tests (standards, plans, records): a department of company 01, a status type, two equipment
 * items and two spare parts of the test's own, removed again with every repair row made on them.
 */
public abstract class RepairTestCase extends SbglTestCase {

	protected String key;

	protected int[] sbtz = new int[2];

	protected int[] bjdoc = new int[2];

	private int zttype;

	protected void setUp() throws Exception {
		super.setUp();
		key = "9WX" + (System.nanoTime() / 1000 % 1000000);
		jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name, dispname1) values (?, '01', ?, ?, ?)",
				new Object[] { key, key, "D" + key, "D" + key });
		jdbc().update("insert into sb_bdzttype (zttypecode, zttypename) values (?, 'T')", new Object[] { key });
		// max picks a single id should the code occur more than once.
		zttype = jdbc().queryForInt("select max(zttypeid) from sb_bdzttype where zttypecode=?", new Object[] { key });
		for (int i = 0; i < 2; i++) {
			jdbc().update("insert into sb_sbtz (tzcode, tzname, deptid, zttypeid, tzshr) values (?, 'E', ?, ?, 'admin')",
					new Object[] { key + i, key, new Integer(zttype) });
			sbtz[i] = jdbc().queryForInt("select sbtzid from sb_sbtz where tzcode=?", new Object[] { key + i });
			jdbc().update("insert into sb_bjdoc (bjcode, bjname, corpid) values (?, 'P', '01')", new Object[] { key + i });
			bjdoc[i] = jdbc().queryForInt("select bjdocid from sb_bjdoc where bjcode=?", new Object[] { key + i });
		}
	}

	protected void tearDown() throws Exception {
		String items = sbtz[0] + "," + sbtz[1];
		String[] families = { "wxdb", "wxjh", "wxrs" };
		for (int f = 0; f < families.length; f++) {
			String x = families[f];
			// For family wxjh this selects pk_wxjh_h of the two items' headers; sb_wxjh_b,
			// sb_wxjh_bj and sb_wxjh_cl rows are cleared through it before the headers, while wxdb
			// has no bj table in the list.
			String mine = "(select pk_" + x + "_h from sb_" + x + "_h where sbtzid in (" + items + "))";
			String[] children = f == 0 ? new String[] { "b", "cl" } : new String[] { "b", "bj", "cl" };
			for (int c = 0; c < children.length; c++) {
				jdbc().update("delete from sb_" + x + "_" + children[c] + " where pk_" + x + "_h in " + mine);
			}
			jdbc().update("delete from sb_" + x + "_h where sbtzid in (" + items + ")");
		}
		jdbc().update("delete from sb_sbtz where sbtzid in (" + items + ")");
		jdbc().update("delete from sb_bjdoc where bjdocid in (" + bjdoc[0] + "," + bjdoc[1] + ")");
		jdbc().update("delete from sb_bdzttype where zttypeid=?", new Object[] { new Integer(zttype) });
		jdbc().update("delete from bd_dept where deptid=?", new Object[] { key });
		super.tearDown();
	}

	/** A repair standard of equipment item i with one line, entered directly; answers the line's id. */
	protected String standardLine(int i, String prvdate, int zq) {
		// The header id is key plus H plus i and the line id adds B; the line's previous, start
		// and next dates all take prvdate, with cycle zq.
		String h = key + "H" + i;
		jdbc().update("insert into sb_wxdb_h (pk_wxdb_h, sbtzid, flag) values (?, ?, 1)", new Object[] { h, new Integer(sbtz[i]) });
		jdbc().update("insert into sb_wxdb_b (pkwxdbb, pk_wxdb_h, xmname, xmzq, xmjyfs, xmprvdate, xmstartdate, xmnextdate)"
				+ " values (?, ?, 'S', ?, 1, ?, ?, ?)", new Object[] { h + "B", h, new Integer(zq), prvdate, prvdate, prvdate });
		return h + "B";
	}

	/** The date columns of a row as yyyy-mm-dd. */
	protected String day(String column, String table, String idColumn, String id) {
		// date_format drops the time, so stored dates compare as text with the expected ones.
		return (String) jdbc().queryForObject("select date_format(" + column + ", '%Y-%m-%d') from " + table + " where "
				+ idColumn + "=?", new Object[] { id }, String.class);
	}

	/**
	 * Runs a query with a single placeholder, bound to id.
	 */
	protected int count(String sql, String id) {
		return jdbc().queryForInt(sql, new Object[] { id });
	}

	protected void assertWritten(String text) {
		assertTrue(written(), written().indexOf(text) >= 0);
	}
}
