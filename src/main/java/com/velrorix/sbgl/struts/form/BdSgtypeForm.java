/*
 * Holds one sgtype record for a Struts page: sgtypecode, sgtypename, the Integer sgtypeid,
 * parentId and parentCode as Strings, a separate oldCode, and the Short values fc and dr. The
 * setters take values from same-named request parameters, and the getters hand them to the action.
 * No field is checked or converted here.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdSgtypeForm extends ActionForm {
	private static final long serialVersionUID = 2384827430089819718L;

	private String sgtypecode;

	private String sgtypename;

	/**
	 * sgtypeid is an Integer while parentId is a String, so relating a record to its parent needs
	 * a conversion.
	 */
	private Integer sgtypeid;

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
	 * A null result means no errors to Struts, so every submit passes on to the action.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * @return Returns the Sgtypecode.
	 */
	public String getSgtypecode() {
		return sgtypecode;
	}

	/**
	 * @param Sgtypecode
	 *            The Sgtypecode to set.
	 */
	public void setSgtypecode(String Sgtypecode) {
		this.sgtypecode = Sgtypecode;
	}

	/**
	 * @return Returns the Sgtypename.
	 */
	public String getSgtypename() {
		return sgtypename;
	}

	/**
	 * @param Sgtypename
	 *            The Sgtypename to set.
	 */
	public void setSgtypename(String Sgtypename) {
		this.sgtypename = Sgtypename;
	}

	/**
	 * @return Returns the Sgtypeid.
	 */
	public Integer getSgtypeid() {
		return sgtypeid;
	}

	/**
	 * @param Sgtypeid
	 *            The Sgtypeid to set.
	 */
	public void setSgtypeid(Integer Sgtypeid) {
		this.sgtypeid = Sgtypeid;
	}

	/**
	 * Boxed Shorts that may be null; callers unboxing them must check first.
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
