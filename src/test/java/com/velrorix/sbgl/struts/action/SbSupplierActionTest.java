/*
 * Runs one supplier scenario in which every code and name starts with a per-run prefix. That
 * prefix lets tearDown remove all suppliers made here with a LIKE on the prefix, along with the
 * spare-part row that refers to one of them. save posts the whole supplier form with fixed address
 * and contact fields. id reads the generated supplierid back by code, so the edit, cvpub and
 * delete calls can address the rows.
 */
package com.velrorix.sbgl.struts.action;

import com.velrorix.sbgl.SbglTestCase;

import java.util.List;

/**
 * Suppliers: add, duplicate code or name refused, list by keyword, edit, XML by id, shared for all companies, the
 * in-use refusal and delete.
 */
public class SbSupplierActionTest extends SbglTestCase {

	/**
	 * The clock modulo 10^8 keeps at most eight digits after the four fixed characters; for
	 * example, 1700000012345 % 100000000 gives the suffix 12345.
	 */
	private final String code = "9H8S" + (System.currentTimeMillis() % 100000000L);

	protected void tearDown() throws Exception {
		// The spare-part row inserted by the test points at supplier a, so it is removed before
		// the suppliers.
		jdbc().update("delete from sb_bjdoc where bjcode=?", new Object[] { code });
		jdbc().update("delete from sb_supplier where sucode like ?", new Object[] { code + "%" });
		super.tearDown();
	}

	private void save(String method, String id, String sucode, String suname) {
		perform("/sbSupplier", new String[] { "method", method, "supplierid", id, "sucode", sucode, "suname", suname, "suaddr",
				"沈阳", "sufr", "", "sulxr", "张三", "suphone", "", "susms", "", "supost", "", "sujyfw", "" });
	}

	private String id(String sucode) {
		return String.valueOf(jdbc().queryForInt("select supplierid from sb_supplier where sucode=?", new Object[] { sucode }));
	}

	public void testAddEditListShareAndDelete() {
		save("save", "", code + "A", code + "水泵厂");
		assertTrue(written().indexOf("保存成功") >= 0);
		save("save", "", code + "B", code + "阀门厂");
		save("save", "", code + "A", code + "另一厂");
		verifyForward("add");
		verifyActionErrors(new String[] { "public.recordexist" });
		save("save", "", code + "C", code + "阀门厂");
		verifyForward("add");

		String a = id(code + "A"), b = id(code + "B");
		// Moving B onto A's code is refused, but renaming B under its own code succeeds, so the
		// row being edited does not count as its own duplicate.
		save("editsave", b, code + "A", code + "阀门厂");
		verifyForward("edit");
		verifyActionErrors(new String[] { "public.recordexist" });
		save("editsave", b, code + "B", code + "阀门公司");
		assertTrue(written().indexOf("修改成功") >= 0);

		// Only B, now named with the prefix plus 阀门公司, matches the keyword. A is 水泵厂, and C was
		// never saved, so the list holds one row.
		perform("/sbSupplier", new String[] { "method", "list", "hz", "1", "key", "suname", "keyword", code + "阀门" });
		verifyForward("list");
		assertEquals(1, ((List) getRequest().getAttribute("supplierList")).size());
		perform("/sbSupplier", new String[] { "method", "getxmlbyid", "supplierid", b });
		assertTrue(written(), written().indexOf("suname='" + code + "阀门公司'") > 0);

		// cvpub on A leaves its corpid as an empty string, which is read back directly.
		perform("/sbSupplier", new String[] { "method", "cvpub", "id", a });
		verifyForward("goto");
		assertEquals("", jdbc().queryForObject("select corpid from sb_supplier where supplierid=?", new Object[] { a }, String.class));

		// A spare part referring to A makes A's delete answer the in-use message. B has no
		// reference, so it is deleted and its count drops to zero.
		jdbc().update("insert into sb_bjdoc (bjcode, bjname, supplierid) values (?, '备件', ?)", new Object[] { code, a });
		perform("/sbSupplier", new String[] { "method", "dele", "id", a });
		assertTrue(written().indexOf("记录已被引用") >= 0);
		perform("/sbSupplier", new String[] { "method", "dele", "id", b });
		assertTrue(written().indexOf("删除成功") >= 0);
		assertEquals(0, jdbc().queryForInt("select count(*) from sb_supplier where supplierid=?", new Object[] { b }));
	}
}
