/*
 * Runs the equipment ledger action /sbSbtz through mock requests. It covers saving items, refusing
 * a duplicate code, the input list versus the ledger list, auditing, value edits that leave a
 * change note, refusing to delete an item in use, the select dialog, the trees and the statistics.
 * Every item, device type and unit the tests create has a code starting with code, so tearDown
 * deletes by that prefix. Change notes are deleted before the items they point to.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.entity.BdTreeList;
import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.entity.Sbsbtz;

import java.util.Iterator;
import java.util.List;

/**
 * The equipment ledger: entering, auditing, the ledger list, edits with their change notes, the in-use refusal, the
 * select dialog, the trees and the statistics.
 */
public class SbSbtzActionTest extends SbglTestCase {

	/**
	 * "9H8T" followed by up to eight digits of the millisecond clock. The field is set once per
	 * test instance.
	 */
	private final String code = "9H8T" + (System.currentTimeMillis() % 100000000L);

	protected void setUp() throws Exception {
		super.setUp();
		getMockRequest().setLocalAddr("127.0.0.1");
	}

	protected void tearDown() throws Exception {
		// Change notes point at items by sbtzid, so they are deleted while those items can still
		// be found.
		jdbc().update("delete from sb_sbbgnote where sbtzid in (select sbtzid from sb_sbtz where tzcode like ?)",
				new Object[] { code + "%" });
		jdbc().update("delete from sb_sbtz where tzcode like ?", new Object[] { code + "%" });
		jdbc().update("delete from sb_bddevicetype where devicecode like ?", new Object[] { code + "%" });
		jdbc().update("delete from sb_bdsettype where pksettype=?", new Object[] { code });
		super.tearDown();
	}

	/**
	 * Saves an item coded code+suffix with a fixed purchase date and empty optional fields. The
	 * generated id is then read back by that code.
	 */
	private Integer add(String suffix, String zttypeid, String devicetypeid, String tzyz, String deptid) {
		perform("/sbSbtz", new String[] { "method", "save", "tzcode", code + suffix, "tzname", "泵" + suffix, "tzggxh", "",
				"tznc", "", "tzazdd", "", "deptid", deptid, "zttypeid", zttypeid, "devicetypeid", devicetypeid, "tzyz", tzyz,
				"tzgzrq", "2020-03-04" });
		return Integer.valueOf(jdbc().queryForInt("select sbtzid from sb_sbtz where tzcode=?", new Object[] { code + suffix }));
	}

	/**
	 * Returns true as soon as a row in sbtzList has the id. Both sides are Integers, so they are
	 * compared with equals.
	 */
	private boolean listed(String[] parameters, Integer id) {
		perform("/sbSbtz", parameters);
		for (Iterator it = ((List) getRequest().getAttribute("sbtzList")).iterator(); it.hasNext();) {
			if (((Sbsbtz) it.next()).getSbtzid().equals(id)) {
				return true;
			}
		}
		return false;
	}

	public void testEnterAuditListEditAndDelete() {
		Integer a = add("A", "3", "", "100", "0101");
		assertTrue(written().indexOf("保存成功") >= 0);
		assertEquals("2020-03-04", jdbc().queryForObject("select date_format(tzgzrq,'%Y-%m-%d') from sb_sbtz where sbtzid=?",
				new Object[] { a }, String.class));
		Integer b = add("B", "3", "", "50", "0101");

		// Reusing code+"A" returns to the add form with the public.recordexist error.
		perform("/sbSbtz", new String[] { "method", "save", "tzcode", code + "A", "tzname", "重复", "deptid", "0101" });
		verifyForward("sbtzadd");
		verifyActionErrors(new String[] { "public.recordexist" });

		// entered items wait in the input list until audited; the ledger lists audited items only
		assertTrue(listed(new String[] { "from", "sbtzcard_input" }, a));
		assertFalse(listed(new String[] {}, a));
		perform("/sbSbtz", new String[] { "method", "auditing", "id", a.toString() });
		assertTrue(written().indexOf("审核成功") >= 0);
		// Item a has status 3. After audit it shows under fltype 3 but not under fltype 1.
		assertTrue(listed(new String[] { "fltype", "3" }, a));
		assertFalse(listed(new String[] { "fltype", "1" }, a));

		perform("/sbSbtz", new String[] { "method", "edit", "operate", "edityz", "id", a.toString() });
		verifyForward("sbtzedit");
		// The value goes from 100 to 250.5. The note is stored with bgtype 3, and both values are
		// written with one decimal, as in 原值：100.0.
		perform("/sbSbtz", new String[] { "method", "editsave", "operate", "edityz", "sbtzid", a.toString(), "tzyz", "250.5",
				"zttypeid", "3" });
		assertTrue(written().indexOf("修改成功") >= 0);
		assertEquals(1, jdbc().queryForInt("select count(*) from sb_sbbgnote where sbtzid=? and bgtype=3 and bgold='原值：100.0'"
				+ " and bgnew='原值：250.5'", new Object[] { a }));

		// an item with a change note is in use; one without goes
		perform("/sbSbtz", new String[] { "method", "dele", "id", a.toString() });
		assertTrue(written().indexOf("删除失败") >= 0);
		perform("/sbSbtz", new String[] { "method", "dele", "id", b.toString() });
		assertTrue(written().indexOf("删除成功") >= 0);
		assertEquals(0, jdbc().queryForInt("select count(*) from sb_sbtz where sbtzid=?", new Object[] { b }));
	}

