/*
 * Records one spare part swap on a repair plan as a plain mutable bean: a quantity, three strings
 * for the old part and three for the new one, all with unchecked getters and setters.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * Repair plan replaced spare part (old and new).
 */
public class SbWxjhBj implements Serializable {


	private static final long serialVersionUID = 3283504794315334565L;
	private String pkWxjhBj;
	/**
	 * Reference back to the owning SbWxjhH; putting this object into that header's sbWxjhBjs set
	 * is a separate step.
	 */
	private SbWxjhH sbWxjhH;
	/**
	 * Primitive double, so an unset quantity reads as 0.0 rather than null, and negative or
	 * fractional values are stored as given.
	 */
	private double bjSl;
	private String bjOldname;
	private String bjOldxh;
	private String bjOldcj;
	private String bjNewname;
	private String bjNewxh;
	private String bjNewcj;

	public String getPkWxjhBj() {
		return pkWxjhBj;
	}

	public void setPkWxjhBj(String pkWxjhBj) {
		this.pkWxjhBj = pkWxjhBj;
	}

	public SbWxjhH getSbWxjhH() {
		return sbWxjhH;
	}

	public void setSbWxjhH(SbWxjhH sbWxjhH) {
		this.sbWxjhH = sbWxjhH;
	}

	public double getBjSl() {
		return bjSl;
	}

	public void setBjSl(double bjSl) {
		this.bjSl = bjSl;
	}

	public String getBjOldname() {
		return bjOldname;
	}

	public void setBjOldname(String bjOldname) {
		this.bjOldname = bjOldname;
	}

	public String getBjOldxh() {
		return bjOldxh;
	}

	public void setBjOldxh(String bjOldxh) {
		this.bjOldxh = bjOldxh;
	}

	public String getBjOldcj() {
		return bjOldcj;
	}

	public void setBjOldcj(String bjOldcj) {
		this.bjOldcj = bjOldcj;
	}

	public String getBjNewname() {
		return bjNewname;
	}

	public void setBjNewname(String bjNewname) {
		this.bjNewname = bjNewname;
	}

	public String getBjNewxh() {
		return bjNewxh;
	}

	public void setBjNewxh(String bjNewxh) {
		this.bjNewxh = bjNewxh;
	}

	public String getBjNewcj() {
		return bjNewcj;
	}

	public void setBjNewcj(String bjNewcj) {
		this.bjNewcj = bjNewcj;
	}
}
