/*
 * Struts form bean carrying spare-part class fields between request and action. validate returns
 * null, which Struts reads as no errors, so the action receives the values exactly as bound.
 * bjclassid is an Integer while parentId and parentCode are Strings.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a spare-part class; Struts fills it from request parameters of the same names.
 */
public class BjClassForm extends ActionForm {

	/**
	 * Fixed so serialized forms can be read back after recompiling.
	 */
	private static final long serialVersionUID = -942893545451301061L;

	private String classcode;
	private String classname;
	private Integer bjclassid;
	private String parentId;
	private String parentCode;
	/**
	 * Boxed, so it stays null on a fresh form until a value is bound.
	 */
	private Short fc;

	/**
	 * A null result means Struts finds no errors and never returns the user to the input page from
	 * here.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	public String getClasscode() {
		return classcode;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getBjclassid() {
		return bjclassid;
	}

	public void setBjclassid(Integer bjclassid) {
		this.bjclassid = bjclassid;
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

	public Short getFc() {
		return fc;
	}

	public void setFc(Short fc) {
		this.fc = fc;
	}
}
