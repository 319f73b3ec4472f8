package com.velrorix.sbgl.struts.action;

/** 装置分类 (BdSet): add two, list, search, edit, delete through /bdSet of company 01. */
public class BdSetActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdSet", "sb_bdsettype", "setList", "settypeid", "pksettype", "settypename", "setend", "setlevel" };

	public void testJob() throws Exception {
		extra = new String[] { "corpid", "01" };
		runJob(TABLE);
	}
}
