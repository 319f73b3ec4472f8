/*
 * Holds corpid, deptid, code and name plus seven counters as plain properties, with no arithmetic
 * of its own.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;

/**
 * One company or department row of summary statistics; not mapped to a table.
 */
public class TempTjhz implements Serializable {


	/**
	 * Fixed so serialized rows stay readable after recompiling.
	 */
	private static final long serialVersionUID = 631200871636111610L;
	private String corpid;
	private String deptid;
	private String code;
	private String name;
	/**
	 * Each counter starts at 0 rather than null, so a caller can add to it right after
	 * construction: setDjs(getDjs() + 1.0) on a new row gives 1.0. Passing null to a setter brings
	 * the null back.
	 */
	private Double djs = 0.0;
	private Double wjs = 0.0;
	private Double jys = 0.0;
	private Double jyhgs = 0.0;
	private Double jcfy = 0.0;
	/**
	 * monthhj and yearhj are Integers, unlike the Double counters above, so adding a fractional
	 * amount to them needs a cast.
	 */
	private Integer monthhj = 0;
	private Integer yearhj = 0;

	public String getCorpid() {
		return corpid;
	}

	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getDjs() {
		return djs;
	}

	public void setDjs(Double djs) {
		this.djs = djs;
	}

	public Double getWjs() {
		return wjs;
	}

	public void setWjs(Double wjs) {
		this.wjs = wjs;
	}

	public Double getJys() {
		return jys;
	}

	public void setJys(Double jys) {
		this.jys = jys;
	}

	public Double getJyhgs() {
		return jyhgs;
	}

	public void setJyhgs(Double jyhgs) {
		this.jyhgs = jyhgs;
	}

	public Double getJcfy() {
		return jcfy;
	}

	public void setJcfy(Double jcfy) {
		this.jcfy = jcfy;
	}

	public Integer getMonthhj() {
		return monthhj;
	}

	public void setMonthhj(Integer monthhj) {
		this.monthhj = monthhj;
	}

	public Integer getYearhj() {
		return yearhj;
	}

	public void setYearhj(Integer yearhj) {
		this.yearhj = yearhj;
	}
}
