/*
 * Holds one jytype record for a Struts page: jytypecode, jytypename, the Integer jytypeid,
 * parentId and parentCode as Strings, a separate oldCode, and the Short values fc and dr. Request
 * parameters with matching names are copied in through the setters, and the action reads them
 * through the getters. Nothing is checked or changed along the way.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdJytypeForm extends ActionForm {
	private static final long serialVersionUID = 5469438110385487687L;

	private String jytypecode;

	private String jytypename;

	/**
	 * jytypeid is an Integer while parentId is a String, so comparing them needs a conversion.
	 */
	private Integer jytypeid;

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
	 * Returning null means Struts finds no errors, so every submitted form reaches the action.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * @return Returns the Jytypecode.
	 */
	public String getJytypecode() {
		return jytypecode;
	}

	/**
	 * @param Jytypecode
	 *            The Jytypecode to set.
	 */
	public void setJytypecode(String Jytypecode) {
		this.jytypecode = Jytypecode;
	}

	/**
	 * @return Returns the Jytypename.
	 */
	public String getJytypename() {
		return jytypename;
	}

	/**
	 * @param Jytypename
	 *            The Jytypename to set.
	 */
	public void setJytypename(String Jytypename) {
		this.jytypename = Jytypename;
	}

	/**
	 * @return Returns the Jytypeid.
	 */
	public Integer getJytypeid() {
		return jytypeid;
	}

	/**
	 * @param Jytypeid
	 *            The Jytypeid to set.
	 */
	public void setJytypeid(Integer Jytypeid) {
		this.jytypeid = Jytypeid;
	}

	/**
	 * Nullable boxed Shorts; unboxing a null one throws.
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
