package com.velrorix.sbgl.struts.action;

/** 故障类型 (BdGztype): add a class and a child, list, search, edit, delete through /bdGztype. */
public class BdGztypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdGztype", "sb_bdgztype", "gztypeList", "gztypeid", "gztypecode", "gztypename", "gztypeend", "gztypelevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
