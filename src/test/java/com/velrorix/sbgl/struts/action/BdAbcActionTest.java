package com.velrorix.sbgl.struts.action;

/** ABC分类 (BdAbc): add a class and a child, list, search, edit, delete through /bdAbc. */
public class BdAbcActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdAbc", "sb_bdabc", "abcList", "abcid", "abccode", "abcname", "abcend", "abclevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
