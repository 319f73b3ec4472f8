/*
 * Holds one line item that points to an SbWhrsH header. It carries the String pkWhdbB, a name, two
 * double values, a date, a double, a unit, a note, a timestamp and two fields that share their
 * names with fields in SbWhdbB. No constructor is declared, so instances start with reference
 * fields null and doubles at 0.0.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbWhrsB  implements Serializable {


	private static final long serialVersionUID = 1600216615172253960L;
	// Fields    
     private String pkWhrsB;
     /**
      * setSbWhrsH only stores the reference; it does not add this item to the header's sbWhrsBs
      * set.
      */
     private SbWhrsH sbWhrsH;
     /**
      * A plain String with the same name as SbWhdbB's key field; no object link to SbWhdbB exists
      * here, so any lookup has to go through this string.
      */
     private String pkWhdbB;
     private String xmname;
     /**
      * xmvalue and xmclvalue are independent doubles; nothing in this class relates them to each
      * other or to xmwc.
      */
     private double xmvalue;
     private double xmclvalue;
     private Date xmprvdate;
     private double xmwc;
     private String xmdw;
     private String xmbz;
     private Date ts;
     private String xmjyff;//校验方法
     private Integer xmjyfs;//0：客观        1、适用性

   
    public String getXmname() {
        return this.xmname;
    }
    
    public void setXmname(String xmname) {
        this.xmname = xmname;
    }
    
    public double getXmvalue() {
        return this.xmvalue;
    }
    
    public void setXmvalue(double xmvalue) {
        this.xmvalue = xmvalue;
    }
    
    public double getXmwc() {
        return this.xmwc;
    }
    
    public void setXmwc(double xmwc) {
        this.xmwc = xmwc;
    }
    
    public String getXmdw() {
        return this.xmdw;
    }
    
    public void setXmdw(String xmdw) {
        this.xmdw = xmdw;
    }
    
    public String getXmbz() {
        return this.xmbz;
    }
    
    public void setXmbz(String xmbz) {
        this.xmbz = xmbz;
    }
    
    public Date getTs() {
        return this.ts;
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


	public double getXmclvalue() {
		return xmclvalue;
	}


	public void setXmclvalue(double xmclvalue) {
		this.xmclvalue = xmclvalue;
	}
	public Date getXmprvdate() {
		return xmprvdate;
	}

	public void setXmprvdate(Date xmprvdate) {
		this.xmprvdate = xmprvdate;
	}


	public String getPkWhdbB() {
		return pkWhdbB;
	}


	public void setPkWhdbB(String pkWhdbB) {
		this.pkWhdbB = pkWhdbB;
	}


	public String getPkWhrsB() {
		return pkWhrsB;
	}


	public void setPkWhrsB(String pkWhrsB) {
		this.pkWhrsB = pkWhrsB;
	}


	public SbWhrsH getSbWhrsH() {
		return sbWhrsH;
	}


	public void setSbWhrsH(SbWhrsH sbWhrsH) {
		this.sbWhrsH = sbWhrsH;
	}
}
