package com.velrorix.sbgl.struts.action;

/** 损坏程度分类 (BdShcdtype): add a class and a child, list, search, edit, delete through /bdShcdtype. */
public class BdShcdtypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdShcdtype", "sb_bdshcdtype", "shcdtypeList", "shcdtypeid", "shcdtypecode", "shcdtypename", "shcdtypeend", "shcdtypelevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
