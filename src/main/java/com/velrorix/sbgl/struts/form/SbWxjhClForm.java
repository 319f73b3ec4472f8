/*
 * Carries one submitted material line between a Struts request and its action. Struts sets each
 * field through the setter matching a request parameter name, and getters return the stored values
 * unchanged. Nothing is validated, computed or cleared here.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a material line of a repair plan, with the spare part's descriptive fields.
 */
public class SbWxjhClForm extends ActionForm {

	/**
	 * Fixed serial version for the Serializable ActionForm.
	 */
	private static final long serialVersionUID = 4311267147713445251L;

	private String pkWxjhCl;
	private String pkWxjhH;
	/**
	 * clSl is a primitive double, so an unset quantity reads as 0.0.
	 */
	private double clSl;
	/**
	 * bjdocid is an Integer, null until set. The bj text fields beside it are stored separately,
	 * and the form does not check them against it.
	 */
	private Integer bjdocid;
	private String bjcode;
	private String bjname;
	private String bjgg;
	private String bjxh;
	private String bjcz;
	private String bjjldw;
	private String bjth;

	/**
	 * Struts reads null as no errors, so the action always runs with the bound values.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * The empty body means a reused instance keeps values for parameters the next request omits.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	public String getPkWxjhCl() {
		return pkWxjhCl;
	}

	public void setPkWxjhCl(String pkWxjhCl) {
		// The getter and setter names define the property pkWxjhCl that request parameters bind
		// to; both must keep the same name and type.
		this.pkWxjhCl = pkWxjhCl;
	}

	public String getPkWxjhH() {
		return pkWxjhH;
	}

	public void setPkWxjhH(String pkWxjhH) {
		this.pkWxjhH = pkWxjhH;
	}

	public double getClSl() {
		return clSl;
	}

	public void setClSl(double clSl) {
		this.clSl = clSl;
	}

	public Integer getBjdocid() {
		return bjdocid;
	}

	public void setBjdocid(Integer bjdocid) {
		this.bjdocid = bjdocid;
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

	public String getBjcz() {
		return bjcz;
	}

	public void setBjcz(String bjcz) {
		this.bjcz = bjcz;
	}

	public String getBjjldw() {
		return bjjldw;
	}

	public void setBjjldw(String bjjldw) {
		this.bjjldw = bjjldw;
	}

	public String getBjth() {
		return bjth;
	}

	public void setBjth(String bjth) {
		this.bjth = bjth;
	}
}
