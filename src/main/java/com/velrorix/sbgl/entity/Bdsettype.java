/*
 * Serializable bean for one work-group type record, linked to a single BdCorp. Each getter returns
 * its field as stored and each setter overwrites it with no checks, defaults or derived values.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdCorp;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * 设备档案-->工作组实体类
 */

public class Bdsettype implements Serializable {
	/**
	 * Fixed so that instances serialized by one build still deserialize in another; changing it
	 * makes previously stored streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8561370027772842792L;

	private Integer settypeid;
	private String pksettype;
	private String settypename;
	private Integer setend;
	private Integer setlevel;
	/**
	 * Serialized along with this object, so a non-null BdCorp must itself be serializable or
	 * writing fails with NotSerializableException.
	 */
	private BdCorp bdCorp;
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

	public Bdsettype() {

	}

	/**
	 * Fills the corp, code, name and end fields; settypeid, setlevel, fc, dr and ts stay null
	 * until their setters run.
	 */
	public Bdsettype(BdCorp bdcorp, String pksettype, String settypename, Integer setend,Set bdussets,Set sbsbtzs) {
		this.bdCorp = bdcorp;
		this.pksettype = pksettype;
		this.settypename = settypename;
		this.setend = setend;
	}

	public Integer getSettypeid() {
		return this.settypeid;
	}

	public void setSettypeid(Integer settypeid) {
		this.settypeid = settypeid;
	}

	public Integer getSetlevel() {
		return this.setlevel;
	}

	public void setSetlevel(Integer setlevel) {
		this.setlevel = setlevel;
	}

	public BdCorp getBdCorp() {
		return this.bdCorp;
	}

	public void setBdCorp(BdCorp bdcorp) {
		this.bdCorp = bdcorp;
	}
	public Integer getSetend() {
		return this.setend;
	}

	public void setSetend(Integer settypeid) {
		this.setend = settypeid;
	}

	public String getPksettype() {
		return pksettype;
	}

	public void setPksettype(String pksettype) {
		this.pksettype = pksettype;
	}

	public String getSettypename() {
		return settypename;
	}

	public void setSettypename(String setypename) {
		this.settypename = setypename;
	}

}
