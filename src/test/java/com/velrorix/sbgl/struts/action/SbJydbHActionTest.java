package com.velrorix.sbgl.struts.action;

/**
 * Calibration standards (SbJydbHAction): the tests of the inspection standards, whose code is the same.
 */
public class SbJydbHActionTest extends SbJcdbHActionTest {

	protected String kind() {
		return "Jy";
	}
}
