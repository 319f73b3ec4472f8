/*
 * Serializable bean with an id, code, name and the ts, fc and dr fields. Accessors only read and
 * write these fields.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * bd_tzlx TEntityClass.
 */

public class Bdtzlx implements Serializable {
	private static final long serialVersionUID = 793446457861278268L;

	/**
	 * No constructor is declared, so only the implicit no-argument one exists and every field
	 * starts null.
	 */
	private Integer tzlxid;
	private String tzlxCode;
	private String tzlxName;
	private Date ts;

	private Short fc;
	private Short dr;

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		// Shares the caller's Date object rather than copying it.
		this.ts = ts;
	}

	public Short getFc() {
		return fc;
	}

	public void setFc(Short fc) {
		this.fc = fc;
	}

	public Short getDr() {
		return dr;
	}

	public void setDr(Short dr) {
		this.dr = dr;
	}

	public String getTzlxCode() {
		return tzlxCode;
	}

	public void setTzlxCode(String tzlxCode) {
		this.tzlxCode = tzlxCode;
	}

	public Integer getTzlxid() {
		return tzlxid;
	}

	public void setTzlxid(Integer tzlxid) {
		this.tzlxid = tzlxid;
	}

	public String getTzlxName() {
		return tzlxName;
	}

	public void setTzlxName(String tzlxName) {
		this.tzlxName = tzlxName;
	}

}
