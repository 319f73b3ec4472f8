/*
 * Carries one zcfl record between a Struts request and its action: the framework fills the fields
 * through the setters by property name, and the action reads them back. No value is validated or
 * converted here.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdZcflForm extends ActionForm {

	private static final long serialVersionUID = 1065194415298294553L;
	private String zcflcode;
	private String zcflname;
	/**
	 * Null until set, like the Short fields fc and dr; callers must check before unboxing to a
	 * primitive.
	 */
	private Integer zcflid;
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

	public BdZcflForm() {
		super();
	}

	/**
	 * A null return is treated by Struts as no errors, so the request goes on to the action.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	public String getZcflcode() {
		return zcflcode;
	}

	public void setZcflcode(String zcflcode) {
		this.zcflcode = zcflcode;
	}

	public String getZcflname() {
		return zcflname;
	}

	public void setZcflname(String zcflname) {
		this.zcflname = zcflname;
	}

	public Integer getZcflid() {
		return zcflid;
	}

	public void setZcflid(Integer zcflid) {
		this.zcflid = zcflid;
	}
}
