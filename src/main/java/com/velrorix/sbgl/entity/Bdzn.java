/*
 * Serializable bean for one coded entry with id, code, name, end flag, level, fc, dr, ts and a raw
 * set of related objects. Constructors fill different field subsets, and the set is passed in and
 * out by reference.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 设备档案-->设备摆放位置
 */

public class Bdzn implements Serializable {
	private static final long serialVersionUID = 3075917905561048469L;

	private Integer znid;
	private String zncode;
	private String znname;
	private Integer znend;
	private Integer znlevel;
	/**
	 * Empty HashSet by default, so a bean made with the no-argument or end-flag constructor never
	 * returns null here unless a setter or constructor supplies null.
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

	public Bdzn() {
	}

	/**
	 * Fills only the end flag, leaving every other scalar field null.
	 */
	public Bdzn(Integer znend) {
		this.znend = znend;
	}

	public Bdzn(String zncode, String znname, Integer znend, Integer znlevel,
			Set sbSbtzs) {
		this.zncode = zncode;
		this.znname = znname;
		this.znend = znend;
		this.znlevel = znlevel;
		// Keeps the given Set reference, so a null argument leaves this field null.
		this.sbSbtzs = sbSbtzs;
	}

	public Integer getZnid() {
		return znid;
	}

	public void setZnid(Integer znid) {
		this.znid = znid;
	}

	public String getZncode() {
		return zncode;
	}

	public void setZncode(String zncode) {
		this.zncode = zncode;
	}

	public String getZnname() {
		return znname;
	}

	public void setZnname(String znname) {
		this.znname = znname;
	}

	public Integer getZnend() {
		return znend;
	}

	public void setZnend(Integer znend) {
		this.znend = znend;
	}

	public Integer getZnlevel() {
		return znlevel;
	}

	public void setZnlevel(Integer znlevel) {
		this.znlevel = znlevel;
	}

	public Set getSbSbtzs() {
		// Returns the live set, so edits through it change this bean.
		return sbSbtzs;
	}

	public void setSbSbtzs(Set sbSbtzs) {
		this.sbSbtzs = sbSbtzs;
	}

}
