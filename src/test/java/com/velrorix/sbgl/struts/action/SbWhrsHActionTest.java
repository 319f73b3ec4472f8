package com.velrorix.sbgl.struts.action;

/**
 * Upkeep records (SbWhrsHAction): the tests of the lubrication records, whose code is the same.
 */
public class SbWhrsHActionTest extends SbRhrsHActionTest {

	protected String kind() {
		return "Wh";
	}
}
