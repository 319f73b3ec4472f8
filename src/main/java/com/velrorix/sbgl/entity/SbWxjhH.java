/*
 * Holds a repair plan header as a plain mutable bean with unchecked getters and setters. It points
 * at one Sbsbtz and one BdUser and owns three separate child sets: item lines, material lines and
 * spare part swaps. Each child keeps its own reference back to this header. The field list matches
 * SbWxrsH name for name.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Repair plan header, with its item lines, replaced spare parts and materials.
 */
public class SbWxjhH implements Serializable {


	/**
	 * Fixed serial version, so headers serialized earlier stay readable.
	 */
	private static final long serialVersionUID = 6733131366023003391L;
	private String pkWxjhH;
	private Sbsbtz sbsbtz;
	private BdUser bdUser;
	/**
	 * rsdate and rsEnddate are stored independently; nothing here checks that the end date is not
	 * before the start.
	 */
	private Date rsdate;
	private Date rsEnddate;
	/**
	 * This field, jcjlflag and flag are wrapper Integers that start as null, so an unset value is
	 * null rather than 0.
	 */
	private Integer rsWxlx;
	private String rsnum;
	private String tvalue;
	private String ctvalue;
	private String jddj;
	/**
	 * Primitive double, so an unset cost reads as 0.0.
	 */
	private double jcfy;
	private Integer jcjlflag;
	private String jcjlnote;
	private String jcdw;
	private String jcry;
	private String bz;
	private Date ts;
	private Integer flag;
	/**
	 * By the back references those classes carry, sbWxjhBs holds SbWxjhB, sbWxjhCls holds SbWxjhCl
	 * and sbWxjhBjs holds SbWxjhBj, but the raw Set types do not enforce this. None of those
	 * classes overrides equals or hashCode, so membership is by object identity, and two line
	 * objects with the same key both stay in.
	 */
	private Set sbWxjhBs = new HashSet(0);
	private Set sbWxjhCls = new HashSet(0);
	private Set sbWxjhBjs = new HashSet(0);

	public String getPkWxjhH() {
		return pkWxjhH;
	}

	public void setPkWxjhH(String pkWxjhH) {
		this.pkWxjhH = pkWxjhH;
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

	public Date getRsdate() {
		return rsdate;
	}

	public void setRsdate(Date rsdate) {
		this.rsdate = rsdate;
	}

	public Date getRsEnddate() {
		return rsEnddate;
	}

	public void setRsEnddate(Date rsEnddate) {
		this.rsEnddate = rsEnddate;
	}

	public Integer getRsWxlx() {
		return rsWxlx;
	}

	public void setRsWxlx(Integer rsWxlx) {
		this.rsWxlx = rsWxlx;
	}

	public String getRsnum() {
		return rsnum;
	}

	public void setRsnum(String rsnum) {
		this.rsnum = rsnum;
	}

	public String getTvalue() {
		return tvalue;
	}

	public void setTvalue(String tvalue) {
		this.tvalue = tvalue;
	}

	public String getCtvalue() {
		return ctvalue;
	}

	public void setCtvalue(String ctvalue) {
		this.ctvalue = ctvalue;
	}

	public String getJddj() {
		return jddj;
	}

	public void setJddj(String jddj) {
		this.jddj = jddj;
	}

	public double getJcfy() {
		return jcfy;
	}

	public void setJcfy(double jcfy) {
		this.jcfy = jcfy;
	}

	public Integer getJcjlflag() {
		return jcjlflag;
	}

	public void setJcjlflag(Integer jcjlflag) {
		this.jcjlflag = jcjlflag;
	}

	public String getJcjlnote() {
		return jcjlnote;
	}

	public void setJcjlnote(String jcjlnote) {
		this.jcjlnote = jcjlnote;
	}

	public String getJcdw() {
		return jcdw;
	}

	public void setJcdw(String jcdw) {
		this.jcdw = jcdw;
	}

	public String getJcry() {
		return jcry;
	}

	public void setJcry(String jcry) {
		this.jcry = jcry;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer flag) {
		this.flag = flag;
	}

	public Set getSbWxjhBs() {
		return sbWxjhBs;
	}

	/**
	 * Each of the three set setters stores the passed set itself, not a copy; passing null makes
	 * the matching getter return null.
	 */
	public void setSbWxjhBs(Set sbWxjhBs) {
		this.sbWxjhBs = sbWxjhBs;
	}

	public Set getSbWxjhCls() {
		return sbWxjhCls;
	}

	public void setSbWxjhCls(Set sbWxjhCls) {
		this.sbWxjhCls = sbWxjhCls;
	}

	public Set getSbWxjhBjs() {
		return sbWxjhBjs;
	}

	public void setSbWxjhBjs(Set sbWxjhBjs) {
		this.sbWxjhBjs = sbWxjhBjs;
	}
}
