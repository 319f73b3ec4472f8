package com.velrorix.sbgl.struts.action;

/** 资产分类 (BdZcfl): add a class and a child, list, search, edit, delete through /bdZcfl. */
public class BdZcflActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdZcfl", "sb_bdzcfl", "zcflList", "zcflid", "zcflcode", "zcflname", "zcflend", "zcfllevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
