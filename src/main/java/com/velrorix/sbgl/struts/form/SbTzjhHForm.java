/*
 * Holds one Struts form's values, mixing object fields with primitive ones. xmTzys and xmPzys are
 * primitive doubles, and nyear, xmPzbz and xmEndbz are primitive shorts. These fields start at 0
 * and can never be null, so nothing in the bean tells "not entered" apart from an entered zero.
 * The String and wrapper fields do stay null until set. validate and reset add no checks or
 * defaults.
 */
package com.velrorix.sbgl.struts.form;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SbTzjhHForm extends ActionForm {


	/**
	 * 	 投资计划汇总
	 */
	private static final long serialVersionUID = -3818005972841576564L;

	/**
	 * Held as a String, not a number, so its getter returns exactly the text it was given.
	 */
	private String tzjhhid;
	/** 部门 */
	private String deptid;
	/** 公司 */
	private String corpid;
	/** 项目名称 */
	private String xmName;
	/**
	 * The only wrapper numeric field here, so it alone among the numbers can be null.
	 */
	private Integer tzlxid;
	/** 投资预算 */
	private double xmTzys;
	/** 备注 */
	private String xmBz;
	/** 填表人 */
	private String xmTbr;
	/** 填表时间 */
	private Date xmTbsj;
	/** 批准标志 */
	private short xmPzbz;
	/** 批准金额 */
	private double xmPzys;
	/** 批准时间 */
	private Date xmPzsj;
	private Date ts;
	private String tzxmid;

	/**
	 * A primitive short, so it reads 0 until set and can only hold values from -32768 to 32767.
	 */
	private short nyear;
	/** 是否完工 */
	private short xmEndbz;

	/**
	 * A null return means Struts reports no errors, even when the primitive fields were left at 0.
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		return null;
	}

	/**
	 * Nothing is reset. On a reused instance, primitives keep their last values, not 0.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {

	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public short getNyear() {
		return nyear;
	}

	public void setNyear(short nyear) {
		this.nyear = nyear;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public String getTzjhhid() {
		return tzjhhid;
	}

	public void setTzjhhid(String tzjhhid) {
		this.tzjhhid = tzjhhid;
	}

	public Integer getTzlxid() {
		return tzlxid;
	}

	public void setTzlxid(Integer tzlxid) {
		this.tzlxid = tzlxid;
	}

	public String getTzxmid() {
		return tzxmid;
	}

	public void setTzxmid(String tzxmid) {
		this.tzxmid = tzxmid;
	}

	public String getXmBz() {
		return xmBz;
	}

	public void setXmBz(String xmBz) {
		this.xmBz = xmBz;
	}

	public String getXmName() {
		return xmName;
	}

	public void setXmName(String xmName) {
		this.xmName = xmName;
	}

	public short getXmPzbz() {
		return xmPzbz;
	}

	public void setXmPzbz(short xmPzbz) {
		this.xmPzbz = xmPzbz;
	}

	public Date getXmPzsj() {
		return xmPzsj;
	}

	public void setXmPzsj(Date xmPzsj) {
		this.xmPzsj = xmPzsj;
	}

	public double getXmPzys() {
		return xmPzys;
	}

	public void setXmPzys(double xmPzys) {
		this.xmPzys = xmPzys;
	}

	public String getXmTbr() {
		return xmTbr;
	}

	public void setXmTbr(String xmTbr) {
		this.xmTbr = xmTbr;
	}

	public Date getXmTbsj() {
		return xmTbsj;
	}

	public void setXmTbsj(Date xmTbsj) {
		this.xmTbsj = xmTbsj;
	}

	public double getXmTzys() {
		return xmTzys;
	}

	public void setXmTzys(double xmTzys) {
		this.xmTzys = xmTzys;
	}

	public String getCorpid() {
		return corpid;
	}

	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}

	public short getXmEndbz() {
		return xmEndbz;
	}

	public void setXmEndbz(short xmEndbz) {
		this.xmEndbz = xmEndbz;
	}

}
