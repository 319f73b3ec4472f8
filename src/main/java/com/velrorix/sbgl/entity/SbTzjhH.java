/*
 * Holds one SbTzjhH record with a BdDept, a Bdtzlx, amounts, dates and flags, and keeps its own id
 * and tzxmid as String keys. It has only the implicit no-arg constructor, so every field is filled
 * through setters. Primitive fields start at 0 and object fields at null.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdDept;

import java.io.Serializable;
import java.util.Date;

public class SbTzjhH implements Serializable {

	private static final long serialVersionUID = 5582602769033691329L;
	/**
	 * SbTzjhZx has a String field with this same name. Both are plain keys, not object references,
	 * so nothing here loads one record from the other.
	 */
	private String tzjhhid;
	private BdDept bdDept;
	private String xmName;
	private Bdtzlx bdtzlx;
	/**
	 * xmTzys and xmPzys are primitive doubles, so an unset amount reads 0.0, while the Double
	 * fields below can be null.
	 */
	private double xmTzys;
	private String xmBz;
	private String xmTbr;
	private Date xmTbsj;
	/**
	 * Primitive short, so 0 is both the default and a possible stored value.
	 */
	private short xmPzbz;
	private double xmPzys;
	private Date xmPzsj;
	private Date ts;
	//项目id
	private String tzxmid;
	//年份
	private short nyear;
	//临时变量
	private Double tempLjwc;
	/**
	 * tempBywc and tempWcce, like tempLjwc, are Double and start null, so unboxing them without a
	 * check throws NullPointerException.
	 */
	private Double tempBywc;
	private Double tempWcce;
	//项目累计完成
	private Double xmLjwc;
	//项目完成标志
	private short xmEndbz;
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

	public Bdtzlx getBdtzlx() {
		return bdtzlx;
	}

	public void setBdtzlx(Bdtzlx bdtzlx) {
		this.bdtzlx = bdtzlx;
	}

	public Double getTempBywc() {
		return tempBywc;
	}

	public void setTempBywc(Double tempBywc) {
		this.tempBywc = tempBywc;
	}

	public Double getTempLjwc() {
		return tempLjwc;
	}

	public void setTempLjwc(Double tempLjwc) {
		this.tempLjwc = tempLjwc;
	}

	public Double getTempWcce() {
		return tempWcce;
	}

	public void setTempWcce(Double tempWcce) {
		this.tempWcce = tempWcce;
	}

	public Double getXmLjwc() {
		return xmLjwc;
	}

	public void setXmLjwc(Double xmLjwc) {
		this.xmLjwc = xmLjwc;
	}

	public short getXmEndbz() {
		return xmEndbz;
	}

	public void setXmEndbz(short xmEndbz) {
		this.xmEndbz = xmEndbz;
	}

	public BdDept getBdDept() {
		return bdDept;
	}

	public void setBdDept(BdDept bdDept) {
		this.bdDept = bdDept;
	}


}
