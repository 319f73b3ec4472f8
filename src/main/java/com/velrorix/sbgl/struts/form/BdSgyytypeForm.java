/*
 * Carries one sgyytype record between a Struts request and its action: Struts fills the fields
 * through the setters by matching request parameter names to property names, and the action reads
 * them back through the getters. Besides code, name and id it holds parentId, parentCode, oldCode,
 * fc and dr, each stored exactly as set.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdSgyytypeForm extends ActionForm {

	private static final long serialVersionUID = -8259676336796545855L;

	private String sgyytypecode;
	private String sgyytypename;
	/**
	 * Boxed, so it is null until set; unboxing it to int before then throws NullPointerException.
	 */
	private Integer sgyytypeid;

	private String parentId;
	private String parentCode;
	private String oldCode;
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

	public BdSgyytypeForm() {
		super();
	}

	/**
	 * Returning null tells Struts there are no errors, so every populated form reaches the action
	 * unchecked.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	public String getSgyytypecode() {
		return sgyytypecode;
	}

	public void setSgyytypecode(String sgyytypecode) {
		this.sgyytypecode = sgyytypecode;
	}

	public Integer getSgyytypeid() {
		return sgyytypeid;
	}

	public void setSgyytypeid(Integer sgyytypeid) {
		this.sgyytypeid = sgyytypeid;
	}

	public String getSgyytypename() {
		return sgyytypename;
	}

	public void setSgyytypename(String sgyytypename) {
		this.sgyytypename = sgyytypename;
	}
}
