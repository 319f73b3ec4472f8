/*
 * Struts form bean carrying one auxiliary device's fields, keyed by fzsbtzid and tied to a ledger
 * entry by sbtzid. It mixes types: tzsl is a boxed Integer, tzyz a primitive double, four fields
 * are java.util.Date and the rest are Strings. validate returns null and reset is empty, so values
 * reach the action exactly as bound and stay on a reused form.
 */
package com.velrorix.sbgl.struts.form;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for an auxiliary device of a device ledger entry.
 */
public class SbFzsbtzForm extends ActionForm {

	/**
	 * Fixed so serialized forms survive a recompile; a new value breaks older copies.
	 */
	private static final long serialVersionUID = -971448582799125772L;

	private Integer fzsbtzid;
	private Integer sbtzid;
	private String tzcode;
	private String tzzckh;
	private String tzname;
	private String tzggxh;
	/**
	 * Boxed, so it stays null when no value is bound, while tzyz below reads 0.0 in that case.
	 */
	private Integer tzsl;
	private String tzdw;
	private String tzzccj;
	/**
	 * Primitive double, so a fresh form reports 0.0 here, which cannot be told apart from an
	 * entered 0.
	 */
	private double tzyz;
	/**
	 * tzccrq, tzgzrq, tzazrq and tzqyrq are Date objects. The form does no text-to-date parsing,
	 * stores the reference it is given, and checks no order among the four dates.
	 */
	private Date tzccrq;
	private String tzccbh;
	private Date tzgzrq;
	private Date tzazrq;
	private Date tzqyrq;
	private String tzazdd;
	private String tzsbwh;
	private String tzsbyt;
	private String tzzscs;
	private String tznc;
	private String tzcz;
	private String tzdz;
	private String tzbz;
	private String tzghdw;
	private String tzsbth;

	/**
	 * Returning null means Struts finds no errors, so this form never sends the user back to its
	 * input page.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Left empty, so nothing is cleared before Struts binds a new request; on a form kept across
	 * requests, fields that were not sent hold stale values.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	public Integer getFzsbtzid() {
		return fzsbtzid;
	}

	public void setFzsbtzid(Integer fzsbtzid) {
		this.fzsbtzid = fzsbtzid;
	}

	public Integer getSbtzid() {
		return sbtzid;
	}

	public void setSbtzid(Integer sbtzid) {
		this.sbtzid = sbtzid;
	}

	public String getTzcode() {
		return tzcode;
	}

	public void setTzcode(String tzcode) {
		this.tzcode = tzcode;
	}

	public String getTzzckh() {
		return tzzckh;
	}

	public void setTzzckh(String tzzckh) {
		this.tzzckh = tzzckh;
	}

	public String getTzname() {
		return tzname;
	}

	public void setTzname(String tzname) {
		this.tzname = tzname;
	}

	public String getTzggxh() {
		return tzggxh;
	}

	public void setTzggxh(String tzggxh) {
		this.tzggxh = tzggxh;
	}

	public Integer getTzsl() {
		return tzsl;
	}

	public void setTzsl(Integer tzsl) {
		this.tzsl = tzsl;
	}

	public String getTzdw() {
		return tzdw;
	}

	public void setTzdw(String tzdw) {
		this.tzdw = tzdw;
	}

	public String getTzzccj() {
		return tzzccj;
	}

	public void setTzzccj(String tzzccj) {
		this.tzzccj = tzzccj;
	}

	public double getTzyz() {
		return tzyz;
	}

	public void setTzyz(double tzyz) {
		this.tzyz = tzyz;
	}

	public Date getTzccrq() {
		return tzccrq;
	}

	public void setTzccrq(Date tzccrq) {
		this.tzccrq = tzccrq;
	}

	public String getTzccbh() {
		return tzccbh;
	}

	public void setTzccbh(String tzccbh) {
		this.tzccbh = tzccbh;
	}

	public Date getTzgzrq() {
		return tzgzrq;
	}

	public void setTzgzrq(Date tzgzrq) {
		this.tzgzrq = tzgzrq;
	}

	public Date getTzazrq() {
		return tzazrq;
	}

	public void setTzazrq(Date tzazrq) {
		this.tzazrq = tzazrq;
	}

	public Date getTzqyrq() {
		return tzqyrq;
	}

	public void setTzqyrq(Date tzqyrq) {
		this.tzqyrq = tzqyrq;
	}

	public String getTzazdd() {
		return tzazdd;
	}

	public void setTzazdd(String tzazdd) {
		this.tzazdd = tzazdd;
	}

	public String getTzsbwh() {
		return tzsbwh;
	}

	public void setTzsbwh(String tzsbwh) {
		this.tzsbwh = tzsbwh;
	}

	public String getTzsbyt() {
		return tzsbyt;
	}

	public void setTzsbyt(String tzsbyt) {
		this.tzsbyt = tzsbyt;
	}

	public String getTzzscs() {
		return tzzscs;
	}

	public void setTzzscs(String tzzscs) {
		this.tzzscs = tzzscs;
	}

	public String getTznc() {
		return tznc;
	}

	public void setTznc(String tznc) {
		this.tznc = tznc;
	}

	public String getTzcz() {
		return tzcz;
	}

	public void setTzcz(String tzcz) {
		this.tzcz = tzcz;
	}

	public String getTzdz() {
		return tzdz;
	}

	public void setTzdz(String tzdz) {
		this.tzdz = tzdz;
	}

	public String getTzbz() {
		return tzbz;
	}

	public void setTzbz(String tzbz) {
		this.tzbz = tzbz;
	}

	public String getTzghdw() {
		return tzghdw;
	}

	public void setTzghdw(String tzghdw) {
		this.tzghdw = tzghdw;
	}

	public String getTzsbth() {
		return tzsbth;
	}

	public void setTzsbth(String tzsbth) {
		this.tzsbth = tzsbth;
	}
}
