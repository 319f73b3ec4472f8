/*
 * Holds one gztype record for a Struts form: gztypecode, gztypename, the Integer gztypeid,
 * parentId and parentCode as Strings, a separate oldCode, and the Short values fc and dr. Struts
 * sets the fields from same-named request parameters through the setters, and the action reads
 * them through the getters. No field is checked or converted here.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdGztypeForm extends ActionForm {
	private static final long serialVersionUID = -1565308491188687064L;

	private String gztypecode;

	private String gztypename;

	/**
	 * The id is an Integer but parentId is a String, so comparisons between the two need a
	 * conversion.
	 */
	private Integer gztypeid;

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
	 * Returning null gives Struts no errors to report, so every submit passes validation.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * @return Returns the Gztypecode.
	 */
	public String getGztypecode() {
		return gztypecode;
	}

	/**
	 * @param Gztypecode
	 *            The Gztypecode to set.
	 */
	public void setGztypecode(String Gztypecode) {
		this.gztypecode = Gztypecode;
	}

	/**
	 * @return Returns the Gztypename.
	 */
	public String getGztypename() {
		return gztypename;
	}

	/**
	 * @param Gztypename
	 *            The Gztypename to set.
	 */
	public void setGztypename(String Gztypename) {
		this.gztypename = Gztypename;
	}

	/**
	 * @return Returns the Gztypeid.
	 */
	public Integer getGztypeid() {
		return gztypeid;
	}

	/**
	 * @param Gztypeid
	 *            The Gztypeid to set.
	 */
	public void setGztypeid(Integer Gztypeid) {
		this.gztypeid = Gztypeid;
	}

	/**
	 * These boxed Shorts can be null when no value was set.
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
