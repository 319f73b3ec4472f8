/*
 * Holds one SbTzxmH record: a String tzxmhid, a BdDept, many String text fields, four double
 * amounts, a short xmJszq, four dates and a short xmJgbz flag. Only the implicit no-arg
 * constructor exists, so object fields start null and primitives start at 0 or 0.0, and all are
 * filled through setters. The class does no checking or computing of its own.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdDept;

import java.io.Serializable;
import java.util.Date;

public class SbTzxmH implements Serializable {

	private static final long serialVersionUID = 6455281208936131936L;
	/**
	 * String key. SbTzxmCyqk carries a String field of the same name, and nothing in either class
	 * ties the two together beyond that value.
	 */
	private String tzxmhid;
	private BdDept bdDept;
	private String xmCode;
	private String xmName;
	private String xmJsdw;
	private String xmJsdd;
	private String xmZzr;
	private String xmNxwh;
	private Date xmNxsj;
	private String xmSjdw;
	/**
	 * xmZtz and the three amounts after it are separate fields, and nothing here sums them or
	 * keeps xmZtz at or above the others.
	 */
	private double xmZtz;
	private double xmHbtz;
	private double xmAqtz;
	private double xmZyjktz;
	/**
	 * Short, so a value above 32767 cannot be stored and an unset one reads 0.
	 */
	private short xmJszq;
	private Date xmKsjssj;
	private Date xmYjtcsj;
	private Date xmJgyssj;
	private String xmJgysry;
	private String xmJgysyj;
	private String xmJgylwt;
	/**
	 * Primitive short flag whose default is 0, so a stored 0 cannot show whether it was ever set.
	 */
	private short xmJgbz;

	public String getTzxmhid() {
		return tzxmhid;
	}

	public void setTzxmhid(String tzxmhid) {
		this.tzxmhid = tzxmhid;
	}

	public String getXmCode() {
		return xmCode;
	}

	public void setXmCode(String xmCode) {
		this.xmCode = xmCode;
	}

	public String getXmName() {
		return xmName;
	}

	public void setXmName(String xmName) {
		this.xmName = xmName;
	}

	public String getXmJsdw() {
		return xmJsdw;
	}

	public void setXmJsdw(String xmJsdw) {
		this.xmJsdw = xmJsdw;
	}

	public String getXmJsdd() {
		return xmJsdd;
	}

	public void setXmJsdd(String xmJsdd) {
		this.xmJsdd = xmJsdd;
	}

	public String getXmZzr() {
		return xmZzr;
	}

	public void setXmZzr(String xmZzr) {
		this.xmZzr = xmZzr;
	}

	public String getXmNxwh() {
		return xmNxwh;
	}

	public void setXmNxwh(String xmNxwh) {
		this.xmNxwh = xmNxwh;
	}

	public Date getXmNxsj() {
		return xmNxsj;
	}

	public void setXmNxsj(Date xmNxsj) {
		this.xmNxsj = xmNxsj;
	}

	public String getXmSjdw() {
		return xmSjdw;
	}

	public void setXmSjdw(String xmSjdw) {
		this.xmSjdw = xmSjdw;
	}

	public double getXmZtz() {
		return xmZtz;
	}

	public void setXmZtz(double xmZtz) {
		this.xmZtz = xmZtz;
	}

	public double getXmHbtz() {
		return xmHbtz;
	}

	public void setXmHbtz(double xmHbtz) {
		this.xmHbtz = xmHbtz;
	}

	public double getXmAqtz() {
		return xmAqtz;
	}

	public void setXmAqtz(double xmAqtz) {
		this.xmAqtz = xmAqtz;
	}

	public double getXmZyjktz() {
		return xmZyjktz;
	}

	public void setXmZyjktz(double xmZyjktz) {
		this.xmZyjktz = xmZyjktz;
	}

	public short getXmJszq() {
		return xmJszq;
	}

	public void setXmJszq(short xmJszq) {
		this.xmJszq = xmJszq;
	}

	public Date getXmKsjssj() {
		return xmKsjssj;
	}

	public void setXmKsjssj(Date xmKsjssj) {
		this.xmKsjssj = xmKsjssj;
	}

	public Date getXmYjtcsj() {
		return xmYjtcsj;
	}

	public void setXmYjtcsj(Date xmYjtcsj) {
		this.xmYjtcsj = xmYjtcsj;
	}

	public Date getXmJgyssj() {
		return xmJgyssj;
	}

	public void setXmJgyssj(Date xmJgyssj) {
		this.xmJgyssj = xmJgyssj;
	}

	public String getXmJgysry() {
		return xmJgysry;
	}

	public void setXmJgysry(String xmJgysry) {
		this.xmJgysry = xmJgysry;
	}

	public short getXmJgbz() {
		return xmJgbz;
	}

	public void setXmJgbz(short xmJgbz) {
		this.xmJgbz = xmJgbz;
	}

	public String getXmJgylwt() {
		return xmJgylwt;
	}

	public void setXmJgylwt(String xmJgylwt) {
		this.xmJgylwt = xmJgylwt;
	}

	public String getXmJgysyj() {
		return xmJgysyj;
	}

	public void setXmJgysyj(String xmJgysyj) {
		this.xmJgysyj = xmJgysyj;
	}

	public BdDept getBdDept() {
		return bdDept;
	}

	public void setBdDept(BdDept bdDept) {
		this.bdDept = bdDept;
	}

}
