/*
 * Same shape as Bjplancj, but the plan line belongs to a unit (BdCorp) instead of a department. It
 * records a Bjdoc, maximum and minimum sl and je values, and a plandj value, all stored as given
 * without checks.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdCorp;

import java.io.Serializable;

/**
 * 备件采购计划-按生产单位
 * */
public class Bjplandw implements Serializable {

	private static final long serialVersionUID = -6197021763549514402L;

	private Integer bjplandwid;
	private Bjdoc bjdoc;
	/**
	 * These primitive doubles read as 0.0 until set, so a zero cannot be told apart from a value
	 * that was never set.
	 */
	private double maxsl;
	private double minsl;
	private double plandj;
	private double maxje;
	private double minje;
	private BdCorp bdcorp;

	public Bjplandw() {
	}

	public Bjplandw(BdCorp bdcorp, Bjdoc bjdoc, double maxsl, double minsl,
			double plandj, double maxje, double minje) {
		this.bdcorp=bdcorp;
		this.bjdoc = bjdoc;
		this.maxsl = maxsl;
		this.minsl = minsl;
		this.plandj = plandj;
		this.maxje = maxje;
		this.minje = minje;
	}

	public Integer getBjplandwid() {
		return bjplandwid;
	}

	public void setBjplandwid(Integer bjplandwid) {
		this.bjplandwid = bjplandwid;
	}

	/**
	 * getBdCorp/setBdCorp and getBdcorp/setBdcorp read and write the same bdcorp field. Either
	 * pair can be used, and a change made through one is seen through the other.
	 */
	public BdCorp getBdCorp() {
		return bdcorp;
	}

	public void setBdCorp(BdCorp bdcorp) {
		this.bdcorp = bdcorp;
	}

	public Bjdoc getBjdoc() {
		return bjdoc;
	}

	public void setBjdoc(Bjdoc bjdoc) {
		this.bjdoc = bjdoc;
	}

	public double getMaxsl() {
		return maxsl;
	}

	public void setMaxsl(double maxsl) {
		this.maxsl = maxsl;
	}

	public double getMinsl() {
		return minsl;
	}

	public void setMinsl(double minsl) {
		this.minsl = minsl;
	}

	public double getPlandj() {
		return plandj;
	}

	public void setPlandj(double plandj) {
		this.plandj = plandj;
	}

	public double getMaxje() {
		return maxje;
	}

	public void setMaxje(double maxje) {
		this.maxje = maxje;
	}

	public double getMinje() {
		return minje;
	}

	public void setMinje(double minje) {
		this.minje = minje;
	}

	public BdCorp getBdcorp() {
		return bdcorp;
	}

	public void setBdcorp(BdCorp bdcorp) {
		this.bdcorp = bdcorp;
	}

}
