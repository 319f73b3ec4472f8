/*
 * Holds one abc record as Struts passes it between a page and its action: a code, a name, a
 * numeric id, a parent id and parent code, a separate oldCode string, and the Short values fc and
 * dr. Struts fills it through the setters from request parameters with matching names, and the
 * action reads it through the getters.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdAbcForm extends ActionForm {
	private static final long serialVersionUID = -1565308491188687064L;

	private String abccode;

	private String abcname;

	/**
	 * abcid is an Integer while parentId is a String, so code that compares one record's id with
	 * another's parent must convert one side.
	 */
	private Integer abcid;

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
	 * Returning null tells Struts there are no errors, so this method never stops a submit.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * @return Returns the Abccode.
	 */
	public String getAbccode() {
		return abccode;
	}

	/**
	 * @param Abccode
	 *            The Abccode to set.
	 */
	public void setAbccode(String Abccode) {
		this.abccode = Abccode;
	}

	/**
	 * @return Returns the Abcname.
	 */
	public String getAbcname() {
		return abcname;
	}

	/**
	 * @param Abcname
	 *            The Abcname to set.
	 */
	public void setAbcname(String Abcname) {
		this.abcname = Abcname;
	}

	/**
	 * @return Returns the Abcid.
	 */
	public Integer getAbcid() {
		return abcid;
	}

	/**
	 * @param Abcid
	 *            The Abcid to set.
	 */
	public void setAbcid(Integer Abcid) {
		this.abcid = Abcid;
	}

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
