/*
 * Holds one SbSupplier record as String fields plus an Integer supplierid. It has a no-arg
 * constructor and a constructor that fills the ten String fields, and all fields are reached
 * through plain accessors.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

public class SbSupplier implements Serializable {

	// Fields
	private static final long serialVersionUID = -6947741785269710286L;
	private Integer supplierid;
	private String sucode;
	private String suname;
	private String suaddr;
	private String sufr;
	private String sulxr;
	private String suphone;
	private String susms;
	private String supost;
	private String sujyfw;
	/**
	 * Kept as a String, the same type SbSbmoveH stores its corp ids in after converting them from
	 * Integer.
	 */
	private String corpid;

	// Constructors

	/** default constructor */
	public SbSupplier() {
	}

	/** full constructor */
	public SbSupplier(String sucode, String suname, String suaddr,
			String sufr, String sulxr, String suphone, String susms,
			String supost, String sujyfw, String corpid) {
		// Sets every field except supplierid, which stays null, so an object built this way has no
		// identifier until setSupplierid is called.
		this.sucode = sucode;
		this.suname = suname;
		this.suaddr = suaddr;
		this.sufr = sufr;
		this.sulxr = sulxr;
		this.suphone = suphone;
		this.susms = susms;
		this.supost = supost;
		this.sujyfw = sujyfw;
		this.corpid = corpid;
		
	}

	// Property accessors

	public Integer getSupplierid() {
		return this.supplierid;
	}

	/**
	 * supplierid is the only Integer field and the only one no constructor fills, so it is set
	 * only through this setter.
	 */
	public void setSupplierid(Integer supplierid) {
		this.supplierid = supplierid;
	}

	public String getSucode() {
		return this.sucode;
	}

	public void setSucode(String sucode) {
		this.sucode = sucode;
	}

	public String getSuname() {
		return this.suname;
	}

	public void setSuname(String suname) {
		this.suname = suname;
	}

	public String getSuaddr() {
		return this.suaddr;
	}

	public void setSuaddr(String suaddr) {
		this.suaddr = suaddr;
	}

	public String getSufr() {
		return this.sufr;
	}

	public void setSufr(String sufr) {
		this.sufr = sufr;
	}

	public String getSulxr() {
		return this.sulxr;
	}

	public void setSulxr(String sulxr) {
		this.sulxr = sulxr;
	}

	public String getSuphone() {
		return this.suphone;
	}

	public void setSuphone(String suphone) {
		this.suphone = suphone;
	}

	public String getSusms() {
		return this.susms;
	}

	public void setSusms(String susms) {
		this.susms = susms;
	}

	public String getSupost() {
		return this.supost;
	}

	public void setSupost(String supost) {
		this.supost = supost;
	}

	public String getSujyfw() {
		return this.sujyfw;
	}

	public void setSujyfw(String sujyfw) {
		this.sujyfw = sujyfw;
	}

	public String getCorpid() {
		return this.corpid;
	}

	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}

	
}
