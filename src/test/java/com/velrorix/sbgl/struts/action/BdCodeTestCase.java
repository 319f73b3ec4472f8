package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The code tables' job run the same way for each of them. A table is given as { action path, table, list attribute,
 * id, code, name, end flag, level } (form and entity property names; end flag and level null where the table has
 * none). Rows get codes starting with 9H7 and are removed again.
 */
public abstract class BdCodeTestCase extends SbglTestCase {

	protected String[] table;

	protected String[] extra = new String[0];

	protected void tearDown() throws Exception {
		if (table != null) {
			clean();
		}
		super.tearDown();
	}

	/** Removes this test's rows (codes starting with 9H7) from table. */
	protected void clean() {
		jdbc().update("delete from " + table[1] + " where " + table[4] + " like '9H7%'");
	}

	/** Add two items (a child where the table is a tree), list and search them, edit one, delete both. */
	protected void runJob(String[] t) throws Exception {
		table = t;
		boolean tree = t[6] != null && extra.length == 0;
		String second = tree ? "9H701" : "9H7B";
		clean();
		perform(t[0], with("method", "add", "parentCode", "9H7"));
		verifyNoActionErrors();
		if (tree) {
			assertEquals("9H7", PropertyUtils.getProperty(getActionForm(), t[4]));
		}
		save("9H7", "h7甲");
		assertTrue(written(), written().indexOf("window.close()") > 0);
		save(second, "h7乙");
		if (tree) {
			assertEquals(0, number("9H7", 6));
			assertEquals(2, number(second, 7));
		}

		perform(t[0], with("key", t[4], "keyword", "9H7"));
		List listed = codes(t[2]);
		if (extra.length == 0) {
			assertEquals(Arrays.asList(new String[] { "9H7", second }), listed);
		} else {
			assertTrue(listed.toString(), listed.containsAll(Arrays.asList(new String[] { "9H7", second })));
		}

		String id = value(second, 3).toString();
		perform(t[0], with("method", "edit", "id", id));
		verifyNoActionErrors();
		perform(t[0], with("method", "editsave", t[3], id, t[4], second, t[5], "h7乙改", "fc", "0"));
		assertEquals("h7乙改", value(second, 5));

		perform(t[0], with("method", "dele", "id", id));
		assertNull(row(second));
		if (tree) {
			assertEquals(1, number("9H7", 6));
		}
		perform(t[0], with("method", "dele", "id", value("9H7", 3).toString()));
		assertNull(row("9H7"));
	}

	protected void save(String code, String name) {
		perform(table[0], with("method", "save", table[4], code, table[5], name));
	}

	/** The parameters given, with the table's extra ones (the company of BdSetAction). */
	protected String[] with(String... parameters) {
		String[] all = new String[parameters.length + extra.length];
		System.arraycopy(parameters, 0, all, 0, parameters.length);
		System.arraycopy(extra, 0, all, parameters.length, extra.length);
		return all;
	}

	/** The row of this table with the given code (in the first company where codes repeat), or null. */
	protected Map row(String code) {
		List rows = jdbc().queryForList("select * from " + table[1] + " where " + table[4] + "=? order by "
				+ table[3], new Object[] { code });
		return rows.isEmpty() ? null : (Map) rows.get(0);
	}

	/** The value in the given column of table (columns are the properties in lower case) of the row with code. */
	protected Object value(String code, int column) {
		return row(code).get(table[column].toLowerCase());
	}

	protected int number(String code, int column) {
		return ((Number) value(code, column)).intValue();
	}

	/** The codes of the list the action put in the request under name. */
	protected List codes(String name) throws Exception {
		List codes = new ArrayList();
		for (Iterator it = ((List) getRequest().getAttribute(name)).iterator(); it.hasNext();) {
			codes.add(PropertyUtils.getProperty(it.next(), table[4]));
		}
		return codes;
	}
}
