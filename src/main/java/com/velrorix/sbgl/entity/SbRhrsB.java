/*
 * Serializable line of an SbRhrsH header. It matches SbJyrsB field for field in type and order,
 * with its own key, an SbRhrsH back-reference and a pkRhdbB string in place of pkJydbB.
 * Getter/setter pairs only store the values.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbRhrsB  implements Serializable {


    // Fields    

	private static final long serialVersionUID = -6390500649764420777L;
	
	private String pkRhrsB; //记录主键
     /**
      * Points to the owning header, which keeps lines in sbRhrsBs; neither setter updates the
      * other side.
      */
     private SbRhrsH sbRhrsH; //检验表头
     /**
      * Same name and type as the key field of SbRhdbB, but held as text with no object link, so
      * only callers keep the two in step.
      */
     private String pkRhdbB; //校验单表体主键id
     private String xmname; //检定项目名称
     private double xmvalue; //标准值
     /**
      * A double, so a measured value that was never set reads as 0.0, not as missing.
      */
     private double xmclvalue; //测量值
     private Date xmprvdate; //上次测量日期
     private double xmwc; //误差要求	
     private String xmdw;   //单位
     private String xmbz;   //备注
     private Date ts;   //时间
     private String xmjyff;	 //检验方法
     /**
      * Integer, so it is null until set, unlike the double fields above.
      */
     private Integer xmjyfs; //检验方式

    // Constructors

    /** default constructor */
    public SbRhrsB() {
    }

	   // Property accessors


	public String getXmname() {
		return xmname;
	}

	public void setXmname(String xmname) {
		this.xmname = xmname;
	}

	public double getXmvalue() {
		return xmvalue;
	}

	public void setXmvalue(double xmvalue) {
		this.xmvalue = xmvalue;
	}

	public double getXmwc() {
		return xmwc;
	}

	public void setXmwc(double xmwc) {
		this.xmwc = xmwc;
	}

	public String getXmdw() {
		return xmdw;
	}

	public void setXmdw(String xmdw) {
		this.xmdw = xmdw;
	}

	public String getXmbz() {
		return xmbz;
	}

	public void setXmbz(String xmbz) {
		this.xmbz = xmbz;
	}

	public Date getTs() {
		return ts;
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

	public String getPkRhdbB() {
		return pkRhdbB;
	}

	public void setPkRhdbB(String pkRhdbB) {
		this.pkRhdbB = pkRhdbB;
	}
	public String getPkRhrsB() {
		return pkRhrsB;
	}

	public void setPkRhrsB(String pkRhrsB) {
		this.pkRhrsB = pkRhrsB;
	}

	public SbRhrsH getSbRhrsH() {
		return sbRhrsH;
	}

	public void setSbRhrsH(SbRhrsH sbRhrsH) {
		this.sbRhrsH = sbRhrsH;
	}



}
