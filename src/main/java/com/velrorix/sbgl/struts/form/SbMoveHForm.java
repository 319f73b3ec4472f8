/*
 * Holds the request data for one SbMoveH record as a Struts form bean, with no logic beyond
 * storing values. Struts fills it through the public setters by matching request parameter names
 * to property names, and the page or action reads it back through the getters. Most fields come in
 * pairs with the prefixes mhold and mhnew, one value of each pair per property. The only computed
 * value is getMhqrflag, which turns a null flag into 0. Because reset and validate do nothing, a
 * request neither clears the fields first nor rejects any value.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SbMoveHForm extends ActionForm {

	/**
	 * ActionForm is Serializable, so this fixed value lets a stored instance still be read back
	 * after fields are added or removed.
	 */
	private static final long serialVersionUID = 4369727633214743039L;

	/**
	 * Wrapper types such as Integer, Short and Date start as null and stay null until a setter
	 * stores a value, so callers must check them before unboxing or formatting.
	 */
	private java.lang.Integer mhid;
	private java.lang.String mhnum;
	private java.util.Date mhdate;
	private java.lang.String deptid;
	private java.lang.String userid;
	private java.util.Date mhshdate;
	private java.lang.String mhshr;
	/**
	 * Unlike mhqrflag, this Short is handed out unchanged by getMhshflag, so a caller that unboxes
	 * it directly gets a NullPointerException while it is unset.
	 */
	private java.lang.Short mhshflag;
	private java.util.Date mhqrdate;
	private java.lang.String mhqrr;
	private java.lang.Short mhqrflag;
	private java.lang.String mhbdyy;
	private java.lang.Short mhdjlx;
	private java.lang.String mholddeptid;
	private java.lang.String mholdazdd;
	private java.lang.String mholddeptname;
	private java.lang.String mhnewdeptname;
	
	private java.lang.String tzcode;
	private java.lang.String oldtzcode;
	private java.lang.String tzname;
	private java.lang.String tzggxh;
	/**
	 * Primitive doubles such as tzyz, mhljzj and mhjz start at 0.0 and cannot hold null, so an
	 * unset value reads the same as a real zero.
	 */
	private double tzyz;
	
	private java.lang.String mhnewdeptid;
	private java.lang.String mhnewazdd;
	private double mhljzj;
	private double mhjz;
	private java.lang.String mhbz;
	private Integer sbtzid;
	/**
	 * Each of these lines declares two fields, the mhold one and the mhnew one, each with its own
	 * getter and setter further down.
	 */
	private String mholdcorpid,mhnewcorpid;
	private String mholdcorpname,mhnewcorpname;
	private Integer mholdzttypeid,mhnewzttypeid;
	/**
	 * Both are plain Strings: nothing in this form splits or checks them, so any list format is up
	 * to the code that writes and reads them.
	 */
	private String fjfiles;
	private String deleteFiles;

	/**
	 * Returning null tells Struts there are no errors, so this form never stops the request on its
	 * own, and any checks must happen in the action.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {

		return null;
	}

	/**
	 * Struts calls reset before it fills the form. Because this body is empty, if the same
	 * instance is reused, any field without a matching parameter keeps its earlier value.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {

	}
	
	
	
	public Integer getMholdzttypeid() {
		return mholdzttypeid;
	}

	public void setMholdzttypeid(Integer mholdzttypeid) {
		this.mholdzttypeid = mholdzttypeid;
	}

	public Integer getMhnewzttypeid() {
		return mhnewzttypeid;
	}

	public void setMhnewzttypeid(Integer mhnewzttypeid) {
		this.mhnewzttypeid = mhnewzttypeid;
	}

	public String getFjfiles() {
		return fjfiles;
	}

	public void setFjfiles(String fjfiles) {
		this.fjfiles = fjfiles;
	}

	public java.lang.String getMholdcorpname() {
		return mholdcorpname;
	}

	public void setMholdcorpname(java.lang.String mholdcorpname) {
		this.mholdcorpname = mholdcorpname;
	}

	public java.lang.String getMhnewcorpname() {
		return mhnewcorpname;
	}

	public void setMhnewcorpname(java.lang.String mhnewcorpname) {
		this.mhnewcorpname = mhnewcorpname;
	}

	public java.lang.String getTzcode() {
		return tzcode;
	}

	public void setTzcode(java.lang.String tzcode) {
		this.tzcode = tzcode;
	}

	public java.lang.String getOldtzcode() {
		return oldtzcode;
	}

	/**
	 * The parameter is named tzcode but only oldtzcode is written; the tzcode field is left
	 * unchanged and has its own setter.
	 */
	public void setOldtzcode(java.lang.String tzcode) {
		this.oldtzcode = tzcode;
	}

	public java.lang.String getTzname() {
		return tzname;
	}

	public void setTzname(java.lang.String tzname) {
		this.tzname = tzname;
	}

	public java.lang.String getTzggxh() {
		return tzggxh;
	}

	public void setTzggxh(java.lang.String tzggxh) {
		this.tzggxh = tzggxh;
	}

	public double getTzyz() {
		return tzyz;
	}

	public void setTzyz(double tzyz) {
		this.tzyz = tzyz;
	}

	public java.lang.String getMholddeptname() {
		return mholddeptname;
	}

	public void setMholddeptname(java.lang.String mholddeptname) {
		this.mholddeptname = mholddeptname;
	}
	

	public java.lang.String getMhnewdeptname() {
		return mhnewdeptname;
	}

	/**
	 * Despite the parameter name, this writes mhnewdeptname and leaves mholddeptname unchanged.
	 */
	public void setMhnewdeptname(java.lang.String mholddeptname) {
		this.mhnewdeptname = mholddeptname;
	}

	public Integer getSbtzid() {
		return sbtzid;
	}

	public void setSbtzid(Integer sbtzid) {
		this.sbtzid = sbtzid;
	}

	public java.lang.Integer getMhid() {
		return mhid;
	}

	public void setMhid(java.lang.Integer mhid) {
		this.mhid = mhid;
	}

	public java.lang.String getMhnum() {
		return mhnum;
	}

	public void setMhnum(java.lang.String mhnum) {
		this.mhnum = mhnum;
	}

	public java.lang.String getDeptid() {
		return deptid;
	}

	public void setDeptid(java.lang.String deptid) {
		this.deptid = deptid;
	}

	public java.lang.String getUserid() {
		return userid;
	}

	public void setUserid(java.lang.String userid) {
		this.userid = userid;
	}

	public java.util.Date getMhdate() {
		return mhdate;
	}

	public void setMhdate(java.util.Date mhdate) {
		this.mhdate = mhdate;
	}

	public java.util.Date getMhshdate() {
		return mhshdate;
	}

	public void setMhshdate(java.util.Date mhshdate) {
		this.mhshdate = mhshdate;
	}

	public java.lang.String getMhshr() {
		return mhshr;
	}

	public void setMhshr(java.lang.String mhshr) {
		this.mhshr = mhshr;
	}

	public java.lang.Short getMhshflag() {
		return mhshflag;
	}

	public void setMhshflag(java.lang.Short mhshflag) {
		this.mhshflag = mhshflag;
	}

	public java.lang.String getMhqrr() {
		return mhqrr;
	}

	public void setMhqrr(java.lang.String mhqrr) {
		this.mhqrr = mhqrr;
	}

	public java.util.Date getMhqrdate() {
		return mhqrdate;
	}

	public void setMhqrdate(java.util.Date mhqrdate) {
		this.mhqrdate = mhqrdate;
	}

	/**
	 * Unboxes the Short field. While mhqrflag is null, for example on a freshly created form,
	 * this returns 0, the same as an unset primitive field.
	 */
	public short getMhqrflag() {
		return mhqrflag == null ? (short) 0 : mhqrflag.shortValue();
	}

	/**
	 * This overload takes a primitive, so it cannot clear the flag. The value is autoboxed into
	 * the Short field, for example 1 is stored as Short 1. To set null, use the Short overload
	 * below.
	 */
	public void setMhqrflag(short mhqrflag) {
		this.mhqrflag = mhqrflag;
	}

	public java.lang.String getMhbdyy() {
		return mhbdyy;
	}

	public void setMhbdyy(java.lang.String mhbdyy) {
		this.mhbdyy = mhbdyy;
	}

	public java.lang.Short getMhdjlx() {
		return mhdjlx;
	}

	public void setMhdjlx(java.lang.Short mhdjlx) {
		this.mhdjlx = mhdjlx;
	}

	public java.lang.String getMholdazdd() {
		return mholdazdd;
	}

	public void setMholdazdd(java.lang.String mholdazdd) {
		this.mholdazdd = mholdazdd;
	}

	public java.lang.String getMhnewdeptid() {
		return mhnewdeptid;
	}

	public void setMhnewdeptid(java.lang.String mhnewdeptid) {
		this.mhnewdeptid = mhnewdeptid;
	}

	public java.lang.String getMholddeptid() {
		return mholddeptid;
	}

	public void setMholddeptid(java.lang.String mholddeptid) {
		this.mholddeptid = mholddeptid;
	}

	public java.lang.String getMhnewazdd() {
		return mhnewazdd;
	}

	public void setMhnewazdd(java.lang.String mhnewazdd) {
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

	public java.lang.String getMhbz() {
		return mhbz;
	}

	public void setMhbz(java.lang.String mhbz) {
		this.mhbz = mhbz;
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

	/**
	 * Overload that also accepts null. After a null, getMhqrflag returns 0 until a value is set
	 * again.
	 */
	public void setMhqrflag(java.lang.Short mhqrflag) {
		this.mhqrflag = mhqrflag;
	}

	public String getDeleteFiles() {
		return deleteFiles;
	}

	public void setDeleteFiles(String deleteFiles) {
		this.deleteFiles = deleteFiles;
	}
	

}
