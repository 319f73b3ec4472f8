/*
 * Records one material line of a repair record: a reference to its SbWxrsH header, a Bjdoc
 * reference and a quantity, with unchecked getters and setters.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * Repair record material line.
 */
public class SbWxrsCl implements Serializable {


	private static final long serialVersionUID = -6921692654056874783L;
	private String pkWxrsCl;
	private SbWxrsH sbWxrsH;
	private Bjdoc bjDoc;
	/**
	 * Primitive double; an unset quantity reads as 0.0, not null.
	 */
	private double clSl;

	public String getPkWxrsCl() {
		return pkWxrsCl;
	}

	public void setPkWxrsCl(String pkWxrsCl) {
		this.pkWxrsCl = pkWxrsCl;
	}

	public SbWxrsH getSbWxrsH() {
		return sbWxrsH;
	}

	public void setSbWxrsH(SbWxrsH sbWxrsH) {
		this.sbWxrsH = sbWxrsH;
	}

	public Bjdoc getBjDoc() {
		return bjDoc;
	}

	public void setBjDoc(Bjdoc bjDoc) {
		this.bjDoc = bjDoc;
	}

	public double getClSl() {
		return clSl;
	}

	public void setClSl(double clSl) {
		this.clSl = clSl;
	}
}
