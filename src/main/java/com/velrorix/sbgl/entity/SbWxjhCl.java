/*
 * Records one material line of a repair plan: a reference to its SbWxjhH header, a Bjdoc reference
 * and a quantity, with unchecked getters and setters.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * Repair plan material line.
 */
public class SbWxjhCl implements Serializable {


	private static final long serialVersionUID = 1739443552384596695L;
	private String pkWxjhCl;
	private SbWxjhH sbWxjhH;
	private Bjdoc bjDoc;
	/**
	 * Primitive double; an unset quantity reads as 0.0, not null.
	 */
	private double clSl;

	public String getPkWxjhCl() {
		return pkWxjhCl;
	}

	public void setPkWxjhCl(String pkWxjhCl) {
		this.pkWxjhCl = pkWxjhCl;
	}

	public SbWxjhH getSbWxjhH() {
		return sbWxjhH;
	}

	public void setSbWxjhH(SbWxjhH sbWxjhH) {
		this.sbWxjhH = sbWxjhH;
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
