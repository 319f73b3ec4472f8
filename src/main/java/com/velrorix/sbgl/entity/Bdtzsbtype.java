/*
 * Serializable bean for one coded type entry with id, code, name, end flag, level, fc, dr, ts and
 * a raw set of related objects. Constructors fill different subsets of fields, and the set is
 * handed in and out by reference, never copied.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 设备档案-->固定资产类型实体类
 * 
 */

public class Bdtzsbtype implements Serializable {
	private static final long serialVersionUID = -714535169241776321L;

	private Integer tzsbtypeid;
	private String tzsbtypecode;
	private String tzsbtypename;
	private Integer tzsbtypeend;
	private Integer tzsbtypelevel;
	/**
	 * Initialized to an empty HashSet, so the no-argument and single-argument constructors leave a
	 * non-null, empty set.
	 */
	private Set sbSbtzs = new HashSet(0);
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
		this.ts = ts;
	}

	public Bdtzsbtype() {
	}

	/**
	 * Sets only the end flag; every other field stays null and the set stays empty.
	 */
	public Bdtzsbtype(Integer tzsbtypeend) {
		this.tzsbtypeend = tzsbtypeend;
	}

	public Bdtzsbtype(String tzsbtypecode, String tzsbtypename,
			Integer tzsbtypeend, Integer tzsbtypelevel, Set sbSbtzs) {
		this.tzsbtypecode = tzsbtypecode;
		this.tzsbtypename = tzsbtypename;
		this.tzsbtypeend = tzsbtypeend;
		this.tzsbtypelevel = tzsbtypelevel;
		// Replaces the empty default with the caller's set itself, which may be null.
		this.sbSbtzs = sbSbtzs;
	}

	public Integer getTzsbtypeid() {
		return this.tzsbtypeid;
	}

	public void setTzsbtypeid(Integer tzsbtypeid) {
		this.tzsbtypeid = tzsbtypeid;
	}

	public String getTzsbtypecode() {
		return this.tzsbtypecode;
	}

	public void setTzsbtypecode(String tzsbtypecode) {
		this.tzsbtypecode = tzsbtypecode;
	}

	public String getTzsbtypename() {
		return this.tzsbtypename;
	}

	public void setTzsbtypename(String tzsbtypename) {
		this.tzsbtypename = tzsbtypename;
	}

	public Integer getTzsbtypeend() {
		return this.tzsbtypeend;
	}

	public void setTzsbtypeend(Integer tzsbtypeend) {
		this.tzsbtypeend = tzsbtypeend;
	}

	public Integer getTzsbtypelevel() {
		return this.tzsbtypelevel;
	}

	public void setTzsbtypelevel(Integer tzsbtypelevel) {
		this.tzsbtypelevel = tzsbtypelevel;
	}

	public Set getSbSbtzs() {
		// Returns the live set, so adding or removing elements through it changes this bean's
		// contents.
		return this.sbSbtzs;
	}

	public void setSbSbtzs(Set sbSbtzs) {
		this.sbSbtzs = sbSbtzs;
	}
}
