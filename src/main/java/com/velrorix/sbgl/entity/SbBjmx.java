/*
 * Links one Sbsbtz equipment record to one Bjdoc spare part, with a bzbjs count, forming one row
 * of the equipment spare-part detail table.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * 设备备件明细表
 */
public class SbBjmx implements Serializable {

	private static final long serialVersionUID = -7752037222094406744L;

	private Integer sbbjmxid;
	private Bjdoc bjdoc;
	private Sbsbtz sbsbtz;
	private Integer bzbjs;

	public SbBjmx() {
	}

	/**
	 * Sets only the part; the equipment link, the id and bzbjs stay null until their setters run.
	 */
	public SbBjmx(Bjdoc bjdoc) {
		this.bjdoc = bjdoc;
	}

	public SbBjmx(Sbsbtz sbsbtz, Bjdoc bjdoc) {
		this.sbsbtz = sbsbtz;
		this.bjdoc = bjdoc;
	}

	public Integer getBzbjs() {
		return bzbjs;
	}

	public void setBzbjs(Integer bzbjs) {
		this.bzbjs = bzbjs;
	}

	public Integer getSbbjmxid() {
		return sbbjmxid;
	}

	public void setSbbjmxid(Integer id) {
		this.sbbjmxid = id;
	}

	public Bjdoc getBjdoc() {
		return bjdoc;
	}

	public void setBjdoc(Bjdoc bjdoc) {
		this.bjdoc = bjdoc;
	}

	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}

	public void setSbsbtz(Sbsbtz sbtz) {
		this.sbsbtz = sbtz;
	}
}
