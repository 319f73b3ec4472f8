package com.velrorix.sbgl.struts.action;

/** 文档分类 (BdFiletype): add two, list, search, edit, delete through /bdFiletype. */
public class BdFiletypeActionTest extends BdCodeTestCase {

	static final String[] TABLE = { "/bdFiletype", "sb_bdfiletype", "filetypeList", "filetypeid", "filetypecode", "filetypename", null, null };

	public void testJob() throws Exception {
		runJob(TABLE);
	}
}
