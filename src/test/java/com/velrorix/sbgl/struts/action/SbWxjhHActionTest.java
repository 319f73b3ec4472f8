/*
 * Tests repair plans on RepairTestCase's equipment, parts and key. plan opens a new plan,
 * optionally posts one item drawn from a standard line, saves the header with rsnum key+i, and
 * reads the plan's id by that rsnum. rows posts a detail method on the spare-part or material path
 * and counts bjdocList, which both detail views use. departmentFigure scans tjList for the row
 * whose deptid equals key and answers -1 if there is none.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.entity.TempTjhz;

import java.util.Iterator;
import java.util.List;

/**
 * Repair plans with their items (kept in the session until the plan is saved), spare parts (SbWxjhBjAction) and
 * materials (SbWxjhClAction), all deleted with the plan; the plan figures of the test's own department.
 */
public class SbWxjhHActionTest extends RepairTestCase {

	/** Adds a plan of equipment item i with one item taken from standard line pkWxdbB (or none); answers its id. */
	private String plan(int i, String pkWxdbB, String date, String cost) {
		perform("/sbWxjhH", new String[] { "method", "add" });
		if (pkWxdbB != null) {
			// The item is posted with saveb before save, so the header save writes it along with
			// the plan.
			perform("/sbWxjhH", new String[] { "method", "saveb", "pkWxdbB", pkWxdbB, "xmname", "S", "xmclvalue", "2", "xmjyfs", "2" });
		}
		// rsnum key+i stays unique within a test because each call uses a different i.
		perform("/sbWxjhH", new String[] { "method", "save", "sbtzid", "" + sbtz[i], "rsnum", key + i, "rsWxlx", "2",
				"rsdate", date, "jcfy", cost, "jcjlflag", "1" });
		assertWritten("保存成功");
		String id = (String) jdbc().queryForObject("select pk_wxjh_h from sb_wxjh_h where rsnum=?", new Object[] { key + i },
				String.class);
		return id;
	}

	private int rows(String path, String method, String id) {
		perform(path, new String[] { "method", method, "pkWxjhH", id });
		verifyForward(method);
		return ((List) getRequest().getAttribute("bjdocList")).size();
	}

	public void testPlanWithItemsPartsAndMaterials() {
		// standardLine adds a line to equipment 0's standard. addb for that equipment then offers
		// exactly one standard item.
		String line = standardLine(0, "2026-01-01", 10);
		perform("/sbWxjhH", new String[] { "method", "addb", "sbtzid", "" + sbtz[0] });
		verifyForward("addb");
		assertEquals(1, ((List) getRequest().getAttribute("dbxmList")).size());
		String id = plan(0, line, "2026-03-05", "100");
		perform("/sbWxjhH", new String[] { "method", "list", "rsnum", key });
		assertEquals(1, ((List) getRequest().getAttribute("djHList")).size());
		// The stored item keeps the pkwxdbb of the standard line it came from.
		assertEquals(line, jdbc().queryForObject("select pkwxdbb from sb_wxjh_b where pk_wxjh_h=?", new Object[] { id }, String.class));

		perform("/sbWxjhBj", new String[] { "method", "save", "pkWxjhH", id, "bjSl", "2", "bjOldname", "O1" });
		perform("/sbWxjhBj", new String[] { "method", "save", "pkWxjhH", id, "bjSl", "1", "bjOldname", "O2" });
		// Two spare parts are listed. O1 is then edited to 5 and O2 deleted, which leaves one.
		assertEquals(2, rows("/sbWxjhBj", "wxjhbjmx", id));
		String bj = (String) jdbc().queryForObject("select pkwxjhbj from sb_wxjh_bj where pk_wxjh_h=? and bjoldname='O1'",
				new Object[] { id }, String.class);
		perform("/sbWxjhBj", new String[] { "method", "editsave", "pkWxjhBj", bj, "pkWxjhH", id, "bjSl", "5", "bjOldname", "O1" });
		assertWritten("修改成功");
		perform("/sbWxjhBj", new String[] { "method", "dele", "pkWxjhBj", (String) jdbc().queryForObject(
				"select pkwxjhbj from sb_wxjh_bj where pk_wxjh_h=? and bjoldname='O2'", new Object[] { id }, String.class) });
		assertEquals(1, rows("/sbWxjhBj", "wxjhbjmx", id));

		// Materials: bjdoc[0] with quantity 1 is edited to 2, and bjdoc[1] with quantity 3 is
		// deleted, which leaves one row.
		perform("/sbWxjhCl", new String[] { "method", "save", "pkWxjhH", id, "bjdocid", "" + bjdoc[0], "clSl", "1" });
		perform("/sbWxjhCl", new String[] { "method", "save", "pkWxjhH", id, "bjdocid", "" + bjdoc[1], "clSl", "3" });
		String cl = (String) jdbc().queryForObject("select pk_wxjh_cl from sb_wxjh_cl where pk_wxjh_h=? and cl_sl=1",
				new Object[] { id }, String.class);
		perform("/sbWxjhCl", new String[] { "method", "editsave", "pkWxjhCl", cl, "pkWxjhH", id, "bjdocid", "" + bjdoc[0], "clSl", "2" });
		perform("/sbWxjhCl", new String[] { "method", "dele", "pkWxjhCl", (String) jdbc().queryForObject(
				"select pk_wxjh_cl from sb_wxjh_cl where pk_wxjh_h=? and cl_sl=3", new Object[] { id }, String.class) });
		assertEquals(1, rows("/sbWxjhCl", "wxjhclmx", id));
		// An editsave on an id that does not exist answers 已不存在.
		perform("/sbWxjhCl", new String[] { "method", "editsave", "pkWxjhCl", "none", "pkWxjhH", id, "bjdocid", "" + bjdoc[0] });
		assertWritten("已不存在");

		// The material XML shows bjdoc[0]'s code with the edited quantity 2.0, and the spare-part
		// XML shows the edited 5.0.
		perform("/sbWxjhH", new String[] { "method", "getclxml", "rsnum", key });
		assertWritten("bjcode='" + key + "0'");
		assertWritten("clsl='2.0'");
		perform("/sbWxjhH", new String[] { "method", "getbjxml", "rsnum", key });
		assertWritten("bjsl='5.0'");

		// Deleting the plan removes its header, items, spare parts and materials. The last check
		// adds the two counts.
		perform("/sbWxjhH", new String[] { "method", "dele", "djhid", id });
		assertWritten("删除成功");
		assertEquals(0, count("select count(*) from sb_wxjh_h where pk_wxjh_h=?", id));
		assertEquals(0, count("select count(*) from sb_wxjh_b where pk_wxjh_h=?", id));
		assertEquals(0, count("select count(*) from sb_wxjh_bj where pk_wxjh_h=?", id)
				+ count("select count(*) from sb_wxjh_cl where pk_wxjh_h=?", id));
	}

