/*
 * Holds one SbTzjhZx row: its own String id, a tzjhhid String named like SbTzjhH's identifier, a
 * date, a name, a double amount, a note and ts. All of these are set through setters, since only
 * the implicit constructor exists.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbTzjhZx implements Serializable {

	private static final long serialVersionUID = 1908693389521737962L;
	private String tzjhhid;
	private String tzjhzxid;
	private Date zxDate;
	private String zxName;
	/**
	 * zxRsje is a primitive double, so a new instance reads 0.0 until it is set.
	 */
	private double zxRsje;
	private String zxBz;
	private Date ts;

	public String getTzjhhid() {
		return tzjhhid;
	}

	public void setTzjhhid(String tzjhhid) {
		this.tzjhhid = tzjhhid;
	}

	public String getTzjhzxid() {
		return tzjhzxid;
	}

	public void setTzjhzxid(String tzjhzxid) {
		this.tzjhzxid = tzjhzxid;
	}

	public Date getZxDate() {
		return zxDate;
	}

	public void setZxDate(Date zxDate) {
		this.zxDate = zxDate;
	}

	public String getZxName() {
		return zxName;
	}

	public void setZxName(String zxName) {
		this.zxName = zxName;
	}

	public double getZxRsje() {
		return zxRsje;
	}

	public void setZxRsje(double zxRsje) {
		this.zxRsje = zxRsje;
	}

	public String getZxBz() {
		return zxBz;
	}

	public void setZxBz(String zxBz) {
		this.zxBz = zxBz;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

}
