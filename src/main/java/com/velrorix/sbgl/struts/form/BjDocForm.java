/*
 * Carries one bj document record between a Struts request and its action: Struts copies request
 * parameters into the fields through the setters, and the action or view reads them through the
 * getters. Besides the bj attributes it holds supplierid, suname, corpid and the nc id, code, name
 * and ggxh values, each stored exactly as set.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BjDocForm extends ActionForm {

	/**
	 * Fixed so serialized instances survive recompiling while the value is unchanged.
	 */
	private static final long serialVersionUID = 7608699390132651345L;

	/**
	 * The Integer ids and bjzq start null until set, so callers must test before unboxing.
	 */
	private Integer bjdocid;
	private Integer bjclassid;
	private Integer bjzq;
	private Integer supplierid;
	private String bjcode;
	private String bjname;
	private String bjgg;
	private String bjcz;
	private String bjxh;
	private String bjth;
	private String bjjldw;
	/**
	 * Unlike the Integer ids above, ncid is held as a String, so no numeric conversion happens
	 * when Struts sets it.
	 */
	private String ncid;
	private String nccode;
	private String ncname;
	private String ncggxh;
	/**
	 * Boxed Double, so an unset bjdj reads as null rather than 0.0.
	 */
	private Double bjdj;
	private String corpid;
	private String suname;
	
	/**
	 * Left empty, so the reset step clears nothing; any field the request does not supply keeps
	 * the value this instance already had.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	/**
	 * Returning null signals no errors to Struts, so the action gets the values unchecked.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	public String getCorpid() {
		return corpid;
	}

	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}

	public Integer getSupplierid() {
		return supplierid;
	}

	public void setSupplierid(Integer supplierid) {
		this.supplierid = supplierid;
	}

	public Integer getBjzq() {
		return bjzq;
	}

	public void setBjzq(Integer bjzq) {
		this.bjzq = bjzq;
	}

	public String getNcid() {
		return ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getSuname() {
		return suname;
	}

	public void setSuname(String suname) {
		this.suname = suname;
	}

	public String getNccode() {
		return nccode;
	}

	public void setNccode(String nccode) {
		this.nccode = nccode;
	}

	public String getNcname() {
		return ncname;
	}

	public void setNcname(String ncname) {
		this.ncname = ncname;
	}

	public Double getBjdj() {
		return bjdj;
	}

	public void setBjdj(Double bjdj) {
		this.bjdj = bjdj;
	}

	public String getNcggxh() {
		return ncggxh;
	}

	public void setNcggxh(String ncggxh) {
		this.ncggxh = ncggxh;
	}

	public Integer getBjdocid() {
		return bjdocid;
	}

	public void setBjdocid(Integer bjdocid) {
		this.bjdocid = bjdocid;
	}

	public Integer getBjclassid() {
		return bjclassid;
	}

	public void setBjclassid(Integer bjclassid) {
		this.bjclassid = bjclassid;
	}

	public String getBjcode() {
		return bjcode;
	}

	public void setBjcode(String bjcode) {
		this.bjcode = bjcode;
	}

	public String getBjname() {
		return bjname;
	}

	public void setBjname(String bjname) {
		this.bjname = bjname;
	}

	public String getBjgg() {
		return bjgg;
	}

	public void setBjgg(String bjgg) {
		this.bjgg = bjgg;
	}

	public String getBjcz() {
		return bjcz;
	}

	public void setBjcz(String bjcz) {
		this.bjcz = bjcz;
	}

	public String getBjxh() {
		return bjxh;
	}

	public void setBjxh(String bjxh) {
		this.bjxh = bjxh;
	}

	public String getBjth() {
		return bjth;
	}

	public void setBjth(String bjth) {
		this.bjth = bjth;
	}

	public String getBjjldw() {
		return bjjldw;
	}

	public void setBjjldw(String bjjldw) {
		this.bjjldw = bjjldw;
	}
}
