/*
 * Records one spare part swap on a repair record as a plain mutable bean: a quantity plus three
 * strings each for the old and the new part, with unchecked getters and setters.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * Repair record replaced spare part (old and new).
 */
public class SbWxrsBj implements Serializable {


	private static final long serialVersionUID = 1876632572181650306L;
	private String pkWxrsBj;
	/**
	 * Reference to the owning SbWxrsH; the header's sbWxrsBjs set is kept separately and is not
	 * updated by this setter.
	 */
	private SbWxrsH sbWxrsH;
	/**
	 * Primitive double, so an unset quantity reads as 0.0, and any value, negative included, is
	 * stored as given.
	 */
	private double bjSl;
	private String bjOldname;
	private String bjOldxh;
	private String bjOldcj;
	private String bjNewname;
	private String bjNewxh;
	private String bjNewcj;

	public String getPkWxrsBj() {
		return pkWxrsBj;
	}

	public void setPkWxrsBj(String pkWxrsBj) {
		this.pkWxrsBj = pkWxrsBj;
	}

	public SbWxrsH getSbWxrsH() {
		return sbWxrsH;
	}

	public void setSbWxrsH(SbWxrsH sbWxrsH) {
		this.sbWxrsH = sbWxrsH;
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
