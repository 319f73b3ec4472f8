/*
 * Holds the same nrow, fjname, fjpath, fjsize and ts fields as SbSbmoveFj, but uses a String fjid
 * and a String mainid instead of an Integer id and a parent object reference.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbTzxmFj implements Serializable {

	private static final long serialVersionUID = -2493959681468468060L;
	private String fjid;
	private String mainid;
	/**
	 * Primitive short, so an unset row number reads 0 and values above 32767 cannot be stored.
	 */
	private short nrow;
	private String fjname;
	private String fjpath;
	private Integer fjsize;
	private Date ts;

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

	public String getFjid() {
		return fjid;
	}

	public void setFjid(String fjid) {
		this.fjid = fjid;
	}

	public String getMainid() {
		return mainid;
	}

	public void setMainid(String mainid) {
		this.mainid = mainid;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

}
