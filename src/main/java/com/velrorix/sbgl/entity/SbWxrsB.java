/*
 * Describes one item line of a repair record as a plain mutable bean with unchecked getters and
 * setters. It refers back to its SbWxrsH header by object reference, and its fields match SbWxjhB
 * name for name.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Repair record item line.
 */
public class SbWxrsB implements Serializable {


	/**
	 * Fixed serial version; changing it stops serialized lines written earlier from deserializing.
	 */
	private static final long serialVersionUID = 4590918294016240934L;
	private String pkWxrsB;
	/**
	 * Back reference to the header; adding the line to the header's sbWxrsBs set is a separate
	 * step that this setter does not take.
	 */
	private SbWxrsH sbWxrsH;
	/**
	 * A plain key string, not an object reference, so nothing here resolves or checks the row it
	 * names.
	 */
	private String pkWxdbB;
	private String xmname;
	/**
	 * These three values are primitive doubles defaulting to 0.0. For example, with xmvalue = 10.0
	 * set and xmclvalue never set, the line reports xmclvalue as 0.0, indistinguishable from a
	 * measured zero.
	 */
	private double xmvalue;
	private double xmclvalue;
	private double xmwc;
	private String xmdw;
	private String xmbz;
	private Date xmprvdate;
	private String xmjyff;
	private Integer xmjyfs;
	private Date ts;

	public String getPkWxrsB() {
		return pkWxrsB;
	}

	public void setPkWxrsB(String pkWxrsB) {
		this.pkWxrsB = pkWxrsB;
	}

	public SbWxrsH getSbWxrsH() {
		return sbWxrsH;
	}

	public void setSbWxrsH(SbWxrsH sbWxrsH) {
		this.sbWxrsH = sbWxrsH;
	}

	public String getPkWxdbB() {
		return pkWxdbB;
	}

	public void setPkWxdbB(String pkWxdbB) {
		this.pkWxdbB = pkWxdbB;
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

	public double getXmclvalue() {
		return xmclvalue;
	}

	public void setXmclvalue(double xmclvalue) {
		this.xmclvalue = xmclvalue;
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

	public String getXmjyff() {
		return xmjyff;
	}

	public void setXmjyff(String xmjyff) {
		this.xmjyff = xmjyff;
	}

	public Integer getXmjyfs() {
		return xmjyfs;
	}

	public void setXmjyfs(Integer xmjyfs) {
		this.xmjyfs = xmjyfs;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}
}
