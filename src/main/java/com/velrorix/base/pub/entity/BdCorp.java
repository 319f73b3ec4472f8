/*
 * A company entity: the managers use corpid as its key, coCode to sort and as a tree node's code,
 * and coName as the node's label.
 */
package com.velrorix.base.pub.entity;

/**
 * A company: the departments and their equipment belong to it.
 */
public class BdCorp implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String corpid;
	private String coCode;
	private String coName;

	public String getCorpid() {
		return corpid;
	}

	public void setCorpid(String corpid) {
		this.corpid = corpid;
	}

	public String getCoCode() {
		return coCode;
	}

	public void setCoCode(String coCode) {
		this.coCode = coCode;
	}

	public String getCoName() {
		return coName;
	}

	public void setCoName(String coName) {
		this.coName = coName;
	}
}
