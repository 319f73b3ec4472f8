package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean filled by Struts through its setters. Unlike most sibling forms, it has no parent or
 * old-code fields.
 */
public class BdFiletypeForm extends ActionForm {
	/**
	 * Changing this value stops older serialized instances of this form from loading.
	 */
	private static final long serialVersionUID = 3361254622961902285L;

	private String filetypecode;

	private String filetypename;

	private Integer filetypeid;

	/**
	 * Returning null reports no errors, so no input is ever rejected here.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * @return Returns the Filetypecode.
	 */
	public String getFiletypecode() {
		return filetypecode;
	}

	/**
	 * @param Filetypecode
	 *            The Filetypecode to set.
	 */
	public void setFiletypecode(String Filetypecode) {
		this.filetypecode = Filetypecode;
	}

	/**
	 * @return Returns the Filetypename.
	 */
	public String getFiletypename() {
		return filetypename;
	}

	/**
	 * @param Filetypename
	 *            The Filetypename to set.
	 */
	public void setFiletypename(String Filetypename) {
		this.filetypename = Filetypename;
	}

	/**
	 * @return Returns the Filetypeid.
	 */
	public Integer getFiletypeid() {
		return filetypeid;
	}

	/**
	 * @param Filetypeid
	 *            The Filetypeid to set.
	 */
	public void setFiletypeid(Integer Filetypeid) {
		this.filetypeid = Filetypeid;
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
