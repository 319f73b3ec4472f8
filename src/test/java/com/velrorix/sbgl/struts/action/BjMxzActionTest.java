/*
 * Builds a fixed stock history for one part in two departments and checks the ledger, stock and
 * warning pages computed from it. setUp enters each document through the document action itself,
 * calling add, saveb, save and audit in that order, so the figures come from audited rows; types
 * 1, 2 and 3 put the quantity into the opening, in and out columns. tearDown removes document
 * lines before their headers, and equipment and plan rows before the part and departments. row
 * finds the part's bean in whichever list a page put in the request.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;
import com.velrorix.sbgl.entity.TempBjmxz;
import com.velrorix.sbgl.entity.TempBjzz;

import java.util.Iterator;
import java.util.List;

/**
 * Ledgers, stock and warnings of a part (BjMxzAction, BjDocAction's yjfx), from the audited in / out documents entered
 * through BjcrkHAction for two departments A and B of their own: A opening 10 (January), in 5, out 3 (February),
 * out 4 (March); B in 7 (March). Stock: A 8, B 7, company 15.
 */
public class BjMxzActionTest extends SbglTestCase {

	private String k;

	private String part;

	protected void setUp() throws Exception {
		super.setUp();
		k = "9H9M" + (System.nanoTime() / 1000 % 100000000);
		for (int i = 0; i < 2; i++) {
			// The departments are the prefix plus A or B, the letter that document takes.
			String dept = k + (char) ('A' + i);
			jdbc().update("insert into bd_dept (deptid, corpid, de_code, de_name, dispname2) values (?, '01', ?, ?, ?)",
					new Object[] { dept, dept, "部门" + dept, "部门" + dept });
		}
		jdbc().update("insert into sb_bjdoc (bjcode, bjname, bjgg, bjjldw, corpid) values (?, '轴承', '6205', '个', '01')",
				new Object[] { k });
		part = String.valueOf(jdbc().queryForInt("select bjdocid from sb_bjdoc where bjcode=?", new Object[] { k }));
		// A opens at 10, in 5 and out 3 bring it to 12, out 4 leaves 8; B's in 7 gives 7, and the
		// company holds 15.
		document("1", "2026-01-05", "A", "10");
		document("2", "2026-02-10", "A", "5");
		document("3", "2026-02-20", "A", "3");
		document("3", "2026-03-15", "A", "4");
		document("2", "2026-03-05", "B", "7");
	}

	protected void tearDown() throws Exception {
		String heads = "(select bjcrkhid from sb_bjcrk_h where deptid like '" + k + "%')";
		jdbc().update("delete from sb_bjcrk_b where bjcrkhid in " + heads);
		jdbc().update("delete from sb_bjcrk_h where deptid like '" + k + "%'");
		jdbc().update("delete from sb_sbbjmx where bjdocid=" + part);
		jdbc().update("delete from sb_sbtz where tzcode=?", new Object[] { k });
		jdbc().update("delete from sb_bjplancj where bjdocid=" + part);
		jdbc().update("delete from sb_bjplandw where bjdocid=" + part);
		jdbc().update("delete from sb_bjdoc where bjcode=?", new Object[] { k });
		jdbc().update("delete from bd_dept where deptid like '" + k + "%'");
		super.tearDown();
	}

	/** Enters and audits a document of one line of the part. */
	private void document(String djlx, String date, String dept, String qty) {
		// add leaves the session with no lines, saveb puts the single line there and save writes
		// the header with it, so each step depends on the one before.
		perform("/bjcrkH", new String[] { "method", "add", "djlx", djlx });
		perform("/bjcrkH", new String[] { "method", "saveb", "djlx", djlx, "bjdocid", part, "bjsl", qty });
		perform("/bjcrkH", new String[] { "method", "save", "djlx", djlx, "crknum", k + date, "crkdate", date, "deptid",
				k + dept });
		// The document number is the prefix plus the date, different for each call here, so it
		// finds the header just saved.
		perform("/bjcrkH", new String[] { "method", "audit", "bjcrkhid", String.valueOf(jdbc().queryForInt(
				"select bjcrkhid from sb_bjcrk_h where crknum=?", new Object[] { k + date })) });
	}

	/** The row of the part in a list of TempBjzz, null when it is not there. */
	private TempBjzz row(String attribute) {
		for (Iterator it = ((List) getRequest().getAttribute(attribute)).iterator(); it.hasNext();) {
			TempBjzz bean = (TempBjzz) it.next();
			if (k.equals(bean.getBjcode())) {
				return bean;
			}
		}
		return null;
	}

