/*
 * Holds one SbTzxmCyqk row keyed by a String cyqkid, with a tzxmhid String named like SbTzxmH's
 * identifier, a cyRs Date, several String fields and an Integer cyLx. All fields are filled
 * through setters on the implicit no-arg constructor.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbTzxmCyqk implements Serializable {

	private static final long serialVersionUID = -8419074664792252748L;
	private String cyqkid;
	private String tzxmhid;
	private Date cyRs;
	private String cyRy;
	private String cyJg;
	private String cyYlwt;
	/**
	 * cyLx is an Integer, not a primitive, so it starts null, and unboxing it without a check
	 * throws NullPointerException.
	 */
	private Integer cyLx;
	private String cyLr;

	public String getCyqkid() {
		return cyqkid;
	}

	public void setCyqkid(String cyqkid) {
		this.cyqkid = cyqkid;
	}

	public String getTzxmhid() {
		return tzxmhid;
	}

	public void setTzxmhid(String tzxmhid) {
		this.tzxmhid = tzxmhid;
	}

	public Date getCyRs() {
		return cyRs;
	}

	public void setCyRs(Date cyRs) {
		this.cyRs = cyRs;
	}

	public String getCyRy() {
		return cyRy;
	}

	public void setCyRy(String cyRy) {
		this.cyRy = cyRy;
	}

	public String getCyJg() {
		return cyJg;
	}

	public void setCyJg(String cyJg) {
		this.cyJg = cyJg;
	}

	public String getCyYlwt() {
		return cyYlwt;
	}

	public void setCyYlwt(String cyYlwt) {
		this.cyYlwt = cyYlwt;
	}

	public String getCyLr() {
		return cyLr;
	}

	public void setCyLr(String cyLr) {
		this.cyLr = cyLr;
	}

	public Integer getCyLx() {
		return cyLx;
	}

	public void setCyLx(Integer cyLx) {
		this.cyLx = cyLx;
	}

}
