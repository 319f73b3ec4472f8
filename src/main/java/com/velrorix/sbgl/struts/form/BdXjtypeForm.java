/*
 * Holds one xjtype record while Struts moves it between a request and its action, filling fields
 * through the setters and exposing them through the getters. Every value is stored as given,
 * including parentId, parentCode, oldCode, fc and dr.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdXjtypeForm extends ActionForm {

	/**
	 * A fixed id keeps serialized instances compatible across recompiles while this value stays
	 * the same.
	 */
	private static final long serialVersionUID = 1479705414020671445L;
	private String xjtypecode;
	private String xjtypename;
	private Integer xjtypeid;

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

	public BdXjtypeForm() {
		super();
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	public String getXjtypecode() {
		return xjtypecode;
	}

	/**
	 * Binding uses the property name xjtypecode taken from the method name, so the upper-case
	 * parameter name changes nothing.
	 */
	public void setXjtypecode(String Xjtypecode) {
		this.xjtypecode = Xjtypecode;
	}

	public String getXjtypename() {
		return xjtypename;
	}

	public void setXjtypename(String Xjtypename) {
		this.xjtypename = Xjtypename;
	}

	public Integer getXjtypeid() {
		return xjtypeid;
	}

	public void setXjtypeid(Integer Xjtypeid) {
		this.xjtypeid = Xjtypeid;
	}
}
