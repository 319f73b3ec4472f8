/*
 * Holds one record keyed by sgdwid and linked to the String tzxmhid, with three String fields and
 * an SbSupplier held as a full object rather than as an id. Only accessors are defined, so the
 * implicit no-argument constructor creates an instance with every field null.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

public class SbTzxmSgdw  implements Serializable {


	private static final long serialVersionUID = 1728940469614398158L;

	private String sgdwid;
	private String tzxmhid;
	/**
	 * When this field is non-null, serializing the record also serializes the referenced
	 * SbSupplier, so that class has to be serializable too.
	 */
	private SbSupplier sbsupplier;
	private String sgXmjl;
	private String sgLxdh;
	private String sgLr;


	public String getSgdwid() {
		return this.sgdwid;
	}
	
	public void setSgdwid(String sgdwid) {
		this.sgdwid = sgdwid;
	}
	
	public String getTzxmhid() {
		return this.tzxmhid;
	}
	
	public void setTzxmhid(String tzxmhid) {
		this.tzxmhid = tzxmhid;
	}

	public String getSgXmjl() {
		return this.sgXmjl;
	}
	
	public void setSgXmjl(String sgXmjl) {
		this.sgXmjl = sgXmjl;
	}
	
	public String getSgLxdh() {
		return this.sgLxdh;
	}
	
	public void setSgLxdh(String sgLxdh) {
		this.sgLxdh = sgLxdh;
	}
	
	public String getSgLr() {
		return this.sgLr;
	}
	
	public void setSgLr(String sgLr) {
		this.sgLr = sgLr;
	}

	public SbSupplier getSbsupplier() {
		return sbsupplier;
	}

	public void setSbsupplier(SbSupplier sbsupplier) {
		this.sbsupplier = sbsupplier;
	}
}
