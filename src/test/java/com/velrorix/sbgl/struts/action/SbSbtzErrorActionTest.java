/*
 * Sets up a parent and a last-level device type, and one item on each with tzcode "0" plus the
 * type code. It then checks that errorlist under error 1 lists the parent's item but not the
 * child's, that error 0 lists the child's item, and that errorhz answers six summary rows, the
 * first with nodeid 1.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.base.pub.entity.BdTreeList;
import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.entity.Sbsbtz;

import java.util.Iterator;
import java.util.List;

/**
 * The ledger error check: an item whose device type is missing or not a last-level type is listed under error 1,
 * one with a last-level type is not; the summary counts each error.
 */
public class SbSbtzErrorActionTest extends SbglTestCase {

	/**
	 * "9H8E" followed by up to eight digits of the millisecond clock.
	 */
	private final String code = "9H8E" + (System.currentTimeMillis() % 100000000L);

	protected void setUp() throws Exception {
		super.setUp();
		jdbc().update("insert into sb_bddevicetype (devicecode, devicename, deviceend, devicelevel) values (?, '泵类', 0, 1),"
				+ " (?, '离心泵', 1, 2)", new Object[] { code, code + "01" });
		// concat("0", devicecode) gives items "0"+code and "0"+code+"01", one for each device type
		// whose code starts with code.
		jdbc().update("insert into sb_sbtz (tzcode, tzname, deptid, zttypeid, tzshr, devicetypeid) select concat(?, devicecode),"
				+ " '泵', '0101', 3, 'admin', devicetypeid from sb_bddevicetype where devicecode like ?",
				new Object[] { "0", code + "%" });
	}

	protected void tearDown() throws Exception {
		jdbc().update("delete from sb_sbtz where tzcode like ?", new Object[] { "0" + code + "%" });
		jdbc().update("delete from sb_bddevicetype where devicecode like ?", new Object[] { code + "%" });
		super.tearDown();
	}

	private String listedCodes(String errorid) {
		perform("/sbSbtzError", new String[] { "method", "errorlist", "errorid", errorid });
		verifyForward("errorlist");
		StringBuffer codes = new StringBuffer();
		for (Iterator it = ((List) getRequest().getAttribute("sbtzList")).iterator(); it.hasNext();) {
			// Each code is followed by a space, so searching for "0"+code+" " matches the parent's
			// item and not "0"+code+"01".
			codes.append(((Sbsbtz) it.next()).getTzcode()).append(' ');
		}
		return codes.toString();
	}

	public void testErrorListAndSummary() {
		String codes = listedCodes("1");
		assertTrue(codes, codes.indexOf("0" + code + " ") >= 0);
		assertTrue(codes, codes.indexOf("0" + code + "01 ") < 0);
		assertTrue(listedCodes("0").indexOf("0" + code + "01 ") >= 0);

		perform("/sbSbtzError", new String[] { "method", "errorhz" });
		verifyForward("errorhz");
		List summary = (List) getRequest().getAttribute("errorHzList");
		assertEquals(6, summary.size());
		BdTreeList deviceType = (BdTreeList) summary.get(0);
		assertEquals(Integer.valueOf(1), deviceType.getNodeid());
		assertTrue(deviceType.getNodelevel().intValue() >= 1);
	}
}
