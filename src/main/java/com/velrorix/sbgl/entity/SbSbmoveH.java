/*
 * Holds a header record with a BdUser, a BdDept, date, flag and text values, old and new corp ids
 * and names, and two raw Sets of child objects. SbSbmoveFj refers to this class through its
 * sbSbmoveH field, but nothing here keeps that reference and these Sets consistent. The class is a
 * plain serializable bean whose state is only read and replaced through accessors.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SbSbmoveH implements Serializable {

	/**
	 * Fixing the value keeps the serialized form's version unchanged when fields change. Changing
	 * the number makes streams written with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -8228396160023159915L;
	private Integer mhid;
	private BdUser bdUser;
	private BdDept bdDept;
	private Date mhdate;
	private String mhnum;
	private String mhshr;
	private Date mhshdate;
	/**
	 * With the no-arg constructor, this short flag, mhqrflag and mhdjlx start at 0, so 0 cannot be
	 * told apart from never set.
	 */
	private short mhshflag;
	private String mhqrr;
	private Date mhqrdate;
	private short mhqrflag;
	private String mhbdyy;
	private short mhdjlx;
	private String mhnewcorpid;//新保存单位主键
	private String mholdcorpid;//原保存单位主键
	
	private String mhnewcorpname;//新保存单位，冗余字段
	private String mholdcorpname;//原保存单位，冗余字段
	private Date ts;

	/**
	 * Both Sets start empty rather than null. They are raw, so elements come back as Object and
	 * callers must cast them.
	 */
	private Set sbsbmovebs = new HashSet(0);
	private Set sbsbmovefjs = new HashSet(0);

	public SbSbmoveH() {
	}

	/**
	 * mholdcorpid comes before mhnewcorpid in this parameter list, the reverse of the field order.
	 * mhid is not set here and stays null.
	 */
	public SbSbmoveH(BdUser sbBdUser, BdDept sbBdDept, Date mhdate,String mhnum, 
			String mhshr, Date mhshdate, short mhshflag, String mhqrr,Date mhqrdate, short mhqrflag, String mhbdyy,
			short mhdjlx, Date ts,Integer mholdcorpid,Integer mhnewcorpid,
			String mhnewcorpname,String mholdcorpname) {
		
		this.bdUser = sbBdUser;
		this.bdDept = sbBdDept;
		this.mhdate = mhdate;
		this.mhnum = mhnum;
		this.mhshr = mhshr;
		this.mhshdate = mhshdate;
		this.mhshflag = mhshflag;
		this.mhqrr = mhqrr;
		this.mhqrdate = mhqrdate;
		this.mhqrflag = mhqrflag;
		this.mhbdyy = mhbdyy;
		this.mhdjlx = mhdjlx;
		this.mhnewcorpname = mhnewcorpname;
		this.mholdcorpname = mholdcorpname;
		// The Integer ids are stored as Strings, so 42 becomes "42". A null argument stays null
		// instead of becoming the text "null" that String.valueOf(Object) would return.
		this.mholdcorpid = mholdcorpid == null ? null : String.valueOf(mholdcorpid);
		this.mhnewcorpid = mhnewcorpid == null ? null : String.valueOf(mhnewcorpid);
		this.ts = ts;
	}

	
	public String getMholdcorpname() {
		return mholdcorpname;
	}

	public void setMholdcorpname(String mholdcorpname) {
		this.mholdcorpname = mholdcorpname;
	}

	public String getMhnewcorpname() {
		return mhnewcorpname;
	}

	public void setMhnewcorpname(String mhnewcorpname) {
		this.mhnewcorpname = mhnewcorpname;
	}

	public Integer getMhid() {
		return mhid;
	}

	public void setMhid(Integer mhid) {
		this.mhid = mhid;
	}

	public Date getMhdate() {
		return mhdate;
	}

	public void setMhdate(Date mhdate) {
		this.mhdate = mhdate;
	}

	public String getMhnum() {
		return mhnum;
	}

	public void setMhnum(String mhnum) {
		this.mhnum = mhnum;
	}

	public String getMhshr() {
		return mhshr;
	}

	public void setMhshr(String mhshr) {
		this.mhshr = mhshr;
	}

	public Date getMhshdate() {
		return mhshdate;
	}

	public void setMhshdate(Date mhshdate) {
		this.mhshdate = mhshdate;
	}

	public short getMhshflag() {
		return mhshflag;
	}

	public void setMhshflag(short mhshflag) {
		this.mhshflag = mhshflag;
	}

	public String getMhqrr() {
		return mhqrr;
	}

	public void setMhqrr(String mhqrr) {
		this.mhqrr = mhqrr;
	}

	public Date getMhqrdate() {
		return mhqrdate;
	}

	public void setMhqrdate(Date mhqrdate) {
		this.mhqrdate = mhqrdate;
	}

	public short getMhqrflag() {
		return mhqrflag;
	}

	public void setMhqrflag(short mhqrflag) {
		this.mhqrflag = mhqrflag;
	}

	public String getMhbdyy() {
		return mhbdyy;
	}

	public void setMhbdyy(String mhbdyy) {
		this.mhbdyy = mhbdyy;
	}

	public short getMhdjlx() {
		return mhdjlx;
	}

	public void setMhdjlx(short mhdjlx) {
		this.mhdjlx = mhdjlx;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public Set getSbsbmovebs() {
		return sbsbmovebs;
	}

	/**
	 * Stores the given Set reference without copying it, so later changes through either reference
	 * are seen by both. Passing null makes getSbsbmovebs return null.
	 */
	public void setSbsbmovebs(Set sbSbtzs) {
		this.sbsbmovebs = sbSbtzs;
	}

	public Set getSbsbmovefjs() {
		return sbsbmovefjs;
	}

	public void setSbsbmovefjs(Set movefjs) {
		this.sbsbmovefjs = movefjs;
	}

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}

	public String getMhnewcorpid() {
		return mhnewcorpid;
	}

	public void setMhnewcorpid(String mhnewcorpid) {
		this.mhnewcorpid = mhnewcorpid;
	}

	public String getMholdcorpid() {
		return mholdcorpid;
	}

	public void setMholdcorpid(String mholdcorpid) {
		this.mholdcorpid = mholdcorpid;
	}

	public BdDept getBdDept() {
		return bdDept;
	}

	public void setBdDept(BdDept bdDept) {
		this.bdDept = bdDept;
	}


}
