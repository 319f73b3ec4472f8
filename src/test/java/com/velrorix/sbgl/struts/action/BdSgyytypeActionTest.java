package com.velrorix.sbgl.struts.action;

/** 事故原因分类 (BdSgyytype): add a class and a child, list, search, edit, delete through /bdSgyytype. */
public class BdSgyytypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdSgyytype", "sb_bdsgyytype", "sgyytypeList", "sgyytypeid", "sgyytypecode", "sgyytypename", "sgyytypeend", "sgyytypelevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
