/*
 * Holds the request data for one SbRhrsH record as a Struts form bean, with no logic beyond
 * storing values. Struts fills it through the setters by matching request parameter names to
 * property names, and the getters return each value unchanged. Besides its own pkRhrsH and pkRhrsB
 * keys it carries pkRhdbB and the same xm-prefixed and tz-prefixed properties as SbRhdbHForm, plus
 * the rs, jc and xmclvalue fields. Its reset and validate do nothing, so values are neither
 * cleared nor checked here.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SbRhrsHForm extends ActionForm {

	private static final long serialVersionUID = -6659860496149892791L;
	private java.lang.String pkRhrsH;
	private java.lang.String pkRhdbB;
	/**
	 * rsdate, rsnum, tvalue and ctvalue are Strings stored as given, so any date or number inside
	 * them is parsed, if at all, by the code that reads them.
	 */
	private java.lang.String rsdate;
	private java.lang.String rsnum;
	private java.lang.String tvalue;
	private java.lang.String ctvalue;
	private java.lang.String jddj;
	/**
	 * jcfy is a primitive double, so it starts at 0.0 and never reads as null, unlike the wrapper
	 * fields around it.
	 */
	private double jcfy;
	/**
	 * As an Integer, jcjlflag is null until set, and getJcjlflag returns that null unchanged;
	 * unboxing it unchecked throws a NullPointerException.
	 */
	private java.lang.Integer jcjlflag;
	private java.lang.String jcjlnote;
	private java.lang.String jcdw;
	private java.lang.String jcry;
	private java.lang.String userid;
	private java.lang.Integer sbtzid;
	private java.lang.String bz;
	private java.lang.Integer flag;
	/**
	 * The form holds two B-suffixed keys, pkRhrsB and pkRhdbB. Each has its own setter, and
	 * setting one never changes the other.
	 */
	private java.lang.String pkRhrsB;
	private java.lang.String xmname;
	private double xmvalue;
	/**
	 * xmclvalue sits beside xmvalue and xmwc as a separate double. None of the three is computed
	 * from the others here, and each reads 0.0 until it is set.
	 */
	private double xmclvalue;
	private double xmwc;
	private java.lang.String xmdw;
	private java.lang.String xmbz;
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
	 * Returning null means no errors to Struts, so this form never blocks the request, and the
	 * action must check the values itself.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		
		return null;
	}
	
	/**
	 * Struts calls reset before it fills the form. This empty body clears nothing, so if the
	 * instance is reused, earlier values stay in place.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		
	}

	public java.lang.String getBz() {
		return bz;
	}

	public void setBz(java.lang.String bz) {
		this.bz = bz;
	}

	public java.lang.Integer getFlag() {
		return flag;
	}

	public void setFlag(java.lang.Integer flag) {
		this.flag = flag;
	}

	public java.lang.String getPkRhrsB() {
		return pkRhrsB;
	}

	public void setPkRhrsB(java.lang.String pkRhrsB) {
		this.pkRhrsB = pkRhrsB;
	}

	public java.lang.String getPkRhrsH() {
		return pkRhrsH;
	}

	public void setPkRhrsH(java.lang.String pkRhrsH) {
		this.pkRhrsH = pkRhrsH;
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

	public java.lang.String getCtvalue() {
		return ctvalue;
	}

	public void setCtvalue(java.lang.String ctvalue) {
		this.ctvalue = ctvalue;
	}

	public java.lang.String getJcdw() {
		return jcdw;
	}

	public void setJcdw(java.lang.String jcdw) {
		this.jcdw = jcdw;
	}

	public double getJcfy() {
		return jcfy;
	}

	public void setJcfy(double jcfy) {
		this.jcfy = jcfy;
	}

	public java.lang.Integer getJcjlflag() {
		return jcjlflag;
	}

	public void setJcjlflag(java.lang.Integer jcjlflag) {
		this.jcjlflag = jcjlflag;
	}

	public java.lang.String getJcjlnote() {
		return jcjlnote;
	}

	public void setJcjlnote(java.lang.String jcjlnote) {
		this.jcjlnote = jcjlnote;
	}

	public java.lang.String getJcry() {
		return jcry;
	}

	public void setJcry(java.lang.String jcry) {
		this.jcry = jcry;
	}

	public java.lang.String getJddj() {
		return jddj;
	}

	public void setJddj(java.lang.String jddj) {
		this.jddj = jddj;
	}

	public java.lang.String getPkRhdbB() {
		return pkRhdbB;
	}

	public void setPkRhdbB(java.lang.String pkRhdbB) {
		this.pkRhdbB = pkRhdbB;
	}

	public java.lang.String getRsnum() {
		return rsnum;
	}

	public void setRsnum(java.lang.String rsnum) {
		this.rsnum = rsnum;
	}

	public java.lang.String getTvalue() {
		return tvalue;
	}

	public void setTvalue(java.lang.String tvalue) {
		this.tvalue = tvalue;
	}

	public double getXmclvalue() {
		return xmclvalue;
	}

	public void setXmclvalue(double xmclvalue) {
		this.xmclvalue = xmclvalue;
	}

	public java.lang.String getRsdate() {
		return rsdate;
	}

	public void setRsdate(java.lang.String rsdate) {
		this.rsdate = rsdate;
	}

}
