/*
 * Carries one bj plan row keyed by deptid between a Struts request and its action: the framework
 * fills fields through the setters and the action reads them through the getters. Along with the
 * bj document and class ids and the bj description strings it holds maxsl, minsl, plandj, maxje
 * and minje as primitive doubles.
 */
package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class BjPlancjForm extends ActionForm {

	private static final long serialVersionUID = -3518159267651005616L;

	/**
	 * Integer ids are null until set, while the double fields below are never null.
	 */
	private Integer bjplancjid;
	private String deptid;
	private Integer bjdocid;
	private Integer bjclassid;
	private String bjcode;
	private String bjname;
	private String bjgg;
	private String bjxh;
	private String bjjldw;
	private String bjcz;
	private String bjth;
	/**
	 * Primitive doubles default to 0.0, so a value never set cannot be told apart from an explicit
	 * zero.
	 */
	private double maxsl;
	private double minsl;
	private double plandj;
	private double maxje;
	private double minje;

	/**
	 * Empty, so nothing is cleared before Struts populates the form; fields missing from the
	 * request keep their current values.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	/**
	 * Null means no errors to Struts; no check here compares maxsl with minsl or maxje with minje.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		return null;
	}

	public Integer getBjplancjid() {
		return bjplancjid;
	}

	public void setBjplancjid(Integer bjplancjid) {
		this.bjplancjid = bjplancjid;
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

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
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

	/**
	 * Stores the value as given; nothing keeps it at or above minsl.
	 */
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
