/*
 * Serializable bean for one coded entry with id, code, name, end flag, level, fc, dr, ts and a raw
 * set of related objects. Three constructors fill different subsets of fields; accessors read and
 * write fields directly, and the set is shared by reference.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 设备档案-->资产分类 实体类
 */

public class Bdzcfl implements Serializable {
	private static final long serialVersionUID = 2928544990337936413L;

	private Integer zcflid;
	private String zcflcode;
	private String zcflname;
	private Integer zcflend;
	private Integer zcfllevel;
	/**
	 * Defaults to an empty HashSet so the first two constructors yield a non-null set; the raw
	 * type leaves elements unchecked.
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

	public Bdzcfl() {
	}

	/**
	 * Fills only the end flag; code, name, level, id, fc, dr and ts stay null.
	 */
	public Bdzcfl(Integer zcflend) {
		this.zcflend = zcflend;
	}

	public Bdzcfl(String zcflcode, String zcflname, Integer zcflend,
			Integer zcfllevel, Set sbSbtzs) {
		this.zcflcode = zcflcode;
		this.zcflname = zcflname;
		this.zcflend = zcflend;
		this.zcfllevel = zcfllevel;
		// Takes the caller's set itself, so later changes on either side are visible to both, and
		// null replaces the default.
		this.sbSbtzs = sbSbtzs;
	}

	public Integer getZcflid() {
		return zcflid;
	}

	public void setZcflid(Integer zcflid) {
		this.zcflid = zcflid;
	}

	public String getZcflcode() {
		return zcflcode;
	}

	public void setZcflcode(String zcflcode) {
		this.zcflcode = zcflcode;
	}

	public String getZcflname() {
		return zcflname;
	}

	public void setZcflname(String zcflname) {
		this.zcflname = zcflname;
	}

	public Integer getZcflend() {
		return zcflend;
	}

	public void setZcflend(Integer zcflend) {
		this.zcflend = zcflend;
	}

	public Integer getZcfllevel() {
		return zcfllevel;
	}

	public void setZcfllevel(Integer zcfllevel) {
		this.zcfllevel = zcfllevel;
	}

	public Set getSbSbtzs() {
		// Returns the stored set directly, not a copy.
		return sbSbtzs;
	}

	public void setSbSbtzs(Set sbSbtzs) {
		this.sbSbtzs = sbSbtzs;
	}

}