	public void testSelectDialogTreesXmlAndStatistics() {
		// Parent type code is deviceend 0 at level 1, and child type code+"01" is deviceend 1 at
		// level 2. Both items get the child type.
		jdbc().update("insert into sb_bddevicetype (devicecode, devicename, deviceend, devicelevel) values (?, '泵类', 0, 1),"
				+ " (?, '离心泵', 1, 2)", new Object[] { code, code + "01" });
		String type = String.valueOf(jdbc().queryForInt("select devicetypeid from sb_bddevicetype where devicecode=?",
				new Object[] { code + "01" }));
		Integer sealed = add("A", "3", type, "100.25", "0101");
		Integer idle = add("B", "8", type, "50", "0101");
		// Both items get tzshr 'admin' directly in the table, without the auditing call.
		jdbc().update("update sb_sbtz set tzshr='admin' where tzcode like ?", new Object[] { code + "%" });

		// djlx 4 picks sealed items, 8 idle ones
		assertTrue(listed(new String[] { "method", "seltz_list", "djlx", "4" }, sealed));
		assertFalse(listed(new String[] { "method", "seltz_list", "djlx", "4" }, idle));
		assertTrue(listed(new String[] { "method", "seltz_list", "djlx", "8" }, idle));
		perform("/sbSbtz", new String[] { "method", "gettzbyid", "sbtzid", sealed.toString() });
		assertTrue(written().indexOf("tzcode='" + code + "A'") > 0);
		assertTrue(written().indexOf("zttypeid='3'") > 0);

		perform("/sbSbtz", new String[] { "method", "getcorpdepttree", "range", "0" });
		verifyForward("bdcorpdepttree");
		// The first node of the corp and department tree is corp 01.
		BdTreeList corp = (BdTreeList) ((List) getRequest().getAttribute("corpdeptList")).get(0);
		assertEquals("01", corp.getNodeid());
		perform("/sbSbtz", new String[] { "method", "getcorpsblxtree", "range", "1" });
		verifyForward("bdmucorpnormaltree");

		// by device type the parent row adds up its children; by department and type the counts come per column
		perform("/sbSbtz", new String[] { "method", "getxmltjhz", "tjhzfs", "fltj_sblx", "corpid2", "01" });
		// The parent type's row adds up both items under its child: nodecount 2 and nodeyz 100.25
		// + 50 = 150.25. ' *' allows spaces before the name.
		assertTrue(written(), written().matches(".*nodecode='" + code + "' nodename=' *泵类' nodeend='0' nodelevel='1'"
				+ " nodecount='2' nodeyz='150.25'.*"));
		perform("/sbSbtz", new String[] { "method", "getxmltjhz", "tjhzfs", "fbmfltj_sblx", "corpid2", "01", "tzcode", code });
		assertTrue(written(), written().indexOf("<cell headname='离心泵'>") > 0);
		// The back-reference \1 makes ts and yz carry the same column number: 2 items worth 150.25
		// in the child type's column.
		assertTrue(written(), written().matches(".*nodecode='01' nodename='设备部'[^>]* ts(\\d+)='2'  yz\\1='150\\.25.*"));

		// by department and unit the columns are the units, each named by its code
		jdbc().update("insert into sb_bdsettype (pksettype, settypename, corpid) values (?, '一号装置', '01')", new Object[] { code });
		// Both items are moved into the new unit, so its cell links a count of 2 filtered by
		// settypeid$code.
		jdbc().update("update sb_sbtz set settypeid=(select settypeid from sb_bdsettype where pksettype=?) where tzcode like ?",
				new Object[] { code, code + "%" });
		perform("/sbSbtz", new String[] { "method", "gettjhzhtml", "tjhzfs", "fbmfltj_set", "corpid2", "01", "tzcode", code });
		assertTrue(String.valueOf(getRequest().getAttribute("outHtml")).indexOf("settypeid$" + code + "\");'> 2</a>") > 0);
	}
}
