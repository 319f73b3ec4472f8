/*
 * Carries one statistics row as FltjRowMapper fills it. It holds data only, and its nodeid is a
 * String, unlike the Object nodeid of BdTreeList.
 */
package com.velrorix.base.pub.entity;

/**
 * One row of the ledger's statistics by classification: the class node with its equipment count and original value.
 */
public class FltjRow implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String nodeid;
	private String nodecode;
	private String nodename;
	/**
	 * FltjRowMapper reads nodeend, nodelevel, nodecount and nodeyz with getInt and getDouble, so a
	 * SQL NULL arrives here as 0 or 0.0, never as null.
	 */
	private Integer nodeend;
	private Integer nodelevel;
	private Integer nodecount;
	/**
	 * nodeyz is a Double, so a value from the query keeps its fraction.
	 */
	private Double nodeyz;

	public String getNodeid() {
		return nodeid;
	}

	public void setNodeid(String nodeid) {
		this.nodeid = nodeid;
	}

	public String getNodecode() {
		return nodecode;
	}

	public void setNodecode(String nodecode) {
		this.nodecode = nodecode;
	}

	public String getNodename() {
		return nodename;
	}

	public void setNodename(String nodename) {
		this.nodename = nodename;
	}

	public Integer getNodeend() {
		return nodeend;
	}

	public void setNodeend(Integer nodeend) {
		this.nodeend = nodeend;
	}

	public Integer getNodelevel() {
		return nodelevel;
	}

	public void setNodelevel(Integer nodelevel) {
		this.nodelevel = nodelevel;
	}

	public Integer getNodecount() {
		return nodecount;
	}

	public void setNodecount(Integer nodecount) {
		this.nodecount = nodecount;
	}

	public Double getNodeyz() {
		return nodeyz;
	}

	public void setNodeyz(Double nodeyz) {
		this.nodeyz = nodeyz;
	}
}
