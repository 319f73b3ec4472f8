/*
 * Holds one plan item as plain properties, keyed by the String pkJydbB; TempJyrsB has a pkJydbB
 * field of the same type, so a record line can hold the key of a plan line. The numeric fields are
 * primitive doubles that default to 0.0, while xmzq, xmjyfs and alertflag are boxed Integers that
 * default to null.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Session-only plan item line; not mapped to a table.
 */
public class TempJydbB implements Serializable {


	/**
	 * Fixed so serialized lines stay readable after a recompile; changing it breaks older copies.
	 */
	private static final long serialVersionUID = 3017375220482498139L;
	private String pkJydbB;
	private String xmname;
	private double xmvalue;
	/**
	 * No check ties xmvalmin, xmvalue and xmvalmax together; each setter accepts any double, NaN
	 * included.
	 */
	private double xmvalmin;
	private double xmvalmax;
	private double xmwc;
	private String xmdw;
	private String xmbz;
	/**
	 * The setters store the caller's Date object itself, so changing that object later also
	 * changes what the getter returns.
	 */
	private Date xmprvdate;
	private Date xmnextdate;
	/**
	 * Boxed, so a missing value stays null, and unboxing it into an int without a check throws
	 * NullPointerException.
	 */
	private Integer xmzq;
	private Integer xmjyfs;
	private String xmjyff;
	private Integer alertflag;
	private Date ts;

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

	public Date getXmnextdate() {
		return xmnextdate;
	}

	public void setXmnextdate(Date xmnextdate) {
		this.xmnextdate = xmnextdate;
	}

	public Integer getXmzq() {
		return xmzq;
	}

	public void setXmzq(Integer xmzq) {
		this.xmzq = xmzq;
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

	public Integer getAlertflag() {
		return alertflag;
	}

	public void setAlertflag(Integer alertflag) {
		this.alertflag = alertflag;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}
}
