/*
 * Holds one row that belongs to an SbSbmoveH header: the header object itself, a short row number
 * nrow, the fjname, fjpath and fjsize values, and a ts Date, all exposed through plain getters and
 * setters for serialization and bean-style access.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbSbmoveFj implements Serializable {

	private static final long serialVersionUID = -8421008609938050629L;
	private Integer mfjid;
	private SbSbmoveH sbSbmoveH;
	private short nrow;
	private String fjname;
	private String fjpath;
	private Integer fjsize;
	private Date ts;

	public SbSbmoveFj() {
	}

	/**
	 * Sets every field except mfjid, which stays null until setMfjid is called, so an instance
	 * built here has no identifier yet.
	 */
	public SbSbmoveFj(SbSbmoveH sbSbmoveH, short nrow, String fjname, String fjpath, Integer fjsize, Date ts) {
		this.sbSbmoveH = sbSbmoveH;
		this.nrow = nrow;
		this.fjname = fjname;
		this.fjpath = fjpath;
		this.fjsize = fjsize;
		this.ts = ts;
	}

	public Integer getMfjid() {
		return mfjid;
	}

	public void setMfjid(Integer mfjid) {
		this.mfjid = mfjid;
	}

	public SbSbmoveH getSbSbmoveH() {
		return sbSbmoveH;
	}

	public void setSbSbmoveH(SbSbmoveH sbSbmoveH) {
		this.sbSbmoveH = sbSbmoveH;
	}

	public short getNrow() {
		return nrow;
	}

	public void setNrow(short nrow) {
		this.nrow = nrow;
	}

	public String getFjname() {
		return fjname;
	}

	public void setFjname(String fjname) {
		this.fjname = fjname;
	}

	public String getFjpath() {
		return fjpath;
	}

	public void setFjpath(String fjpath) {
		this.fjpath = fjpath;
	}

	public Integer getFjsize() {
		return fjsize;
	}

	public void setFjsize(Integer fjsize) {
		this.fjsize = fjsize;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

}
