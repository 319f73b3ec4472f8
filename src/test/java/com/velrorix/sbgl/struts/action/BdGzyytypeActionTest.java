package com.velrorix.sbgl.struts.action;

/** 故障原因类型 (BdGzyytype): add a class and a child, list, search, edit, delete through /bdGzyytype. */
public class BdGzyytypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdGzyytype", "sb_bdgzyytype", "gzyytypeList", "gzyytypeid", "gzyytypecode", "gzyytypename", "gzyytypeend", "gzyytypelevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
