package com.velrorix.sbgl.struts.action;

/** 检验类型 (BdJytype): add a class and a child, list, search, edit, delete through /bdJytype. */
public class BdJytypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdJytype", "sb_bdjytype", "jytypeList", "jytypeid", "jytypecode", "jytypename", "jytypeend", "jytypelevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
