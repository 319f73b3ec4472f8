package com.velrorix.sbgl.struts.action;

/** 巡检分类 (BdXjtype): add a class and a child, list, search, edit, delete through /bdXjtype. */
public class BdXjtypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdXjtype", "sb_bdxjtype", "xjtypeList", "xjtypeid", "xjtypecode", "xjtypename", "xjtypeend", "xjtypelevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
