package com.velrorix.sbgl.struts.action;

/** 投资类型 (BdTzlx): add two, list, search, edit, delete through /bdTzlx. */
public class BdTzlxActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdTzlx", "sb_bdtzlx", "abcList", "tzlxid", "tzlxCode", "tzlxName", null, null };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