	public void testPlanFiguresOfOwnDepartment() {
		String a = plan(0, null, "2026-03-05", "100");
		String b = plan(1, null, "2026-04-10", "50.5");
		perform("/sbWxjhCl", new String[] { "method", "save", "pkWxjhH", a, "bjdocid", "" + bjdoc[0], "clSl", "2" });
		perform("/sbWxjhCl", new String[] { "method", "save", "pkWxjhH", b, "bjdocid", "" + bjdoc[0], "clSl", "3" });

		// With seletime 0, both plans count: 2 plans costing 100 + 50.5 = 150.5. With seletime
		// 202603, only the March plan counts: 1 plan at 100.0. tjfxflag 4 sums bjdoc[0]'s material
		// across both plans: 2 + 3 = 5.0.
		perform("/sbWxjhH", new String[] { "method", "tjfxxml", "tjfxflag", "2", "corpid", "01", "deptid", key, "seletime", "0" });
		assertWritten("jhs='2' jcfy='150.5'");
		perform("/sbWxjhH", new String[] { "method", "tjfxxml", "tjfxflag", "2", "corpid", "01", "deptid", key, "seletime", "202603" });
		assertWritten("jhs='1' jcfy='100.0'");
		perform("/sbWxjhH", new String[] { "method", "tjfxxml", "tjfxflag", "4", "corpid", "01", "deptid", key, "seletime", "0" });
		assertWritten("bjcode='" + key + "0'");
		assertWritten("clsl='5.0'");

		// Only plan b is dated in April 2026, and the department's YJ figure is 1.
		assertEquals(1, departmentFigure("YJ"));
		// due by a standard line's next date, counted for the department
		standardLine(0, "2026-04-20", 30);
		assertEquals(1, departmentFigure("DJ"));
	}

	/** The test department's figure in the company's April 2026 plan statistics of the given kind. */
	private int departmentFigure(String returntype) {
		perform("/sbWxjhH", new String[] { "method", "zhtjdept", "corpid", "01", "returntype", returntype, "seletime", "202604" });
		verifyForward("zhtjdept");
		// -1 is the answer when tjList has no row for the test department.
		int mine = -1;
		for (Iterator it = ((List) getRequest().getAttribute("tjList")).iterator(); it.hasNext();) {
			TempTjhz t = (TempTjhz) it.next();
			if (key.equals(t.getDeptid())) {
				mine = t.getMonthhj().intValue();
			}
		}
		return mine;
	}
}
