package com.velrorix.sbgl.struts.action;

/** 事故后果类型 (BdSghgtype): add a class and a child, list, search, edit, delete through /bdSghgtype. */
public class BdSghgtypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdSghgtype", "sb_bdsghgtype", "sghgtypeList", "sghgtypeid", "sghgtypecode", "sghgtypename", "sghgtypeend", "sghgtypelevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
