/*
 * Serializable bean holding an id, a code, a name and a raw set of related objects, with accessors
 * that store and return values unchanged.
 */
package com.velrorix.sbgl.entity;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 设备档案-->租赁类型实体类
 */
public class Bdzttype implements Serializable {
	
	private static final long serialVersionUID = 5825694035562510024L;
	
	private Integer zttypeid;
	private String zttypecode;
	private String zttypename;
	/**
	 * Starts empty and non-null for beans built with the no-argument constructor.
	 */
	private Set sbsbtzs =new HashSet(0);
	
	public Bdzttype(){
		
	}
	/**
	 * Uses the caller's set itself, so null replaces the empty default and later changes are
	 * shared.
	 */
	public Bdzttype(String zttypecode,String zttypename,Set sbsbtzs){
		this.zttypecode=zttypecode;
		this.zttypename=zttypename;
		this.sbsbtzs = sbsbtzs;
	}
	public Integer getZttypeid() {
		return zttypeid;
	}

	public void setZttypeid(Integer zttypeid) {
		this.zttypeid = zttypeid;
	}

	public String getZttypecode() {
		return zttypecode;
	}

	public void setZttypecode(String zttypecode) {
		this.zttypecode = zttypecode;
	}

	public String getZttypename() {
		return zttypename;
	}

	public void setZttypename(String zttypename) {
		this.zttypename = zttypename;
	}

	public Set getSbsbtzs() {
		return sbsbtzs;
	}

	public void setSbsbtzs(Set sbsbtzs) {
		this.sbsbtzs = sbsbtzs;
	}
	
}
