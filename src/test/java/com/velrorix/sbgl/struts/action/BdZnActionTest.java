package com.velrorix.sbgl.struts.action;

/** 设备职能分类 (BdZn): add a class and a child, list, search, edit, delete through /bdZn. */
public class BdZnActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdZn", "sb_bdzn", "znList", "znid", "zncode", "znname", "znend", "znlevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
