/*
 * Stores one line of an SbJyrsH record as a serializable object, and its getter/setter pairs only
 * read and write fields without checking or deriving anything. Each line points back to its header
 * through sbJyrsH, while SbJyrsH collects lines in its own Set; neither setter updates the other
 * side, so a caller linking a line has to set both.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbJyrsB  implements Serializable {


    // Fields    

	private static final long serialVersionUID = -1073601820356877907L;
	/**
	 * Unlike pkJydbB below, this key has no object link and is filled only through setPkJyrsB.
	 */
	private String pkJyrsB;   //记录主键
     private SbJyrsH sbJyrsH;  //检验表头
     /**
      * Holds another record's key as plain text rather than as an object reference, so nothing in
      * this class keeps it consistent with the record it names.
      */
     private String pkJydbB;  //校验单表体主键id
     private String xmname;  //检定项目名称
     /**
      * The three double fields default to 0.0 and cannot be null, so a value that was never set
      * reads as a real zero; xmjyfs, an Integer, stays null instead.
      */
     private double xmvalue;  //标准值
     private double xmclvalue;  //测量值
     /**
      * Dates are stored and returned by reference without copying, so changing the returned Date
      * changes this record.
      */
     private Date xmprvdate;  //上次测量日期
     private double xmwc;  //误差要求
     private String xmdw;  //单位
     private String xmbz;  //备注
     private Date ts;  //时间
     private String xmjyff;  //检验方法
     private Integer xmjyfs;  //检验方式
   


    // Constructors

/** default constructor */
    public SbJyrsB() {
    }


	public String getPkJyrsB() {
		return pkJyrsB;
	}


	public void setPkJyrsB(String pkJyrsB) {
		this.pkJyrsB = pkJyrsB;
	}




	public String getPkJydbB() {
		return pkJydbB;
	}


	public void setPkJydbB(String pkJydbB) {
		this.pkJydbB = pkJydbB;
	}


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


	public SbJyrsH getSbJyrsH() {
		return sbJyrsH;
	}


	public void setSbJyrsH(SbJyrsH sbJyrsH) {
		this.sbJyrsH = sbJyrsH;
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


}
