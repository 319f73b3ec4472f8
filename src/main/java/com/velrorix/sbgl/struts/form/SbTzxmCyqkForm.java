/*
 * Holds eight values of one Struts form: seven Strings and the Integer cyLx. Each has a plain
 * getter and setter. validate reports no errors, and reset leaves every field as it was.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SbTzxmCyqkForm  extends ActionForm {

	/**
	 * Fixed so that serialized copies stay compatible when the class is recompiled.
	 */
	private static final long serialVersionUID = -5942853064000077548L;
	/**
	 *  	招聘ID
	 */
	private String cyqkid;
	/**
	 * 	市场调查计划ID
	 */
	private String tzxmhid;
	/**
	 * 	招聘人数
	 */
	private String cyRs;
	/**
	 * 	招聘岗位
	 */
	private String cyRy;
	/**
	 * 	学历经验
	 */
	private String cyJg;
	/**
	 * 	遗留问题
	 */
	private String cyYlwt;
	/**
	 * 	1 已招到 0 未招到
	 */
	private Integer cyLx;
	/**
	 * 	录入人
	 */
	private String cyLr;
	
	
	/**
	 * Returning null lets every request through. For example, cyRs is a String, so non-numeric
	 * text is accepted as is.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}
	/**
	 * Nothing is cleared, so a reused instance keeps earlier values for omitted fields.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		
	}
	public String getTzxmhid() {
		return tzxmhid;
	}
	public void setTzxmhid(String tzxmhid) {
		this.tzxmhid = tzxmhid;
	}
	public String getCyJg() {
		return cyJg;
	}
	public void setCyJg(String cyJg) {
		this.cyJg = cyJg;
	}
	public String getCyqkid() {
		return cyqkid;
	}
	public void setCyqkid(String cyqkid) {
		this.cyqkid = cyqkid;
	}
	public String getCyRs() {
		return cyRs;
	}
	public void setCyRs(String cyRs) {
		this.cyRs = cyRs;
	}
	public String getCyRy() {
		return cyRy;
	}
	public void setCyRy(String cyRy) {
		this.cyRy = cyRy;
	}
	public String getCyYlwt() {
		return cyYlwt;
	}
	public void setCyYlwt(String cyYlwt) {
		this.cyYlwt = cyYlwt;
	}
	public String getCyLr() {
		return cyLr;
	}
	public void setCyLr(String cyLr) {
		this.cyLr = cyLr;
	}
	public Integer getCyLx() {
		return cyLx;
	}
	/**
	 * Accepts any Integer or null. The 1/0 meaning noted on the field is not enforced here.
	 */
	public void setCyLx(Integer cyLx) {
		this.cyLx = cyLx;
	}
	
	
}
