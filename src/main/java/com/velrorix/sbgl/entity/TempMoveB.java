/*
 * Holds one move line as plain properties: the device fields sbtzid, tzcode, tzname, tzggxh and
 * tzyz, the mhold values and the mhnew values side by side, plus mhljzj, mhjz and mhbz. No method
 * copies values between the old and new groups or derives mhjz from tzyz and mhljzj, so whoever
 * fills the line sets each field.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * Session-only equipment move line; not mapped to a table.
 */
public class TempMoveB implements Serializable {


	/**
	 * Fixed so serialized move lines stay readable after a recompile.
	 */
	private static final long serialVersionUID = 3889521338961411446L;
	private Integer mbid;
	private Integer sbtzid;
	private String tzcode;
	private String tzname;
	private String tzggxh;
	/**
	 * Primitive double, so it reads 0.0 when never set.
	 */
	private double tzyz;
	/**
	 * Department ids are Strings here, while sbtzid and mholdzttypeid are Integers; code that
	 * compares them with other ids must match those types.
	 */
	private String mholddeptid;
	private String mholddeptname;
	private String mholdazdd;
	/**
	 * Only the old group has this Integer field; there is no matching mhnew field.
	 */
	private Integer mholdzttypeid;
	private String mhnewdeptid;
	private String mhnewdeptname;
	private String mhnewazdd;
	/**
	 * Both default to 0.0, and any relation to tzyz is left to the caller.
	 */
	private double mhljzj;
	private double mhjz;
	private String mhbz;

	public Integer getMbid() {
		return mbid;
	}

	public void setMbid(Integer mbid) {
		this.mbid = mbid;
	}

	public Integer getSbtzid() {
		return sbtzid;
	}

	public void setSbtzid(Integer sbtzid) {
		this.sbtzid = sbtzid;
	}

	public String getTzcode() {
		return tzcode;
	}

	public void setTzcode(String tzcode) {
		this.tzcode = tzcode;
	}

	public String getTzname() {
		return tzname;
	}

	public void setTzname(String tzname) {
		this.tzname = tzname;
	}

	public String getTzggxh() {
		return tzggxh;
	}

	public void setTzggxh(String tzggxh) {
		this.tzggxh = tzggxh;
	}

	public double getTzyz() {
		return tzyz;
	}

	public void setTzyz(double tzyz) {
		this.tzyz = tzyz;
	}

	public String getMholddeptid() {
		return mholddeptid;
	}

	public void setMholddeptid(String mholddeptid) {
		this.mholddeptid = mholddeptid;
	}

	public String getMholddeptname() {
		return mholddeptname;
	}

	public void setMholddeptname(String mholddeptname) {
		this.mholddeptname = mholddeptname;
	}

	public String getMholdazdd() {
		return mholdazdd;
	}

	public void setMholdazdd(String mholdazdd) {
		this.mholdazdd = mholdazdd;
	}

	public Integer getMholdzttypeid() {
		return mholdzttypeid;
	}

	public void setMholdzttypeid(Integer mholdzttypeid) {
		this.mholdzttypeid = mholdzttypeid;
	}

	public String getMhnewdeptid() {
		return mhnewdeptid;
	}

	public void setMhnewdeptid(String mhnewdeptid) {
		this.mhnewdeptid = mhnewdeptid;
	}

	public String getMhnewdeptname() {
		return mhnewdeptname;
	}

	public void setMhnewdeptname(String mhnewdeptname) {
		this.mhnewdeptname = mhnewdeptname;
	}

	public String getMhnewazdd() {
		return mhnewazdd;
	}

	public void setMhnewazdd(String mhnewazdd) {
		this.mhnewazdd = mhnewazdd;
	}

	public double getMhljzj() {
		return mhljzj;
	}

	public void setMhljzj(double mhljzj) {
		this.mhljzj = mhljzj;
	}

	public double getMhjz() {
		return mhjz;
	}

	public void setMhjz(double mhjz) {
		this.mhjz = mhjz;
	}

	public String getMhbz() {
		return mhbz;
	}

	public void setMhbz(String mhbz) {
		this.mhbz = mhbz;
	}
}
