/*
 * Holds the header of the inspection item list for one Sbsbtz as a plain mutable bean with
 * unchecked getters and setters. Its rows live in the sbJydbBs set, and each SbJydbB separately
 * stores its own reference back to this header.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Header that owns the SbJydbB inspection items of one Sbsbtz.
 */
public class SbJydbH implements Serializable {

	private static final long serialVersionUID = 4426439185546155475L;

	private String pkJydbH;  //表头主键
	private Date dbdate;  //日期
	private Date ts;  //修改时间
	private Sbsbtz sbsbtz;  //对应设备
	private BdUser bdUser;  //人员
	private String bz;  //备注
	/**
	 * Unlike SbJcrsH, no code list is given for this flag; any Integer or null is stored without
	 * checks.
	 */
	private Integer flag;  //标志
	/**
	 * Begins empty and is never null unless setSbJydbBs is given null; that setter takes the
	 * caller's set itself, not a copy.
	 */
	private Set sbJydbBs = new HashSet(0);  //表体记录

	/** default constructor */
	public SbJydbH() {
	}

	public String getPkJydbH() {
		return pkJydbH;
	}

	public void setPkJydbH(String pkJydbH) {
		this.pkJydbH = pkJydbH;
	}

	public Date getDbdate() {
		return dbdate;
	}

	public void setDbdate(Date dbdate) {
		this.dbdate = dbdate;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}

	public void setSbsbtz(Sbsbtz sbsbtz) {
		this.sbsbtz = sbsbtz;
	}

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Set getSbJydbBs() {
		return sbJydbBs;
	}

	public void setSbJydbBs(Set sbJydbBs) {
		this.sbJydbBs = sbJydbBs;
	}

}