	public void testDetailLedgerGeneralLedgerAndStockByDepartment() {
		perform("/bjMxz", new String[] {});
		verifyForward("mxzmain");
		perform("/bjMxz", new String[] { "method", "getmxz", "deptid", k + "A", "bjdocid", part, "starttime", "202602",
				"endtime", "202603" });
		verifyForward("mxzlist");
		StringBuffer text = new StringBuffer();
		for (Iterator it = ((List) getRequest().getAttribute("mxzList")).iterator(); it.hasNext();) {
			TempBjmxz bean = (TempBjmxz) it.next();
			text.append(bean.getStype()).append(' ').append(bean.getRksl()).append('/').append(bean.getCksl()).append('/')
					.append(bean.getJcsl()).append(';');
		}
		// For A from February to March: the qc row carries the opening 10; the mx rows give 15, 12
		// and 8; the qm row sums in 5 and out 7 and ends at 8.
		assertEquals("qc 0.0/0.0/10.0;mx 5.0/0.0/15.0;mx 0.0/3.0/12.0;mx 0.0/4.0/8.0;qm 5.0/7.0/8.0;", text.toString());

		perform("/bjMxz", new String[] { "method", "getzz", "deptid", k + "A", "bjclassid", "0", "bjdocid", part,
				"starttime", "202603", "endtime", "202603" });
		verifyForward("zzlist");
		TempBjzz zz = row("zzList");
		// For March alone the opening is 12, the stock left after February, and out 4 leaves 8.
		assertEquals("12.0/0.0/4.0/8.0", zz.getQcsl() + "/" + zz.getRksl() + "/" + zz.getCksl() + "/" + zz.getJcsl());

		perform("/bjMxz", new String[] { "method", "getbjkcmx", "bjdocid", part });
		verifyForward("allkclist");
		text.setLength(0);
		for (Iterator it = ((List) getRequest().getAttribute("allkcList")).iterator(); it.hasNext();) {
			TempBjzz bean = (TempBjzz) it.next();
			text.append(bean.getBjname()).append(' ').append(bean.getJcsl()).append(';');
		}
		// One row per department, then a total row with a blank name: 8 plus 7 gives 15.
		assertEquals("部门" + k + "A 8.0;部门" + k + "B 7.0; 15.0;", text.toString());
	}

	public void testWarningsAgainstPlansAndEquipmentNeeds() {
		jdbc().update("insert into sb_bjplancj (bjdocid, deptid, maxsl, minsl) values (?, ?, 20, 9)",
				new Object[] { new Integer(part), k + "A" });
		jdbc().update("insert into sb_bjplandw (bjdocid, corpid, maxsl, minsl) values (?, '01', 12, 2)",
				new Object[] { new Integer(part) });
		jdbc().update("insert into sb_sbtz (tzcode, tzname, tzggxh, deptid, tzshr) values (?, '泵', 'IS80', ?, 'admin')",
				new Object[] { k, k + "A" });
		jdbc().update("insert into sb_sbbjmx (sbtzid, bjdocid, bzbjs) select sbtzid, ?, 20 from sb_sbtz where tzcode=?",
				new Object[] { new Integer(part), k });

		perform("/bjMxz", new String[] { "method", "getcjfx", "deptid", k + "A", "alerttype", "1" });
		verifyForward("cjfxlist");
		// The department plan's minimum is 9 and A holds 8, so the part appears under alert type 1
		// and not under type 2.
		assertEquals(8.0, row("cjfxList").getJcsl(), 0);
		perform("/bjMxz", new String[] { "method", "getcjfx", "deptid", k + "A", "alerttype", "2" });
		assertNull(row("cjfxList"));
		perform("/bjMxz", new String[] { "method", "getdwfx", "corpid", "01", "alerttype", "2" });
		verifyForward("dwfxlist");
		// The company page also fills cjfxList; with a maximum of 12 and stock 15 the part appears
		// under type 2 with rksl carrying the 12, and not under type 1.
		assertEquals("12.0/15.0", row("cjfxList").getRksl() + "/" + row("cjfxList").getJcsl());
		perform("/bjMxz", new String[] { "method", "getdwfx", "corpid", "01", "alerttype", "1" });
		assertNull(row("cjfxList"));
		perform("/bjMxz", new String[] { "method", "getsbfx", "deptid", k + "A" });
		verifyForward("sbfxlist");
		// The equipment needs 20 of the part per sb_sbbjmx, shown in qcsl beside the stock of 15.
		assertEquals("20.0/15.0", row("cjfxList").getQcsl() + "/" + row("cjfxList").getJcsl());

		perform("/bjDoc", new String[] { "method", "yjfx", "flag", "CJ" });
		verifyForward("cjyjlist");
		assertEquals("部门" + k + "A 8.0", row("fxList").getConame() + " " + row("fxList").getJcsl());
		perform("/bjDoc", new String[] { "method", "yjfx", "flag", "DW" });
		verifyForward("dwyjlist");
		// The company check of yjfx lists no row for the part.
		assertNull(row("fxList"));
		perform("/bjDoc", new String[] { "method", "yjfx", "flag", "SB" });
		verifyForward("sbyjlist");
		assertEquals(k + " 20.0/15.0", row("fxList").getTzcode() + " " + row("fxList").getRksl() + "/" + row("fxList").getJcsl());
	}
}
