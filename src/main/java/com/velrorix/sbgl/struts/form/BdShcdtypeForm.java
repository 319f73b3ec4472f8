/*
 * Holds the fields of one shcdtype entry while a Struts request is handled: request parameters
 * reach the fields through the setters, whose names give the property names, and the action reads
 * them back through the getters. The parent and old-code fields plus fc and dr sit beside code,
 * name and id and are kept exactly as set.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdShcdtypeForm extends ActionForm {

	/**
	 * Ties serialized instances to this class layout; changing the value makes earlier serialized
	 * forms unreadable.
	 */
	private static final long serialVersionUID = -5327532609443173674L;

	private String shcdtypecode;

	private String shcdtypename;

	private Integer shcdtypeid;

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

	public BdShcdtypeForm() {
		super();
	}

	/**
	 * A null result counts as no errors in Struts, so input is not checked here before the action
	 * runs.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	public String getShcdtypecode() {
		return shcdtypecode;
	}

	public void setShcdtypecode(String shcdtypecode) {
		this.shcdtypecode = shcdtypecode;
	}

	public String getShcdtypename() {
		return shcdtypename;
	}

	public void setShcdtypename(String shcdtypename) {
		this.shcdtypename = shcdtypename;
	}

	public Integer getShcdtypeid() {
		return shcdtypeid;
	}

	public void setShcdtypeid(Integer shcdtypeid) {
		this.shcdtypeid = shcdtypeid;
	}

}
