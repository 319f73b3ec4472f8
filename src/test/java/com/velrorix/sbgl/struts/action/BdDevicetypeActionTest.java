package com.velrorix.sbgl.struts.action;

/** 设备分类 (BdDevicetype): add a class and a child, list, search, edit, delete through /bdDevicetype. */
public class BdDevicetypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdDevicetype", "sb_bddevicetype", "devicetypeList", "devicetypeid", "devicecode", "devicename", "deviceend", "devicelevel" };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
