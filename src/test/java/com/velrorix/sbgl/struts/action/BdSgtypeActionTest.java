package com.velrorix.sbgl.struts.action;

/** 事故类型 (BdSgtype): add a class and a child, list, search, edit, delete through /bdSgtype. */
public class BdSgtypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdSgtype", "sb_bdsgtype", "sgtypeList", "sgtypeid", "sgtypecode", "sgtypename", "sgtypeend", "sgtypelevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
