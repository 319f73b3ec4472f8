/*
 * Holds the header of a spare-part stock in/out document: its number, date, note and type, the
 * department, and the user who registered it. It also keeps audit fields for the audit flag, audit
 * date and reviewer. Lines of the document are SbBjcrkB objects that point to this header; the
 * header itself keeps no collection of them.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdDept;
import com.velrorix.base.pub.entity.BdUser;

import java.io.Serializable;
import java.util.Date;

public class SbBjcrkH implements Serializable {

	private static final long serialVersionUID = 734925911903159337L;
	private Integer bjcrkhid;// 备件出入库主表
	private String crknum;// 出入库单号
	private Date crkdate;// 出入库日期
	private String crknote;// 出入库备注
	/**
	 * The department and user are object references that are filled only through their setters.
	 */
	private BdDept bdDept;// 部门
	private BdUser bdUser;// 登记人员
	/**
	 * crktype and crkshflag are boxed Integers, so a header that is not yet typed or audited reads
	 * as null rather than 0.
	 */
	private Integer crktype;// 出入库类型
	private Integer crkshflag;// 审核标志位
	private Date crkshdate;// 审核日期
	/**
	 * The reviewer is kept as a plain String, while the registering user is a BdUser reference.
	 */
	private String crkshr;// 审核人
	private Date ts;

	public SbBjcrkH() {
	}

	public SbBjcrkH(String deptid, String crknum, Date crkdate,
			String crknote, Integer crktype, Integer crkzd) {
		this.crknum = crknum;
		this.crkdate = crkdate;
		this.crknote = crknote;
		this.crktype = crktype;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public Integer getBjcrkhid() {
		return bjcrkhid;
	}

	public void setBjcrkhid(Integer bjcrkhid) {
		this.bjcrkhid = bjcrkhid;
	}

	public String getCrknum() {
		return crknum;
	}

	public void setCrknum(String crknum) {
		this.crknum = crknum;
	}

	public Date getCrkdate() {
		return crkdate;
	}

	public void setCrkdate(Date crkdate) {
		this.crkdate = crkdate;
	}

	public String getCrknote() {
		return crknote;
	}

	public void setCrknote(String crknote) {
		this.crknote = crknote;
	}

	public Integer getCrktype() {
		return crktype;
	}

	public void setCrktype(Integer crktype) {
		this.crktype = crktype;
	}

	public Integer getCrkshflag() {
		return crkshflag;
	}

	public void setCrkshflag(Integer crkshflag) {
		this.crkshflag = crkshflag;
	}

	public BdUser getBdUser() {
		return bdUser;
	}

	public void setBdUser(BdUser bdUser) {
		this.bdUser = bdUser;
	}

	public String getCrkshr() {
		return crkshr;
	}

	public void setCrkshr(String crkshr) {
		this.crkshr = crkshr;
	}

	public Date getCrkshdate() {
		return crkshdate;
	}

	public void setCrkshdate(Date crkshdate) {
		this.crkshdate = crkshdate;
	}

	public BdDept getBdDept() {
		return bdDept;
	}

	public void setBdDept(BdDept bdDept) {
		this.bdDept = bdDept;
	}
}
