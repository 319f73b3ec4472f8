package com.velrorix.sbgl.struts.action;

/**
 * Calibration records (SbJyrsHAction): the tests of the inspection records, whose code is the same.
 */
public class SbJyrsHActionTest extends SbJcrsHActionTest {

	protected String kind() {
		return "Jy";
	}
}
