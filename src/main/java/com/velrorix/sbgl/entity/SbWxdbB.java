/*
 * Holds one line item that points to an SbWxdbH header, with the same field layout as SbWhdbB. It
 * carries a name, two doubles, a unit, a note, three dates, a timestamp and two Integer fields and
 * one String field. Setting the header only stores the reference; the header's sbWxdbBs set is not
 * updated, so callers link both directions themselves.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbWxdbB  implements Serializable {


	private static final long serialVersionUID = -3898054913194345339L;
	// Fields    
     private String pkWxdbB;
     /**
      * Object reference to the header, so serializing this item pulls in the header and, through
      * its sets, every other item and SbWxdbCl attached to it.
      */
     private SbWxdbH sbWxdbH;
     private String xmname;
     /**
      * Primitive doubles start at 0.0 and cannot be null, so a missing value looks the same as
      * zero.
      */
     private double xmvalue;
     private double xmwc;
     private String xmdw;
     private String xmbz;
     private Date xmprvdate;
     private Date xmnextdate;
     private Date xmstartdate;//单表保养计划启用日期
     private Date ts;
     /**
      * Integer, so this can be null; unboxing it into an int throws NullPointerException.
      */
     private Integer xmzq;//周期
     private Integer xmjyfs;//0：客观        1、适用性
     private String xmjyff;//校验方法

   
    /**
     * Declared because the eight-argument constructor below would otherwise remove the implicit
     * no-argument one.
     */
    public SbWxdbB() {
    }

     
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
    
    public Date getXmprvdate() {
        return this.xmprvdate;
    }
    
    public void setXmprvdate(Date xmprvdate) {
        this.xmprvdate = xmprvdate;
    }
    
    public Date getXmnextdate() {
        return this.xmnextdate;
    }
    
    public void setXmnextdate(Date xmnextdate) {
        this.xmnextdate = xmnextdate;
    }

    public Date getTs() {
        return this.ts;
    }
    
    public void setTs(Date ts) {
        this.ts = ts;
    }


	public Integer getXmzq() {
		return xmzq;
	}


	public void setXmzq(Integer xmzq) {
		this.xmzq = xmzq;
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


	public Date getXmstartdate() {
		return xmstartdate;
	}


	public void setXmstartdate(Date xmstartdate) {
		this.xmstartdate = xmstartdate;
	}


	/**
	 * Sets eight fields; pkWxdbB, sbWxdbH, xmstartdate, xmzq, xmjyfs and xmjyff remain null. The
	 * super() call only runs Object's constructor.
	 */
	public SbWxdbB(String xmname, double xmvalue, double xmwc, String xmdw,
			String xmbz, Date xmprvdate, Date xmnextdate, Date ts) {
		super();
		this.xmname = xmname;
		this.xmvalue = xmvalue;
		this.xmwc = xmwc;
		this.xmdw = xmdw;
		this.xmbz = xmbz;
		this.xmprvdate = xmprvdate;
		this.xmnextdate = xmnextdate;
		this.ts = ts;
	}


	public String getPkWxdbB() {
		return pkWxdbB;
	}


	public void setPkWxdbB(String pkWxdbB) {
		this.pkWxdbB = pkWxdbB;
	}


	public SbWxdbH getSbWxdbH() {
		return sbWxdbH;
	}


	public void setSbWxdbH(SbWxdbH sbWxdbH) {
		this.sbWxdbH = sbWxdbH;
	}
}
