/*
 * An item-row entity under one SbJcdbH: the row points back at its header through sbJcdbH, and the
 * header keeps its rows in a Set. It has no logic beyond accessors.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One item row of an SbJcdbH header.
 */
public class SbJcdbB implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized rows loadable while it stays unchanged.
	 */
	private static final long serialVersionUID = 7237552882865454399L;

	private String pkJcdbB;  //表体主键id
	/**
	 * setSbJcdbH does not add this row to the header's sbJcdbBs set; a caller that links them
	 * keeps both sides in step.
	 */
	private SbJcdbH sbJcdbH;  //表头
	private String xmname;  //项目名称
	/**
	 * The figures are primitive doubles, so an unset one reads 0.0 and none can be null; the
	 * setters accept any value, with no check between xmvalmin and xmvalmax.
	 */
	private double xmvalue;  //标准值
	private double xmvalmin;
	private double xmvalmax;
	private double xmwc;  //误差要求
	private String xmdw;  //单位
	private String xmbz;  //备注
	/**
	 * The Dates are stored and returned as the same objects, not copies.
	 */
	private Date xmprvdate;  //上次日期
	private Date xmnextdate;  //下次日期
	private Date xmstartdate;  //启用日期
	private Date ts;  //时间
	/**
	 * xmzq and xmjyfs are Integers, so unlike the doubles they can be null.
	 */
	private Integer xmzq;  //项目周期
	private Integer xmjyfs;  //检验方式
	private String xmjyff;  //检验方法

	/** default constructor */
	public SbJcdbB() {
	}

	public String getPkJcdbB() {
		return pkJcdbB;
	}

	public void setPkJcdbB(String pkJcdbB) {
		this.pkJcdbB = pkJcdbB;
	}

	public SbJcdbH getSbJcdbH() {
		return sbJcdbH;
	}

	public void setSbJcdbH(SbJcdbH sbJcdbH) {
		this.sbJcdbH = sbJcdbH;
	}

	public String getXmname() {
		return xmname;
	}

	public void setXmname(String xmname) {
		this.xmname = xmname;
	}

	public double getXmvalue() {
		return xmvalue;
	}

	public void setXmvalue(double xmvalue) {
		this.xmvalue = xmvalue;
	}

	public double getXmvalmin() {
		return xmvalmin;
	}

	public void setXmvalmin(double xmvalmin) {
		this.xmvalmin = xmvalmin;
	}

	public double getXmvalmax() {
		return xmvalmax;
	}

	public void setXmvalmax(double xmvalmax) {
		this.xmvalmax = xmvalmax;
	}

	public double getXmwc() {
		return xmwc;
	}

	public void setXmwc(double xmwc) {
		this.xmwc = xmwc;
	}

	public String getXmdw() {
		return xmdw;
	}

	public void setXmdw(String xmdw) {
		this.xmdw = xmdw;
	}

	public String getXmbz() {
		return xmbz;
	}

	public void setXmbz(String xmbz) {
		this.xmbz = xmbz;
	}

	public Date getXmprvdate() {
		return xmprvdate;
	}

	public void setXmprvdate(Date xmprvdate) {
		this.xmprvdate = xmprvdate;
	}

	public Date getXmnextdate() {
		return xmnextdate;
	}

	public void setXmnextdate(Date xmnextdate) {
		this.xmnextdate = xmnextdate;
	}

	public Date getXmstartdate() {
		return xmstartdate;
	}

	public void setXmstartdate(Date xmstartdate) {
		this.xmstartdate = xmstartdate;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public Integer getXmzq() {
		return xmzq;
	}

	public void setXmzq(Integer xmzq) {
		this.xmzq = xmzq;
	}

	public Integer getXmjyfs() {
		return xmjyfs;
	}

	public void setXmjyfs(Integer xmjyfs) {
		this.xmjyfs = xmjyfs;
	}

	public String getXmjyff() {
		return xmjyff;
	}

	public void setXmjyff(String xmjyff) {
		this.xmjyff = xmjyff;
	}

}
