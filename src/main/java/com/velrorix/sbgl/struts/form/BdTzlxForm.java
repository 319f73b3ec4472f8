/*
 * Moves one tzlx record from a Struts request to its action: Struts sets each field through its
 * setter by property name, and callers read it through the getter. No field is converted, trimmed
 * or checked.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdTzlxForm extends ActionForm {

	private static final long serialVersionUID = 8291423388930972217L;
	/**
	 * Integer and Short fields here start null, unlike primitives, so readers must test for null
	 * before unboxing.
	 */
	private Integer tzlxid;
	private String tzlxCode;
	private String tzlxName;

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

	public BdTzlxForm() {
		super();
	}

	/**
	 * Null means no errors to Struts, so blank or missing values pass through to the action.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	public String getTzlxCode() {
		return tzlxCode;
	}

	public void setTzlxCode(String tzlxCode) {
		this.tzlxCode = tzlxCode;
	}

	public Integer getTzlxid() {
		return tzlxid;
	}

	public void setTzlxid(Integer tzlxid) {
		this.tzlxid = tzlxid;
	}

	public String getTzlxName() {
		return tzlxName;
	}

	public void setTzlxName(String tzlxName) {
		this.tzlxName = tzlxName;
	}
}
