package com.velrorix.sbgl.struts.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for one schedule entry of an investment project. It carries the same tzxmhid key as
 * SbTzxmHForm.
 */
public class SbTzxmJdglForm extends ActionForm {

	private static final long serialVersionUID = 2718600880973254607L;

	/**
	 * Numeric properties here are wrapper types, unlike the primitives in SbTzxmHForm, so null
	 * means not supplied. Code that unboxes them must check for null first.
	 */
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

	public String getOldCode() {
		return oldCode;
	}

	public void setOldCode(String oldCode) {
		this.oldCode = oldCode;
	}

	/*
	 * 进度管理主键
	 */
	private String jdglid;

	/*
	 * 投资项目主键
	 */
	private String tzxmhid;

	/*
	 * 父进度编码
	 */
	private String jdCode;

	/*
	 * 父进度名称
	 */
	private String jdName;

	/*
	 * 计划进度开始时间
	 */
	private String jdJhStart;

	/*
	 * 计划进度结束时间
	 */
	private String jdJhEnd;
	/**
	 * Like the other schedule dates, this is a plain string. No format or start-before-end order
	 * is checked here.
	 */
	private String jdSjStart;

	/*
	 * 实际进度结束时间
	 */
	private String jdSjEnd;

	/*
	 * 进度完成情况
	 */
	private String jdWcqk;
	public Integer getJdWcbz() {
		return jdWcbz;
	}

	public void setJdWcbz(Integer jdWcbz) {
		this.jdWcbz = jdWcbz;
	}

	/*
	 * 子进度是否结束
	 */
	private Integer jdend;

	/*
	 * 子进度层次
	 */
	private Integer jdlevel;
	
    private Integer jdWcbz;
	private String parentId;
	
	private String parentCode;  
	private String oldCode;
//	 私有属性，仅用于调接口作异步查询
	private Short dr;

//	修改标志
	private Short fc;
	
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
	 * Null means no validation errors, so the action always runs.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Leaves every field untouched, including dr and fc, so nothing is cleared between requests.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
	}

	/**
	 * @return the jdCode
	 */
	public String getJdCode() {
		return jdCode;
	}

	/**
	 * @param jdCode
	 *            the jdCode to set
	 */
	public void setJdCode(String jdCode) {
		this.jdCode = jdCode;
	}

	/**
	 * @return the jdend
	 */
	public Integer getJdend() {
		return jdend;
	}

	/**
	 * @param jdend
	 *            the jdend to set
	 */
	public void setJdend(Integer jdend) {
		this.jdend = jdend;
	}

	/**
	 * @return the jdglid
	 */
	public String getJdglid() {
		return jdglid;
	}

	/**
	 * @param jdglid
	 *            the jdglid to set
	 */
	public void setJdglid(String jdglid) {
		this.jdglid = jdglid;
	}

	/**
	 * @return the jdJhEnd
	 */
	public String getJdJhEnd() {
		return jdJhEnd;
	}

	/**
	 * @param jdJhEnd
	 *            the jdJhEnd to set
	 */
	public void setJdJhEnd(String jdJhEnd) {
		this.jdJhEnd = jdJhEnd;
	}

	/**
	 * @return the jdJhStart
	 */
	public String getJdJhStart() {
		return jdJhStart;
	}

	/**
	 * @param jdJhStart
	 *            the jdJhStart to set
	 */
	public void setJdJhStart(String jdJhStart) {
		this.jdJhStart = jdJhStart;
	}

	/**
	 * @return the jdlevel
	 */
	public Integer getJdlevel() {
		return jdlevel;
	}

	/**
	 * @param jdlevel
	 *            the jdlevel to set
	 */
	public void setJdlevel(Integer jdlevel) {
		this.jdlevel = jdlevel;
	}

	/**
	 * @return the jdName
	 */
	public String getJdName() {
		return jdName;
	}

	/**
	 * @param jdName
	 *            the jdName to set
	 */
	public void setJdName(String jdName) {
		this.jdName = jdName;
	}

	/**
	 * @return the jdSjEnd
	 */
	public String getJdSjEnd() {
		return jdSjEnd;
	}

	/**
	 * @param jdSjEnd
	 *            the jdSjEnd to set
	 */
	public void setJdSjEnd(String jdSjEnd) {
		this.jdSjEnd = jdSjEnd;
	}

	/**
	 * @return the jdSjStart
	 */
	public String getJdSjStart() {
		return jdSjStart;
	}

	/**
	 * @param jdSjStart
	 *            the jdSjStart to set
	 */
	public void setJdSjStart(String jdSjStart) {
		this.jdSjStart = jdSjStart;
	}

	/**
	 * @return the jdWcqk
	 */
	public String getJdWcqk() {
		return jdWcqk;
	}

	/**
	 * @param jdWcqk
	 *            the jdWcqk to set
	 */
	public void setJdWcqk(String jdWcqk) {
		this.jdWcqk = jdWcqk;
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

}
