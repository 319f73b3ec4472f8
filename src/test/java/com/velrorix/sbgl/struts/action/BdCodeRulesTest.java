/*
 * Checks the code tables' rules through their actions with BdCodeTestCase's helpers and the
 * per-table descriptors. Each loop turn sets the shared table and extra fields first, since save,
 * with, row and clean read them, and clean clears the 9H7 rows before and after each table.
 */
package com.velrorix.sbgl.struts.action;

import java.util.Collections;

/**
 * The rules the code tables rest on, for each table that holds them: a code needs its parent, codes and names do
 * not repeat (public.recordexist), a parent cannot be sealed while a child is not, a row in use is not deleted,
 * and 装置分类 keeps its codes per company.
 */
public class BdCodeRulesTest extends BdCodeTestCase {

	static final String[][] TREES = { BdAbcActionTest.TABLE, BdDevicetypeActionTest.TABLE, BdDjflActionTest.TABLE,
			BdGztypeActionTest.TABLE, BdGzyytypeActionTest.TABLE, BdJytypeActionTest.TABLE, BdSghgtypeActionTest.TABLE,
			BdSgtypeActionTest.TABLE, BdSgyytypeActionTest.TABLE, BdShcdtypeActionTest.TABLE,
			BdTzsbTypeActionTest.TABLE, BdXjtypeActionTest.TABLE, BdZcflActionTest.TABLE, BdZnActionTest.TABLE };

	public void testParentDuplicateAndSealRulesOfEveryTree() {
		for (int i = 0; i < TREES.length; i++) {
			table = TREES[i];
			clean();
			save("9H7", "h7甲");
			save("9H701", "h7甲一");
			// Column 3 is the id, read back from the saved rows.
			String parent = value("9H7", 3).toString();
			String child = value("9H701", 3).toString();

			// 9H7X01 has no row 9H7X above it, so the save is refused and nothing is written.
			save("9H7X01", "h7无上级");
			verifyActionErrors(new String[] { "error.systemerror" });
			assertNull(table[0], row("9H7X01"));
			save("9H7", "h7重");
			verifyActionErrors(new String[] { "public.recordexist" });
			// An existing name under a new code is refused as well.
			save("9H702", "h7甲一");
			verifyActionErrors(new String[] { "public.recordexist" });
			assertNull(table[0], row("9H702"));

			// Editing the child to a code without a parent, then to the parent's own code, must
			// fail the same two ways as a save.
			editsave(child, "9H7X01", "0");
			verifyActionErrors(new String[] { "error.systemerror" });
			editsave(child, "9H7", "0");
			verifyActionErrors(new String[] { "public.recordexist" });
			// Sealing the parent (fc 1) while its child is still open must leave its fc at 0.
			editsave(parent, "9H7", "1");
			assertEquals(table[0], 0, ((Number) row("9H7").get("fc")).intValue());
			clean();
		}
	}

	public void testRowsInUseAreNotDeleted() {
		String[][] used = { BdAbcActionTest.TABLE, BdDevicetypeActionTest.TABLE, BdDjflActionTest.TABLE,
				BdTzsbTypeActionTest.TABLE, BdZcflActionTest.TABLE, BdZnActionTest.TABLE, BdSetActionTest.TABLE,
				BdFiletypeActionTest.TABLE };
		for (int i = 0; i < used.length; i++) {
			table = used[i];
			extra = table == BdSetActionTest.TABLE ? new String[] { "corpid", "01" } : new String[0];
			clean();
			save("9H7", "h7甲");
			String id = value("9H7", 3).toString();
			// For BdAbc the insert becomes insert into sb_sbtz (tzcode, abcid) values ('9H7USE',
			// id); document classes are referred to from sb_wdfj.filetypeid instead.
			String user = table == BdFiletypeActionTest.TABLE ? "sb_wdfj (filetypeid" : "sb_sbtz (tzcode, " + table[3];
			jdbc().update("insert into " + user + ") values (" + (user.startsWith("sb_sbtz") ? "'9H7USE', " : "")
					+ id + ")");
			try {
				perform(table[0], with("method", "dele", "id", id));
				assertTrue(table[0] + written(), written().indexOf("记录已被引用") > 0);
				assertNotNull(row("9H7"));
			} finally {
				// The text up to the first space names the referring table; the delete runs in
				// finally so a failed check leaves no reference behind.
				jdbc().update("delete from " + user.substring(0, user.indexOf(' ')) + " where " + table[3] + "=" + id);
			}
			perform(table[0], with("method", "dele", "id", id));
			assertNull(row("9H7"));
		}
	}

	public void testFlatTablesRefuseRepeatsAndSetKeepsCodesPerCompany() throws Exception {
		String[][] flat = { BdFiletypeActionTest.TABLE, BdTzlxActionTest.TABLE, BdSetActionTest.TABLE };
		for (int i = 0; i < flat.length; i++) {
			table = flat[i];
			extra = table == BdSetActionTest.TABLE ? new String[] { "corpid", "01" } : new String[0];
			clean();
			save("9H7", "h7甲");
			save("9H7", "h7乙");
			verifyActionErrors(new String[] { "public.recordexist" });
			save("9H7B", "h7甲");
			verifyActionErrors(new String[] { "public.recordexist" });
			assertNull(table[0], row("9H7B"));
			// BdSet's rows are kept, so table and extra still name BdSet for the per-company steps
			// below; tearDown's clean later removes them by code in both companies.
			if (table != BdSetActionTest.TABLE) {
				clean();
			}
		}
		extra = new String[] { "corpid", "02" };
		save("9H7", "h7甲");
		verifyNoActionErrors();
		extra = new String[] { "corpid", "01" };
		// Company 01's list must hold 9H7 once, without the row saved for company 02.
		perform(table[0], with());
		assertEquals(1, Collections.frequency(codes(table[2]), "9H7"));
	}

	private void editsave(String id, String code, String fc) {
		perform(table[0], with("method", "editsave", table[3], id, table[4], code, table[5], "h7改", "fc", fc));
	}
}
