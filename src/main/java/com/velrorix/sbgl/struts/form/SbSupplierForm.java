/*
 * Carries eleven form values, ten Strings plus the Integer supplierid, between the request and a
 * Struts action. Each value is a plain property whose getter and setter read and write one field.
 * validate accepts all input and reset clears nothing.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SbSupplierForm  extends ActionForm {

	/**
	 * Null until set; a caller that unboxes it must check for null first.
	 */
	private Integer supplierid;
	private String sucode;
	private String suname;
	private String suaddr;
	private String sufr;      
	private String sulxr;    
	private String suphone;    
	private String susms;      
	private String supost;      
	private String sujyfw; 
	private String corpid;
	
	/**
	 * Fixed so that serialized instances of this Serializable ActionForm stay compatible across
	 * recompiles.
	 */
	private static final long serialVersionUID = -3439648198406581699L;
	public String getCorpid() {
		return corpid;
	}

	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}

	/**
	 * A null return counts as "no errors" to Struts, so the request always goes on to the action.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Nothing is cleared, so a reused instance keeps values for fields absent from the next
	 * request.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {

	}

	public Integer getSupplierid() {
		return supplierid;
	}

	public void setSupplierid(Integer supplierid) {
		this.supplierid = supplierid;
	}

	public String getSucode() {
		return sucode;
	}

	public void setSucode(String sucode) {
		this.sucode = sucode;
	}

	public String getSuname() {
		return suname;
	}

	public void setSuname(String suname) {
		this.suname = suname;
	}

	public String getSuaddr() {
		return suaddr;
	}

	public void setSuaddr(String suaddr) {
		this.suaddr = suaddr;
	}

	public String getSufr() {
		return sufr;
	}

	public void setSufr(String sufr) {
		this.sufr = sufr;
	}

	public String getSulxr() {
		return sulxr;
	}

	public void setSulxr(String sulxr) {
		this.sulxr = sulxr;
	}

	public String getSuphone() {
		return suphone;
	}

	public void setSuphone(String suphone) {
		this.suphone = suphone;
	}

	public String getSusms() {
		return susms;
	}

	public void setSusms(String susms) {
		this.susms = susms;
	}

	public String getSupost() {
		return supost;
	}

	public void setSupost(String supost) {
		this.supost = supost;
	}

	public String getSujyfw() {
		return sujyfw;
	}

	public void setSujyfw(String sujyfw) {
		this.sujyfw = sujyfw;
	}

	
}
