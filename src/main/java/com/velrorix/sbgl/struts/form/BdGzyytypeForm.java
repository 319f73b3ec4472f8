/*
 * Holds one gzyytype record for a Struts form: a code, a name, the Integer gzyytypeid, parentId
 * and parentCode as Strings, a separate oldCode, and the Short values fc and dr. Struts fills the
 * fields from request parameters with the same names through the setters, and the action reads
 * them through the getters.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdGzyytypeForm extends ActionForm {
	/**
	 * This fixed serialization version has the same value as in BdAbcForm and BdGztypeForm.
	 */
	private static final long serialVersionUID = -1565308491188687064L;

	private String gzyytypecode;

	private String gzyytypename;

	/**
	 * gzyytypeid is an Integer while parentId is a String, so linking a record to its parent needs
	 * a conversion.
	 */
	private Integer gzyytypeid;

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
	 * Struts reads a null result as an empty error set, so validation never sends the user back to
	 * the input page.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * @return Returns the Gzyytypecode.
	 */
	public String getGzyytypecode() {
		return gzyytypecode;
	}

	/**
	 * @param Gzyytypecode
	 *            The Gzyytypecode to set.
	 */
	public void setGzyytypecode(String Gzyytypecode) {
		this.gzyytypecode = Gzyytypecode;
	}

	/**
	 * @return Returns the Gzyytypename.
	 */
	public String getGzyytypename() {
		return gzyytypename;
	}

	/**
	 * @param Gzyytypename
	 *            The Gzyytypename to set.
	 */
	public void setGzyytypename(String Gzyytypename) {
		this.gzyytypename = Gzyytypename;
	}

	/**
	 * @return Returns the Gzyytypeid.
	 */
	public Integer getGzyytypeid() {
		return gzyytypeid;
	}

	/**
	 * @param Gzyytypeid
	 *            The Gzyytypeid to set.
	 */
	public void setGzyytypeid(Integer Gzyytypeid) {
		this.gzyytypeid = Gzyytypeid;
	}

	/**
	 * Boxed Shorts, so either may be null and must be checked before unboxing.
	 */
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
