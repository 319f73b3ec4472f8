/*
 * Holds one header record as a plain mutable bean: each field is read and written through a
 * matching getter and setter with no checks, and the only logic is the field defaults. The header
 * points at one Sbsbtz and one BdUser by reference and owns its rows through the sbJcrsBs set.
 * Nothing here keeps the two sides in step, so code that adds a row must put it in the set and
 * also set any back reference on the row itself.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Header of a monitoring record that owns a set of SbJcrsB rows.
 */
public class SbJcrsH implements Serializable {

	/**
	 * Fixed so that serialized copies stay readable after the class changes; changing it makes
	 * older serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7164971590243885681L;

	private String pkJcrsH;  //记录主键
	private Date rsdate;  //日期
	private String rsnum;  //记录编号
	private String tvalue;  //湿度
	private String ctvalue;  //常温
	private BdUser bdUser;  //检测人
	private String jddj;  //检定类别
	/**
	 * A primitive double, so an unset fee reads as 0.0 and cannot be told apart from a real zero,
	 * unlike the Integer fields, which start as null.
	 */
	private double jcfy;  //检验费用
	private Integer jcjlflag;  //检测结论
	private String jcjlnote;  //结论说明
	private String jcdw;  //检定单位
	private String jcry;  //检定人员
	private String bz;  //备注
	private Date ts;  //时间
	/**
	 * Nothing in this class checks that the value is one of the listed codes; any Integer,
	 * including null, is stored.
	 */
	private Integer flag;  //标志 ：0未审核/ 1已审核/ 2已拒绝/ 3已变更
	private Sbsbtz sbsbtz;  //设备
	/**
	 * Starts as an empty HashSet rather than null, so callers can add rows at once. The raw Set
	 * accepts any element type, and duplicates are judged by the element's own equals and
	 * hashCode.
	 */
	private Set sbJcrsBs = new HashSet(0);  //记录表体

	/** default constructor */
	public SbJcrsH() {
	}

	public String getPkJcrsH() {
		return pkJcrsH;
	}

	public void setPkJcrsH(String pkJcrsH) {
		this.pkJcrsH = pkJcrsH;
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

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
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

	public Set getSbJcrsBs() {
		return sbJcrsBs;
	}

	/**
	 * Stores the caller's set itself rather than a copy, so later changes to it show here; passing
	 * null makes getSbJcrsBs return null.
	 */
	public void setSbJcrsBs(Set sbJcrsBs) {
		this.sbJcrsBs = sbJcrsBs;
	}

}
