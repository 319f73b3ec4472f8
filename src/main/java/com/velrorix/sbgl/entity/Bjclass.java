/*
 * Holds one spare-part category record: its code, name and level, whether it is a leaf, and the
 * set of spare-part records that belong to it. The fields sit behind getters and setters that do
 * no validation. Any rule that ties classlevel, classend and the contents of bjdocs together has
 * to be kept by the callers.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** 
 * 备件分类
 */
public class Bjclass implements Serializable {
	private static final long serialVersionUID = -3044931215004201585L;
	private Integer bjclassid;//备件分类id
	private String classcode;//备件分类码
	private String classname;//备件分类名称
	private Integer classend;//是否末级
	private Integer classlevel;//备件分类级次
	/**
	 * Starts as an empty set, so a category built with either of the first two constructors can be
	 * iterated without a null check. The full constructor and setBjdocs replace it with the
	 * caller's own set reference.
	 */
	private Set bjdocs=new HashSet(0); 
	
	private Short fc,dr;
	private Date ts;

	public Short getFc() {
		return fc;
	}

	public void setFc(Short fc) {
		this.fc = fc;
	}

	public Short getDr() {
		return dr;
	}

	public void setDr(Short dr) {
		this.dr = dr;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}
	
	

	// Constructors

	/** default constructor */
	public Bjclass() {
	}

	/**
	 * Sets only classend; every other field stays null and bjdocs stays empty.
	 */
	public Bjclass(Integer classend) {
		this.classend = classend;
	}
	/** full constructor */
	public Bjclass(String classcode, String classname, Integer classend,
			Integer classlevel, Set bjdocs) {
		this.classcode = classcode;
		this.classname = classname;
		this.classend = classend;
		this.classlevel = classlevel;
		this.bjdocs = bjdocs;
	}

	// Property accessors
	public Integer getBjclassid() {
		return this.bjclassid;
	}

	public void setBjclassid(Integer classid) {
		this.bjclassid = classid;
	}

	public String getClasscode() {
		return this.classcode;
	}

	public void setClasscode(String classcode) {
		this.classcode = classcode;
	}

	public String getClassname() {
		return this.classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public Integer getClassend() {
		return this.classend;
	}

	public void setClassend(Integer classend) {
		this.classend = classend;
	}

	public Integer getClasslevel() {
		return this.classlevel;
	}

	public void setClasslevel(Integer classlevel) {
		this.classlevel = classlevel;
	}

	public Set getBjdocs() {
		return this.bjdocs;
	}

	public void setBjdocs(Set bjdocs) {
		this.bjdocs = bjdocs;
	}

}
