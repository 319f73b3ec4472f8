/*
 * Struts form bean that takes the sheet header fields (bjcrkhid, crknum, crkdate, crknote, deptid)
 * and one body row's fields in a single request. It holds no list of rows. validate returns null,
 * meaning no errors, and reset does nothing, so a form kept between requests keeps earlier values
 * for any parameter a request leaves out.
 */
package com.velrorix.sbgl.struts.form;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a spare-part in/out sheet: the header fields plus the fields of one body row.
 */
public class BjcrkHForm extends ActionForm {

	/**
	 * Fixed so serialized forms stay readable after a recompile.
	 */
	private static final long serialVersionUID = 3759705401434330185L;

	private Integer bjcrkhid;
	private String crknum;
	/**
	 * A java.util.Date field; the form does no parsing of text into a date itself.
	 */
	private Date crkdate;
	private String crknote;
	private String deptid;
	private Integer bjdocid;
	/**
	 * Kept apart from bjdocid so both the earlier and the current value can arrive in one request;
	 * nothing here compares them.
	 */
	private Integer oldbjdocid;
	private String bjcode;
	private String bjname;
	private String bjgg;
	private String bjxh;
	private String bjjldw;
	private Double bjsl;
	private String bjnote;

	/**
	 * Null tells Struts there are no errors, so the request always proceeds.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Empty, so the reset Struts calls before populating clears nothing; fields missing from a
	 * request keep what they held when the same form instance is reused.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	public Integer getBjcrkhid() {
		return bjcrkhid;
	}

	public void setBjcrkhid(Integer bjcrkhid) {
		this.bjcrkhid = bjcrkhid;
	}

	public String getCrknum() {
		return crknum;
	}

	public void setCrknum(String crknum) {
		this.crknum = crknum;
	}

	public Date getCrkdate() {
		return crkdate;
	}

	public void setCrkdate(Date crkdate) {
		this.crkdate = crkdate;
	}

	public String getCrknote() {
		return crknote;
	}

	public void setCrknote(String crknote) {
		this.crknote = crknote;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public Integer getBjdocid() {
		return bjdocid;
	}

	public void setBjdocid(Integer bjdocid) {
		this.bjdocid = bjdocid;
	}

	public Integer getOldbjdocid() {
		return oldbjdocid;
	}

	public void setOldbjdocid(Integer oldbjdocid) {
		this.oldbjdocid = oldbjdocid;
	}

	public String getBjcode() {
		return bjcode;
	}

	public void setBjcode(String bjcode) {
		this.bjcode = bjcode;
	}

	public String getBjname() {
		return bjname;
	}

	public void setBjname(String bjname) {
		this.bjname = bjname;
	}

	public String getBjgg() {
		return bjgg;
	}

	public void setBjgg(String bjgg) {
		this.bjgg = bjgg;
	}

	public String getBjxh() {
		return bjxh;
	}

	public void setBjxh(String bjxh) {
		this.bjxh = bjxh;
	}

	public String getBjjldw() {
		return bjjldw;
	}

	public void setBjjldw(String bjjldw) {
		this.bjjldw = bjjldw;
	}

	public Double getBjsl() {
		return bjsl;
	}

	public void setBjsl(Double bjsl) {
		this.bjsl = bjsl;
	}

	public String getBjnote() {
		return bjnote;
	}

	public void setBjnote(String bjnote) {
		this.bjnote = bjnote;
	}
}
