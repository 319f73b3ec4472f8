/*
 * Carries one submitted spare part line between a Struts request and its action. Struts sets each
 * field through the setter matching a parameter name, and each getter returns the stored value.
 * There is no validation and no reset logic.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a spare part replaced under a repair plan: old and new part name, model and maker.
 */
public class SbWxjhBjForm extends ActionForm {

	/**
	 * Fixed serial version for the Serializable ActionForm.
	 */
	private static final long serialVersionUID = 4657572442290331988L;

	private String pkWxjhBj;
	private String pkWxjhH;
	/**
	 * bjSl is a primitive double, so it reads as 0.0 until set.
	 */
	private double bjSl;
	private String bjOldname;
	private String bjOldxh;
	private String bjOldcj;
	private String bjNewname;
	private String bjNewxh;
	private String bjNewcj;

	/**
	 * Returning null tells Struts there are no errors, so the action runs whatever was submitted.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * The empty body leaves fields from an earlier request on a reused instance.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	public String getPkWxjhBj() {
		return pkWxjhBj;
	}

	public void setPkWxjhBj(String pkWxjhBj) {
		// The accessor pair fixes the bound property name pkWxjhBj, so renaming either method
		// changes the parameter that sets it.
		this.pkWxjhBj = pkWxjhBj;
	}

	public String getPkWxjhH() {
		return pkWxjhH;
	}

	public void setPkWxjhH(String pkWxjhH) {
		this.pkWxjhH = pkWxjhH;
	}

	public double getBjSl() {
		return bjSl;
	}

	public void setBjSl(double bjSl) {
		this.bjSl = bjSl;
	}

	public String getBjOldname() {
		return bjOldname;
	}

	public void setBjOldname(String bjOldname) {
		this.bjOldname = bjOldname;
	}

	public String getBjOldxh() {
		return bjOldxh;
	}

	public void setBjOldxh(String bjOldxh) {
		this.bjOldxh = bjOldxh;
	}

	public String getBjOldcj() {
		return bjOldcj;
	}

	public void setBjOldcj(String bjOldcj) {
		this.bjOldcj = bjOldcj;
	}

	public String getBjNewname() {
		return bjNewname;
	}

	public void setBjNewname(String bjNewname) {
		this.bjNewname = bjNewname;
	}

	public String getBjNewxh() {
		return bjNewxh;
	}

	public void setBjNewxh(String bjNewxh) {
		this.bjNewxh = bjNewxh;
	}

	public String getBjNewcj() {
		return bjNewcj;
	}

	public void setBjNewcj(String bjNewcj) {
		this.bjNewcj = bjNewcj;
	}
}
