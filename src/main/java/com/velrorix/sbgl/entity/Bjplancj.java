/*
 * Holds one purchase-plan line for a spare part at the level of a department (BdDept). It records
 * the Bjdoc it covers, paired maximum and minimum values for sl and je, and a plandj value. No
 * value is derived from another here; each is stored exactly as given.
 */
package com.velrorix.sbgl.entity;

import com.velrorix.base.pub.entity.BdDept;

import java.io.Serializable;

/**
 * 备件采购计划-按生产车间
 * */
public class Bjplancj implements Serializable {

	private static final long serialVersionUID = -4216260558666896595L;

	private Integer bjplancjid;
	private Bjdoc bjdoc;
	/**
	 * Primitive doubles default to 0.0, so a plan built with the no-argument constructor reads as
	 * all zeros rather than null.
	 */
	private double maxsl;
	private double minsl;
	private double plandj;
	private double maxje;
	private double minje;
	private BdDept bdDept;
	
	public Bjplancj(){}
	
	/**
	 * Takes the department first, then the part, then the values in the order maxsl, minsl,
	 * plandj, maxje, minje. The id is left null.
	 */
	public Bjplancj(BdDept bddept,Bjdoc bjdoc, double maxsl, double minsl,
			double plandj, double maxje, double minje) {
		this.bdDept = bddept;
		this.bjdoc = bjdoc;
		this.maxsl = maxsl;
		this.minsl = minsl;
		this.plandj = plandj;
		this.maxje = maxje;
		this.minje = minje;
	}

	public Integer getBjplancjid() {
		return bjplancjid;
	}

	public void setBjplancjid(Integer bjplancjid) {
		this.bjplancjid = bjplancjid;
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

	public BdDept getBdDept() {
		return bdDept;
	}

	public void setBdDept(BdDept bdDept) {
		this.bdDept = bdDept;
	}
}
