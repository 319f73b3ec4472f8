/*
 * An item-row entity under one SbJcrsH. It repeats, under the same names and types, the item
 * fields SbJcdbB has: xmname, xmvalue, xmvalmin, xmvalmax, xmwc, xmdw, xmbz, xmprvdate, xmjyff and
 * xmjyfs. It adds xmclvalue, xmclvalmin and xmclvalmax, and holds no logic beyond accessors.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * One item row of an SbJcrsH record.
 */
public class SbJcrsB implements Serializable {

	/**
	 * A fixed serialVersionUID keeps earlier serialized rows loadable while it stays unchanged.
	 */
	private static final long serialVersionUID = -5694037410253086962L;

	private String pkJcrsB;  //记录主键
	/**
	 * setSbJcrsH stores the reference only and changes nothing on the SbJcrsH object.
	 */
	private SbJcrsH sbJcrsH;  //表头
	/**
	 * A plain String key rather than an SbJcdbB link, so nothing here loads or checks a matching
	 * SbJcdbB row.
	 */
	private String pkJcdbB;  //表体主键id
	private String xmname;  //项目名称
	private double xmvalue;  //标准值
	private double xmvalmin;
	private double xmvalmax;
	/**
	 * These are primitive doubles like the other figures: unset ones read 0.0, and no setter
	 * checks xmclvalmin against xmclvalmax.
	 */
	private double xmclvalue;  //测量值
	private double xmclvalmin;
	private double xmclvalmax;
	/**
	 * Dates are kept as the same objects given, not copied.
	 */
	private Date xmprvdate;  //上次测量日期
	private double xmwc;  //误差要求
	private String xmdw;  //单位
	private String xmbz;  //备注
	private Date ts;  //时间
	private String xmjyff;  //检验方法
	/**
	 * xmjyfs is the only number here that can be null, since it is an Integer.
	 */
	private Integer xmjyfs;  //检验方式

	/** default constructor */
	public SbJcrsB() {
	}

	public String getPkJcrsB() {
		return pkJcrsB;
	}

	public void setPkJcrsB(String pkJcrsB) {
		this.pkJcrsB = pkJcrsB;
	}

	public SbJcrsH getSbJcrsH() {
		return sbJcrsH;
	}

	public void setSbJcrsH(SbJcrsH sbJcrsH) {
		this.sbJcrsH = sbJcrsH;
	}

	public String getPkJcdbB() {
		return pkJcdbB;
	}

	public void setPkJcdbB(String pkJcdbB) {
		this.pkJcdbB = pkJcdbB;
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

	public double getXmclvalue() {
		return xmclvalue;
	}

	public void setXmclvalue(double xmclvalue) {
		this.xmclvalue = xmclvalue;
	}

	public double getXmclvalmin() {
		return xmclvalmin;
	}

	public void setXmclvalmin(double xmclvalmin) {
		this.xmclvalmin = xmclvalmin;
	}

	public double getXmclvalmax() {
		return xmclvalmax;
	}

	public void setXmclvalmax(double xmclvalmax) {
		this.xmclvalmax = xmclvalmax;
	}

	public Date getXmprvdate() {
		return xmprvdate;
	}

	public void setXmprvdate(Date xmprvdate) {
		this.xmprvdate = xmprvdate;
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

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public String getXmjyff() {
		return xmjyff;
	}

	public void setXmjyff(String xmjyff) {
		this.xmjyff = xmjyff;
	}

	public Integer getXmjyfs() {
		return xmjyfs;
	}

	public void setXmjyfs(Integer xmjyfs) {
		this.xmjyfs = xmjyfs;
	}

}
