/*
 * Holds one submitted inspection plan sheet as bean properties that Struts fills from request
 * parameters by matching each parameter name to a setter, then passes to an action. Every setter
 * stores its argument unchanged and every getter returns the stored field, so the form keeps no
 * derived or shared state. No checking or defaulting happens here, because validate reports
 * nothing and reset clears nothing.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for an inspection plan sheet: the header fields plus the fields of one body row (pkJcdbB and the xm fields).
 */
public class SbJcdbHForm extends ActionForm {

	/**
	 * ActionForm is Serializable, and this fixed value keeps serialized instances readable after
	 * compatible edits to the class.
	 */
	private static final long serialVersionUID = 9132180776864276681L;

	private String pkJcdbH;
	/**
	 * sbtzid is an Integer, so on a new form it stays null until a parameter sets it, unlike the
	 * primitive double fields.
	 */
	private Integer sbtzid;
	private String bz;
	private Integer flag;
	private String pkJcdbB;
	private String xmname;
	/**
	 * The xm numeric fields are primitive doubles: a new form holds 0.0, which a reader cannot
	 * tell apart from a submitted zero.
	 */
	private double xmvalue;
	private double xmvalmin;
	private double xmvalmax;
	private double xmwc;
	private String xmdw;
	private String xmbz;
	/**
	 * Both xm date fields are plain text; nothing in this class parses them or checks their order.
	 */
	private String xmprvdate;
	private String xmnextdate;
	private Integer xmzq;
	private Integer xmjyfs;
	private String xmjyff;
	/**
	 * rowid is an Integer and starts as null.
	 */
	private Integer rowid;
	private String tzcode;
	private String tznc;
	private String tzname;
	private String tzggxh;
	private String tzazdd;
	private String deptname;

	/**
	 * Struts treats a null result as no errors, so any submission reaches the action whatever its
	 * values, for example xmvalmin greater than xmvalmax.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Struts calls reset before it fills the form. Because this body is empty, a reused instance
	 * keeps its earlier value for any parameter the new request omits.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	public String getPkJcdbH() {
		return pkJcdbH;
	}

	/**
	 * The getter and setter names fix the property name pkJcdbH that request parameters and page
	 * tags bind to. Renaming either method, or changing the type on only one side, breaks that
	 * binding.
	 */
	public void setPkJcdbH(String pkJcdbH) {
		this.pkJcdbH = pkJcdbH;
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

	public String getPkJcdbB() {
		return pkJcdbB;
	}

	public void setPkJcdbB(String pkJcdbB) {
		this.pkJcdbB = pkJcdbB;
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

	public double getXmvalmin() {
		return xmvalmin;
	}

	public void setXmvalmin(double xmvalmin) {
		this.xmvalmin = xmvalmin;
	}

	public double getXmvalmax() {
		return xmvalmax;
	}

	public void setXmvalmax(double xmvalmax) {
		this.xmvalmax = xmvalmax;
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

	public String getXmprvdate() {
		return xmprvdate;
	}

	public void setXmprvdate(String xmprvdate) {
		this.xmprvdate = xmprvdate;
	}

	public String getXmnextdate() {
		return xmnextdate;
	}

	public void setXmnextdate(String xmnextdate) {
		this.xmnextdate = xmnextdate;
	}

	public Integer getXmzq() {
		return xmzq;
	}

	public void setXmzq(Integer xmzq) {
		this.xmzq = xmzq;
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
