/*
 * Holds one sghgtype record for a Struts form: a code, a name, the Integer sghgtypeid, parentId
 * and parentCode as Strings, a separate oldCode, and the Short values fc and dr. Struts copies
 * same-named request parameters into the fields through the setters, and the action reads them
 * through the getters. The form does no checking of its own.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdSghgtypeForm extends ActionForm {
	private static final long serialVersionUID = 6355332661458631804L;

	private String sghgtypecode;

	private String sghgtypename;

	/**
	 * sghgtypeid is an Integer while parentId is a String, so matching a record to its parent
	 * requires converting one of them.
	 */
	private Integer sghgtypeid;

	private String parentId;

	private String parentCode;

	private String oldCode;

	public String getOldCode() {
		return oldCode;
	}

	public void setOldCode(String oldCode) {
		this.oldCode = oldCode;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	/**
	 * Struts reads a null result as no errors, so validation never rejects a submit.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * @return Returns the sghgtypecode.
	 */
	public String getSghgtypecode() {
		return sghgtypecode;
	}

	/**
	 * @param sghgtypecode
	 *            The sghgtypecode to set.
	 */
	public void setSghgtypecode(String sghgtypecode) {
		this.sghgtypecode = sghgtypecode;
	}

	/**
	 * @return Returns the sghgtypename.
	 */
	public String getSghgtypename() {
		return sghgtypename;
	}

	/**
	 * @param sghgtypename
	 *            The sghgtypename to set.
	 */
	public void setSghgtypename(String sghgtypename) {
		this.sghgtypename = sghgtypename;
	}

	/**
	 * @return Returns the sghgtypeid.
	 */
	public Integer getSghgtypeid() {
		return sghgtypeid;
	}

	/**
	 * @param sghgtypeid
	 *            The sghgtypeid to set.
	 */
	public void setSghgtypeid(Integer sghgtypeid) {
		this.sghgtypeid = sghgtypeid;
	}

	/**
	 * Both are boxed Shorts that stay null until set; check before unboxing.
	 */
	private Short fc;

	private Short dr;

	public Short getFc() {
		return fc;
	}

	public void setFc(Short fc) {
		this.fc = fc;
	}

	public Short getDr() {
		return dr;
	}

	public void setDr(Short dr) {
		this.dr = dr;
	}
}
