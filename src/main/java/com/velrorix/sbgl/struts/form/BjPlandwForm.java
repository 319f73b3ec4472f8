/*
 * Holds one bj plan row tied to corpid while Struts moves it from a request to its action: request
 * parameters go in through the setters and the action reads them through the getters. Its shape
 * matches the deptid-keyed plan form in this package except for that key, with the same bj ids,
 * description strings and five primitive double fields.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BjPlandwForm extends ActionForm {

	private static final long serialVersionUID = -1785984042385109880L;

	/**
	 * Boxed ids read null until set; corpid is a String and is passed through untouched.
	 */
	private Integer bjplandwid;
	private String corpid;
	private Integer bjdocid;
	private Integer bjclassid;
	private String bjcode;
	private String bjname;
	private String bjgg;
	private String bjxh;
	private String bjjldw;
	private String bjcz;
	private String bjth;
	private double maxsl;
	private double minsl;
	private double plandj;
	private double maxje;
	/**
	 * All five doubles start at 0.0 and cannot be null, so an unset field reads as zero.
	 */
	private double minje;

	/**
	 * With an empty reset, fields absent from the request keep whatever this instance held before
	 * population.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	/**
	 * Returns null, which Struts accepts as no errors, so limits arrive at the action without
	 * range checks.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	public Integer getBjplandwid() {
		return bjplandwid;
	}

	public void setBjplandwid(Integer bjplandwid) {
		this.bjplandwid = bjplandwid;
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

	public String getCorpid() {
		return corpid;
	}

	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}

	public Integer getBjdocid() {
		return bjdocid;
	}

	public void setBjdocid(Integer bjdocid) {
		this.bjdocid = bjdocid;
	}

	public double getMaxsl() {
		return maxsl;
	}

	public void setMaxsl(double maxsl) {
		this.maxsl = maxsl;
	}

	public double getMinsl() {
		return minsl;
	}

	public void setMinsl(double minsl) {
		this.minsl = minsl;
	}

	public double getPlandj() {
		return plandj;
	}

	public void setPlandj(double plandj) {
		this.plandj = plandj;
	}

	public double getMaxje() {
		return maxje;
	}

	public void setMaxje(double maxje) {
		this.maxje = maxje;
	}

	public double getMinje() {
		return minje;
	}

	public void setMinje(double minje) {
		this.minje = minje;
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
