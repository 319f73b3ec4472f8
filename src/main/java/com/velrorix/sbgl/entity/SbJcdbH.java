/*
 * A header entity linking one Sbsbtz and one BdUser to its set of SbJcdbB rows; it holds no logic
 * beyond accessors.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Header that owns the SbJcdbB monitoring items of one Sbsbtz.
 */
public class SbJcdbH implements Serializable {

	private static final long serialVersionUID = 8840291068331206172L;

	private String pkJcdbH;  //表头主键
	private Date dbdate;  //日期
	private Date ts;  //修改时间
	private Sbsbtz sbsbtz;  //对应设备
	private BdUser bdUser;  //人员
	private String bz;  //备注
	/**
	 * flag is an Integer and may be null.
	 */
	private Integer flag;  //标志
	/**
	 * Starts as an empty HashSet, so a new header gives an empty set, not null, until setSbJcdbBs
	 * replaces it, with null if that is what it is given. SbJcdbB keeps Object's equals and
	 * hashCode, so the set tells rows apart by identity: two row objects with the same key both
	 * stay.
	 */
	private Set sbJcdbBs = new HashSet(0);  //表体记录

	/** default constructor */
	public SbJcdbH() {
	}

	public String getPkJcdbH() {
		return pkJcdbH;
	}

	public void setPkJcdbH(String pkJcdbH) {
		this.pkJcdbH = pkJcdbH;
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

	public Set getSbJcdbBs() {
		return sbJcdbBs;
	}

	public void setSbJcdbBs(Set sbJcdbBs) {
		this.sbJcdbBs = sbJcdbBs;
	}

}
