/*
 * Plain serializable bean that links one attachment record to its Sbsbtz and Bdfiletype by holding
 * object references rather than ids, with no logic beyond getters and setters.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * A document attachment of one Sbsbtz, filed under a Bdfiletype.
 */
public class Sbwdfj implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after recompiling; changing it makes older
	 * serialized copies fail to load.
	 */
	private static final long serialVersionUID = 7229367604391341997L;

	private Integer wdfjid;  //文档附件主键
	private Sbsbtz sbsbtz;  //设备档案
	private Bdfiletype bdfiletype;  //文档大类
	private Integer nrow;

	/** default constructor */
	public Sbwdfj() {
	}

	public Integer getWdfjid() {
		return wdfjid;
	}

	public void setWdfjid(Integer wdfjid) {
		this.wdfjid = wdfjid;
	}

	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}

	public void setSbsbtz(Sbsbtz sbsbtz) {
		this.sbsbtz = sbsbtz;
	}

	public Bdfiletype getBdfiletype() {
		return bdfiletype;
	}

	public void setBdfiletype(Bdfiletype bdfiletype) {
		this.bdfiletype = bdfiletype;
	}

	public Integer getNrow() {
		return nrow;
	}

	public void setNrow(Integer nrow) {
		this.nrow = nrow;
	}

}
