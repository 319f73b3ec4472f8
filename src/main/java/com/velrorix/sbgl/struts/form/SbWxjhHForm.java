/*
 * Holds one submitted repair plan as bean properties that Struts fills by calling the setter whose
 * name matches each request parameter, before an action reads them. Every accessor stores or
 * returns its field unchanged, so nothing is derived and no state is shared. validate always
 * returns null and reset is empty, so no value is checked, defaulted or cleared in this class.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a repair plan: the header fields plus the fields of one body row. rsdate and rsEnddate are held as text.
 */
public class SbWxjhHForm extends ActionForm {

	/**
	 * Fixed serial version for the Serializable ActionForm, so serialized instances stay readable
	 * after compatible edits to the class.
	 */
	private static final long serialVersionUID = -3074130676816175670L;

	private String pkWxjhH;
	/**
	 * pkWxdbB and pkWxjhB are separate String properties, so one request can carry both.
	 */
	private String pkWxdbB;
	private String rsdate;
	/**
	 * rsEnddate is stored as text like rsdate; this class neither parses the two nor checks that
	 * one comes before the other.
	 */
	private String rsEnddate;
	/**
	 * rsWxlx is an Integer, so it is null when no parameter sets it, and callers that unbox it
	 * must allow for that case.
	 */
	private Integer rsWxlx;
	private String rsnum;
	private String tvalue;
	private String ctvalue;
	private String jddj;
	/**
	 * jcfy is a primitive double, so an unset value reads as 0.0.
	 */
	private double jcfy;
	private Integer jcjlflag;
	private String jcjlnote;
	private String jcdw;
	private String jcry;
	private Integer sbtzid;
	private String bz;
	private Integer flag;
	private String pkWxjhB;
	private String xmname;
	/**
	 * xmvalue, xmclvalue and xmwc are separate doubles, each stored as given; none is computed
	 * from the others here.
	 */
	private double xmvalue;
	private double xmclvalue;
	private double xmwc;
	private String xmdw;
	private String xmbz;
	private Integer xmjyfs;
	private String xmjyff;
	/**
	 * rowid is an Integer and stays null until set.
	 */
	private Integer rowid;
	private String tzcode;
	private String tznc;
	private String tzname;
	private String tzggxh;
	private String tzazdd;
	private String deptname;

	/**
	 * A null result means no errors to Struts, so the action runs for any input, for example an
	 * rsEnddate that is earlier than rsdate.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Struts calls reset before population. With an empty body, a reused instance keeps earlier
	 * values for any parameter the new request lacks.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	public String getPkWxjhH() {
		return pkWxjhH;
	}

	public void setPkWxjhH(String pkWxjhH) {
		// Accessor names set the bound property name pkWxjhH. Renaming a getter or setter, or
		// changing the type on only one side, stops parameters from binding to it.
		this.pkWxjhH = pkWxjhH;
	}

	public String getPkWxdbB() {
		return pkWxdbB;
	}

	public void setPkWxdbB(String pkWxdbB) {
		this.pkWxdbB = pkWxdbB;
	}

	public String getRsdate() {
		return rsdate;
	}

	public void setRsdate(String rsdate) {
		this.rsdate = rsdate;
	}

	public String getRsEnddate() {
		return rsEnddate;
	}

	public void setRsEnddate(String rsEnddate) {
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

	public Integer getSbtzid() {
		return sbtzid;
	}

	public void setSbtzid(Integer sbtzid) {
		this.sbtzid = sbtzid;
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

	public String getPkWxjhB() {
		return pkWxjhB;
	}

	public void setPkWxjhB(String pkWxjhB) {
		this.pkWxjhB = pkWxjhB;
	}

	public String getXmname() {
		return xmname;
	}

	public void setXmname(String xmname) {
		this.xmname = xmname;
	}

	public double getXmvalue() {
		return xmvalue;
	}

	public void setXmvalue(double xmvalue) {
		this.xmvalue = xmvalue;
	}

	public double getXmclvalue() {
		return xmclvalue;
	}

	public void setXmclvalue(double xmclvalue) {
		this.xmclvalue = xmclvalue;
	}

	public double getXmwc() {
		return xmwc;
	}

	public void setXmwc(double xmwc) {
		this.xmwc = xmwc;
	}

	public String getXmdw() {
		return xmdw;
	}

	public void setXmdw(String xmdw) {
		this.xmdw = xmdw;
	}

	public String getXmbz() {
		return xmbz;
	}

	public void setXmbz(String xmbz) {
		this.xmbz = xmbz;
	}

	public Integer getXmjyfs() {
		return xmjyfs;
	}

	public void setXmjyfs(Integer xmjyfs) {
		this.xmjyfs = xmjyfs;
	}

	public String getXmjyff() {
		return xmjyff;
	}

	public void setXmjyff(String xmjyff) {
		this.xmjyff = xmjyff;
	}

	public Integer getRowid() {
		return rowid;
	}

	public void setRowid(Integer rowid) {
		this.rowid = rowid;
	}

	public String getTzcode() {
		return tzcode;
	}

	public void setTzcode(String tzcode) {
		this.tzcode = tzcode;
	}

	public String getTznc() {
		return tznc;
	}

	public void setTznc(String tznc) {
		this.tznc = tznc;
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

	public String getTzazdd() {
		return tzazdd;
	}

	public void setTzazdd(String tzazdd) {
		this.tzazdd = tzazdd;
	}

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
}
