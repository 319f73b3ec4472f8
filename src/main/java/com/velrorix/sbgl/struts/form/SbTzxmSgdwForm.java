package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for a construction-unit entry of an investment project. supplierid is an Integer, so
 * an absent value stays null rather than 0.
 */
public class SbTzxmSgdwForm extends ActionForm {

	private static final long serialVersionUID = -8859321752030026195L;

	/*
	 * 施工单位主键
	 */
	private String sgdwid;

	/*
	 * 投资项目主键
	 */
	private String tzxmhid;

	/*
	 * 设备生产厂商表ID
	 */
	private Integer supplierid;

	/*
	 * 施工单位项目经理
	 */
	private String sgXmjl;

	/*
	 * 施工单位联系方式
	 */
	private String sgLxdh;

	/*
	 * 施工单位联系人
	 */
	private String sgLr;
	
	/*
	 *  供应商名称
	 */
	private String suname;

	/**
	 * No checks are made. Returning null lets Struts proceed to the action.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	/**
	 * @return the sbsupplierid
	 */
	public Integer getSupplierid() {
		return supplierid;
	}

	/**
	 * @param sbsupplierid
	 *            the sbsupplierid to set
	 */
	public void setSupplierid(Integer sbsupplierid) {
		// The parameter name differs, but the bean property is still "supplierid", taken from the
		// setter name. Pages must send "supplierid".
		this.supplierid = sbsupplierid;
	}

	/**
	 * @return the sgdwid
	 */
	public String getSgdwid() {
		return sgdwid;
	}

	/**
	 * @param sgdwid
	 *            the sgdwid to set
	 */
	public void setSgdwid(String sgdwid) {
		this.sgdwid = sgdwid;
	}

	/**
	 * @return the sgLr
	 */
	public String getSgLr() {
		return sgLr;
	}

	/**
	 * @param sgLr
	 *            the sgLr to set
	 */
	public void setSgLr(String sgLr) {
		this.sgLr = sgLr;
	}

	/**
	 * @return the sgLxdh
	 */
	public String getSgLxdh() {
		return sgLxdh;
	}

	/**
	 * @param sgLxdh
	 *            the sgLxdh to set
	 */
	public void setSgLxdh(String sgLxdh) {
		this.sgLxdh = sgLxdh;
	}

	/**
	 * @return the sgXmjl
	 */
	public String getSgXmjl() {
		return sgXmjl;
	}

	/**
	 * @param sgXmjl
	 *            the sgXmjl to set
	 */
	public void setSgXmjl(String sgXmjl) {
		this.sgXmjl = sgXmjl;
	}

	/**
	 * @return the tzxmhid
	 */
	public String getTzxmhid() {
		return tzxmhid;
	}

	/**
	 * @param tzxmhid
	 *            the tzxmhid to set
	 */
	public void setTzxmhid(String tzxmhid) {
		this.tzxmhid = tzxmhid;
	}

	/**
	 * @return the suname
	 */
	public String getSuname() {
		return suname;
	}

	/**
	 * @param suname the suname to set
	 */
	public void setSuname(String suname) {
		this.suname = suname;
	}

}
