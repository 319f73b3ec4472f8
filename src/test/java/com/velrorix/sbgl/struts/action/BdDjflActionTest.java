package com.velrorix.sbgl.struts.action;

/** 动静分类 (BdDjfl): add a class and a child, list, search, edit, delete through /bdDjfl. */
public class BdDjflActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdDjfl", "sb_bddjfl", "djflList", "djflid", "djflcode", "djflname", "djflend", "djfllevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
