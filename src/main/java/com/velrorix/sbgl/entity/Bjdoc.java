/*
 * Holds one spare-part master record: a local code, name, specification, material, model and
 * drawing fields, a separate group of nc-prefixed fields, a unit price, an owning unit id and a
 * default life-cycle length in days. It links to one Bjclass category, one SbSupplier and a set of
 * equipment spare-part detail entries. All fields are filled through the constructor or the
 * setters, with no checks.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Bjdoc entity. 备件档案
 * 
 */

public class Bjdoc implements Serializable {
	private static final long serialVersionUID = 1945656675378608595L;
	// Fields
	private Integer bjdocid; // 备件id
	private String bjcode;// 备件代码
	private String bjname;// 备件名称
	private String bjgg;// 备件规格
	private String bjcz;// 备件材质
	private String bjxh;// 备件型号
	private String bjth;// 备件图号
	private String bjjldw;// 备件计量单位
	private String ncid;
	private String nccode;// nc备件代码
	private String ncname;// nc备件名称
	private String ncggxh;// nc备件规格型号
	/**
	 * Boxed Double, so an unpriced part reads as null rather than 0.0. Any caller that multiplies
	 * by this price must check for null first.
	 */
	private Double bjdj;// 备件单价
	private String corpid;// 归属单位
	
	private Integer bjzq;//生命周期,备件默认生命周期天数
	private Bjclass bjclass;//备件分类
	private SbSupplier sbsupplier;//备件供应商
	/**
	 * Empty by default. The full constructor and setSbbjmxes store the caller's set itself, so a
	 * null argument leaves this field null.
	 */
	private Set sbbjmxes = new HashSet(0);//设备备件明细

	/**
	 * default constructor
	 */
	public Bjdoc() {
	}

	/**
	 * full constructor
	 */
	public Bjdoc(Integer bjdocid, String bjcode, String bjname, String bjgg,
			String bjcz, String bjxh, String bjth, String bjjldw, String ncid,
			String nccode, String ncname, String ncggxh, String corpid,
			Double bjdj,Bjclass bjclass, Set sbbjmxs) {
		// The parameter order differs from the field order: corpid comes before bjdj, and bjclass
		// and the detail set come last. bjzq and sbsupplier are not parameters and stay null until
		// their setters are called.
		this.bjdocid = bjdocid;
		this.bjcode = bjcode;
		this.bjname = bjname;
		this.bjgg = bjgg;
		this.bjcz = bjcz;
		this.bjxh = bjxh;
		this.bjth = bjth;
		this.bjjldw = bjjldw;
		this.ncid = ncid;
		this.nccode = nccode;
		this.ncname = ncname;
		this.ncggxh = ncggxh;
		this.corpid = corpid;
		this.bjdj = bjdj;
		this.bjclass=bjclass;
		this.sbbjmxes = sbbjmxs;
	}

	public Bjclass getBjclass() {
		return bjclass;
	}

	public void setBjclass(Bjclass bjclass) {
		this.bjclass = bjclass;
	}

	public SbSupplier getSbsupplier() {
		return sbsupplier;
	}

	public void setSbsupplier(SbSupplier sbsupplier) {
		this.sbsupplier = sbsupplier;
	}

	public Integer getBjzq() {
		return bjzq;
	}

	public void setBjzq(Integer bjzq) {
		this.bjzq = bjzq;
	}

	// Property accessors
	public Integer getBjdocid() {
		return this.bjdocid;
	}

	public void setBjdocid(Integer bjdocid) {
		this.bjdocid = bjdocid;
	}

	public String getCorpid() {
		return this.corpid;
	}

	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}

	public String getNcid() {
		return this.ncid;
	}

	public void setNcid(String ncid) {
		this.ncid = ncid;
	}

	public String getNccode() {
		return this.nccode;
	}

	public void setNccode(String nccode) {
		this.nccode = nccode;
	}

	public String getNcname() {
		return this.ncname;
	}

	public void setNcname(String ncname) {
		this.ncname = ncname;
	}

	public Double getBjdj() {
		return this.bjdj;
	}

	public void setBjdj(Double bjdj) {
		this.bjdj = bjdj;
	}

	public String getNcggxh() {
		return this.ncggxh;
	}

	public void setNcggxh(String ncggxh) {
		this.ncggxh = ncggxh;
	}

	public String getBjcode() {
		return this.bjcode;
	}

	public void setBjcode(String bjcode) {
		this.bjcode = bjcode;
	}

	public String getBjname() {
		return this.bjname;
	}

	public void setBjname(String bjname) {
		this.bjname = bjname;
	}

	public String getBjgg() {
		return this.bjgg;
	}

	public void setBjgg(String bjgg) {
		this.bjgg = bjgg;
	}

	public String getBjcz() {
		return this.bjcz;
	}

	public void setBjcz(String bjcz) {
		this.bjcz = bjcz;
	}

	public String getBjxh() {
		return this.bjxh;
	}

	public void setBjxh(String bjxh) {
		this.bjxh = bjxh;
	}

	public String getBjth() {
		return this.bjth;
	}

	public void setBjth(String bjth) {
		this.bjth = bjth;
	}

	public String getBjjldw() {
		return this.bjjldw;
	}

	public void setBjjldw(String bjjldw) {
		this.bjjldw = bjjldw;
	}

	/**
	 * Returns the stored set itself, so adding to it changes this record's details directly.
	 */
	public Set getSbbjmxes() {
		return sbbjmxes;
	}

	public void setSbbjmxes(Set sbbjmxes) {
		this.sbbjmxes = sbbjmxes;
	}

}
