/*
 * Holds one djfl record for a Struts page and its action: djflcode, djflname, the Integer djflid,
 * parentId and parentCode, a separate oldCode, and the Short values fc and dr. Request parameters
 * reach these fields through the setters, and the action reads them back through the getters.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BdDjflForm extends ActionForm {
	private static final long serialVersionUID = -4752454350324877000L;

	private String djflcode;

	private String djflname;

	/**
	 * djflid is an Integer while parentId is a String, so matching a child to its parent means
	 * converting one of them.
	 */
	private Integer djflid;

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
	 * A null result counts as no errors in Struts, so form validation never rejects input.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * @return Returns the Djflcode.
	 */
	public String getDjflcode() {
		return djflcode;
	}

	/**
	 * @param Djflcode
	 *            The Djflcode to set.
	 */
	public void setDjflcode(String Djflcode) {
		this.djflcode = Djflcode;
	}

	/**
	 * @return Returns the Djflname.
	 */
	public String getDjflname() {
		return djflname;
	}

	/**
	 * @param Djflname
	 *            The Djflname to set.
	 */
	public void setDjflname(String Djflname) {
		this.djflname = Djflname;
	}

	/**
	 * @return Returns the Djflid.
	 */
	public Integer getDjflid() {
		return djflid;
	}

	/**
	 * @param Djflid
	 *            The Djflid to set.
	 */
	public void setDjflid(Integer Djflid) {
		this.djflid = Djflid;
	}

	/**
	 * Both values are boxed Shorts and may be null, so a caller that unboxes them must check
	 * first.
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
