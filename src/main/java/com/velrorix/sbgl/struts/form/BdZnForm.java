/*
 * Holds one zn record for a Struts request, taking values from request parameters through the
 * setters and handing them to the action through the getters, unchanged.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdZnForm extends ActionForm {

	/**
	 * Keeps serialized instances compatible across recompiles while this number is unchanged.
	 */
	private static final long serialVersionUID = -787155399198377539L;

	private String zncode;
	private String znname;
	/**
	 * Boxed id, so it stays null until a setter call stores a value.
	 */
	private Integer znid;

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

	public BdZnForm() {
		super();
	}

	/**
	 * Null tells Struts there are no validation errors, so nothing stops the action from running.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	public String getZncode() {
		return zncode;
	}

	public void setZncode(String zncode) {
		this.zncode = zncode;
	}

	public String getZnname() {
		return znname;
	}

	public void setZnname(String znname) {
		this.znname = znname;
	}

	public Integer getZnid() {
		return znid;
	}

	public void setZnid(Integer znid) {
		this.znid = znid;
	}
}
