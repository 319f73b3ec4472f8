/*
 * Holds one record item as plain properties: pkJyrsB is its own key and pkJydbB has the same type
 * as the TempJydbB key. Besides xmvalue, xmvalmin and xmvalmax, which match TempJydbB, it adds
 * xmclvalue, xmclvalmin and xmclvalmax. All numeric fields are primitive doubles defaulting to
 * 0.0, so an unset value cannot be told apart from a real 0.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Session-only record item line; not mapped to a table.
 */
public class TempJyrsB implements Serializable {


	/**
	 * Fixed so serialized lines can be read back after recompiling; a new value makes old copies
	 * fail.
	 */
	private static final long serialVersionUID = 9077926645179537627L;
	private String pkJyrsB;
	/**
	 * Nothing here checks that a plan line with this key exists, and the field may be null.
	 */
	private String pkJydbB;
	private String xmname;
	private double xmvalue;
	private double xmvalmin;
	private double xmvalmax;
	private double xmclvalue;
	private double xmclvalmin;
	private double xmclvalmax;
	private double xmwc;
	private String xmdw;
	private String xmbz;
	/**
	 * The setter keeps the caller's Date reference, so later changes to that object show through
	 * the getter.
	 */
	private Date xmprvdate;
	/**
	 * Boxed Integer, null until set, unlike the double fields above.
	 */
	private Integer xmjyfs;
	private String xmjyff;
	private Date ts;

	public String getPkJyrsB() {
		return pkJyrsB;
	}

	public void setPkJyrsB(String pkJyrsB) {
		this.pkJyrsB = pkJyrsB;
	}

	public String getPkJydbB() {
		return pkJydbB;
	}

	public void setPkJydbB(String pkJydbB) {
		this.pkJydbB = pkJydbB;
	}

	public String getXmname() {
		return xmname;
	}

	public void setXmname(String xmname) {
		this.xmname = xmname;
	}

	public double getXmvalue() {
		return xmvalue;
	}

	public void setXmvalue(double xmvalue) {
		this.xmvalue = xmvalue;
	}

	public double getXmvalmin() {
		return xmvalmin;
	}

	public void setXmvalmin(double xmvalmin) {
		this.xmvalmin = xmvalmin;
	}

	public double getXmvalmax() {
		return xmvalmax;
	}

	public void setXmvalmax(double xmvalmax) {
		this.xmvalmax = xmvalmax;
	}

	public double getXmclvalue() {
		return xmclvalue;
	}

	public void setXmclvalue(double xmclvalue) {
		this.xmclvalue = xmclvalue;
	}

	public double getXmclvalmin() {
		return xmclvalmin;
	}

	public void setXmclvalmin(double xmclvalmin) {
		this.xmclvalmin = xmclvalmin;
	}

	public double getXmclvalmax() {
		return xmclvalmax;
	}

	public void setXmclvalmax(double xmclvalmax) {
		this.xmclvalmax = xmclvalmax;
	}

	public double getXmwc() {
		return xmwc;
	}

	public void setXmwc(double xmwc) {
		this.xmwc = xmwc;
	}

	public String getXmdw() {
		return xmdw;
	}

	public void setXmdw(String xmdw) {
		this.xmdw = xmdw;
	}

	public String getXmbz() {
		return xmbz;
	}

	public void setXmbz(String xmbz) {
		this.xmbz = xmbz;
	}

	public Date getXmprvdate() {
		return xmprvdate;
	}

	public void setXmprvdate(Date xmprvdate) {
		this.xmprvdate = xmprvdate;
	}

	public Integer getXmjyfs() {
		return xmjyfs;
	}

	public void setXmjyfs(Integer xmjyfs) {
		this.xmjyfs = xmjyfs;
	}

	public String getXmjyff() {
		return xmjyff;
	}

	public void setXmjyff(String xmjyff) {
		this.xmjyff = xmjyff;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}
}
