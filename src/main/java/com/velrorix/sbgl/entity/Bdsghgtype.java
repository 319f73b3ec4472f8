/*
 * Serializable bean for one coded type entry, holding id, code, name, end flag and level plus fc,
 * dr and ts. Getters return each field as stored and setters overwrite it without validation, so
 * every wrapper field may be null.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 设备档案-->设备固化类型实体类
 * 
 */

public class Bdsghgtype implements Serializable {
	/**
	 * Pinned so that previously serialized instances still deserialize after the class is
	 * recompiled; a new value makes old streams unreadable.
	 */
	private static final long serialVersionUID = -1696253258467077336L;

	private Integer sghgtypeid;
	private String sghgtypecode;
	private String sghgtypename;
	private Integer sghgtypeend;
	private Integer sghgtypelevel;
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
		// Keeps the caller's Date object itself, so later changes made through the caller's
		// reference also change ts here.
		this.ts = ts;
	}

	public Bdsghgtype() {

	}

	/**
	 * Sets code, name, end flag and level only; sghgtypeid, fc, dr and ts stay null, and the id is
	 * filled only through setSghgtypeid.
	 */
	public Bdsghgtype(String sghgtypecode, String sghgtypename,
			Integer sghgtypeend, Integer sghgtypelevel) {
		this.sghgtypecode = sghgtypecode;
		this.sghgtypename = sghgtypename;
		this.sghgtypeend = sghgtypeend;
		this.sghgtypelevel = sghgtypelevel;
	}

	public Integer getSghgtypeid() {
		return sghgtypeid;
	}

	public void setSghgtypeid(Integer sghgtypeid) {
		this.sghgtypeid = sghgtypeid;
	}

	public String getSghgtypecode() {
		return sghgtypecode;
	}

	public void setSghgtypecode(String sghgtypecode) {
		this.sghgtypecode = sghgtypecode;
	}

	public String getSghgtypename() {
		return sghgtypename;
	}

	public void setSghgtypename(String sghgtypename) {
		this.sghgtypename = sghgtypename;
	}

	public Integer getSghgtypeend() {
		return sghgtypeend;
	}

	public void setSghgtypeend(Integer sghgtypeend) {
		this.sghgtypeend = sghgtypeend;
	}

	public Integer getSghgtypelevel() {
		return sghgtypelevel;
	}

	public void setSghgtypelevel(Integer sghgtypelevel) {
		this.sghgtypelevel = sghgtypelevel;
	}

}
