/*
 * Holds six values of one Struts form: five Strings and the primitive double zxRsje. Like
 * SbTzjhHForm, it has a String tzjhhid property. No code here links the two forms. validate and
 * reset do nothing.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SbTzjhZxForm extends ActionForm {
	private static final long serialVersionUID = 2951820537919851062L;
	private String tzjhhid;
	private String tzjhzxid;
	/**
	 * A String rather than a Date, so the text is kept exactly as sent, with no parsing or format
	 * check.
	 */
	private String zxDate;
	private String zxName;
	/**
	 * A primitive double, so it reads 0.0 when unset and cannot be null.
	 */
	private double zxRsje;
	private String zxBz;

	/**
	 * Returning null means Struts never rejects this form's input.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request) {

	}

	public String getTzjhhid() {
		return tzjhhid;
	}

	public void setTzjhhid(String tzjhhid) {
		this.tzjhhid = tzjhhid;
	}

	public String getTzjhzxid() {
		return tzjhzxid;
	}

	public void setTzjhzxid(String tzjhzxid) {
		this.tzjhzxid = tzjhzxid;
	}

	public String getZxBz() {
		return zxBz;
	}

	public void setZxBz(String zxBz) {
		this.zxBz = zxBz;
	}

	public String getZxDate() {
		return zxDate;
	}

	public void setZxDate(String zxDate) {
		this.zxDate = zxDate;
	}

	public String getZxName() {
		return zxName;
	}

	public void setZxName(String zxName) {
		this.zxName = zxName;
	}

	public double getZxRsje() {
		return zxRsje;
	}

	public void setZxRsje(double zxRsje) {
		this.zxRsje = zxRsje;
	}

}
