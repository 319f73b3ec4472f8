/*
 * Holds one record tied to the String in tzxmhid. It carries a code, a name, four dates, a text
 * field, three Integer values, a timestamp and two Short values, with one getter and one setter
 * per field. Nothing is derived or checked. Every field is a reference type, so any of them can be
 * null, and the class can be written with Java object serialization.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbTzxmJdgl  implements Serializable {

	/**
	 * Kept fixed so serialized instances stay readable after the class is recompiled; changing it
	 * makes previously serialized data fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -5046387707274852512L;
	
	private String jdglid;
	private String tzxmhid;
	private String jdCode;
	private String jdName;
	/**
	 * The four Date fields keep the caller's object as passed, so mutating a Date after setting it
	 * also changes this record, and a Date obtained from a getter is the stored one.
	 */
	private Date jdJhStart;
	private Date jdJhEnd;
	private Date jdSjStart;
	private Date jdSjEnd;
	private String jdWcqk;
	/**
	 * Integer rather than int, so null is a possible value distinct from 0, and unboxing a null
	 * into an int throws NullPointerException.
	 */
	private Integer jdend;
	private Integer jdlevel;
	private Integer jdWcbz; //0：未完成；1：进行中；2：已完成
	private Date ts;
	private Short fc; //附促编号
	private Short dr; //导入编号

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

	/**
	 * Declared explicitly because the constructor below would otherwise remove Java's implicit
	 * no-argument constructor, which is the only way to create an empty instance.
	 */
	public SbTzxmJdgl() {
	}

	/**
	 * Fills nine fields; jdglid, jdend, jdlevel, jdWcbz, fc and dr stay null until their setters
	 * are called.
	 */
	public SbTzxmJdgl( String tzxmhid, String jdCode, String jdName,
			Date jdJhStart, Date jdJhEnd, Date jdSjStart, Date jdSjEnd,
			String jdWcqk, Date ts) {
		this.tzxmhid = tzxmhid;
		this.jdCode = jdCode;
		this.jdName = jdName;
		this.jdJhStart = jdJhStart;
		this.jdJhEnd = jdJhEnd;
		this.jdSjStart = jdSjStart;
		this.jdSjEnd = jdSjEnd;
		this.jdWcqk = jdWcqk;
		this.ts = ts;
	}

	public String getJdglid() {
		return this.jdglid;
	}
	
	public void setJdglid(String jdglid) {
		this.jdglid = jdglid;
	}
	
	public String getTzxmhid() {
		return this.tzxmhid;
	}
	
	public void setTzxmhid(String tzxmhid) {
		this.tzxmhid = tzxmhid;
	}
	
	public String getJdCode() {
		return this.jdCode;
	}
	
	public void setJdCode(String jdCode) {
		this.jdCode = jdCode;
	}
	
	public String getJdName() {
		return this.jdName;
	}
	
	public void setJdName(String jdName) {
		this.jdName = jdName;
	}
	
	public Date getJdJhStart() {
		return this.jdJhStart;
	}
	
	public void setJdJhStart(Date jdJhStart) {
		this.jdJhStart = jdJhStart;
	}
	
	public Date getJdJhEnd() {
		return this.jdJhEnd;
	}
	
	public void setJdJhEnd(Date jdJhEnd) {
		this.jdJhEnd = jdJhEnd;
	}
	
	public Date getJdSjStart() {
		return this.jdSjStart;
	}
	
	public void setJdSjStart(Date jdSjStart) {
		this.jdSjStart = jdSjStart;
	}
	
	public Date getJdSjEnd() {
		return this.jdSjEnd;
	}
	
	public void setJdSjEnd(Date jdSjEnd) {
		this.jdSjEnd = jdSjEnd;
	}
	
	public String getJdWcqk() {
		return this.jdWcqk;
	}
	
	public void setJdWcqk(String jdWcqk) {
		this.jdWcqk = jdWcqk;
	}
	
	public Date getTs() {
		return this.ts;
	}
	
	public void setTs(Date ts) {
		this.ts = ts;
	}

	public Integer getJdend() {
		return jdend;
	}

	public void setJdend(Integer jdend) {
		this.jdend = jdend;
	}

	public Integer getJdlevel() {
		return jdlevel;
	}

	public void setJdlevel(Integer jdlevel) {
		this.jdlevel = jdlevel;
	}

	public Integer getJdWcbz() {
		return jdWcbz;
	}

	public void setJdWcbz(Integer jdWcbz) {
		this.jdWcbz = jdWcbz;
	}
}
