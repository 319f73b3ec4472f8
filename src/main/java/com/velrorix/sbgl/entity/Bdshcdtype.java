/*
 * Serializable bean for one coded entry with id, code, name, end flag, level and the fc, dr and ts
 * fields. Getters and setters move values in and out unchanged, and nothing enforces that level
 * and end flag agree with other entries.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 设备管理->贯标归属地
 *
 */
public class Bdshcdtype implements Serializable {

	/**
	 * Held constant so stored serialized instances stay compatible across recompiles; a new value
	 * breaks reading them.
	 */
	private static final long serialVersionUID = 4564380373239598878L;

	private Integer shcdtypeid;
	private String shcdtypecode;
	private String shcdtypename;
	private Integer shcdtypeend;
	/**
	 * Wrapper type, so it can be null; code that unboxes it into an int must handle that case.
	 */
	private Integer shcdtypelevel;
	private Short fc;
	private Short dr;
	private Date ts;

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

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		// Keeps the given Date reference, so changes made later through the caller's reference
		// show up in ts.
		this.ts = ts;
	}

	public Bdshcdtype() {

	}

	/**
	 * Fills code, name, end flag and level; shcdtypeid, fc, dr and ts stay null.
	 */
	public Bdshcdtype(String shcdtypecode, String shcdtypename,
			Integer shcdtypeend, Integer shcdtypelevel) {

		this.shcdtypecode = shcdtypecode;
		this.shcdtypename = shcdtypename;
		this.shcdtypeend = shcdtypeend;
		this.shcdtypelevel = shcdtypelevel;
	}

	public Integer getShcdtypeid() {
		return shcdtypeid;
	}

	public void setShcdtypeid(Integer shcdtypeid) {
		this.shcdtypeid = shcdtypeid;
	}

	public String getShcdtypecode() {
		return shcdtypecode;
	}

	public void setShcdtypecode(String shcdtypecode) {
		this.shcdtypecode = shcdtypecode;
	}

	public String getShcdtypename() {
		return shcdtypename;
	}

	public void setShcdtypename(String shcdtypename) {
		this.shcdtypename = shcdtypename;
	}

	public Integer getShcdtypeend() {
		return shcdtypeend;
	}

	public void setShcdtypeend(Integer shcdtypeend) {
		this.shcdtypeend = shcdtypeend;
	}

	public Integer getShcdtypelevel() {
		return shcdtypelevel;
	}

	public void setShcdtypelevel(Integer shcdtypelevel) {
		this.shcdtypelevel = shcdtypelevel;
	}

}
