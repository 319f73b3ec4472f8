/*
 * Serializable header object that owns a Set of SbJyrsB lines and refers to one Sbsbtz and one
 * BdUser, alongside dates, text fields, a double and several Integer fields. Its getter/setter
 * pairs only store values and do no checks. Lines are linked both ways: each SbJyrsB holds this
 * header in sbJyrsH, and the header gathers them in sbJyrsBs, so code that adds a line should set
 * both references.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class SbJyrsH  implements Serializable {


    // Fields    

	private static final long serialVersionUID = 7194619583768069456L;
	private String pkJyrsH;  //记录主键
     private Date rsdate;  //日期
     private String rsnum;  //记录编号
     private String tvalue;  //湿度
     private String ctvalue;  //常温
     private BdUser bdUser;  //检测人
     private String jddj;  //检定类别
     /**
      * As a double this reads 0.0 when never set, while jcjlflag, flag and shopr are Integer and
      * read null on a new header.
      */
     private double jcfy;  //检验费用
     private Integer jcjlflag;  //检测结论
     private String jcjlnote;  //结论说明
     private String jcdw;  //检定单位
     /**
      * This text field sits beside the BdUser object in bdUser, and no setter keeps the two
      * consistent.
      */
     private String jcry;  //检定人员
     private String bz;  //备注
     private Date ts;  //时间
     /**
      * setFlag accepts any Integer, or null, without checking it against the listed codes.
      */
     private Integer flag;  //标志 ：0未审核/ 1已审核/ 2已拒绝/ 3已变更
     private Sbsbtz sbsbtz;  //设备
     private Integer shopr;  //审核人员
     /**
      * Starts as an empty HashSet with initial capacity 0, so a header made by the default
      * constructor returns an empty set rather than null. The Set is raw, so elements come back as
      * Object and need a cast to SbJyrsB.
      */
     private Set sbJyrsBs = new HashSet(0);  //记录表体
	


     // Constructors

/** default constructor */
    public SbJyrsH() {
    }


	public String getPkJyrsH() {
		return pkJyrsH;
	}


	public void setPkJyrsH(String pkJyrsH) {
		this.pkJyrsH = pkJyrsH;
	}


	public Date getRsdate() {
		return rsdate;
	}


	public void setRsdate(Date rsdate) {
		this.rsdate = rsdate;
	}


	public String getRsnum() {
		return rsnum;
	}


	public void setRsnum(String rsnum) {
		this.rsnum = rsnum;
	}


	public String getTvalue() {
		return tvalue;
	}


	public void setTvalue(String tvalue) {
		this.tvalue = tvalue;
	}


	public String getCtvalue() {
		return ctvalue;
	}


	public void setCtvalue(String ctvalue) {
		this.ctvalue = ctvalue;
	}


	public String getJddj() {
		return jddj;
	}


	public void setJddj(String jddj) {
		this.jddj = jddj;
	}


	public double getJcfy() {
		return jcfy;
	}


	public void setJcfy(double jcfy) {
		this.jcfy = jcfy;
	}


	public Integer getJcjlflag() {
		return jcjlflag;
	}


	public void setJcjlflag(Integer jcjlflag) {
		this.jcjlflag = jcjlflag;
	}


	public String getJcjlnote() {
		return jcjlnote;
	}


	public void setJcjlnote(String jcjlnote) {
		this.jcjlnote = jcjlnote;
	}


	public String getJcdw() {
		return jcdw;
	}


	public void setJcdw(String jcdw) {
		this.jcdw = jcdw;
	}


	public String getJcry() {
		return jcry;
	}


	public void setJcry(String jcry) {
		this.jcry = jcry;
	}


	public String getBz() {
		return bz;
	}


	public void setBz(String bz) {
		this.bz = bz;
	}


	public Date getTs() {
		return ts;
	}


	public void setTs(Date ts) {
		this.ts = ts;
	}


	public Integer getFlag() {
		return flag;
	}


	public void setFlag(Integer flag) {
		this.flag = flag;
	}


	public Sbsbtz getSbsbtz() {
		return sbsbtz;
	}


	public void setSbsbtz(Sbsbtz sbsbtz) {
		this.sbsbtz = sbsbtz;
	}


	public Integer getShopr() {
		return shopr;
	}


	public void setShopr(Integer shopr) {
		this.shopr = shopr;
	}


	public Set getSbJyrsBs() {
		return sbJyrsBs;
	}


	/**
	 * Stores the given reference without copying, so passing null makes getSbJyrsBs return null,
	 * and later changes to the passed set show through here.
	 */
	public void setSbJyrsBs(Set sbJyrsBs) {
		this.sbJyrsBs = sbJyrsBs;
	}


	public BdUser getBdUser() {
		return bdUser;
	}


	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}
	
	
	



}
