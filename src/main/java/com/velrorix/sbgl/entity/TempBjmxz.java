/*
 * Carries one ledger row as plain properties. Nothing here derives jcsl from rksl and cksl, so
 * whatever builds the rows must set all three.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a spare part ledger (opening, entry or total); not mapped to a table.
 */
public class TempBjmxz implements Serializable {


	/**
	 * Fixed so serialized rows survive a recompile; changing it makes old copies unreadable.
	 */
	private static final long serialVersionUID = -3692030070762553288L;
	private String stype;
	private String crknum;
	private Date crkdate;
	private String crknote;
	/**
	 * rksl, cksl and jcsl are boxed Doubles, so a row that sets only some of them leaves the rest
	 * null, not 0.
	 */
	private Double rksl;
	private Double cksl;
	private Double jcsl;

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getCrknum() {
		return crknum;
	}

	public void setCrknum(String crknum) {
		this.crknum = crknum;
	}

	public Date getCrkdate() {
		return crkdate;
	}

	public void setCrkdate(Date crkdate) {
		this.crkdate = crkdate;
	}

	public String getCrknote() {
		return crknote;
	}

	public void setCrknote(String crknote) {
		this.crknote = crknote;
	}

	public Double getRksl() {
		return rksl;
	}

	public void setRksl(Double rksl) {
		this.rksl = rksl;
	}

	public Double getCksl() {
		return cksl;
	}

	public void setCksl(Double cksl) {
		this.cksl = cksl;
	}

	public Double getJcsl() {
		return jcsl;
	}

	public void setJcsl(Double jcsl) {
		this.jcsl = jcsl;
	}
}
