/*
 * Holds the request data for one SbRhdbH record as a Struts form bean, with no logic beyond
 * storing values. Struts fills it through the setters by matching request parameter names to
 * property names, and the getters hand each value back unchanged. It keeps both a pkRhdbH and a
 * pkRhdbB key together with xm-prefixed and tz-prefixed fields, so one instance carries all of
 * these at once. Its reset and validate do nothing, so values are neither cleared nor checked
 * here.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SbRhdbHForm extends ActionForm {

	private static final long serialVersionUID = -5217059719347558944L;
	private java.lang.String pkRhdbH;
	private java.lang.String userid;
	private java.util.Date dbdate;
	private java.lang.Integer sbtzid;
	private java.lang.String bz;
	private java.lang.Integer flag;
	/**
	 * SbRhrsHForm has a pkRhdbB property with the same name and type, so the two forms share this
	 * property.
	 */
	private java.lang.String pkRhdbB;
	private java.lang.String xmname;
	/**
	 * Primitive doubles start at 0.0 and cannot be null, so an unset xmvalue or xmwc cannot be
	 * told apart from a real zero.
	 */
	private double xmvalue;
	private double xmwc;
	private java.lang.String xmdw;
	private java.lang.String xmbz;
	/**
	 * Unlike dbdate, which is a java.util.Date, these two dates are Strings stored exactly as
	 * given; no format is parsed or checked here.
	 */
	private String xmprvdate;
	private String xmnextdate;
	private Integer xmzq;
	private java.lang.Integer xmjyfs;
	private java.lang.String xmjyff;
	private java.lang.Integer rowid;
	private String tzcode;
	private String tznc;
	private String tzname;
	private String tzggxh;
	private String tzazdd;
	private String deptname;

	
	
	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}

	/**
	 * A null result means no errors to Struts, so any checks on these fields must be done by the
	 * caller.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		
		return null;
	}
	
	/**
	 * Empty, so if this instance is reused, a field without a matching parameter in the request
	 * keeps its earlier value.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		
	}

	public java.lang.String getBz() {
		return bz;
	}

	public void setBz(java.lang.String bz) {
		this.bz = bz;
	}



	public java.util.Date getDbdate() {
		return dbdate;
	}

	public void setDbdate(java.util.Date dbdate) {
		this.dbdate = dbdate;
	}

	public java.lang.Integer getFlag() {
		return flag;
	}

	public void setFlag(java.lang.Integer flag) {
		this.flag = flag;
	}

	public java.lang.String getPkRhdbB() {
		return pkRhdbB;
	}

	public void setPkRhdbB(java.lang.String pkRhdbB) {
		this.pkRhdbB = pkRhdbB;
	}

	public java.lang.String getPkRhdbH() {
		return pkRhdbH;
	}

	public void setPkRhdbH(java.lang.String pkRhdbH) {
		this.pkRhdbH = pkRhdbH;
	}

	public java.lang.Integer getSbtzid() {
		return sbtzid;
	}

	public void setSbtzid(java.lang.Integer sbtzid) {
		this.sbtzid = sbtzid;
	}

	public java.lang.String getUserid() {
		return userid;
	}

	public void setUserid(java.lang.String userid) {
		this.userid = userid;
	}

	public java.lang.String getXmbz() {
		return xmbz;
	}

	public void setXmbz(java.lang.String xmbz) {
		this.xmbz = xmbz;
	}

	public java.lang.String getXmdw() {
		return xmdw;
	}

	public void setXmdw(java.lang.String xmdw) {
		this.xmdw = xmdw;
	}

	public java.lang.String getXmname() {
		return xmname;
	}

	public void setXmname(java.lang.String xmname) {
		this.xmname = xmname;
	}

	public double getXmvalue() {
		return xmvalue;
	}

	public void setXmvalue(double xmvalue) {
		this.xmvalue = xmvalue;
	}

	public double getXmwc() {
		return xmwc;
	}

	public void setXmwc(double xmwc) {
		this.xmwc = xmwc;
	}

	public Integer getXmzq() {
		return xmzq;
	}

	public void setXmzq(Integer xmzq) {
		this.xmzq = xmzq;
	}

	public String getTzcode() {
		return tzcode;
	}

	public void setTzcode(String tzcode) {
		this.tzcode = tzcode;
	}

	public String getTzggxh() {
		return tzggxh;
	}

	public void setTzggxh(String tzggxh) {
		this.tzggxh = tzggxh;
	}

	public String getTzname() {
		return tzname;
	}

	public void setTzname(String tzname) {
		this.tzname = tzname;
	}

	public String getTznc() {
		return tznc;
	}

	public void setTznc(String tznc) {
		this.tznc = tznc;
	}

	public String getTzazdd() {
		return tzazdd;
	}

	public void setTzazdd(String tzazdd) {
		this.tzazdd = tzazdd;
	}

	public String getXmnextdate() {
		return xmnextdate;
	}

	public void setXmnextdate(String xmnextdate) {
		this.xmnextdate = xmnextdate;
	}

	public String getXmprvdate() {
		return xmprvdate;
	}

	public void setXmprvdate(String xmprvdate) {
		this.xmprvdate = xmprvdate;
	}

	public java.lang.Integer getRowid() {
		return rowid;
	}

	public void setRowid(java.lang.Integer rowid) {
		this.rowid = rowid;
	}

	public java.lang.String getXmjyff() {
		return xmjyff;
	}

	public void setXmjyff(java.lang.String xmjyff) {
		this.xmjyff = xmjyff;
	}

	public java.lang.Integer getXmjyfs() {
		return xmjyfs;
	}

	public void setXmjyfs(java.lang.Integer xmjyfs) {
		this.xmjyfs = xmjyfs;
	}
	
}
