/*
 * Carries one tzsbtype record through a Struts request: request parameters are copied into the
 * fields through the setters, and the action reads them back through the getters. The parent,
 * old-code, fc and dr fields travel with the record unchanged.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdTzsbTypeForm extends ActionForm {

	private static final long serialVersionUID = -8336667362978128292L;
	private String tzsbtypecode;
	private String tzsbtypename;
	private Integer tzsbtypeid;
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

	public BdTzsbTypeForm() {
		super();
	}

	/**
	 * Returns null, which Struts reads as no errors, so the action receives the values without
	 * checks.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	public String getTzsbtypecode() {
		return tzsbtypecode;
	}

	/**
	 * The capitalised parameter name has no effect on binding; Struts derives the property name
	 * tzsbtypecode from the method name.
	 */
	public void setTzsbtypecode(String Tzsbtypecode) {
		this.tzsbtypecode = Tzsbtypecode;
	}

	public String getTzsbtypename() {
		return tzsbtypename;
	}

	public void setTzsbtypename(String Tzsbtypename) {
		this.tzsbtypename = Tzsbtypename;
	}

	public Integer getTzsbtypeid() {
		return tzsbtypeid;
	}

	public void setTzsbtypeid(Integer Tzsbtypeid) {
		this.tzsbtypeid = Tzsbtypeid;
	}
}
