package com.velrorix.sbgl.struts.action;

/**
 * Upkeep standards (SbWhdbHAction): the tests of the lubrication standards, whose code is the same.
 */
public class SbWhdbHActionTest extends SbRhdbHActionTest {

	protected String kind() {
		return "Wh";
	}
}
