package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean filled by Struts through its setters. Some setter parameters are named differently
 * from the fields they store.
 */
public class BdSetForm extends ActionForm {
	private static final long serialVersionUID = 6565248500886338432L;

	private String pksettype;

	private String settypename;

	private Integer setend;

	private Integer settypeid;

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
	 * Returning null reports no errors, so Struts passes every submission on without checks.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Clears nothing, so any field not present in a new request keeps its earlier value.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	/**
	 * @return Returns the pksettype.
	 */
	public String getPksettype() {
		return pksettype;
	}

	/**
	 * @param fucode
	 *            The pksettype to set.
	 */
	public void setPksettype(String fucode) {
		// Stores into pksettype, whatever the parameter is called.
		this.pksettype = fucode;
	}

	/**
	 * @return Returns the settypename.
	 */
	public String getSettypename() {
		return settypename;
	}

	/**
	 * @param fuprog
	 *            The settypename to set.
	 */
	public void setSettypename(String fuprog) {
		this.settypename = fuprog;
	}

	/**
	 * @return Returns the settypeid.
	 */
	public Integer getSettypeid() {
		return settypeid;
	}

	/**
	 * @param funcid
	 *            The settypeid to set.
	 */
	public void setSettypeid(Integer funcid) {
		// Writes settypeid. setSetend below uses the same parameter name but writes setend.
		this.settypeid = funcid;
	}

	/**
	 * @return Returns the setend.
	 */
	public Integer getSetend() {
		return setend;
	}

	/**
	 * @param funcid
	 *            The setend to set.
	 */
	public void setSetend(Integer funcid) {
		this.setend = funcid;
	}

	private Short fc;

	public Short getFc() {
		return fc;
	}

	public void setFc(Short fc) {
		this.fc = fc;
	}
}
