/*
 * Pairs a dataName with a boxed doubleValue; nothing is computed here.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * One named statistic value; not mapped to a table.
 */
public class TempTjdata implements Serializable {


	/**
	 * Fixed so serialized values survive a recompile; changing it breaks older copies.
	 */
	private static final long serialVersionUID = -2391255910322615627L;
	private String dataName;
	private Double doubleValue;

	public String getDataName() {
		return dataName;
	}

	public void setDataName(String dataName) {
		this.dataName = dataName;
	}

	public Double getDoubleValue() {
		return doubleValue;
	}

	public void setDoubleValue(Double doubleValue) {
		this.doubleValue = doubleValue;
	}
}
