package com.velrorix.sbgl.struts.action;

/** 特种设备类型 (BdTzsbType): add a class and a child, list, search, edit, delete through /bdTzsbType. */
public class BdTzsbTypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdTzsbType", "sb_bdtzsbtype", "tzsbtypeList", "tzsbtypeid", "tzsbtypecode", "tzsbtypename", "tzsbtypeend", "tzsbtypelevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
