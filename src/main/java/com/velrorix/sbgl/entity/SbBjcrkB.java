/*
 * Holds one line of a spare-part stock in/out document. It records the SbBjcrkH header it belongs
 * to, the Bjdoc it moves, the quantity held before, the in and out quantities, a note and a row
 * number.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.Date;

public class SbBjcrkB implements Serializable {

	private static final long serialVersionUID = -7557702137542913634L;
	private Integer bjcrkbid;// 备件出入库子表
	/**
	 * Each line points back to its header through this reference. setSbbjcrkh is the only code
	 * here that assigns it.
	 */
	private SbBjcrkH sbbjcrkh;// 备件出入库主表
	private Bjdoc bjdoc;// 备件档案
	/**
	 * The three quantities are primitive doubles, so unset values read as 0.0 and never as null.
	 */
	private double bjqcsl;// 前存数量
	private double bjrksl;// 入库数量
	private double bjcksl;// 出库数量
	private String bjnote;// 出入库备注
	/**
	 * Boxed Integer, so the row number is null until it is set.
	 */
	private Integer nrow;// 行号
	private Date ts;

	public SbBjcrkB() {
	}

	public SbBjcrkB(Integer bjcrkhid, Integer bjdocid, double bjqcsl,
			double bjrksl, double bjcksl, String bjnote, Integer nrow) {
		this.bjqcsl = bjqcsl;
		this.bjrksl = bjrksl;
		this.bjcksl = bjcksl;
		this.bjnote = bjnote;
		this.nrow = nrow;
	}

	public Date getTs() {
		return ts;
	}

	public void setTs(Date ts) {
		this.ts = ts;
	}

	public Integer getBjcrkbid() {
		return bjcrkbid;
	}

	public void setBjcrkbid(Integer bjcrkbid) {
		this.bjcrkbid = bjcrkbid;
	}

	public SbBjcrkH getSbbjcrkh() {
		return sbbjcrkh;
	}

	public void setSbbjcrkh(SbBjcrkH bjcrkh) {
		this.sbbjcrkh = bjcrkh;
	}

	public Bjdoc getBjdoc() {
		return bjdoc;
	}

	public void setBjdoc(Bjdoc bjdoc) {
		this.bjdoc = bjdoc;
	}

	public double getBjqcsl() {
		return bjqcsl;
	}

	public void setBjqcsl(double bjqcsl) {
		this.bjqcsl = bjqcsl;
	}

	public double getBjrksl() {
		return bjrksl;
	}

	public void setBjrksl(double bjrksl) {
		this.bjrksl = bjrksl;
	}

	public double getBjcksl() {
		return bjcksl;
	}

	public void setBjcksl(double bjcksl) {
		this.bjcksl = bjcksl;
	}

	public String getBjnote() {
		return bjnote;
	}

	public void setBjnote(String bjnote) {
		this.bjnote = bjnote;
	}

	public Integer getNrow() {
		return nrow;
	}

	public void setNrow(Integer nrow) {
		this.nrow = nrow;
	}
}
