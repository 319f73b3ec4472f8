/*
 * Serializable bean holding an id, a code, a name and a set of related objects. Accessors pass
 * values through unchanged; the set is never copied.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 设备档案-->商保结构租赁类型实体类
 */
public class Bdstructype implements Serializable {
	private static final long serialVersionUID = 7307142516752193427L;

	private Integer structypeid;
	private String structypecode;
	private String structypename;
	/**
	 * Starts as an empty HashSet so beans built with the no-argument constructor return a non-null
	 * set; the raw Set type means element types are not checked.
	 */
	private Set sbsbtzs = new HashSet(0);

	public Bdstructype() {

	}

	/**
	 * Stores the given Set reference as is, so a null argument replaces the empty default with
	 * null, and the caller's later changes show through getSbsbtzs.
	 */
	public Bdstructype(String structypeCode, String structypename, Set sbsbtzs) {
		this.structypecode = structypeCode;
		this.structypename = structypename;
		this.sbsbtzs = sbsbtzs;
	}

	public Integer getStructypeid() {
		return structypeid;
	}

	public void setStructypeid(Integer structypeid) {
		this.structypeid = structypeid;
	}

	public String getStructypecode() {
		return structypecode;
	}

	public void setStructypecode(String structypecode) {
		this.structypecode = structypecode;
	}

	public String getStructypename() {
		return structypename;
	}

	public void setStructypename(String structypename) {
		this.structypename = structypename;
	}

	public Set getSbsbtzs() {
		return sbsbtzs;
	}

	public void setSbsbtzs(Set sbsbtzs) {
		this.sbsbtzs = sbsbtzs;
	}

}
