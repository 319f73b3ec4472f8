/*
 * Struts form bean carrying device type fields between request and action. Its validate returns
 * null, which Struts reads as no errors, so the action gets the values as bound and any checks
 * must happen there. devicetypeid is an Integer while parentId and parentCode are Strings.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a device type; Struts fills it from request parameters of the same names.
 */
public class BdDevicetypeForm extends ActionForm {

	/**
	 * Fixed so a serialized form stays readable after a recompile; changing it breaks older
	 * copies.
	 */
	private static final long serialVersionUID = 776739995747719974L;

	private String devicecode;
	private String devicename;
	private Integer devicetypeid;
	private String parentId;
	private String parentCode;
	/**
	 * Boxed, so it is null on a fresh form until a value is bound to it.
	 */
	private Short fc;

	/**
	 * Returning null signals no errors to Struts, so the request always goes on to the action.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	public String getDevicecode() {
		return devicecode;
	}

	public void setDevicecode(String devicecode) {
		this.devicecode = devicecode;
	}

	public String getDevicename() {
		return devicename;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public Integer getDevicetypeid() {
		return devicetypeid;
	}

	public void setDevicetypeid(Integer devicetypeid) {
		this.devicetypeid = devicetypeid;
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
