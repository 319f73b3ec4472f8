/*
 * Holds one line that points to an SbWxdbH header, links it to a Bjdoc object and carries three
 * double amounts. Only accessors are defined, and setSbWxdbH does not add the line to the header's
 * sbWxdbCls set.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

public class SbWxdbCl  implements Serializable {


	private static final long serialVersionUID = -5114026657655159869L;
	// Fields    
     private String pkWxdbCl;
     private SbWxdbH sbWxdbH;
     private Bjdoc bjDoc;
     /**
      * The three doubles are stored independently; nothing here derives clJe from clSl and clDj,
      * so setting one never changes another, and each starts at 0.0.
      */
     private double clSl;
     private double clDj;
     private double clJe;

   
    
	public String getPkWxdbCl() {
		return pkWxdbCl;
	}
	public void setPkWxdbCl(String pkWxdbCl) {
		this.pkWxdbCl = pkWxdbCl;
	}


	public double getClSl() {
		return clSl;
	}
	public void setClSl(double clSl) {
		this.clSl = clSl;
	}
	public double getClDj() {
		return clDj;
	}
	public void setClDj(double clDj) {
		this.clDj = clDj;
	}
	public double getClJe() {
		return clJe;
	}
	public void setClJe(double clJe) {
		this.clJe = clJe;
	}
	public SbWxdbH getSbWxdbH() {
		return sbWxdbH;
	}
	public void setSbWxdbH(SbWxdbH sbWxdbH) {
		this.sbWxdbH = sbWxdbH;
	}
	public Bjdoc getBjDoc() {
		return bjDoc;
	}
	public void setBjDoc(Bjdoc bjDoc) {
		this.bjDoc = bjDoc;
	}
}
