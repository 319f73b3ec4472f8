/*
 * Holds one stock summary row as plain properties: spare part fields, coname, the device fields
 * sbtzid, tzcode, tzname and tzggxh, and four quantities. The quantities are primitive doubles, so
 * an unset quantity reads as 0.0, unlike TempBjmxz where they stay null. No method here sums or
 * checks them.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * One row of a spare part stock summary; not mapped to a table.
 */
public class TempBjzz implements Serializable {


	/**
	 * Fixed so serialized rows stay readable after recompiling; a new value makes older copies
	 * fail to load.
	 */
	private static final long serialVersionUID = -1566622676683807415L;
	private String stype;
	private Integer bjdocid;
	private String bjcode;
	private String bjname;
	private String bjgg;
	private String bjjldw;
	private String coname;
	/**
	 * Boxed, so it can be left null, whereas the double quantities below always hold a number.
	 */
	private Integer sbtzid;
	private String tzcode;
	private String tzname;
	private String tzggxh;
	/**
	 * qcsl, rksl, cksl and jcsl start at 0.0 on a new instance. Nothing here enforces any relation
	 * among them, so jcsl is only as right as the value a caller sets.
	 */
	private double qcsl;
	private double rksl;
	private double cksl;
	private double jcsl;

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public Integer getBjdocid() {
		return bjdocid;
	}

	public void setBjdocid(Integer bjdocid) {
		this.bjdocid = bjdocid;
	}

	public String getBjcode() {
		return bjcode;
	}

	public void setBjcode(String bjcode) {
		this.bjcode = bjcode;
	}

	public String getBjname() {
		return bjname;
	}

	public void setBjname(String bjname) {
		this.bjname = bjname;
	}

	public String getBjgg() {
		return bjgg;
	}

	public void setBjgg(String bjgg) {
		this.bjgg = bjgg;
	}

	public String getBjjldw() {
		return bjjldw;
	}

	public void setBjjldw(String bjjldw) {
		this.bjjldw = bjjldw;
	}

	public String getConame() {
		return coname;
	}

	public void setConame(String coname) {
		this.coname = coname;
	}

	public Integer getSbtzid() {
		return sbtzid;
	}

	public void setSbtzid(Integer sbtzid) {
		this.sbtzid = sbtzid;
	}

	public String getTzcode() {
		return tzcode;
	}

	public void setTzcode(String tzcode) {
		this.tzcode = tzcode;
	}

	public String getTzname() {
		return tzname;
	}

	public void setTzname(String tzname) {
		this.tzname = tzname;
	}

	public String getTzggxh() {
		return tzggxh;
	}

	public void setTzggxh(String tzggxh) {
		this.tzggxh = tzggxh;
	}

	public double getQcsl() {
		return qcsl;
	}

	public void setQcsl(double qcsl) {
		this.qcsl = qcsl;
	}

	public double getRksl() {
		return rksl;
	}

	public void setRksl(double rksl) {
		this.rksl = rksl;
	}

	public double getCksl() {
		return cksl;
	}

	public void setCksl(double cksl) {
		this.cksl = cksl;
	}

	public double getJcsl() {
		return jcsl;
	}

	public void setJcsl(double jcsl) {
		this.jcsl = jcsl;
	}
}
